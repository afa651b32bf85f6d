package loan.emi.calculator.finance.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Thin wrapper over EMI_DatabaseHelper; open() must be called first, since every other method uses
 * database and would throw a NullPointerException while it is null.
 */
public class EMI_DBAdapter
{
    private EMI_DatabaseHelper dbHelper;
    /**
     * Public and assigned only in open(); stays null if opening failed because open() swallows the
     * exception.
     */
    public SQLiteDatabase database;
    private Context context;

    public EMI_DBAdapter(Context context){
        this.context = context;
    }

    /*************************************************************************
     * Method Name			: createMetaData
     * Force Close Handled	: Yes
     * Returns 				: boolean
     * Description       	: This method is for creating metadata
     * ***********************************************************************/
    public boolean createMetaData() {
        try {
            // Runs CREATE TABLE IF NOT EXISTS, so repeated calls succeed without changing the
            // table.
            database.execSQL(EMI_DatabaseHelper.DATABASE_CREATE_ANDROID_METADATA);
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /*************************************************************************
     * Method Name			: close
     * Force Close Handled	: No
     * Returns 				: void
     * Description       	: close method for database closing
     * ***********************************************************************/
    public void close(){
        dbHelper.close();
    }

    /*************************************************************************
     * Method Name			: delete
     * Force Close Handled	: Yes
     * Returns 				: int
     * Description       	: delete method for table data delete
     * ***********************************************************************/
    public synchronized int delete(String tableName, String whereClause, String[] whereArgs){
        int cnt=0;
        try {
            // endTransaction runs in finally, so a failed delete rolls back and leaves no
            // transaction open on this connection; the catch only logs it.
            database.beginTransaction();
            try {
                cnt = database.delete(tableName, whereClause, whereArgs);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Logged at error level even on success.
            Log.e("No.of rows deleted:", cnt+"");
        }catch(Exception e){
            Log.e("dbHelper delete", ""+e.toString());
        }
        return cnt;
    }

    /*************************************************************************
     * Method Name			: deleteLanguage
     * Force Close Handled	: No
     * Returns 				: boolean
     * Description       	: delete method for table data delete
     * ***********************************************************************/
    public synchronized boolean deleteLanguage(String tableName, String languageCode){
        // Removes only the rows whose locale column (as in android_metadata) is languageCode.
        return database.delete(tableName, "locale = ?", new String[]{languageCode}) > 0;
    }


    /*************************************************************************
     * Method Name			: deleteTableData
     * Force Close Handled	: Yes
     * Returns 				: void
     * Description       	: Method for delete all data inside passed table name
     * ***********************************************************************/
    public void deleteTableData(String tableName)
    {
        try{
            // Raw BEGIN/END statements instead of beginTransaction; END runs in finally, so the
            // transaction is closed even when delete throws.
            database.execSQL("BEGIN TRANSACTION;");
            try {
                database.delete(tableName,null,null);
            } finally {
                database.execSQL("END TRANSACTION;");
            }
        }catch(Exception e){
            Log.e("dbHelper deleteTableData", ""+e.toString());
        }
    }

    /*************************************************************************
     * Method Name			: execQuery
     * Force Close Handled	: No
     * Returns 				: Cursor
     * Description       	: Method for running a raw query
     * ***********************************************************************/
    public synchronized Cursor execQuery(String query, String[] selectionArgs){
        // The caller owns the returned cursor and must close it.
        Cursor c = database.rawQuery(query, selectionArgs);
        return c;
    }

    /*************************************************************************
     * Method Name			: execSQL
     * Force Close Handled	: No
     * Returns 				: void
     * Description       	: Method for executing a SQL statement
     * ***********************************************************************/
    public synchronized void execSQL(String query){
        database.execSQL(query);
    }

    /*************************************************************************
     * Method Name			: insertTableData
     * Force Close Handled	: Yes
     * Returns 				: long
     * Description       	: Method for insertTableData.
     * ***********************************************************************/
    public long insertTableData(String tableName, ContentValues cv){
        // Returns the new row id, -1 when insert reports failure, and 0 when an exception was
        // caught.
        long cnt = 0;
        try {
            database.beginTransaction();
            try {
                cnt = database.insert(tableName, null, cv);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }catch(Exception e){
            Log.e("dbHelper insertTableData", ""+e.toString());
        }
        return cnt;
    }

    /*************************************************************************
     * Method Name			: open
     * Force Close Handled	: Yes
     * Returns 				: EMI_DBAdapter
     * Description       	: Method for database open
     * ***********************************************************************/
    public EMI_DBAdapter open() throws SQLException {
        // Errors are caught and discarded, so open() returns this even when database is still
        // null.
        try {
            dbHelper = new EMI_DatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        } catch (SQLException sql) {
        } catch (Exception e) {
        }
        return this;
    }


    /*************************************************************************
     * Method Name			: updateTableData
     * Force Close Handled	: Yes
     * Returns 				: long
     * Description       	: Method for update query
     * ***********************************************************************/
    public long updateTableData(String tableName, ContentValues values, String whereClause, String[] whereArgs){
        // Returns the number of rows changed, or 0 when an exception was caught; the two cases
        // cannot be told apart.
        long cnt = 0;
        try {
            database.beginTransaction();
            try {
                cnt = database.update(tableName, values, whereClause, whereArgs);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }catch(Exception e){
            Log.e("dbHelper updateTableData", ""+e.toString());
        }
        return cnt;
    }

    /**
     * rowName is passed as ORDER BY; null leaves the order to SQLite.
     */
    public synchronized Cursor fetchAllData(String tableName, String rowName) {
        return database.query(tableName, null, null, null, null, null, rowName);
    }


    /*************************************************************************
     * Method Name			: getMaxID
     * Force Close Handled	: Yes
     * Returns 				: int
     * Description       	: Method to get Max row id
     * ***********************************************************************/
    public int getMaxID(Activity activity, String table, String id){
        // Stays -1 when the query fails; for an empty table MAX returns NULL, which getInt reads
        // as 0.
        int maxID = -1;
        try{
            String query = "SELECT Max("+id+") AS max_id FROM "+table;
            Cursor c = database.rawQuery(query, null);
            // The Activity takes over the cursor's lifecycle, so it is not closed here.
            activity.startManagingCursor(c);

            if(c.getCount()>0){
                while (c.moveToNext()) {
                    maxID=c.getInt(c.getColumnIndex("max_id"));
                    Log.e("Max ID:- ", maxID+"");
                }
            }
        }catch(Exception e){
            Log.e("dbHelper getMaxID", ""+e.toString());
        }
        return maxID;
    }


    /*************************************************************************
     * Method Name			: getDataFromColumn
     * Force Close Handled	: No
     * Returns 				: String
     * Description       	: Method to get data from cursor from a particular column
     * ***********************************************************************/
    public static final String getDataFromColumn(Cursor c, String columnName) {
        // Throws if the column is absent, since getColumnIndex gives -1.
        return c.getString(c.getColumnIndex(columnName));
    }




}
