/*
 * Static values shared across the app: the database adapter reference, US-locale number formats,
 * intent and argument keys, table column names and the report folders under the public Documents
 * folder. The sub-folder helpers build on whatever direct_sd holds when they are called, so
 * GeneratePDF calls create_app_folder first. No helper checks the result of mkdirs, so a missing
 * folder shows up only when a later write fails.
 */
package loan.emi.calculator.finance.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import loan.emi.calculator.finance.Activity.GSTCalcActivity;
import loan.emi.calculator.finance.database.EMI_DBAdapter;

/**
 * Values shared across the app: the open EMI database, number formats, intent keys, column names
 * and the app's folders for saved PDF reports.
 */
public class ConstantData {

    /**
     * Static and null until assigned elsewhere; any code that uses it depends on that assignment
     * happening first.
     */
    public static EMI_DBAdapter dbAdapter;

    /** Grouped, up to two decimals, '.' as decimal point: callers strip ',' before parsing. */
    public static DecimalFormat formatter = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));

    // Intent and fragment argument keys
    public static final String LOAN_AMOUNT = "loan_amount";
    public static final String INTEREST = "interest";
    /**
     * SIPDetailsActivity reads this key as an int intent extra but passes it on to its fragment as
     * a string.
     */
    public static final String PERIOD = "period";
    public static final String MONTHLY_EMI = "monthly_emi";
    public static final String TOTAL_INTEREST = "total_interest";
    public static final String TOTAL_PAYMENT = "total_payment";
    public static final String MONTHLY_INVESTMENT = "monthly_investment";
    public static final String ANNUAL_RATE = "annual_rate";
    public static final String SIP_TOTALRETURN = "sip_total_return";
    public static final String TOTAL_INVESTMENT = "total_investment";
    public static final String TOTAL_PROFIT = "total_profit";
    /**
     * SIPDetailsActivity puts the same month count under this key and under PERIOD.
     */
    public static final String MONTHS = "months";

    // Columns of DatabaseHelper's tblHistory and tblFavourite
    public static final String hId = "HistoryId";
    public static final String hFromIndex = "FromCountryIndex";
    public static final String hToIndex = "ToCountryIndex";
    public static final String fromCurrency = "FromCurrency";
    public static final String toCurrency = "ToCurrency";
    public static final String fromData = "FromData";
    public static final String toData = "ToData";
    public static final String savedDate = "SavedDate";
    public static final String savedTime = "SavedTime";
    /**
     * The tblFavourite columns start here. Their index names differ from the history ones
     * (CountryFromIndex against FromCountryIndex), so the two sets cannot be swapped.
     */
    public static final String fId = "FavouriteId";
    public static final String cFromIndex = "CountryFromIndex";
    public static final String cToIndex = "CountryToIndex";
    public static final String fromAmount = "FromAmount";
    public static final String toAmount = "ToAmount";

    // Columns of the bank_details table in assets/BankDetails.db
    public static final String bankId = "bankId";
    public static final String bankName = "bankName";
    public static final String bankBalanceNo = "bankBalanceNo";
    public static final String bankMiniStatNo = "bankMiniStatNo";
    public static final String bankCustomerCareNo = "bankCustomerCareNo";
    public static final String bankNetLink = "bankNetLink";

    /** The app's folder for saved reports, under the shared Documents folder. */
    public static File direct_sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LoanEMICalculator");

    /**
     * mkdirs returns false both when the folder already exists and when it cannot be made; that
     * result is ignored and the same File is returned either way.
     */
    public static File create_app_folder(Context context) {
        direct_sd.mkdirs();
        return direct_sd;
    }

    public static File create_emi_folder() {
        return create_sub_folder("EMIFiles");
    }

    public static File create_sip_folder() {
        return create_sub_folder("SIPFiles");
    }

    /**
     * Used by both the EMI and the SIP helpers; the sub-folder sits directly under direct_sd.
     */
    private static File create_sub_folder(String name) {
        File folder = new File(direct_sd, name);
        folder.mkdirs();
        return folder;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Delegates to GSTCalcActivity's helper.
        GSTCalcActivity.hideSoftKeyboard(activity);
    }

    /** A file size for display, e.g. 12800 gives "12.5 KB". */
    public static String getStorageSize(long size) {
        // Sizes below 1024 stay in bytes. Otherwise "0.#" keeps at most one decimal and drops a
        // trailing zero: 1536 gives "1.5 KB", 1048576 gives "1 MB", and 1048575 rounds up to "1024
        // KB".
        if (size < 1024) return size + " B";
        DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        if (size < 1024 * 1024) return df.format(size / 1024.0) + " KB";
        return df.format(size / (1024.0 * 1024.0)) + " MB";
    }

    /** Grouped, no decimals, e.g. 1234567.8 gives "1,234,568". */
    public static String doubleToStringNoDecimal(double d) {
        // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
    }
}
