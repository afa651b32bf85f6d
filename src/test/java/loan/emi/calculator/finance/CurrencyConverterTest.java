/*
 * Robolectric tests for the currency converter and its history and favourites. Currencies are
 * picked by their position in DefaultData's exchange list, and amounts are converted through the
 * button. Expected values are recomputed from the bundled currency_rates.json, so the tests follow
 * whatever rates that file holds. Results are checked on screen, in RecyclerView rows, and in the
 * DatabaseHelper tables the screen writes.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

import loan.emi.calculator.finance.Activity.CurrencyConverterActivity;
import loan.emi.calculator.finance.Activity.CurrencyHistoryActivity;
import loan.emi.calculator.finance.Models.HistoryModel;
import loan.emi.calculator.finance.database.DatabaseHelper;
import loan.emi.calculator.finance.utils.ConstantData;
import loan.emi.calculator.finance.utils.DefaultData;

@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {
    private CurrencyConverterActivity act;
    private DatabaseHelper db;
    private JSONObject rates;

    @Before
    public void setUp() throws Exception {
        act = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        db = new DatabaseHelper(act);
        // The \A delimiter matches only the start of input, so next() returns the whole file as
        // one token; only its rates object is kept.
        rates = new JSONObject(new Scanner(act.getAssets().open("currency_rates.json"), "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("rates");
    }

    /**
     * The loop has no upper bound and returns the first position whose country code matches, so
     * only codes present in the list may be passed.
     */
    private static int idx(String code) {
        for (int i = 0; ; i++)
            if (DefaultData.getAllCurrencyExchange().get(i).getCountryCode().equals(code)) return i;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(String from, String to) {
        ((Spinner) act.findViewById(R.id.spFrom)).setSelection(idx(from));
        ((Spinner) act.findViewById(R.id.spTo)).setSelection(idx(to));
        // One idle after both selections lets the spinners' listeners run before any conversion
        // starts.
        idle();
    }

    private void convert(String amount) {
        ((EditText) act.findViewById(R.id.edtAmount)).setText(amount);
        act.findViewById(R.id.btnConvert).performClick();
        idle();
    }

    private static View row(RecyclerView rv, int pos) {
        // Measuring with a zero spec, which is UNSPECIFIED, and laying out at that size binds
        // every row, so findViewHolderForAdapterPosition finds positions far down the list instead
        // of returning null.
        rv.measure(0, 0);
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsAtFileRatesAndSavesHistory() throws Exception {
        pick("EUR", "GBP");
        convert("");
        // An empty amount must only show the prompt and write no history row.
        assertEquals(act.getString(R.string.cc_enter_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getHistoryData().size());

        convert("100");
        // Both rates are relative to one base, so 100 EUR is 100 × GBP rate / EUR rate, formatted
        // with the app's shared formatter.
        String to = ConstantData.formatter.format(100 * rates.getDouble("GBP") / rates.getDouble("EUR"));
        assertEquals("£ " + to + " GBP", text(act.getWindow().getDecorView(), R.id.tvResult));
        HistoryModel h = db.getHistoryData().get(0);
        assertEquals(idx("EUR"), h.getFromCountryIndex());
        assertEquals(idx("GBP"), h.getToCountryIndex());
        assertEquals("100", h.getFromData());
        assertEquals(to, h.getToData());
    }

    @Test
    public void exchangeListShowsAmountInOtherCurrency() throws Exception {
        pick("EUR", "GBP");
        convert("100");
        View inr = row(act.findViewById(R.id.rvExchange), idx("INR"));
        // The value is rounded to cents: for example, 8912.345 × 100 = 891234.5 rounds to 891235,
        // giving 8912.35. Double's string form drops a trailing zero, so the row must match that
        // form.
        double expected = Math.round(100 * rates.getDouble("INR") / rates.getDouble("EUR") * 100) / 100.0;
        assertEquals(expected + " ₹", text(inr, R.id.tvSign));
    }

    @Test
    public void historyScreenListsAndDeletesConversion() throws Exception {
        pick("EUR", "GBP");
        convert("100");
        act.findViewById(R.id.btnHistory).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(CurrencyHistoryActivity.class.getName(), i.getComponent().getClassName());
        CurrencyHistoryActivity hist = Robolectric.buildActivity(CurrencyHistoryActivity.class, i).setup().get();
        RecyclerView rv = hist.findViewById(R.id.rvHistory);
        // Sleeping gives the loader thread time and idling delivers its result; the loop allows up
        // to 500 rounds of 10 ms.
        for (int n = 0; rv.getAdapter() == null && n < 500; n++) { // history loads on a background thread
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        View r = row(rv, 0);
        assertEquals("EUR   -   GBP", text(r, R.id.tvCode));
        assertEquals("100", text(r, R.id.tvFromAmount));
        // Deleting the only row must empty both the adapter and the history table.
        r.findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, db.getHistoryData().size());
    }

    @Test
    public void favouriteAddedShownLoadedAndRemoved() {
        pick("EUR", "GBP");
        // The favourite icon toggles: a tap stores the current pair, and a tap while the pair is
        // already a favourite removes it.
        act.findViewById(R.id.ivFavourite).performClick();
        idle();
        assertTrue(db.checkFavourite(idx("EUR"), idx("GBP")));
        RecyclerView rv = act.findViewById(R.id.rvFavourite);
        View r = row(rv, 0);
        assertEquals("EUR", text(r, R.id.tvFromCode));
        assertEquals("GBP", text(r, R.id.tvToCode));

        pick("USD", "INR");
        // Another pair is selected first, so getting EUR and GBP back shows that the favourite row
        // sets both spinners.
        r.findViewById(R.id.llItemClick).performClick();
        idle();
        assertEquals(idx("EUR"), ((Spinner) act.findViewById(R.id.spFrom)).getSelectedItemPosition());
        assertEquals(idx("GBP"), ((Spinner) act.findViewById(R.id.spTo)).getSelectedItemPosition());

        act.findViewById(R.id.ivFavourite).performClick();
        idle();
        assertFalse(db.checkFavourite(idx("EUR"), idx("GBP")));
        assertEquals(0, rv.getAdapter().getItemCount());

        act.findViewById(R.id.ivFavourite).performClick();
        idle();
        // After the pair is added again, deleting it with its row's own button must clear both the
        // table and the list.
        row(rv, 0).findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(0, db.getFavouriteData().size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
