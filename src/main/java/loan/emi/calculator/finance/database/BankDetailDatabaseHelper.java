/*
 * Copies a prebuilt SQLite file of bank details from the app's assets into the app's databases
 * directory when no file is there, then reads its bank_details rows into BankDetails objects. The
 * constructor sets the static path first, then copies, then opens a readable connection. The
 * reading methods build the query from the table name and map columns by the names held in
 * ConstantData. onCreate and onUpgrade add no schema of their own, since the table comes from the
 * copied file.
 */
package loan.emi.calculator.finance.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import loan.emi.calculator.finance.Models.BankDetails;
import loan.emi.calculator.finance.utils.ConstantData;

public class BankDetailDatabaseHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "BankDetails.db";
    /**
     * Static, so every instance shares one value; each constructor rewrites it before copyDataBase
     * and checkDataBase read it.
     */
    private static String DB_PATH = "";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME_BANK = "bank_details";
    private SQLiteDatabase mDataBase;
    private final Context mContext;


    public BankDetailDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // On API 17 and above the directory comes from the application's dataDir; below that it is
        // built from the package name, e.g. package p gives "/data/data/p/databases/".
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        // Must be set before copyDataBase, because copyDBFile opens the asset through this
        // context.
        this.mContext = context;
        copyDataBase();
        // Runs only after the copy, so the connection opens the copied file rather than an empty
        // one.
        this.getReadableDatabase();
    }

    /**
     * Only existence is tested, so a file of any content or size counts as present and stops a
     * later copy.
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        return dbFile.exists();
    }

    // Copies the prebuilt database from assets on first run
    private void copyDataBase() {
        if (!checkDataBase()) {
            // Opening creates the databases directory and a database file there, so the
            // FileOutputStream in copyDBFile has a place to write; closing releases that file
            // before it is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyDBFile();
            }
            catch (IOException mIOException) {
                // An IOException becomes an Error, which handlers catching Exception do not catch,
                // so the constructor fails.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Streams the asset in 1024-byte chunks over the file at DB_PATH + DATABASE_NAME, replacing
     * its contents.
     */
    private void copyDBFile() throws IOException {
        InputStream mInput = mContext.getAssets().open(DATABASE_NAME);
        OutputStream mOutput = new FileOutputStream(DB_PATH + DATABASE_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the mLength
        // bytes just read.
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public synchronized void close() {
        if(mDataBase != null)
            mDataBase.close();
        super.close();

    }

    /**
     * Empty because the bank_details table arrives with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);

    }

    /**
     * Returns one BankDetails per row of bank_details in table order; an empty table gives an
     * empty list.
     */
    public ArrayList<BankDetails> getAllBanks() {
        ArrayList<BankDetails> bank_list = new ArrayList<BankDetails>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME_BANK;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            while (c.moveToNext()) {
                // Each ConstantData name must match a column of bank_details in the asset file for
                // its index lookup to find it.
                int id = c.getInt(c.getColumnIndex(ConstantData.bankId));
                String bankName = c.getString(c.getColumnIndex(ConstantData.bankName));
                String bankBalanceNo = c.getString(c.getColumnIndex(ConstantData.bankBalanceNo));
                String bankMiniStatNo = c.getString(c.getColumnIndex(ConstantData.bankMiniStatNo));
                String customerCareNo = c.getString(c.getColumnIndex(ConstantData.bankCustomerCareNo));
                String netBLink  = c.getString(c.getColumnIndex(ConstantData.bankNetLink));
                BankDetails bankDetails = new BankDetails();
                bankDetails.setBankId(id);
                bankDetails.setBankName(bankName);
                bankDetails.setBankBalanceNo(bankBalanceNo);
                bankDetails.setMiniStatementNo(bankMiniStatNo);
                bankDetails.setCustomerCareNo(customerCareNo);
                bankDetails.setNetBankingLink(netBLink);
                bank_list.add(bankDetails);

            }
            c.close();
        }

        return bank_list;
    }

    /**
     * Runs the same query with the same row mapping as getAllBanks, so both return lists with
     * equal content.
     */
    public ArrayList< BankDetails > getBanks() {
        ArrayList<BankDetails> bank_list = new ArrayList<BankDetails>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME_BANK;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex(ConstantData.bankId));
                String bankName = c.getString(c.getColumnIndex(ConstantData.bankName));
                String bankBalanceNo = c.getString(c.getColumnIndex(ConstantData.bankBalanceNo));
                String bankMiniStatNo = c.getString(c.getColumnIndex(ConstantData.bankMiniStatNo));
                String customerCareNo = c.getString(c.getColumnIndex(ConstantData.bankCustomerCareNo));
                String netBLink  = c.getString(c.getColumnIndex(ConstantData.bankNetLink));
                BankDetails bankDetails = new BankDetails();
                bankDetails.setBankId(id);
                bankDetails.setBankName(bankName);
                bankDetails.setBankBalanceNo(bankBalanceNo);
                bankDetails.setMiniStatementNo(bankMiniStatNo);
                bankDetails.setCustomerCareNo(customerCareNo);
                bankDetails.setNetBankingLink(netBLink);
                bank_list.add(bankDetails);

            }
            c.close();
        }

        return bank_list;
    }
}
