/*
 * Walks the SIP calculator end to end. It covers calculating and saving a row to sip_calculator,
 * listing, opening and deleting that row from history, the month-by-month details table with PDF
 * export, and the saved-file lists after the files are removed. ConstantData.dbAdapter is static
 * shared state, reset before every test; rows() queries whatever adapter the activities assign
 * afterwards. The calc helper builds a fresh SIPCalcActivity, fills amount, rate and years,
 * presses Calculate and idles.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import loan.emi.calculator.finance.Activity.EMICreationActivity;
import loan.emi.calculator.finance.Activity.PDFViewerActivity;
import loan.emi.calculator.finance.Activity.SIPCalcActivity;
import loan.emi.calculator.finance.Activity.SIPDetailsActivity;
import loan.emi.calculator.finance.Activity.SIPHistoryListActivity;
import loan.emi.calculator.finance.Activity.SavedSIPActivity;
import loan.emi.calculator.finance.PDFCreater.Metodos_SIP;
import loan.emi.calculator.finance.utils.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class SipFlowTest {

    @Before
    public void resetDb() {
        // A static adapter would otherwise carry one test's rows into the next test's counts.
        ConstantData.dbAdapter = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SIPCalcActivity calc(String amount, String rate, String years) {
        SIPCalcActivity a = Robolectric.buildActivity(SIPCalcActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_SIPAmount)).setText(amount);
        ((EditText) a.findViewById(R.id.edt_Interest)).setText(rate);
        ((EditText) a.findViewById(R.id.edt_Year)).setText(years);
        a.findViewById(R.id.btn_Calculate).performClick();
        idle();
        return a;
    }

    private static int rows() {
        // Counts every stored row and closes the cursor to release it.
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT * FROM sip_calculator", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void calculateShowsSavesAndOpensDetails_emptyFieldSavesNothing() {
        // A missing rate must toast, keep the result panel hidden and store nothing.
        SIPCalcActivity empty = calc("1000", "", "1");
        assertEquals("Please enter Interest Rate", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_calculateData).getVisibility());
        assertEquals(0, rows());

        SIPCalcActivity a = calc("1000", "12", "1");
        View root = a.getWindow().getDecorView();
        // For 1000 a month at 12 % for 1 year, the amounts are shown as whole numbers with
        // grouping separators.
        assertEquals("12,000", text(root, R.id.txt_Total_Investment));
        assertEquals("12,811", text(root, R.id.txt_Total_Value));
        assertEquals("811", text(root, R.id.txt_Total_Profit));
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT sip_period_month, total_interest, total_return FROM sip_calculator", null);
        assertTrue(c.moveToFirst());
        // The period is stored in months, 12 here rather than 1 year.
        assertEquals(12, c.getInt(0));
        // A delta of 0 demands exact equality, so the stored totals are already rounded to whole
        // numbers.
        assertEquals(811, c.getDouble(1), 0);
        assertEquals(12811, c.getDouble(2), 0);
        c.close();

        a.findViewById(R.id.btn_Details).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SIPDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(12, i.getIntExtra(ConstantData.PERIOD, 0));
        // The profit travels as the string form of a double, "811.0", while the period is an int
        // extra.
        assertEquals("811.0", i.getStringExtra(ConstantData.TOTAL_PROFIT));
    }

    @Test
    public void historyListsRowOpensDetailsAndDeletes() {
        calc("1000", "12", "1");
        SIPHistoryListActivity h = Robolectric.buildActivity(SIPHistoryListActivity.class).setup().get();
        RecyclerView rv = h.findViewById(R.id.recycler_view);
        // RecyclerView creates child rows only during layout. Measuring and laying it out in a
        // 1000 × 2000 box makes getChildAt(0) return the first row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.getChildAt(0);
        // The row summary shows the amount with grouping, the rate with two decimals and the
        // period in months.
        assertEquals("1,000 @ 12.00% for 12 Months", text(row, R.id.txt_data));

        // Tapping a row sends the stored values as string extras, except the period.
        row.performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(SIPDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1000.0", i.getStringExtra(ConstantData.MONTHLY_INVESTMENT));
        assertEquals("12.0", i.getStringExtra(ConstantData.ANNUAL_RATE));
        assertEquals(12, i.getIntExtra(ConstantData.PERIOD, 0));
        assertEquals("811.0", i.getStringExtra(ConstantData.TOTAL_PROFIT));

        // Delete asks for confirmation first. Only the positive button removes the row and shows
        // the empty-state text.
        row.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, h.findViewById(R.id.txt_no_Data).getVisibility());
    }

    /** The details screen for 1000 a month at 12 % over 12 months. */
    private static SIPDetailsActivity details() {
        // Supplies the same extras the calculator sends, with the rate as "12" without a decimal
        // part.
        Intent in = new Intent().putExtra(ConstantData.MONTHLY_INVESTMENT, "1000.0")
                .putExtra(ConstantData.ANNUAL_RATE, "12").putExtra(ConstantData.PERIOD, 12)
                .putExtra(ConstantData.TOTAL_PROFIT, "811.0").putExtra(ConstantData.TOTAL_INVESTMENT, "12000.0");
        SIPDetailsActivity d = Robolectric.buildActivity(SIPDetailsActivity.class,
                in.setClassName("loan.emi.calculator.finance", SIPDetailsActivity.class.getName())).setup().get();
        idle();
        return d;
    }

    @Test
    public void detailsTablePdfAndSavedList() throws Exception {
        SIPDetailsActivity d = details();
        assertEquals("811", text(d.getWindow().getDecorView(), R.id.txt_Total_Payment_Detail));
        ViewGroup table = d.findViewById(R.id.ll_data_detail);
        // The table has 12 monthly rows plus one total row.
        assertEquals(13, table.getChildCount());
        // Month 1 at 1 % a month: opening 0 plus deposit 1,000 earns 10, closing at 1,010.
        assertEquals("1 0 1,000 10 1,010", cells((ViewGroup) table.getChildAt(0)));
        // Month 12: 11,684 + 1,000 = 12,684, and 1 % of that is 126.84, shown as 127, closing at
        // 12,811.
        assertEquals("12 11,684 1,000 127 12,811", cells((ViewGroup) table.getChildAt(11)));
        // The trailing space comes from an empty last cell in the total row.
        assertEquals("Total 12,000 811 ", cells((ViewGroup) table.getChildAt(12)));

        d.findViewById(R.id.img_Pdf).performClick();
        idle();
        Intent v = shadowOf(d).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), v.getComponent().getClassName());
        File pdf = new File(v.getStringExtra("pdfFilePath"));
        // The PDF must land in the SIPFiles folder under ConstantData.direct_sd, with a numeric
        // name.
        assertEquals(new File(ConstantData.direct_sd, "SIPFiles"), pdf.getParentFile());
        assertTrue(pdf.getName().matches("SIP_\\d+\\.pdf"));
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder s = new StringBuilder();
        // iText numbers pages from 1. The text of every page is joined so the values can be found
        // wherever they fall.
        for (int p = 1; p <= r.getNumberOfPages(); p++) s.append(PdfTextExtractor.getTextFromPage(r, p));
        r.close();
        // The assertion message is the whole extracted text, so a failure shows what the PDF
        // contained.
        assertTrue(s.toString(), s.toString().contains("811\n") && s.toString().contains("12,811"));

        SavedSIPActivity saved = Robolectric.buildActivity(SavedSIPActivity.class).setup().get();
        RecyclerView rv = saved.findViewById(R.id.rvHindiCreation);
        // After the export, the saved list is expected to hold exactly one entry.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    private static String cells(ViewGroup row) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < row.getChildCount(); k++) {
            // Cells are joined with single spaces, so an empty cell still adds a separator.
            b.append(k == 0 ? "" : " ").append(((TextView) row.getChildAt(k)).getText());
        }
        return b.toString();
    }

    @Test
    public void savedListsEmptyOnResumeAfterTheFilesAreDeleted() throws Exception {
        File dir = ConstantData.create_sip_folder();
        // An empty placeholder PDF gives both lists something to load when first set up.
        assertTrue(new File(dir, "SIP_1.pdf").createNewFile());
        ActivityController<SavedSIPActivity> saved = Robolectric.buildActivity(SavedSIPActivity.class).setup();
        // EMICreationActivity uses the same list and empty-view ids, so one loop checks both
        // screens.
        ActivityController<EMICreationActivity> created = Robolectric.buildActivity(EMICreationActivity.class).setup();
        idle();
        // The files are deleted between setup and resume, so the checks pass only if onResume
        // reloads the folder instead of keeping the list built at creation.
        for (File f : dir.listFiles()) assertTrue(f.delete());
        for (ActivityController<?> c : new ActivityController<?>[]{saved, created}) {
            c.pause().resume();
            idle();
            assertEquals(0, ((RecyclerView) c.get().findViewById(R.id.rvHindiCreation)).getChildCount());
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.noData).getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void detailsRowsTakeTheDimenSize_pdfThatCannotBeBuiltIsReportedAsFailed() {
        SIPDetailsActivity d = details();
        ViewGroup table = d.findViewById(R.id.ll_data_detail);
        float size = d.getResources().getDimension(R.dimen.text_daetails_sp);
        assertEquals(size, ((TextView) ((ViewGroup) table.getChildAt(0)).getChildAt(0)).getTextSize(), 0.01f);
        // Child 12 is the total row, which must use the same size as the monthly rows.
        assertEquals(size, ((TextView) ((ViewGroup) table.getChildAt(12)).getChildAt(0)).getTextSize(), 0.01f);

        String path = new File(d.getCacheDir(), "SIP_blank.pdf").getPath();
        // With an empty third argument, write is expected to return false as its failure signal.
        assertFalse(new Metodos_SIP().write("1000", "811", "", "12", path, d));
    }
}
