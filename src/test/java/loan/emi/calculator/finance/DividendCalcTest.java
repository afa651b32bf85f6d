/*
 * Robolectric tests for the dividend calculator. calculate opens a fresh activity, types price,
 * share count and dividend per share, presses Calculate and idles, and the tests then read the
 * result fields. One case checks the derived figures; the other checks that an empty field shows a
 * prompt and keeps the result hidden.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import loan.emi.calculator.finance.Activity.DividendCalcActivity;

@RunWith(RobolectricTestRunner.class)
public class DividendCalcTest {

    private DividendCalcActivity calculate(String price, String shares, String perShare) {
        DividendCalcActivity a = Robolectric.buildActivity(DividendCalcActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_share_price)).setText(price);
        ((EditText) a.findViewById(R.id.edt_no_of_shares)).setText(shares);
        ((EditText) a.findViewById(R.id.edt_dividend_per_share)).setText(perShare);
        a.findViewById(R.id.btn_Calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(DividendCalcActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void priceSharesAndDividendGiveInvestmentDividendAndYield() {
        DividendCalcActivity a = calculate("250", "40", "5");
        // 250 × 40 = 10,000 invested and 40 × 5 = 200 in dividends; the yield is 200 / 10,000, the
        // same as 5 / 250, which shows as 2.00 %.
        assertEquals("10,000", text(a, R.id.txt_total_investment));
        assertEquals("200", text(a, R.id.txt_total_dividend));
        assertEquals("2.00 %", text(a, R.id.txt_dividend_yield));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dividend_result).getVisibility());
    }

    @Test
    public void emptyFieldShowsMessageAndNoResult() {
        // The share count is left empty.
        DividendCalcActivity a = calculate("250", "", "5");
        assertEquals(a.getString(R.string.div_enter_details), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_dividend_result).getVisibility());
    }
}
