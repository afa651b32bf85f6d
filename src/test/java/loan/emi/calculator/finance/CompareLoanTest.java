/*
 * Robolectric tests for the two-loan comparison screen. fill types amount, rate, years and months
 * for both loans into the eight fields in a fixed order, presses Calculate and idles the main
 * looper. The results are then read back as text joined with ' / '. One test checks the figures
 * and that a missing rate keeps the result hidden; the other repeats the figures under a German
 * locale, where decimals use a comma.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import loan.emi.calculator.finance.Activity.CompareLoanActivity;
import loan.emi.calculator.finance.utils.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class CompareLoanTest {
    private CompareLoanActivity a;

    private void fill(String... v) {
        int[] ids = {R.id.edt_LoanAmount_1, R.id.edt_Interest_1, R.id.edt_Year_1, R.id.edt_Month_1,
                R.id.edt_LoanAmount_2, R.id.edt_Interest_2, R.id.edt_Year_2, R.id.edt_Month_2};
        // The arguments must follow the order of ids; passing fewer than eight values throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) ((TextView) a.findViewById(ids[i])).setText(v[i]);
        a.findViewById(R.id.btn_Calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) a.findViewById(id)).getText() + " / ";
        return s;
    }

    @Test
    public void comparesTwoLoans() {
        ConstantData.dbAdapter = null; // a handle left open by an earlier test
        a = Robolectric.buildActivity(CompareLoanActivity.class).setup().get();
        fill("100000", "12", "1", "", "200000", "", "2", "6"); // no interest for loan 2
        assertEquals(View.GONE, a.findViewById(R.id.ll_result).getVisibility());
        // EMI = P·r·(1+r)^n / ((1+r)^n − 1): 100000 at 12% for 12 months, 200000 at 10% for 30 months
        fill("100000", "12", "1", "", "200000", "10", "2", "6");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_result).getVisibility());
        // For loan 1, r = 0.01 and n = 12 give an EMI of about 8884.8789. The totals use that
        // unrounded figure: 12 × 8884.8789 ≈ 106618.55, so interest shows 6618.55 rather than 12 ×
        // 8884.88 − 100000 = 6618.56.
        assertEquals("8884.88 / 6618.55 / 106618.55 / ", text(R.id.txt_emi_1, R.id.txt_interest_payble_1, R.id.txt_total_payment_1));
        assertEquals("7562.28 / 26868.46 / 226868.46 / ", text(R.id.txt_emi_2, R.id.txt_interest_payble_2, R.id.txt_total_payment_2));
        // The differences are the gaps between the two loans: 8884.88 − 7562.28 = 1322.60,
        // 26868.46 − 6618.55 = 20249.91, and 226868.46 − 106618.55 = 120249.91.
        assertEquals("EMI Difference : 1322.60 / Interest Difference : 20249.91 / Payment Difference :  120249.91 / ",
                text(R.id.txt_emi_diff, R.id.txt_interest_payble_diff, R.id.txt_total_payment_diff));
    }

    @Test
    public void commaDecimalLocaleStillShowsTheComparison() {
        Locale saved = Locale.getDefault();
        // The default locale is switched before the activity is built so its number formatting
        // uses commas; the finally block restores it so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ConstantData.dbAdapter = null;
            a = Robolectric.buildActivity(CompareLoanActivity.class).setup().get();
            fill("100000", "12", "1", "", "200000", "10", "2", "6");
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_result).getVisibility());
            assertEquals("6618,55 / 26868,46 / Interest Difference : 20249,91 / ",
                    text(R.id.txt_interest_payble_1, R.id.txt_interest_payble_2, R.id.txt_interest_payble_diff));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
