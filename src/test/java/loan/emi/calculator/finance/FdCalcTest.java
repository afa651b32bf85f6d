/*
 * Drives the deposit screen in its FD, RD and PPF modes under Robolectric and checks the five
 * result labels after each Calculate press. It also checks the toast shown when a required field
 * is empty or holds only a decimal point. Each scenario starts with open, which builds the
 * activity for one mode and fixes the investment date so the expected maturity dates are stable.
 * The type and click helpers then change the form, and result reads the labels back as one
 * pipe-joined string.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loan.emi.calculator.finance.Activity.FDCalcActivity;

@RunWith(RobolectricTestRunner.class)
public class FdCalcTest {
    /**
     * Reassigned by every open call, so the helpers always act on the screen opened most recently.
     */
    private FDCalcActivity a;

    /** Opens the screen as the home button does and picks 15 Jan 2024 as the investment date. */
    private void open(int selectedCalc, int dateField) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the date field is clicked.
        a = Robolectric.buildActivity(FDCalcActivity.class, new Intent().putExtra("selectedCalc", selectedCalc)).setup().get();
        click(dateField);
        // The cast throws ClassCastException if clicking the date field showed anything other than
        // a DatePickerDialog.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January.
        d.updateDate(2024, 0, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's callback write the date into the form before any
        // calculation reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** maturity | invested | interest | start date | maturity date, of calc "fd", "rd" or "ppf" */
    private String result(String calc) {
        // Builds each label id by name. For example, "Total_return" with calc "fd" becomes
        // txt_Total_return_amount_fd, and "sip_maturity_date" becomes txt_sip_maturity_date_fd. An
        // unknown name makes getIdentifier return 0, so findViewById gives null and getText
        // throws.
        String s = "";
        for (String id : new String[]{"Total_return", "total_investment", "Total_profit", "sip_investment_date", "sip_maturity_date"}) {
            id = "txt_" + id + (id.startsWith("sip") ? "_" : "_amount_") + calc;
            // The separator is added before every label except the first.
            s += (s.isEmpty() ? "" : " | ") + ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText();
        }
        return s;
    }

    @Test
    public void fdCumulativeQuarterlyAndMonthlyPayout() {
        open(1, R.id.edt_investment_date_fd);
        type(R.id.edt_deposit_Amount_fd, "10000");
        type(R.id.edt_Interest_fd, "8");
        type(R.id.edt_tenure_fd, "1");
        // In the default mode the maturity is 1.08243216 × 10000, shown with two decimals as
        // 10824.32, which leaves 824.32 as interest.
        click(R.id.btn_Calculate); // 10000 × 1.02^4
        assertEquals("10824.32 | 10000 | 824.32 | 15 Jan 2024 | 15 Jan 2025", result("fd"));
        // Quarterly payout leaves the maturity at the principal and shows simple interest: 10000 ×
        // 8 % × 1 year = 800.00.
        click(R.id.ll_quarterly);
        click(R.id.btn_Calculate);
        assertEquals("10000.00 | 10000 | 800.00 | 15 Jan 2024 | 15 Jan 2025", result("fd"));
        click(R.id.ll_monthly_payout);
        click(R.id.ll_month_fd);
        // With the month unit selected, the tenure 6 means six months: 10000 × 8 % × 6 / 12 =
        // 400.00, and the maturity date moves to 15 Jul 2024.
        type(R.id.edt_tenure_fd, "6");
        click(R.id.btn_Calculate);
        assertEquals("10000.00 | 10000 | 400.00 | 15 Jan 2024 | 15 Jul 2024", result("fd"));
        // In month mode an empty tenure gives the month-specific toast.
        type(R.id.edt_tenure_fd, "");
        click(R.id.btn_Calculate);
        assertEquals("Please enter saving term in months", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rdAndPpf() {
        open(2, R.id.edt_investment_date_rd);
        type(R.id.edt_monthly_Amount_rd, "1000");
        type(R.id.edt_Interest_rd, "12");
        type(R.id.edt_saving_term_moonth_rd, "3");
        // Per month the rate is 3 % a quarter, so the factors 1.03, 1.0199 and 1.0099 sum to about
        // 3.0598, giving 3059.80. The invested label shows 3000.0 with one decimal, unlike the FD
        // label.
        click(R.id.btn_Calculate); // 1000 × (1.03 + 1.03^(2/3) + 1.03^(1/3))
        assertEquals("3059.80 | 3000.0 | 59.80 | 15 Jan 2024 | 15 Apr 2024", result("rd"));
        type(R.id.edt_Interest_rd, "");
        click(R.id.btn_Calculate);
        assertEquals("Please enter interest rate", ShadowToast.getTextOfLatestToast());

        // Reopening replaces the RD screen in the field with a PPF screen that has its own date.
        open(3, R.id.edt_investment_date_ppf);
        type(R.id.edt_deposit_amt_ppf, "150000");
        type(R.id.edt_Interest_ppf, "7.1");
        ((SeekBar) a.findViewById(R.id.indicator_rate_ppf)).setProgress(15);
        click(R.id.btn_Calculate); // 15 yearly deposits, each year's balance × 1.071
        // Invested is 15 × 150000 = 2250000.0.
        assertEquals("4068209.22 | 2250000.0 | 1818209.22 | 15 Jan 2024 | 15 Jan 2039", result("ppf"));
        type(R.id.edt_deposit_amt_ppf, "");
        click(R.id.btn_Calculate);
        assertEquals("Please enter deposit amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loneDecimalPointInRdOrPpfRateAsksForValidData() {
        open(2, R.id.edt_investment_date_rd);
        type(R.id.edt_monthly_Amount_rd, "1000");
        // A rate of only "." must be rejected with a message instead of being parsed.
        type(R.id.edt_Interest_rd, ".");
        type(R.id.edt_saving_term_moonth_rd, "12");
        click(R.id.btn_Calculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_Interest_rd, "12");
        click(R.id.btn_Calculate);
        // Once the rate is fixed, the same form computes 12 × 1000 = 12000.0 invested.
        assertEquals("12000.0", ((TextView) a.findViewById(R.id.txt_total_investment_amount_rd)).getText().toString());

        open(3, R.id.edt_investment_date_ppf);
        type(R.id.edt_deposit_amt_ppf, "1000");
        // The PPF form applies the same rule to a lone ".", using the default term because the
        // seekbar is left untouched.
        type(R.id.edt_Interest_ppf, ".");
        click(R.id.btn_Calculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
    }
}
