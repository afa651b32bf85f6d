/*
 * Shows saved SIP (monthly investment) records in a RecyclerView, one row per SIPData, with the
 * saved time and an "investment @ rate% for N Months" summary. Tapping a row sends the record's
 * stored figures to SIPDetailsActivity. The row's delete control confirms, removes the record from
 * the sip_calculator table through the shared ConstantData.dbAdapter, opening it first if unset,
 * then removes it from the list. When the list empties it calls SIPHistoryListActivity.showNoData.
 * Two static helpers that do not touch the list are included: word capitalization and a content
 * Uri to file path lookup.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import loan.emi.calculator.finance.Activity.SIPDetailsActivity;
import loan.emi.calculator.finance.Activity.SIPHistoryListActivity;
import loan.emi.calculator.finance.Models.SIPData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

public class SIP_HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Held by reference, so removals on delete also change the caller's list.
     */
    private final ArrayList<SIPData> sipDataList_adpt;
    private final DecimalFormat df = new DecimalFormat("0.00");
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa");
    private final LayoutInflater layoutInflater;
    private final AppCompatActivity activity;

    public SIP_HistoryListAdapter(AppCompatActivity activity, ArrayList<SIPData> sipDataList_adpt) {
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sipDataList_adpt = sipDataList_adpt;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return sipDataList_adpt.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets type 2 and any other entry gets 0. The same row layout is inflated for
        // both, and a null entry binds as a blank row through the catch below.
        return (sipDataList_adpt.get(position) == null) ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A parse failure on timestamp, investment or rate blanks the row, so a recycled view
        // shows no figures from another record.
        try {
            SIPData sipData = sipDataList_adpt.get(position);
            Log.e("backup.getTimezone()", "" + sipData.getTimestamp());
            // The timestamp string must be epoch milliseconds. It is formatted in the device's
            // time zone.
            myViewHolder.txt_Timezone.setText(simpleDateFormat.format(new Date(Long.parseLong(sipData.getTimestamp()))));
            // With Investment "5000", Sip_interest "12" and Period "60", the text is the
            // ConstantData.formatter form of 5000, then " @ 12.00% for 60 Months".
            myViewHolder.txt_data.setText(ConstantData.formatter.format(Double.parseDouble(sipData.getInvestment())) + " @ " + df.format(Double.parseDouble(sipData.getSip_interest())) + "% for " + sipData.getPeriod() + " Months");
        } catch (Exception e) {
            myViewHolder.txt_Timezone.setText("");
            myViewHolder.txt_data.setText("");
        }
        // The listener is replaced on every bind and keeps the position from this bind.
        myViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder bu = new AlertDialog.Builder(v.getContext());
                bu.setMessage(v.getContext().getResources().getString(R.string.str_record_delete_one));
                bu.setCancelable(true);
                bu.setPositiveButton(v.getContext().getResources().getString(R.string.str_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Opens the shared database adapter lazily, so delete works without
                        // another screen having opened it.
                        if (ConstantData.dbAdapter == null)
                            (ConstantData.dbAdapter = new EMI_DBAdapter(activity)).open();
                        try {
                            Log.e("Row ID: ", "" + sipDataList_adpt.get(position).getId());

                            // Deletes the table row whose id matches this record's id.
                            String deleteQuery = "delete from sip_calculator where id = " + sipDataList_adpt.get(position).getId();
                            ConstantData.dbAdapter.execSQL(deleteQuery);
                        } catch (Exception e) {
                            // Errors are only logged. The list entry is removed below either way.
                            Log.e("delete TABLE_NAME_EMI_HOME: ", "" + e);
                        }
                        sipDataList_adpt.remove(position);
                        // A full refresh rebinds every row, so the positions captured by the
                        // remaining delete listeners match the shortened list.
                        notifyDataSetChanged();
                        // When the last record goes, the activity switches to its empty view.
                        if (sipDataList_adpt.size() <= 0) {
                            SIPHistoryListActivity.showNoData();
                        }
                    }
                });
                bu.setNegativeButton(v.getContext().getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog al = bu.create();
                al.show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return new MyViewHolder(this, itemView);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View view) {

        // Uses the list activity's static RecyclerView to map the tapped view to its index in
        // sipDataList_adpt.
        int itemPosition = SIPHistoryListActivity.recyclerView.getChildLayoutPosition(view);
        Intent resultIntent = new Intent(activity, SIPDetailsActivity.class);
        // Sip_interest is sent twice, under ANNUAL_RATE and under INTEREST. Total_interest travels
        // as TOTAL_PROFIT.
        resultIntent.putExtra(ConstantData.MONTHLY_INVESTMENT, sipDataList_adpt.get(itemPosition).getInvestment());
        resultIntent.putExtra(ConstantData.ANNUAL_RATE, sipDataList_adpt.get(itemPosition).getSip_interest());
        // Period is parsed to an int. A non-numeric value throws before the activity starts.
        resultIntent.putExtra(ConstantData.PERIOD, Integer.parseInt(sipDataList_adpt.get(itemPosition).getPeriod()));
        resultIntent.putExtra(ConstantData.SIP_TOTALRETURN, sipDataList_adpt.get(itemPosition).getTotal_return());
        resultIntent.putExtra(ConstantData.TOTAL_INVESTMENT, sipDataList_adpt.get(itemPosition).getTotal_investment());
        resultIntent.putExtra(ConstantData.TOTAL_PROFIT, sipDataList_adpt.get(itemPosition).getTotal_interest());
        resultIntent.putExtra(ConstantData.INTEREST, sipDataList_adpt.get(itemPosition).getSip_interest());
        activity.startActivity(resultIntent);
    }

    /**
     * Caches the views of one item_history row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Timezone, txt_data;
        LinearLayout backgroundLayout, imgDelete;

        public MyViewHolder(SIP_HistoryListAdapter adapter, View itemView) {
            super(itemView);
            txt_data = (TextView) itemView.findViewById(R.id.txt_data);
            txt_Timezone = (TextView) itemView.findViewById(R.id.txt_Timezone);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            imgDelete = (LinearLayout) itemView.findViewById(R.id.imgDelete);
        }
    }

    // Capitalizes the first letter of each word; words are split at whitespace, '.' and '\''.
    public static String capitalizeWords(String text) {
        // The whole text is lowercased first, so only word starts end up upper case. For example
        // "o'NEIL.doe" gives "O'Neil.Doe", and "3rd" gives "3Rd" because the first letter after a
        // separator is raised. A null text throws.
        char[] chars = text.toLowerCase().toCharArray();
        boolean wordStarted = false;
        for (int i = 0; i < chars.length; i++) {
            if (!wordStarted && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                wordStarted = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                wordStarted = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * Queries the Uri for the "_data" column and returns the first row's value. It returns null
     * when the cursor is null or empty, or when any exception is thrown, including a missing
     * column through getColumnIndexOrThrow. The cursor is closed in finally on every path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_data"};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return path;
    }
}
