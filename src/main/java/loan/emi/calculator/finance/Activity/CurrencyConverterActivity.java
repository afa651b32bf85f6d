/*
 * Reads the bundled rate table once and fills both currency pickers and the rate list from one
 * shared list of ExchangeRateModel. It converts through USD as amount × rate(to) / rate(from).
 * Each conversion is saved to the history table with a date and time, and each model gets the
 * amount in its own currency before the rate list is refreshed. Favourite pairs are stored by
 * picker index in DatabaseHelper. The star icon is recomputed from that table when either picker
 * changes, a saved pair is tapped, or the favourite list reloads. loadRates must run before any
 * conversion, because getRate reads the rates object it sets.
 */
package loan.emi.calculator.finance.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import loan.emi.calculator.finance.Adapter.ExchangeRateAdapter;
import loan.emi.calculator.finance.Adapter.FavouriteAdapter;
import loan.emi.calculator.finance.Adapter.SpinnerBaseAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.ExchangeRateModel;
import loan.emi.calculator.finance.Models.FavouriteModel;
import loan.emi.calculator.finance.OnClickInterface.OnItemClickListener;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.DatabaseHelper;
import loan.emi.calculator.finance.utils.ConstantData;
import loan.emi.calculator.finance.utils.DefaultData;
import loan.emi.calculator.finance.utils.Utils;

/**
 * Converts an amount between two currencies of DefaultData.getAllCurrencyExchange() with the
 * rates shipped in assets/currency_rates.json (units per 1 USD). Currencies are kept by their
 * index in that list, the same index the history and favourite tables store.
 */
