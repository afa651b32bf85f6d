/*
 * Builds a PDF report of a recurring monthly investment and writes it to a file path. write stores
 * the installment, total profit, month count, annual rate and calling Activity in fields, then
 * calls createPdf. createPdf adds a title row with today's date, a summary table from
 * createFirstTable and a month-by-month schedule from createsecondTable, while MyFooter draws a
 * page number as each page ends. Both table methods read those shared fields and the Activity's
 * string and color resources, so they only work after write has set them.
 */
package loan.emi.calculator.finance.PDFCreater;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import loan.emi.calculator.finance.Models.SIP_DetailData;
import loan.emi.calculator.finance.R;

public class Metodos_SIP {
    /**
     * Set by createPdf on each call; MyFooter does not read this field and uses the writer passed
     * to onEndPage instead.
     */
    private PdfWriter pdfWriter;
    private Activity activity;
    /**
     * Grouping pattern with no fraction digits, so every amount formatted with it is rounded to a
     * whole number, e.g. 1234567.6 becomes "1,234,568".
     */
    private DecimalFormat invest_df = new DecimalFormat("#,###,###");
    /**
     * Raw input strings copied in by write. The table methods parse investmentAmount, periodMonths
     * and interestRate as numbers, so a non-numeric value throws inside createPdf.
     */
    String investmentAmount, totalProfit, periodMonths, interestRate;

