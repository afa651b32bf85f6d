/*
 * Clicks every home-screen button on one MainActivity and checks that each click starts the
 * expected activity with the expected extra. Each table row holds a button id, the target class,
 * an extra key and its value. A null key means the intent must carry no extras at all.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import loan.emi.calculator.finance.Activity.*;
import loan.emi.calculator.finance.Epic.MoreActivity;
import loan.emi.calculator.finance.Epic.TapToStartActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void eachButtonOpensItsScreenWithItsExtras() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without clearing, the first getNextStartedActivity would return this request and the
        // first row would be checked against the wrong intent.
        shadowOf(a).clearNextStartedActivities(); // the permission request made in onCreate
        // The FD, RD and PPF rows expect Integer values 1, 2 and 3, so the extras must be stored
        // as ints, not strings.
        Object[][] rows = {
                {R.id.btnEMICalculator, EMICalcActivity.class, "emiType", "EMI"},
                {R.id.btnLoanAmount, EMICalcActivity.class, "emiType", "Loan Amount"},
                {R.id.btnLoanPeriod, EMICalcActivity.class, "emiType", "Period"},
                {R.id.btnInterestRate, EMICalcActivity.class, "emiType", "Interest %"},
                {R.id.btnFDCalculator, FDCalcActivity.class, "selectedCalc", 1},
                {R.id.btnRDCalculator, FDCalcActivity.class, "selectedCalc", 2},
                {R.id.btnPPFCalculator, FDCalcActivity.class, "selectedCalc", 3},
                {R.id.btnATM, FindPlacesActivity.class, "findType", "ATM"},
                {R.id.btnBank, FindPlacesActivity.class, "findType", "Bank"},
                {R.id.btnMore, NearByPlacesActivity.class, "findType", "Bank"},
                {R.id.btnSIPCalculator, SIPCalcActivity.class, null, null},
                {R.id.btnGSTCalculator, GSTCalcActivity.class, null, null},
                {R.id.btnDividendCalculator, DividendCalcActivity.class, null, null},
                {R.id.btnBankDetails, BankDetailsActivity.class, null, null},
                {R.id.btnCurrencyConverter, CurrencyConverterActivity.class, null, null},
                {R.id.btnCompareLoan, CompareLoanActivity.class, null, null},
                {R.id.imgMore, MoreActivity.class, null, null},
                {R.id.imgPremium, TapToStartActivity.class, null, null},
        };
        for (Object[] r : rows) {
            a.findViewById((int) r[0]).performClick();
            // Each click is matched to exactly one queued intent. A button that starts nothing
            // leaves i null, and the next line throws.
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
            // With a null key, the intent's whole extras bundle must be null. Otherwise only the
            // value under the key is compared.
            assertEquals(r[3], r[2] == null ? i.getExtras() : i.getExtras().get((String) r[2]));
        }
    }
}
