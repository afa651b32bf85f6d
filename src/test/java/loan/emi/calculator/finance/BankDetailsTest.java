/*
 * Robolectric tests for the bank details screen. Each test opens the activity, waits for the bank
 * list to reach the spinner, and selects an entry. It then checks the shown numbers, the call
 * intent, the clipboard copy, or the behaviour when the bank table is empty. Selection goes
 * through choose, which idles the main looper so the selection listener has run before any text
 * view is read.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import loan.emi.calculator.finance.Activity.BankDetailsActivity;
import loan.emi.calculator.finance.database.BankDetailDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BankDetailsTest {

    private BankDetailsActivity a;
    private Spinner spinner;

    @Before
    public void openScreen() throws InterruptedException {
        a = Robolectric.buildActivity(BankDetailsActivity.class).setup().get();
        spinner = a.findViewById(R.id.spBankList);
        // the list loads on a background executor, then fills the spinner on the UI thread
        for (int i = 0; i < 200 && (spinner.getAdapter() == null || spinner.getAdapter().getCount() == 0); i++) {
            // Each round sleeps 25 ms to give the loader thread time, then idles the main looper
            // to run the posted update; the loop gives up after 200 rounds, about 5 seconds.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void choose(int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnerListsAssetBanksAndSecondBankShowsItsNumbers() {
        // The seeded list holds eight banks; position 1 is the second entry, whose four numbers
        // are expected in the rows below.
        assertEquals(8, spinner.getAdapter().getCount());
        assertEquals("State Bank of India", spinner.getAdapter().getItem(0));
        choose(1);
        assertEquals("HDFC Bank", spinner.getSelectedItem());
        assertEquals("18002703333", text(R.id.tvBalance));
        assertEquals("18002703355", text(R.id.tvMiniStatement));
        assertEquals("18002026161", text(R.id.tvCustomerCare));
        assertEquals("https://netbanking.hdfcbank.com", text(R.id.tvNetBanking));
    }

    @Test
    public void balanceEnquiryCallsTheNumber() {
        // CALL_PHONE is not granted here; Robolectric's startActivity does not throw SecurityException for it
        choose(1);
        // Tapping the enquiry row is expected to start an ACTION_CALL intent whose tel: URI is the
        // selected bank's balance number.
        a.findViewById(R.id.llEnquiry).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18002703333", call.getDataString());
    }

    @Test
    public void netBankingRowCopiesTheLink() {
        choose(1);
        a.findViewById(R.id.llNetBanking).performClick();
        // The clipboard and the toast are read only after the main looper has run the work the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://netbanking.hdfcbank.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNumberShowsDash() {
        // Position 7 is the last of the eight entries; its empty mini statement number is shown as
        // a dash while its balance number still shows.
        choose(7);
        assertEquals("Kotak Mahindra Bank", spinner.getSelectedItem());
        assertEquals("-", text(R.id.tvMiniStatement));
        assertEquals("18002740110", text(R.id.tvBalance));
    }

    @Test
    public void getBanksListsEveryBankLikeGetAllBanks() {
        BankDetailDatabaseHelper helper = new BankDetailDatabaseHelper(a);
        assertEquals(helper.getAllBanks().size(), helper.getBanks().size());
        assertEquals("HDFC Bank", helper.getBanks().get(1).getBankName());
    }

    @Test
    public void emptyBankTableRowTapDoesNothing() throws InterruptedException {
        // The bank table is cleared before a new activity is built, so the new screen loads an
        // empty list.
        new BankDetailDatabaseHelper(a).getWritableDatabase().delete("bank_details", null, null);
        a = Robolectric.buildActivity(BankDetailsActivity.class).setup().get();
        spinner = a.findViewById(R.id.spBankList);
        // Waits only for an adapter to appear; also waiting for a non-zero count, as openScreen
        // does, would use all 200 rounds here because the count stays 0.
        for (int i = 0; i < 200 && spinner.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, spinner.getAdapter().getCount());
        // With no bank selected, both row taps must do nothing, so no activity is started.
        a.findViewById(R.id.llEnquiry).performClick();
        a.findViewById(R.id.llNetBanking).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
