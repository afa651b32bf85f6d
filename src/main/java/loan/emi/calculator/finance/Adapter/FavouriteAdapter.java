/*
 * Shows saved favourite currency pairs in a RecyclerView. Each FavouriteModel stores two indices
 * into the list from DefaultData.getAllCurrency(); binding resolves them to names, signs, codes
 * and flags, and shows the stored from/to amounts. The delete control removes the favourite from
 * DatabaseHelper by id and then from the in-memory list. A tap on the row area is passed to the
 * OnItemClickListener given to the constructor. Static helpers read a file path for a content URI
 * and turn a JSONArray into a list of strings.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import loan.emi.calculator.finance.Models.CountryCurrency;
import loan.emi.calculator.finance.Models.FavouriteModel;
import loan.emi.calculator.finance.OnClickInterface.OnItemClickListener;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.DatabaseHelper;
import loan.emi.calculator.finance.utils.DefaultData;

import org.json.JSONArray;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ItemViewHolder> {
    private ArrayList<FavouriteModel> arrayList;
    private Context context;
    private OnItemClickListener itemListener;

    public FavouriteAdapter(Context context, ArrayList<FavouriteModel> arrayList, OnItemClickListener itemClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        itemListener = itemClickListener;
    }

    @Override
    public FavouriteAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favourite, viewGroup, false);
        // Replaces the constructor's context with the parent's, and both Glide and the
        // DatabaseHelper created on delete use it.
        context = viewGroup.getContext();
        return new FavouriteAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FavouriteAdapter.ItemViewHolder holder, final int position) {
        // The full currency list is fetched on every bind. The favourite's from and to values are
        // positions in it, so an index outside its size throws IndexOutOfBoundsException.
        ArrayList<CountryCurrency> currencyArrayList = DefaultData.getAllCurrency();
        final CountryCurrency fromData = currencyArrayList.get(arrayList.get(position).getCountryFrom());
        CountryCurrency toData = currencyArrayList.get(arrayList.get(position).getCountryTo());
        holder.tvFromCountry.setText("" + fromData.getCountryName());
        holder.tvToCountry.setText("" + toData.getCountryName());
        holder.tvFromSign.setText("" + fromData.getCountryCurrencySign());
        holder.tvToSign.setText("" + toData.getCountryCurrencySign());
        // Amounts get a leading space, for example " 100.0", while the other fields are converted
        // with "" and get no padding.
        holder.tvFromAmount.setText(" " + arrayList.get(position).getFromAmount());
        holder.tvToAmount.setText(" " + arrayList.get(position).getToAmount());
        holder.tvFromCode.setText("" + fromData.getCountryCode());
        holder.tvToCode.setText("" + toData.getCountryCode());
        Glide.with(context).load(fromData.getCountryImage()).into(holder.ivFromFlag);
        Glide.with(context).load(toData.getCountryImage()).into(holder.ivToFlag);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DatabaseHelper is made per click. The database row is deleted by favourite
                // id before the list entry is removed at the bound position, and then every row is
                // rebound.
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                databaseHelper.deleteFavourite(arrayList.get(position).getFavouriteId());
                arrayList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout llItemClick;
        private TextView tvFromCountry;
        private TextView tvToCountry;
        private TextView tvFromSign;
        private TextView tvToSign;
        private TextView tvFromAmount;
        private TextView tvFromCode;
        private TextView tvToAmount;
        private TextView tvToCode;
        LinearLayout ivDelete;
        ImageView ivFromFlag;
        ImageView ivToFlag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llItemClick = itemView.findViewById(R.id.llItemClick);
            tvFromCountry = itemView.findViewById(R.id.tvFromCountry);
            tvToCountry = itemView.findViewById(R.id.tvToCountry);
            tvFromSign = itemView.findViewById(R.id.tvFromSign);
            tvToSign = itemView.findViewById(R.id.tvToSign);
            tvFromAmount = itemView.findViewById(R.id.tvFromAmount);
            tvFromCode = itemView.findViewById(R.id.tvFromCode);
            tvToAmount = itemView.findViewById(R.id.tvToAmount);
            tvToCode = itemView.findViewById(R.id.tvToCode);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivFromFlag = itemView.findViewById(R.id.ivFromFlag);
            ivToFlag = itemView.findViewById(R.id.ivToFlag);
            // The holder itself is the click listener for the row area, so each holder registers
            // once, at creation, rather than on each bind.
            llItemClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // position. The third argument is always an empty string.
            itemListener.OnClick(v, getLayoutPosition(), "");
        }
    }

    /**
     * Reads the file path from the DATA column for the given content URI. Returns null if the
     * cursor is null, has no rows, lacks the column, or the query throws. The cursor is closed
     * unless reading the column throws.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Stays null on every failure path; the catch only logs.
        String result = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                // Rows are read only when the count is non-zero, so an empty result returns null
                // instead of reading from an empty cursor.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null rather than an empty list for both a null and a zero-length array, so callers
     * must check for null.
     */
    public static ArrayList<String> toStringList(JSONArray jsonFavourite) {
        if (jsonFavourite != null) {
            if (jsonFavourite.length() != 0) {
                ArrayList<String> favouriteList = new ArrayList<>();
                int length = jsonFavourite.length();
                for (int i = 0; i < length; i++) {
                    try {
                        // An element whose read throws is logged and skipped, so the returned list
                        // can be shorter than the array.
                        favouriteList.add(jsonFavourite.getString(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return favouriteList;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
