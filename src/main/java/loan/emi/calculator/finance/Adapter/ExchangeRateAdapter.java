/*
 * Binds exchange-rate rows into a RecyclerView. Each row shows the country name, currency name,
 * converted amount with its currency sign, currency code and a flag image loaded through Glide.
 * updateList swaps in a new list and redraws every row. Two static helpers are also provided: an
 * email format check and a plain-text share through the system chooser.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loan.emi.calculator.finance.Models.ExchangeRateModel;
import loan.emi.calculator.finance.R;

public class ExchangeRateAdapter extends RecyclerView.Adapter<ExchangeRateAdapter.ItemViewHolder> {
    private ArrayList<ExchangeRateModel> arrayList;
    private Context context;

    public ExchangeRateAdapter(Context context, ArrayList<ExchangeRateModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ExchangeRateAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exchange_rate, viewGroup, false);
        // Overwrites the constructor's context with the parent's context, and Glide later binds
        // image loads to it.
        context = viewGroup.getContext();
        return new ExchangeRateAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExchangeRateAdapter.ItemViewHolder holder, final int position) {
        // The top divider is shown only for the first row. Setting it explicitly in both branches
        // keeps recycled holders correct.
        if (position == 0) {
            holder.vUpper.setVisibility(View.VISIBLE);
        } else {
            holder.vUpper.setVisibility(View.GONE);
        }
        holder.tvCountryName.setText(arrayList.get(position).getCountryName());
        holder.tvCountryCurrency.setText(arrayList.get(position).getCountryCurrencyName() + "");
        // The amount and sign are joined with one space, so an amount of 12.5 with sign "$" shows
        // as "12.5 $".
        holder.tvSign.setText(arrayList.get(position).getToCurrencyAmount() + " " + arrayList.get(position).getCountryCurrencySign());
        holder.tvCountryCode.setText(arrayList.get(position).getCountryCode() + "");
        Glide.with(context).load(arrayList.get(position).getCountryImage()).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCountryName;
        private TextView tvCountryCurrency;
        View vUpper;
        private TextView tvSign;
        ImageView ivIcon;
        private TextView tvCountryCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            tvCountryCurrency = itemView.findViewById(R.id.tvCountryCurrency);
            vUpper = itemView.findViewById(R.id.vUpperDivider);
            tvSign = itemView.findViewById(R.id.tvSign);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvCountryCode = itemView.findViewById(R.id.tvCountryCode);
        }
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, then redraws every row.
     */
    public void updateList(ArrayList<ExchangeRateModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public static boolean isValidEmail(String email) {
        String emailPattern = "^[_A-Za-z0-9-]+(\\" + ".[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\" + ".[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(email);
        // matches() requires the whole string to fit the pattern, not just a substring.
        return matcher.matches();
    }

    public static void shareCurrencyRate(Context context, String msg, String title, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The chooser dialog is titled with appName, and msg and title go in as the text and
        // subject extras.
        context.startActivity(Intent.createChooser(shareIntent, appName));
    }
}
