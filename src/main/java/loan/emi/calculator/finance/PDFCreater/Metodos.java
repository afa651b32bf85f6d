/*
 * Builds a PDF loan report with iText: a header row with the app name and today's date, a
 * two-column summary of the loan figures, and a month-by-month amortization table. write is the
 * entry point; it stores the caller's Activity and the six figures as strings in fields, then
 * calls createPdf. createPdf opens the document, adds the header, registers MyFooter to stamp page
 * numbers, and appends the tables from createFirstTable and createsecondTable. Every builder reads
 * those fields and the Activity's resources, so each depends on write having set them first. Any
 * failure during creation turns into a false result from write.
 */
package loan.emi.calculator.finance.PDFCreater;

import android.app.Activity;
import android.util.Log;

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
import java.text.SimpleDateFormat;
import java.util.Date;

import loan.emi.calculator.finance.Models.DetailData;
import loan.emi.calculator.finance.R;

public class Metodos {
    /**
     * The six loan figures, kept as the caller's strings; createFirstTable prints them verbatim,
     * while createsecondTable parses the amount, rate, period and EMI as numbers.
     */
    String loanAmount;
    String annualInterestRate;
    String loanPeriod;
    String monthlyEmi;
    String totalInterest;
    String totalPayment;
    /**
     * Source of the strings and colors for every cell; it is null until write assigns it, so
     * calling createPdf or a table builder first throws NullPointerException.
     */
    private Activity activity ;
    /**
     * Writer bound to the document in createPdf; MyFooter is attached to it as the page event.
     */
    private PdfWriter pdfWriter;

