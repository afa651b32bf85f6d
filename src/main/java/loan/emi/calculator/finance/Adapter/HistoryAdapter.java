/*
 * Shows past currency conversions in a RecyclerView. Each HistoryModel holds from/to indices into
 * DefaultData.getAllCurrency(), both amounts, and the saved time and date. Binding resolves the
 * indices to country names, signs, codes and flags. The delete icon removes the record through
 * DatabaseHelper by history id and then from the list. Static helpers turn a string list into a
 * JSONArray and return a storage directory, creating it if needed.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import loan.emi.calculator.finance.Models.CountryCurrency;
import loan.emi.calculator.finance.Models.HistoryModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.DatabaseHelper;
import loan.emi.calculator.finance.utils.DefaultData;

import org.json.JSONArray;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder> {
    private ArrayList<HistoryModel> arrayList;
    private Context context;

    public HistoryAdapter(Context context, ArrayList<HistoryModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public HistoryAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_currency, viewGroup, false);
        // The parent's context replaces the one passed to the constructor, and it is later used
        // for Glide loads and for the DatabaseHelper on delete.
        context = viewGroup.getContext();
        return new HistoryAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ItemViewHolder holder, final int position) {
        // The stored from/to indices are positions in this currency list, so an index outside its
        // size throws IndexOutOfBoundsException during binding.
        ArrayList<CountryCurrency> currencyArrayList = DefaultData.getAllCurrency();
        CountryCurrency fromData = currencyArrayList.get(arrayList.get(position).getFromCountryIndex());
        CountryCurrency toData = currencyArrayList.get(arrayList.get(position).getToCountryIndex());
        holder.tvFromCountry.setText(fromData.getCountryName() + "");
        holder.tvToCountry.setText(toData.getCountryName() + "");
        holder.tvFromAmount.setText(arrayList.get(position).getFromData() + "");
        holder.tvToAmount.setText(arrayList.get(position).getToData() + "");
        holder.tvFromSign.setText(fromData.getCountryCurrencySign() + "");
        holder.tvToSign.setText(toData.getCountryCurrencySign() + "");
        // Both codes go in one field, separated by three spaces, a dash and three spaces, for
        // example "USD   -   EUR".
        holder.tvCode.setText(fromData.getCountryCode() + "   -   " + toData.getCountryCode());
        Log.e("HHHH", "From   " + fromData.getCountryImage() + "  To  " + toData.getCountryImage());
        Glide.with(context).load(fromData.getCountryImage()).into(holder.ivFrom);
        Glide.with(context).load(toData.getCountryImage()).into(holder.ivTo);
        // Shows time first, then date, separated by one space.
        holder.tvDate.setText(arrayList.get(position).getSavedTime() + " " + arrayList.get(position).getSavedDate());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database record is deleted by history id before the list entry is removed at
                // the position captured at bind time. notifyDataSetChanged then rebinds all rows.
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                databaseHelper.deleteHistory(arrayList.get(position).getHistoryId());
                arrayList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFromCountry;
        private TextView tvToCountry;
        private TextView tvFromAmount;
        private TextView tvToAmount;
        private TextView tvDate;
        ImageView ivDelete;
        ImageView ivFrom;
        ImageView ivTo;
        private TextView tvFromSign;
        private TextView tvToSign;
        private TextView tvCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvFromCountry = itemView.findViewById(R.id.tvFromCountry);
            tvToCountry = itemView.findViewById(R.id.tvToCountry);
            tvFromAmount = itemView.findViewById(R.id.tvFromAmount);
            tvToAmount = itemView.findViewById(R.id.tvToAmount);
            tvDate = itemView.findViewById(R.id.tvDateTime);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivFrom = itemView.findViewById(R.id.ivFrom);
            ivTo = itemView.findViewById(R.id.ivTo);
            tvFromSign = itemView.findViewById(R.id.tvFromSign);
            tvToSign = itemView.findViewById(R.id.tvToSign);
            tvCode = itemView.findViewById(R.id.tvCode);
        }
    }

    /**
     * Strings are added in list order, and an empty list gives an empty JSONArray. A null list
     * throws NullPointerException at the size() call.
     */
    public static JSONArray toJsonArray(ArrayList<String> historyArrayList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < historyArrayList.size(); i++) {
            jsonArray.put(historyArrayList.get(i));
        }
        return jsonArray;
    }

    public static File getStorageDirectory(Context context, String fileName) {

        // A null or empty name becomes "atemp", so the result is always a named subdirectory.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "atemp";
        }

        File file;

        // When external storage is mounted, the folder goes under the public Pictures directory,
        // for example ".../Pictures/atemp". Otherwise it goes under the app's cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/" + fileName);

        } else
            file = new File(context.getCacheDir() + "/" + fileName);


        // Missing directories, including parents, are created. The mkdirs result is not checked,
        // so the returned File may point to a folder that does not exist.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }
}