public class CurrencyConverterActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {
    Spinner spFrom, spTo;
    EditText edtAmount;
    TextView btnConvert, btnHistory, tvResult, tvRateDate;
    ImageView ivFavourite;
    LinearLayout llResult;
    RecyclerView rvFavourite, rvExchange;
    RelativeLayout layout;
    ExchangeRateAdapter exchangeRateAdapter;
    FavouriteAdapter favouriteAdapter;
    /**
     * Both spinners and the rate list are built on this one list, so setToCurrencyAmount in
     * convert() changes what the rate list shows. A list position is the currency index used by
     * pickers, history and favourites alike.
     */
    ArrayList<ExchangeRateModel> exchangeRateModels;
    /**
     * loadFavourites clears and refills this list in place and never reassigns it.
     */
    ArrayList<FavouriteModel> favouriteModels = new ArrayList<>();
    /**
     * Maps a currency code to units per 1 USD. It stays null when the asset cannot be read or
     * parsed, because loadRates only logs the failure.
     */
    JSONObject rates;
    DatabaseHelper databaseHelper;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_converter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);
        // The banner is added only when the PrefManager flag is false and AdMob is switched on in
        // Epic_const.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        databaseHelper = new DatabaseHelper(this);
        spFrom = findViewById(R.id.spFrom);
        spTo = findViewById(R.id.spTo);
        edtAmount = findViewById(R.id.edtAmount);
        btnConvert = findViewById(R.id.btnConvert);
        btnHistory = findViewById(R.id.btnHistory);
        tvResult = findViewById(R.id.tvResult);
        tvRateDate = findViewById(R.id.tvRateDate);
        ivFavourite = findViewById(R.id.ivFavourite);
        llResult = findViewById(R.id.llResult);
        rvFavourite = findViewById(R.id.rvFavourite);
        rvExchange = findViewById(R.id.rvExchange);

        // This runs before the pickers are set up, so the date label is filled here, and every
        // later conversion relies on rates loaded at this point.
        loadRates();

        exchangeRateModels = DefaultData.getAllCurrencyExchange();
        spFrom.setAdapter(new SpinnerBaseAdapter(this, exchangeRateModels, "From"));
        spTo.setAdapter(new SpinnerBaseAdapter(this, exchangeRateModels, "To"));
        // The default pair is USD to INR. If either code is missing from the list, getIndex falls
        // back to position 0.
        spFrom.setSelection(getIndex("USD"));
        spTo.setSelection(getIndex("INR"));
        // One listener serves both pickers, so any change of either selection re-checks whether
        // the current pair is saved.
        AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateFavouriteIcon();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spFrom.setOnItemSelectedListener(selectedListener);
        spTo.setOnItemSelectedListener(selectedListener);

        rvExchange.setLayoutManager(new LinearLayoutManager(this));
        rvExchange.setNestedScrollingEnabled(false);
        exchangeRateAdapter = new ExchangeRateAdapter(this, exchangeRateModels);
        rvExchange.setAdapter(exchangeRateAdapter);

        rvFavourite.setLayoutManager(new LinearLayoutManager(this));
        rvFavourite.setNestedScrollingEnabled(false);
        // Passing this as the third argument sends taps on saved rows to OnClick(View, int,
        // String) below.
        favouriteAdapter = new FavouriteAdapter(this, favouriteModels, this);
        // The adapter deletes a favourite by itself; its refresh is the only sign of it here.
        favouriteAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateFavouriteIcon();
            }
        });
        rvFavourite.setAdapter(favouriteAdapter);
        // Its notifyDataSetChanged reaches the observer registered above, which sets the star for
        // the default pair.
        loadFavourites();

        btnConvert.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        ivFavourite.setOnClickListener(this);
    }

    /**
     * Reads the whole asset into memory in 4 KB chunks, decodes it as UTF-8 and keeps only the
     * "rates" object. The "date" value goes into the date label. Any failure is logged and nothing
     * else happens.
     */
    private void loadRates() {
        try {
            InputStream is = getAssets().open("currency_rates.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            is.close();
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            rates = json.getJSONObject("rates");
            tvRateDate.setText(getString(R.string.cc_rates_date, json.optString("date")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the list by currency code in order and returns the first match. A code that is not
     * present yields 0, which selects the first currency.
     */
    private int getIndex(String code) {
        for (int i = 0; i < exchangeRateModels.size(); i++) {
            if (exchangeRateModels.get(i).getCountryCode().equals(code))
                return i;
        }
        return 0;
    }

    /**
     * Units of the currency at index per 1 USD.
     */
    private double getRate(int index) {
        // optDouble gives NaN when the code has no entry in rates, and that NaN then carries
        // through every product and quotient that uses it.
        return rates.optDouble(exchangeRateModels.get(index).getCountryCode());
    }

    /**
     * The entered amount, or 0 when it is empty or not a positive number.
     */
    private double getAmount() {
        try {
            // Commas are removed before parsing, so "1,250.5" reads as 1250.5.
            double amount = Double.parseDouble(edtAmount.getText().toString().replace(",", "").trim());
            return amount > 0 ? amount : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The three buttons are told apart by view id. The star toggles the current pair: it deletes
     * the pair if saved, otherwise saves it, then reloads the list, and that reload refreshes the
     * star through the observer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConvert) {
            convert();
        } else if (v.getId() == R.id.btnHistory) {
            startActivity(new Intent(this, CurrencyHistoryActivity.class));
        } else if (v.getId() == R.id.ivFavourite) {
            // Favourites are keyed on picker positions, which are indexes into exchangeRateModels.
            int fromIndex = spFrom.getSelectedItemPosition();
            int toIndex = spTo.getSelectedItemPosition();
            if (databaseHelper.checkFavourite(fromIndex, toIndex)) {
                databaseHelper.deleteFromFavourite(fromIndex, toIndex);
            } else {
                // Saved with the entered amount, or with 1 when none is entered.
                double amount = getAmount();
                if (amount <= 0)
                    amount = 1;
                // With from-rate 1 (USD), to-rate 83 and no amount entered, the values stored
                // through ConstantData.formatter are 1 and 1 × 83 / 1 = 83.
                databaseHelper.addFavouriteData(fromIndex, toIndex, ConstantData.formatter.format(amount),
                        ConstantData.formatter.format(amount * getRate(toIndex) / getRate(fromIndex)));
            }
            loadFavourites();
        }
    }

    /**
     * Stops with a message when the amount is missing or not positive, changing nothing. Otherwise
     * it converts through USD: 100 USD into a currency at 83 per USD gives 100 × 83 / 1 = 8300,
     * and 8300 of that currency back to USD gives 8300 × 1 / 83 = 100.
     */
    private void convert() {
        double amount = getAmount();
        if (amount <= 0) {
            Utils.showMessage(this, getString(R.string.cc_enter_amount));
            return;
        }
        int fromIndex = spFrom.getSelectedItemPosition();
        int toIndex = spTo.getSelectedItemPosition();
        double fromRate = getRate(fromIndex);
        double toRate = getRate(toIndex);
        ExchangeRateModel fromData = exchangeRateModels.get(fromIndex);
        ExchangeRateModel toData = exchangeRateModels.get(toIndex);
        String strFrom = ConstantData.formatter.format(amount);
        String strTo = ConstantData.formatter.format(amount * toRate / fromRate);
        // The result text is the currency sign, the formatted amount and the code, separated by
        // spaces.
        tvResult.setText(toData.getCountryCurrencySign() + " " + strTo + " " + toData.getCountryCode());
        llResult.setVisibility(View.VISIBLE);

        Date now = new Date();
        // History stores both indexes and both codes with the formatted amounts. The
        // English-locale date and 12-hour time strings come from one Date, so they always agree.
        databaseHelper.addHistoryData(fromIndex, toIndex, fromData.getCountryCode(), toData.getCountryCode(), strFrom, strTo,
                new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(now),
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now));

        // Every row gets the amount in its own currency, rounded to two decimals.
        for (int i = 0; i < exchangeRateModels.size(); i++) {
            // For amount 100 from USD (rate 1) into a currency at 0.9215 per USD: 100 × 0.9215 / 1
            // × 100 = 9215, which Math.round keeps, and 9215 / 100.0 = 92.15.
            exchangeRateModels.get(i).setToCurrencyAmount(Math.round(amount * getRate(i) / fromRate * 100) / 100.0);
        }
        exchangeRateAdapter.updateList(exchangeRateModels);
        ConstantData.hideSoftKeyboard(this);
    }

    /**
     * Reloads every saved pair from the database. The notify call reaches the observer set in
     * onCreate, so the star is refreshed after each reload.
     */
    private void loadFavourites() {
        favouriteModels.clear();
        favouriteModels.addAll(databaseHelper.getFavouriteData());
        favouriteAdapter.notifyDataSetChanged();
    }

    private void updateFavouriteIcon() {
        // The check uses the current (from, to) picker positions as they stand.
        boolean isFavourite = databaseHelper.checkFavourite(spFrom.getSelectedItemPosition(), spTo.getSelectedItemPosition());
        ivFavourite.setImageResource(isFavourite ? R.drawable.ic_select_icon : R.drawable.ic_unselect_icon);
    }

    /**
     * A tap on a saved pair loads its two currencies into the pickers.
     */
    @Override
    public void OnClick(View view, int pos, String type) {
        // The stored from and to values are picker positions, so they are used directly as
        // selections.
        spFrom.setSelection(favouriteModels.get(pos).getCountryFrom());
        spTo.setSelection(favouriteModels.get(pos).getCountryTo());
        updateFavouriteIcon();
    }

    /**
     * Converts the screen width from pixels to dp, for example 1080 px at density 2.625 gives 411,
     * and asks for an adaptive banner of that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