    /**
     * Ten cells fill five rows in the order they are added: a localized label from resources, then
     * the matching field value as given, with no number formatting. Each cell gets 10 units of
     * padding and a black border, and the 40 units of spacing before the table separate it from
     * the header.
     */
    public PdfPTable createFirstTable() {
        // a table with two columns: label and value
        PdfPTable table = new PdfPTable(2);
        PdfPCell cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_LoanAmount)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(loanAmount));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Intrest)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(annualInterestRate));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Period)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(loanPeriod));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Monthly_EMI)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(monthlyEmi));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        table.addCell(cell);
        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Total_Interest)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));

        table.addCell(cell);
        cell = new PdfPCell(new Phrase(totalInterest));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));

        table.addCell(cell);
        cell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Total_Payment)));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));

        table.addCell(cell);
        cell = new PdfPCell(new Phrase(totalPayment));
        cell.setPadding(10);
        cell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));

        table.addCell(cell);
        table.setSpacingBefore(40);
        return table;
    }

    /**
     * Writes to the path dest with the default page size; opening the FileOutputStream throws
     * IOException if the path can't be written. The document must be opened before content is
     * added and closed at the end, because closing finishes the last page and flushes the file.
     */
    public void createPdf(String dest) throws IOException, DocumentException {

        Document document = new Document();
        pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(dest));
        document.open();
        document.addHeader(activity.getResources().getString(R.string.icon_name), "");

        // One font serves both header cells: size 25 in the green button color, with no named
        // family.
        Font font = new Font(Font.FontFamily.UNDEFINED);
        font.setColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        font.setSize(25);
        //Parent Table
        PdfPTable pdfPTable = new PdfPTable(2);

        //Name Column
        PdfPCell pdfPCell1 = new PdfPCell(new Phrase(activity.getResources().getString(R.string.icon_name), font));
        pdfPCell1.setBorder(Rectangle.BOTTOM);
        pdfPCell1.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        pdfPCell1.setBorderWidth(2);
        pdfPCell1.setExtraParagraphSpace(20);
        pdfPTable.setSpacingAfter(15);
        pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.addCell(pdfPCell1);

        //Date Column
        PdfPCell dateCell = new PdfPCell(new Phrase(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis())), font));
        dateCell.setBorder(Rectangle.BOTTOM);
        dateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        dateCell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorGreenButton)));
        dateCell.setBorderWidth(2);
        dateCell.setExtraParagraphSpace(20);
        pdfPTable.setSpacingAfter(15);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.addCell(dateCell);
        document.add(pdfPTable);

        PdfPTable spaceTbl = new PdfPTable(1);
        spaceTbl.setHorizontalAlignment(Element.ALIGN_LEFT);
        spaceTbl.setSpacingAfter(15);
        spaceTbl.setWidthPercentage(100);
        document.add(spaceTbl);

        // onEndPage runs as each page is finished, including when the document closes, so
        // registering the footer here still stamps page 1 even though the header is already on it.
        MyFooter myFooter = new MyFooter();
        pdfWriter.setPageEvent(myFooter);

        // The summary goes in first, then the schedule; a long schedule flows onto further pages,
        // and each of those pages also gets the footer.
        document.add(createFirstTable());
        document.add(createsecondTable());
        document.close();

    }



    /**
     * Inner, non-static class, so it can reach the enclosing instance's activity for the text
     * color.
     */
    public class MyFooter extends PdfPageEventHelper {

        MyFooter() {
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Font font = new Font(Font.FontFamily.UNDEFINED);
            font.setColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
            font.setSize(25);
            PdfContentByte cb = writer.getDirectContent();
            // The page number is read from the writer as the page ends, e.g. "Page 2" for the
            // second page.
            Phrase footer = new Phrase("Page " + writer.getPageNumber(), font);
            try {

                Paragraph mParagraphSeal = new Paragraph(new Phrase("", font));
                // Places an empty paragraph at the top edge of the content area. With iText's
                // default 36-unit margins, x is 36 + 36 + 36 + 10 = 118. Any exception is logged,
                // and the footer below is still drawn.
                ColumnText.showTextAligned(cb, Element.ALIGN_LEFT,
                        mParagraphSeal,
                        document.leftMargin() + 0
                                + document.topMargin() + document.bottomMargin() + 10,
                        document.top(), 0);

            } catch (Exception e) {
                Log.e("Metodos MyFooter onEndPage ", e.toString());
            }
            font.setSize(18);
            // The x value (right - left) / 2 + leftMargin is the page middle. On a default A4 page
            // 595 wide it works out to (559 - 36) / 2 + 36 = 297.5. The y value puts the text 10
            // units below the bottom margin line, at 26.
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER,
                    footer,
                    (document.right() - document.left()) / 2 + document.leftMargin(),
                    document.bottom() - 10, 0);
        }
    }

    /**
     * Four-column schedule: a gray header row with the Month, Principal, Interest and Balance
     * labels, then one borderless white row per payment.
     */
    public PdfPTable createsecondTable() {

        PdfPTable pdfPTable = new PdfPTable(4);
        pdfPTable.setSpacingBefore(50);
        PdfPCell pdfPCell;
        Font font = new Font(Font.FontFamily.COURIER);
        font.setColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));

        pdfPCell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Month),font));
        pdfPCell.setPadding(15);
        pdfPCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        pdfPTable.addCell(pdfPCell);

        pdfPCell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Principal),font));
        pdfPCell.setPadding(15);
        pdfPCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        pdfPTable.addCell(pdfPCell);

        pdfPCell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Intrest_new),font));
        pdfPCell.setPadding(15);
        pdfPCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
        pdfPTable.addCell(pdfPCell);

        pdfPCell = new PdfPCell(new Phrase(activity.getResources().getString(R.string.str_Balance),font));
        pdfPCell.setPadding(15);
        pdfPCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
        pdfPCell.setBorderColor(new BaseColor(activity.getResources().getColor(R.color.colorTextBlack)));
        pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorGray)));
         pdfPTable.addCell(pdfPCell);

        // These parses throw NumberFormatException on malformed input, and loanPeriod must be a
        // whole number such as "12", not "12.0". write catches the exception and returns false.
        int noOfPayment = Integer.parseInt(loanPeriod);// number of payments
        double loanBalance = Double.parseDouble(loanAmount);// loan amount to be paid back
        double monthlyPayment = Double.parseDouble(monthlyEmi);
        double monthlyRate = (Double.parseDouble(annualInterestRate) / 12) / 100;// monthly interest rate
        // Each month's interest is the running balance times the monthly rate, and the rest of the
        // EMI reduces the principal. With amount 12000, rate 12 and EMI 1066.19, monthlyRate is
        // 0.01, so month 1 has interest 120, principal 946.19 and balance 11053.81. A period of 0
        // or less leaves only the header row.
        for (int i = 1; i <= noOfPayment; ++i) {
            // scheduleRow only carries the values as strings from this calculation to the cells
            // below; it is not stored anywhere.
            DetailData scheduleRow = new DetailData();
            double interest = loanBalance * monthlyRate;
            double princ = monthlyPayment - interest;

            // The unclamped balance carries into the next month, so a small negative remainder
            // left by a rounded EMI shows as 0 only in the row where it appears.
            loanBalance = loanBalance - princ;

            // only the shown balance is clamped at zero
            double shownBalance = 0;
            if (loanBalance >= 0) {
                shownBalance = loanBalance;
            }

            scheduleRow.setMonth(String.valueOf(i));
            scheduleRow.setBalance(String.valueOf(shownBalance));
            scheduleRow.setInterest(String.valueOf(interest));
            scheduleRow.setPrincipal(String.valueOf(princ));

            // Each value is parsed back from its string and truncated toward zero by intValue, so
            // 946.19 prints as 946 and 11053.81 as 11053; fractions are dropped, not rounded.
            pdfPCell = new PdfPCell(new Phrase(""+new Double(scheduleRow.getMonth()).intValue()));
            pdfPCell.setPadding(15);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase(""+new Double(scheduleRow.getPrincipal()).intValue()));
            pdfPCell.setPadding(15);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase(""+new Double(scheduleRow.getInterest()).intValue()));
            pdfPCell.setPadding(15);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            pdfPTable.addCell(pdfPCell);

            pdfPCell = new PdfPCell(new Phrase(""+new Double(scheduleRow.getBalance()).intValue()));
            pdfPCell.setPadding(15);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setBackgroundColor(new BaseColor(activity.getResources().getColor(R.color.colorWhite)));
            pdfPTable.addCell(pdfPCell);
        }
        return pdfPTable;
    }


    /**
     * Each call overwrites the shared fields before building, so an instance holds the figures of
     * the last report it wrote. The inputs are logged before the PDF is created at the path file.
     */
    public Boolean write(String loanAmount, String annualInterestRate, String loanPeriod, String monthlyEmi, String totalInterest, String totalPayment, String file, Activity activity) {
        this.activity = activity;
        this.loanAmount = loanAmount;
        this.annualInterestRate = annualInterestRate;
        this.loanPeriod = loanPeriod;
        this.monthlyEmi = monthlyEmi;
        this.totalInterest = totalInterest;
        this.totalPayment = totalPayment;
        Log.e("HHHH", "str "+" "+loanAmount+"\n" +
                " str2 " +
                " "+annualInterestRate+" \n" +
                "str3  " +
                " "+loanPeriod+"\n" +
                "str4 " +
                " "+monthlyEmi+"\n" +
                "str5  " +
                " "+totalInterest+"\n" +
                "str6  " +
                " "+totalPayment);
        // Any exception from PDF creation makes the method return false; true means the file was
        // written.
        try {
            createPdf(file);
        } catch (IOException e) {
            return false;
        } catch (DocumentException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
