/*
 * Creates and upgrades the local database that holds saved EMI and SIP calculation rows. Both
 * CREATE statements use IF NOT EXISTS, so onCreate and onUpgrade can run them on a database that
 * already has the tables without error. Errors in either callback are caught and only logged, so
 * opening the database goes on even if a table was not made. The android_metadata statement is not
 * run here; EMI_DBAdapter runs it through createMetaData.
 */
package loan.emi.calculator.finance.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EMI_DatabaseHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "emi.sqlite3";

    /**
     * Raising this runs onUpgrade on installed databases, which creates the tables they lack and
     * keeps the saved rows.
     */
    private static final int DATABASE_VERSION = 2;

    /* Table Details go here.............................................................****/

    public static final String DATABASE_CREATE_ANDROID_METADATA =
            "CREATE TABLE IF NOT EXISTS android_metadata (locale text)";

    /**
     * Stores one EMI calculation per row: the loan inputs, the computed monthly EMI and totals,
     * and a timestamp.
     */
    public static final String DATABASE_CREATE_EMI_HOME =
            "CREATE TABLE IF NOT EXISTS emi_calculator (id integer PRIMARY KEY AUTOINCREMENT,loan_amount number,interest number,period_month integer,monthly_Emi number,total_interest number,total_payment number,timestamp number)";

    /**
     * Stores one SIP calculation per row: the investment inputs, the computed totals, and a
     * timestamp.
     */
    public static final String DATABASE_CREATE_SIP_INVESTMENT =
            "CREATE TABLE IF NOT EXISTS sip_calculator (id integer PRIMARY KEY AUTOINCREMENT,investment_amt number,sip_interest number,sip_period_month integer,total_interest number,total_investment number,total_return number,timestamp number)";


    /* Table Name Defined.....................................................................****/
    public static final String TABLE_NAME_ANDROID_METADATA 	       	= "android_metadata";

    public static final String TABLE_NAME_EMI_HOME 	= "emi_calculator";
    public static final String TABLE_NAME_SIP_INVESTMENT 	= "sip_calculator";


    public EMI_DatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        try{
            /**** create database tables*/
            db.execSQL(DATABASE_CREATE_EMI_HOME);
            db.execSQL(DATABASE_CREATE_SIP_INVESTMENT);


        }catch(Exception e){
            Log.e("Create Table", e.toString());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try{

            /*
             * create the tables that the old version lacks; saved rows stay
             * */
            onCreate(db);

            /*upgrade state switch case */

            switch (newVersion) {
                case 2:
                    // Runs when the target version is 2; since onCreate just ran the same IF NOT
                    // EXISTS statement, this creates nothing new when that call succeeded.
                    db.execSQL(DATABASE_CREATE_SIP_INVESTMENT);

                    break;
            }
        } catch (Exception e) {
            Log.e("onUpgrade", e.toString());
        }

    }

    /**
     * getColumnIndex returns -1 for a name the cursor lacks, so columnName must be one of the
     * cursor's columns.
     */
    public static final String getDataFromColumn(Cursor c, String columnName) {
        return c.getString(c.getColumnIndex(columnName));


    }


}