    /**
     * Builds the two-column summary table. Each label cell from resources is followed by its value
     * cell, so cells must be added in label, value order to keep each pair on one row. It needs
     * write to have set activity and the input fields first.
     */
    public PdfPTable createFirstTable() {

        PdfPTable table = new PdfPTable(2);


        PdfPCell cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_investment)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        // The installment is parsed and regrouped, e.g. "25000" is shown as "25,000"; a value that
        // already contains a comma would throw here.
        cell = new PdfPCell(new Phrase(invest_df.format(Double.parseDouble(investmentAmount))));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_sip_Intrest)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        // The rate string is shown exactly as passed, without any number formatting.
        cell = new PdfPCell(new Phrase(interestRate));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_PeriodMont)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        cell = new PdfPCell(new Phrase(periodMonths));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Total_Profit)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);

        // A profit that already contains commas is taken as formatted, since parsing it would
        // throw. Otherwise it is grouped, e.g. "123456.78" becomes "123,457". The formatted text
        // replaces the totalProfit field itself.
        if (!totalProfit.contains(",")) {
            totalProfit = invest_df.format(Double.parseDouble(totalProfit));
        }
        cell = new PdfPCell(new Phrase(totalProfit));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);


        table.setSpacingBefore(40);

        return table;
    }

    /******* writing pdf method ********/
    public void createPdf(String filePath) throws IOException, DocumentException {

        // Content is added in this order: title row, a one-column table, footer registration,
        // summary table, schedule table. doc.close finishes the document and writes it out.
        Document doc = new Document();

        // Opening the FileOutputStream creates or truncates filePath before any content is
        // written. If a later step throws, the file is left partial, because doc.close() is never
        // reached.
        pdfWriter = PdfWriter.getInstance(doc, new FileOutputStream(filePath));

        doc.open();
        doc.addHeader("SIP Calculator", "");

        Font mFontChapter = new Font(Font.FontFamily.UNDEFINED);

        mFontChapter.setColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        mFontChapter.setSize(25f);

        PdfPCell cell;

        // Two-column title row with the report name on the left and the date on the right, both in
        // the 25-point green font. Each cell has only a 2-point green bottom border, so the row
        // reads as one underlined heading.
        PdfPTable name = new PdfPTable(2);
        cell = new PdfPCell(new Phrase("SIP Calculator", mFontChapter));
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        cell.setBorderWidth(2f);
        cell.setExtraParagraphSpace(20f);

        name.setSpacingAfter(15);
        name.setHorizontalAlignment(Element.ALIGN_LEFT);

        name.setWidthPercentage(100);

        name.addCell(cell);


        // The date is taken when the PDF is built, in day/month/year form, e.g. "05/03/2024"
        // style.
        cell = new PdfPCell(new Phrase(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis())), mFontChapter));
        cell.setBorder(Rectangle.BOTTOM);
        cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        cell.setBorderWidth(2f);
        cell.setExtraParagraphSpace(20f);

        name.setSpacingAfter(15);

        name.setWidthPercentage(100);

        name.addCell(cell);

        doc.add(name);


        name = new PdfPTable(1);

        mFontChapter = new Font(Font.FontFamily.UNDEFINED);

        mFontChapter.setColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        mFontChapter.setSize(15f);

        name.setSpacingAfter(15);
        name.setWidthPercentage(100);
        doc.add(name);

        // The footer is registered before the summary and schedule tables are added. onEndPage
        // runs when each page ends, so the first page, which is still open here, also gets its
        // page number.
        pdfWriter.setPageEvent(new MyFooter());

        doc.add(createFirstTable());
        doc.add(createsecondTable());
        doc.close();

    }

    /******* footer page event ********/

    public class MyFooter extends PdfPageEventHelper {
        Font ffont = new Font(Font.FontFamily.COURIER);

        /**
         * Called by iText as each page ends. It draws straight onto the page's direct content,
         * outside the document flow, so it does not move the tables.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Font font = new Font(Font.FontFamily.UNDEFINED);

            font.setColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
            font.setSize(25f);


            PdfContentByte cb = writer.getDirectContent();
            Phrase footer = new Phrase("Page " + writer.getPageNumber(), font);
            // Draws an empty paragraph near the top of the page. Any exception from this call is
            // swallowed, so the page number below is still drawn.
            try {
                ColumnText.showTextAligned(cb, Element.ALIGN_LEFT,
                        new Paragraph(new Phrase("", font)),
                        (document.leftMargin() + 0 + document.topMargin() + document.bottomMargin() + 10),
                        (document.top()), 0);
            } catch (Exception e) {

            }

            // The page number is centered in the usable width: x is half of right() minus left(),
            // plus the left margin. With 36-point margins on a 595-point page that is 523 / 2 + 36
            // = 297.5, the page middle; y is 10 points below the bottom margin.
            font.setSize(18f);

            //Footer
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER,
                    footer,
                    (document.right() - document.left()) / 2 + document.leftMargin(),
                    (document.bottom() - 10), 0);
        }
    }

    /******* Second table elements methods ********/

    public PdfPTable createsecondTable() {

        // Five-column schedule: month, beginning balance, installment, interest and ending
        // balance. One header row comes first, then one row per month.
        PdfPTable table = new PdfPTable(5);

        table.setSpacingBefore(50);

        Font mFontChapter = new Font(Font.FontFamily.COURIER);
        mFontChapter.setColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        mFontChapter.setSize(11f);

        // Header cells keep only top and bottom borders and a gray background; the monthly rows
        // later use no border and a white background.
        PdfPCell cell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Month), mFontChapter));
        cell1.setPadding(15);
        cell1.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
        cell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        cell1.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_sip_being_balance), mFontChapter));
        cell1.setPadding(15);
        cell1.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
        cell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        cell1.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_investment), mFontChapter));
        cell1.setPadding(15);
        cell1.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
        cell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        cell1.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Intrest_new), mFontChapter));
        cell1.setPadding(15);
        cell1.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
        cell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        cell1.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_sip_end_balance), mFontChapter));
        cell1.setPadding(15);
        cell1.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
        cell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        cell1.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        table.addCell(cell1);


        // The number of monthly rows. A non-integer string such as "12.0" throws
        // NumberFormatException. Zero or a negative value gives a table with only the header row.
        int noOfMonths = Integer.parseInt(periodMonths);

        // prev_balance carries each month's ending balance into the next month's beginning
        // balance, starting at zero for month 1.
        double balance = 0;
        double prev_balance = 0;
        double sip = Double.parseDouble(investmentAmount);
        // Annual percent becomes a monthly fraction, e.g. 12 becomes 12 / 12 / 100 = 0.01.
        double int_rate = (Double.parseDouble(interestRate) / 12) / 100;
        try {
            Log.e("Interest_Rate", "" + int_rate);
        } catch (Exception e) {
            Log.e("Interest_Rate:Exception", ":::" + e.toString());
        }
        LinearLayout[] list_linear = new LinearLayout[noOfMonths + 1];

        for (int i = 1; i <= noOfMonths; i++) {
            SIP_DetailData sipDetailData = new SIP_DetailData();
            // The installment is added before the month's interest is applied, and the result is
            // rounded to a whole amount. With sip 1000 and rate 0.01, month 1 gives round(1000 ×
            // 1.01) = 1010, and month 2 gives round(2010 × 1.01) = round(2030.1) = 2030.
            balance = Math.round((sip + prev_balance) * (1 + int_rate));

            sipDetailData.setMonth("" + i);
            sipDetailData.setBalance_being(prev_balance + "");
            // Interest is what the rounded balance adds over beginning balance plus installment:
            // 1010 − 1000 = 10 in month 1, 2030 − 2010 = 20 in month 2. Rounding can therefore
            // shift a unit between months.
            sipDetailData.setInterest("" + (balance - (prev_balance + sip)));
            sipDetailData.setInvestment(sip + "");
            sipDetailData.setBalance_end(balance + "");

            prev_balance = balance;
            String str_being = sipDetailData.getBalance_being();
            String str_end = sipDetailData.getBalance_end();
            String str_invest = sipDetailData.getInvestment();
            String str_intrest = sipDetailData.getInterest();

            // The doubles were stored as strings such as "1010.0"; they are parsed back here and
            // grouped, giving "1,010".
            String tempStr_being = invest_df.format(Double.parseDouble(str_being));
            String tempStr_end = invest_df.format(Double.parseDouble(str_end));
            String tempStr_invest = invest_df.format(Double.parseDouble(str_invest));
            String tempStr_intrest = invest_df.format(Double.parseDouble(str_intrest));

            // The month string, e.g. "3", is parsed and cut to an int, so the cell shows "3".
            PdfPCell mcell = new PdfPCell(new Phrase("" + (new Double(sipDetailData.getMonth())).intValue()));
            mcell.setPadding(15);
            mcell.setBorder(PdfPCell.NO_BORDER);

            mcell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            table.addCell(mcell);

            mcell = new PdfPCell(new Phrase(tempStr_being));
            mcell.setPadding(15);
            mcell.setBorder(PdfPCell.NO_BORDER);
            mcell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            table.addCell(mcell);

            mcell = new PdfPCell(new Phrase(tempStr_invest));
            mcell.setPadding(15);
            mcell.setBorder(PdfPCell.NO_BORDER);
            mcell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            table.addCell(mcell);

            mcell = new PdfPCell(new Phrase(tempStr_intrest));
            mcell.setPadding(15);
            mcell.setBorder(PdfPCell.NO_BORDER);
            mcell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            table.addCell(mcell);

            mcell = new PdfPCell(new Phrase(tempStr_end));
            mcell.setPadding(15);
            mcell.setBorder(PdfPCell.NO_BORDER);
            mcell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            table.addCell(mcell);
        }
        return table;
    }

    /**
     * Entry point. amount is the installment, profit the total profit, months the number of months,
     * annualRate the annual rate in percent, and filePath the output file path. Any exception
     * from PDF creation is caught here and makes the method return false; true means the file was
     * written.
     */
    public Boolean write(String amount, String profit, String months, String annualRate, String filePath, Activity activity1) {

        // Fields are overwritten on each call, so one instance holds only the latest request's
        // inputs. The table methods read them later, during createPdf.
        activity = activity1;
        investmentAmount = amount;
        totalProfit = profit;
        periodMonths = months;
        interestRate = annualRate;

        Log.e("HHHH", "str  " + amount + "\n str2  " + profit + " \nstr3   " + months + "\nstr4  " + annualRate + "\nstr5   " + filePath);

        // Besides the file and PDF errors, the general branch also turns NumberFormatException
        // from unparsable inputs and NullPointerException from null inputs into false. In those
        // cases the file may already have been created.
        try {
            createPdf(filePath);
        } catch (IOException e1) {
            return false;
        } catch (DocumentException e1) {
            return false;
        } catch (Exception e1) {
            return false;
        }
        return true;
    }
}
