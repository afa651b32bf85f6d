/*
 * Robolectric tests for the EMI flow: calculation in four modes, the saved history list, the
 * details screen with its table, charts and PDF export, and the saved PDF list and viewer. They
 * also cover the database adapter's upgrade and its error handling. Screens share
 * ConstantData.dbAdapter, which is reset before each test, and most steps idle the main looper
 * before views are read. Helpers open a calculator in a chosen mode, re-run it with one changed
 * field, build a details screen from intent extras, and read table rows as space-joined text.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.LineChartView;

import loan.emi.calculator.finance.Activity.EMICalcActivity;
import loan.emi.calculator.finance.Activity.EMIDetailsActivity;
import loan.emi.calculator.finance.Activity.EMIHistoryListActivity;
import loan.emi.calculator.finance.Activity.PDFViewerActivity;
import loan.emi.calculator.finance.Activity.SavedEMIActivity;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.PDFCreater.Metodos;
import loan.emi.calculator.finance.utils.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class EmiFlowTest {

    @Before
    public void resetDb() {
        // The adapter handle is static, so clearing it makes each test's screens open it again
        // against that test's database.
        ConstantData.dbAdapter = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window's view tree, starting from the decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens EMICalcActivity as MainActivity does, fills loan, rate, months, EMI and presses Calculate. */
    private static EMICalcActivity calc(String type, String loan, String rate, String months, String emi) {
        // The emiType extra picks which of loan, rate, period or EMI is worked out; callers leave
        // that field empty.
        EMICalcActivity a = Robolectric.buildActivity(EMICalcActivity.class,
                new Intent().putExtra("emiType", type)).setup().get();
        ((EditText) a.findViewById(R.id.edt_LoanAmount)).setText(loan);
        ((EditText) a.findViewById(R.id.edt_Interest)).setText(rate);
        ((EditText) a.findViewById(R.id.edt_Month)).setText(months);
        ((EditText) a.findViewById(R.id.edt_EMI)).setText(emi);
        a.findViewById(R.id.btn_Calculate).performClick();
        idle();
        return a;
    }

    private static int savedRows() {
        // Counts every saved calculation. This needs a screen to have set ConstantData.dbAdapter,
        // because resetDb clears it.
        Cursor c = ConstantData.dbAdapter.execQuery("SELECT * FROM emi_calculator", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void fourModesWorkOutTheMissingValueAndSaveIt() {
        EMICalcActivity a = calc("EMI", "100000", "12", "12", "");
        // With r = 0.01 and n = 12, EMI = 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈ 8884.88. The
        // totals match 12 × 8884.88 = 106,618.56, and less the 100,000 principal that leaves
        // 6,618.56.
        assertEquals("8,884.88", text(a, R.id.edt_EMI));
        assertEquals("8,884.88", text(a, R.id.txt_Monthly_EMI));
        assertEquals("6,618.56", text(a, R.id.txt_Total_Interest));
        assertEquals("106,618.56", text(a, R.id.txt_Total_Payment));

        assertEquals("100,000", text(calc("Loan Amount", "", "12", "12", "8884.88"), R.id.edt_LoanAmount));
        assertEquals("12.00", text(calc("Interest %", "100000", "", "12", "8884.88"), R.id.edt_Interest));
        EMICalcActivity p = calc("Period", "100000", "12", "", "8884.88");
        // Twelve months are shown as one year with an empty month field.
        assertEquals("1", text(p, R.id.edt_Year));
        assertEquals("", text(p, R.id.edt_Month));
        assertEquals("106,618.56", text(p, R.id.txt_Total_Payment));
        // Each of the four successful calculations stores one row.
        assertEquals(4, savedRows());

        // A missing rate in EMI mode shows a prompt and must not add a fifth row.
        calc("EMI", "100000", "", "12", "");
        assertEquals("Please enter Interest Rate", ShadowToast.getTextOfLatestToast());
        assertEquals(4, savedRows());
    }

    @Test
    public void historyOpensDetailsAndDeletesWhosePdfIsSavedListedAndDeleted() throws Exception {
        calc("EMI", "100000", "12", "12", "");
        EMIHistoryListActivity h = Robolectric.buildActivity(EMIHistoryListActivity.class).setup().get();
        idle();
        RecyclerView rv = h.findViewById(R.id.recycler_view);
        // Only the one calculation saved above is listed.
        assertEquals(1, rv.getChildCount());
        assertEquals("100,000 @ 12.00% for 12 Months", text(rv.getChildAt(0), R.id.txt_data));
        rv.getChildAt(0).performClick();
        Intent details = shadowOf(h).getNextStartedActivity();
        assertEquals(EMIDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(12, details.getIntExtra(ConstantData.PERIOD, 0));
        // Deletion asks for confirmation; the row is removed only after the dialog's positive
        // button is pressed.
        rv.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, savedRows());
        assertEquals(View.VISIBLE, h.findViewById(R.id.txt_no_Data).getVisibility());

        // The intent captured before the delete is still enough to open the details screen after
        // its row is gone.
        EMIDetailsActivity d = Robolectric.buildActivity(EMIDetailsActivity.class, details).setup().get();
        idle();
        assertEquals("100,000", text(d, R.id.txt_LoanAmount_detail));
        ViewGroup table = d.findViewById(R.id.ll_data_detail);
        assertEquals(12, table.getChildCount());
        // Cells show whole numbers. Month 1 pays 1% of 100,000 = 1,000 interest, so 8,884.88 −
        // 1,000 = 7,884.88 goes to principal and 92,115.12 remains. The fractions are dropped, not
        // rounded.
        assertEquals("1 7,884 1,000 92,115", row(table, 0));
        // The last month's interest is about 87.97 and shows as 87, and the balance reaches 0.
        assertEquals("12 8,796 87 0", row(table, 11));

        d.findViewById(R.id.txt_line_chart).performClick();
        idle();
        // The line chart's first line holds one point per month: the balance after each payment.
        List<PointValue> balances = ((LineChartView) d.findViewById(R.id.chart_line)).getLineChartData().getLines().get(0).getValues();
        assertEquals(12, balances.size());
        assertEquals(92115.12f, balances.get(0).getY(), 0.01f);
        d.findViewById(R.id.txt_pie_chart).performClick();
        idle();
        assertEquals("Total Payment: 106618.56", text(d, R.id.txt_pyment));

        d.findViewById(R.id.img_Pdf).performClick();
        idle();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File pdf = new File(viewer.getStringExtra("pdfFilePath"));
        // The PDF goes into an EMIFiles folder under ConstantData.direct_sd and is named EMI_
        // followed by digits.
        assertEquals(new File(ConstantData.direct_sd, "EMIFiles"), pdf.getParentFile());
        assertTrue(pdf.getName().matches("EMI_\\d+\\.pdf"));
        PdfReader reader = new PdfReader(pdf.getPath());
        String pdfText = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        // Text extracted from page 1 must contain the inputs, the three results and the first
        // month's balance; loan and rate appear in Double form, such as 100000.0.
        for (String figure : new String[]{"100000.0", "12.0", "8884.88", "6618.56", "106618.56", "92115"})
            assertTrue(figure, pdfText.contains(figure));

        SavedEMIActivity s = Robolectric.buildActivity(SavedEMIActivity.class).setup().get();
        idle();
        RecyclerView files = s.findViewById(R.id.rvEnglishCreation);
        assertEquals(1, files.getChildCount());
        // The saved list shows the PDF by file name. Tapping a row passes its path on, and the
        // row's delete button removes both the file and the row.
        assertEquals(pdf.getName(), text(files.getChildAt(0), R.id.tvFileName));
        files.getChildAt(0).findViewById(R.id.llItemClick).performClick();
        assertEquals(pdf.getPath(), shadowOf(s).getNextStartedActivity().getStringExtra("pdfFilePath"));
        files.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertFalse(pdf.exists());
        assertEquals(0, files.getChildCount());

        // The viewer is opened on a path whose file was just deleted, so it is expected to show
        // its message and the cannot-open toast.
        PDFViewerActivity v = Robolectric.buildActivity(PDFViewerActivity.class, viewer).setup().get();
        assertEquals(View.VISIBLE, v.findViewById(R.id.txt_pdf_message).getVisibility());
        assertEquals(v.getString(R.string.pdfviewer_cannot_open), ShadowToast.getTextOfLatestToast());
    }

    private static String row(ViewGroup table, int i) {
        // Every row of the table must be a ViewGroup whose children are all TextViews, or the
        // casts throw.
        ViewGroup r = (ViewGroup) table.getChildAt(i);
        StringBuilder s = new StringBuilder();
        for (int c = 0; c < r.getChildCount(); c++) s.append(((TextView) r.getChildAt(c)).getText()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void upgradeFromVersionOneKeepsTheSavedHistory() {
        // Builds a version 1 database file by hand, holding only the emi_calculator table with one
        // row, before the adapter opens it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("emi.sqlite3");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE emi_calculator (id integer PRIMARY KEY AUTOINCREMENT,loan_amount number,interest number,period_month integer,monthly_Emi number,total_interest number,total_payment number,timestamp number)");
        v1.execSQL("INSERT INTO emi_calculator (loan_amount, interest, period_month) VALUES (100000, 12, 12)");
        // The adapter is expected to treat this as an older schema: the old row must survive, and
        // sip_calculator must accept an insert afterwards.
        v1.setVersion(1);
        v1.close();

        EMI_DBAdapter adapter = new EMI_DBAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor c = adapter.execQuery("SELECT loan_amount FROM emi_calculator", null);
        assertEquals(1, c.getCount());
        c.close();
        ContentValues cv = new ContentValues();
        cv.put("investment_amt", 1000);
        // insertTableData is expected to return a positive row id once the sip_calculator table
        // exists.
        assertTrue(adapter.insertTableData("sip_calculator", cv) > 0);
    }

    @Test
    public void failedWritesLeaveNoTransactionOpenAndLanguageDeleteKeepsOtherLocales() {
        EMI_DBAdapter adapter = new EMI_DBAdapter(RuntimeEnvironment.getApplication()).open();
        ContentValues cv = new ContentValues();
        cv.put("locale", "de_DE");
        // Each write on a table that does not exist must fail without leaving a transaction open
        // on the adapter's database.
        adapter.delete("no_such_table", null, null);
        assertFalse(adapter.database.inTransaction());
        adapter.updateTableData("no_such_table", cv, null, null);
        assertFalse(adapter.database.inTransaction());
        adapter.deleteTableData("no_such_table");
        assertFalse(adapter.database.inTransaction());

        // Two locale rows are added; deleteLanguage must remove only the matching de_DE row and
        // keep fr_FR.
        adapter.createMetaData();
        adapter.insertTableData("android_metadata", cv);
        cv.put("locale", "fr_FR");
        adapter.insertTableData("android_metadata", cv);
        assertTrue(adapter.deleteLanguage("android_metadata", "de_DE"));
        Cursor c = adapter.execQuery("SELECT locale FROM android_metadata WHERE locale = ?", new String[]{"fr_FR"});
        assertEquals(1, c.getCount());
        c.close();
    }

    /** Types a value into one field of the open screen and presses Calculate again. */
    private static void recalc(EMICalcActivity a, int field, String value) {
        ((EditText) a.findViewById(field)).setText(value);
        a.findViewById(R.id.btn_Calculate).performClick();
        idle();
    }

    @Test
    public void resetKeepsTheOpenedMode() {
        EMICalcActivity a = calc("Loan Amount", "", "12", "12", "8884.88");
        // Reset from the menu is expected to keep Loan Amount mode: the loan field stays hidden,
        // and the next calculation fills it again.
        shadowOf(a).clickMenuItem(R.id.btnReset);
        assertEquals(View.GONE, a.findViewById(R.id.llLoanAmount).getVisibility());
        ((EditText) a.findViewById(R.id.edt_Interest)).setText("12");
        ((EditText) a.findViewById(R.id.edt_Month)).setText("12");
        recalc(a, R.id.edt_EMI, "8884.88");
        assertEquals("100,000", text(a, R.id.edt_LoanAmount));
    }

    @Test
    public void periodOfThirteenMonthsThenUnderAYear() {
        // The EMI for 13 months, read back as formatted text, is fed into Period mode, which is
        // expected to give 1 year and 1 month.
        String emi = text(calc("EMI", "100000", "12", "13", ""), R.id.edt_EMI);
        EMICalcActivity p = calc("Period", "100000", "12", "", emi);
        assertEquals("1 / 1", text(p, R.id.edt_Year) + " / " + text(p, R.id.edt_Month));
        // At 20,000 a month, the exact period is −ln(1 − 100000 × 0.01 / 20000) / ln 1.01 ≈ 5.16
        // months. The expected result is 6 months with an empty year field, and 6 × 20,000 =
        // 120,000 paid.
        recalc(p, R.id.edt_EMI, "20000");
        assertEquals(" / 6", text(p, R.id.edt_Year) + " / " + text(p, R.id.edt_Month));
        assertEquals("120,000", text(p, R.id.txt_Total_Payment));
    }

    @Test
    public void rateAbove100AfterAResultSavesNothing() {
        EMICalcActivity a = calc("EMI", "100000", "12", "12", "");
        // A rate over 100 after a valid result must clear the EMI field and keep the saved count
        // at the one earlier row.
        recalc(a, R.id.edt_Interest, "150");
        assertEquals("Please Enter Interest Rate Maximum 100", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.edt_EMI));
        assertEquals(1, savedRows());
    }

    @Test
    public void savedEmiListEmptiesOnResumeAfterItsFileIsDeleted() throws Exception {
        // An empty placeholder PDF is enough for the saved list to show one entry.
        File pdf = new File(ConstantData.create_emi_folder(), "EMI_1.pdf");
        assertTrue(pdf.createNewFile());
        ActivityController<SavedEMIActivity> saved = Robolectric.buildActivity(SavedEMIActivity.class).setup();
        idle();
        assertTrue(pdf.delete());
        // The file is deleted while the screen is up, then the screen is paused and resumed; this
        // checks that the list is rebuilt on resume and shows the empty view.
        saved.pause().resume();
        idle();
        assertEquals(0, ((RecyclerView) saved.get().findViewById(R.id.rvEnglishCreation)).getChildCount());
        assertEquals(View.VISIBLE, saved.get().findViewById(R.id.noData).getVisibility());
    }

    private static EMIDetailsActivity details() {
        // The extras carry the same loan as calc: amounts as strings and the period as an int of
        // 12.
        Intent i = new Intent().putExtra(ConstantData.LOAN_AMOUNT, "100000").putExtra(ConstantData.INTEREST, "12")
                .putExtra(ConstantData.PERIOD, 12).putExtra(ConstantData.MONTHLY_EMI, "8884.88")
                .putExtra(ConstantData.TOTAL_INTEREST, "6618.56").putExtra(ConstantData.TOTAL_PAYMENT, "106618.56");
        // The explicit class name makes the intent target EMIDetailsActivity within the app
        // package.
        EMIDetailsActivity d = Robolectric.buildActivity(EMIDetailsActivity.class,
                i.setClassName("loan.emi.calculator.finance", EMIDetailsActivity.class.getName())).setup().get();
        idle();
        return d;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void detailsRowsTakeTheDimenSizeChartsShowPercentAndMonthFromOne() {
        EMIDetailsActivity d = details();
        TextView cell = (TextView) ((ViewGroup) ((ViewGroup) d.findViewById(R.id.ll_data_detail)).getChildAt(0)).getChildAt(0);
        // Under xxhdpi, sp and px differ, so matching the dimen resource shows that the table
        // cells take their size from text_daetails_sp.
        assertEquals(d.getResources().getDimension(R.dimen.text_daetails_sp), cell.getTextSize(), 0.01f);

        d.findViewById(R.id.txt_line_chart).performClick();
        idle();
        ((LineChartView) d.findViewById(R.id.chart_line)).selectValue(new SelectedValue(0, 0, SelectedValue.SelectedValueType.NONE));
        // Selecting point 0 must report month 1, so months are counted from one while points are
        // counted from zero.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Month : 1 & Balance : 92115"));

        d.findViewById(R.id.txt_pie_chart).performClick();
        idle();
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records every drawText string instead of painting it, so the pie
        // chart's labels can be read.
        d.findViewById(R.id.chart1).draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // 100,000 / 106,618.56 is about 93.8% and 6,618.56 / 106,618.56 about 6.2%; the labels
        // show 93% and 6%, with the fraction dropped.
        assertTrue(drawn.toString(), drawn.contains("93%") && drawn.contains("6%"));
    }

    @Test
    public void pdfThatCannotBeBuiltIsReportedAsFailed() {
        EMIDetailsActivity d = details();
        String path = new File(d.getCacheDir(), "EMI_blank.pdf").getPath();
        // An empty period string is passed, and write is expected to return false.
        assertFalse(new Metodos().write("100000", "12", "", "8884.88", "6618.56", "106618.56", path, d));
    }
}
