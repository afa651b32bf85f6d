/*
 * Shows saved loan EMI records in a RecyclerView, one row per EMIData, with the saved time and an
 * "amount @ rate% for N Months" summary. Tapping a row sends that record's stored figures as
 * extras to EMIDetailsActivity. The row's delete control asks for confirmation. On confirm it
 * removes the record from the emi_calculator table through the shared ConstantData.dbAdapter,
 * opening that adapter first if it is unset, then removes it from the list and tells
 * EMIHistoryListActivity to show its empty state once nothing is left. Two static helpers that do
 * not touch the list sit alongside: a storage folder lookup and a string-list-to-JSON conversion.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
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

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import loan.emi.calculator.finance.Activity.EMIDetailsActivity;
import loan.emi.calculator.finance.Activity.EMIHistoryListActivity;
import loan.emi.calculator.finance.Models.EMIData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,View.OnLongClickListener {

    /**
     * Stored by reference, not copied, so a delete here also removes the entry from the list the
     * caller passed in.
     */
    private ArrayList<EMIData> emiDataList_adpt;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Day-month-year with a 12-hour clock and an AM/PM marker.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa");
    private LayoutInflater layoutInflater;
    private AppCompatActivity activity;

    public HistoryListAdapter(AppCompatActivity activity, ArrayList<EMIData> emiDataList_adpt) {
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.emiDataList_adpt = emiDataList_adpt;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return emiDataList_adpt.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets view type 2 and any other entry gets 0. onCreateViewHolder ignores the
        // type and inflates the same row either way. Binding a null entry throws inside the try
        // below, so that row is shown blank.
        return (emiDataList_adpt.get(position) == null) ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Any parse failure (timestamp, amount or rate that is not numeric) blanks the row, so a
        // recycled view shows no figures from another record.
        try {
            EMIData emiData = emiDataList_adpt.get(position);
            Log.e("backup.getTimezone()", "" + emiData.getTimestamp());
            // getTimestamp() holds epoch milliseconds as a string, e.g. "0" is midnight 1-1-1970
            // UTC, shown in the device zone with a 12-hour clock.
            myViewHolder.txt_Timezone.setText(simpleDateFormat.format(new Date(Long.parseLong(emiData.getTimestamp()))));
            // With Loan_Amount "100000", Interest "8.5" and Period "12", the text is the
            // ConstantData.formatter form of 100000, then " @ 8.50% for 12 Months". Period is
            // shown as stored, without parsing.
            myViewHolder.txt_data.setText(ConstantData.formatter.format(Double.parseDouble(emiData.getLoan_Amount())) + " @ " + df.format(Double.parseDouble(emiData.getInterest())) + "% for " + emiData.getPeriod() + " Months");
        } catch (Exception e) {
            myViewHolder.txt_Timezone.setText("");
            myViewHolder.txt_data.setText("");
        }
        // A new listener is set on each bind, replacing the one from the view's previous binding.
        // It captures this bind's position.
        myViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder bu = new AlertDialog.Builder(v.getContext());
                bu.setMessage(v.getContext().getResources().getString(R.string.str_record_delete_one));
                bu.setCancelable(true);
                bu.setPositiveButton(v.getContext().getResources().getString(R.string.str_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Opens the shared database adapter on first use, so a delete works even
                        // if no other screen has opened it yet.
                        if (ConstantData.dbAdapter == null)
                            (ConstantData.dbAdapter = new EMI_DBAdapter(activity)).open();
                        try {
                            Log.e("Row ID: ", "" + emiDataList_adpt.get(position).getId());
                            // Matches the table row by the record's id.
                            String deleteQuery = "delete from emi_calculator where id = " + emiDataList_adpt.get(position).getId();
                            ConstantData.dbAdapter.execSQL(deleteQuery);
                        } catch (Exception e) {
                            // A failed delete is only logged. The entry is still dropped from the
                            // list below, so the screen and the table can differ until the list is
                            // reloaded.
                            Log.e("delete TABLE_NAME_EMI_HOME: ", "" + e.toString());
                        }
                        emiDataList_adpt.remove(position);
                        // Rebinding every row refreshes each captured position after the shift.
                        // Without this, later deletes would act on stale indexes.
                        notifyDataSetChanged();
                        if (emiDataList_adpt.size() <= 0) {
                            EMIHistoryListActivity.showNoData();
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
        // Every row uses item_history, and this adapter is the click and long-click listener for
        // each of them.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return new MyViewHolder(this, itemView);
    }

    @Override
    public boolean onLongClick(View v) {

        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onClick(View view) {

        // Finds the tapped row's index through the list activity's static RecyclerView. That view
        // must be the one this adapter is attached to.
        int itemPosition = EMIHistoryListActivity.recyclerView.getChildLayoutPosition(view);
        Intent resultIntent = new Intent(activity, EMIDetailsActivity.class);
        resultIntent.putExtra(ConstantData.LOAN_AMOUNT, emiDataList_adpt.get(itemPosition).getLoan_Amount());
        resultIntent.putExtra(ConstantData.INTEREST, emiDataList_adpt.get(itemPosition).getInterest());
        // Only the period is parsed, to an int. A non-numeric period throws here and no screen
        // opens. The other extras pass through as their stored values.
        resultIntent.putExtra(ConstantData.PERIOD, Integer.parseInt(emiDataList_adpt.get(itemPosition).getPeriod()));
        resultIntent.putExtra(ConstantData.MONTHLY_EMI, emiDataList_adpt.get(itemPosition).getEmi());
        resultIntent.putExtra(ConstantData.TOTAL_INTEREST, emiDataList_adpt.get(itemPosition).getTotal_interest());
        resultIntent.putExtra(ConstantData.TOTAL_PAYMENT, emiDataList_adpt.get(itemPosition).getTotal_payment());
        activity.startActivity(resultIntent);
    }

    /**
     * Caches the row's views, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Timezone, txt_data;
        LinearLayout backgroundLayout, imgDelete;

        public MyViewHolder(HistoryListAdapter adapter, View itemView) {
            super(itemView);
            txt_data = (TextView) itemView.findViewById(R.id.txt_data);
            txt_Timezone = (TextView) itemView.findViewById(R.id.txt_Timezone);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            imgDelete = (LinearLayout)itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Returns the folder named by folder, or "atemp" when folder is null or empty. It lives under
     * the public Pictures directory when external storage is mounted, otherwise under the app's
     * cache directory. The folder and any missing parents are created if absent.
     */
    public static File getStorageDirectory(Context context, String folder) {
        String myFolder = folder;
        if (TextUtils.isEmpty(myFolder)) {
            myFolder = "atemp";
        }
        File folderFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folderFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + myFolder);
        } else {
            folderFile = new File(context.getCacheDir() + "/" + myFolder);
        }
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        return folderFile;
    }

    /**
     * Copies each string, in list order, into a new JSONArray. An empty list gives an empty array.
     */
    public static org.json.JSONArray toJsonArray(ArrayList<String> list) {
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }
        return jsonArray;
    }
}
