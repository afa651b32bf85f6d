/*
 * Keeps two tables, a history of currency conversions and a list of favourite country pairs, in a
 * database whose tables onCreate creates on first open. Write methods take the writable
 * connection, run one insert, update or delete, close the connection, and report success as a
 * Boolean. Read methods map rows, newest first, into HistoryModel or FavouriteModel objects.
 * Column names come from ConstantData in the Java code, while the CREATE TABLE text spells them
 * out, so the two must agree for the puts and index lookups to find their columns.
 */
package loan.emi.calculator.finance.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import loan.emi.calculator.finance.Models.FavouriteModel;
import loan.emi.calculator.finance.Models.HistoryModel;
import loan.emi.calculator.finance.utils.ConstantData;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "CurrencyConverter.db";
    public static final String TABLE_NAME_HISTORY = "tblHistory";
    public static final String TABLE_NAME_FAVOURITE = "tblFavourite";

    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps HistoryId growing with each insert, which is what lets
        // getHistoryData order newest first by id.
        db.execSQL("CREATE TABLE '" + TABLE_NAME_HISTORY + "'(HistoryId INTEGER PRIMARY KEY AUTOINCREMENT, FromCountryIndex INTEGER, ToCountryIndex INTEGER, " +
                "FromCurrency TEXT, ToCurrency TEXT, FromData TEXT, ToData TEXT, SavedDate TEXT, SavedTime TEXT)");
        // FavouriteId grows the same way; the country pair columns are what checkFavourite and
        // deleteFromFavourite match on.
        db.execSQL("CREATE TABLE '"+TABLE_NAME_FAVOURITE+"'(FavouriteId INTEGER PRIMARY KEY AUTOINCREMENT,CountryFromIndex INTEGER,CountryToIndex INTEGER,FromAmount Text, ToAmount Text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public Boolean addHistoryData(int cFromIndex, int cToIndex, String cFromCurrency, String cToCurrency, String cFromData, String cToData, String cDate, String cTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ConstantData.hFromIndex, cFromIndex);
        contentValues.put(ConstantData.hToIndex, cToIndex);
        contentValues.put(ConstantData.fromCurrency, cFromCurrency);
        contentValues.put(ConstantData.toCurrency, cToCurrency);
        contentValues.put(ConstantData.fromData, cFromData);
        contentValues.put(ConstantData.toData, cToData);
        contentValues.put(ConstantData.savedDate, cDate);
        contentValues.put(ConstantData.savedTime, cTime);
        // insert returns the new row id, or -1 when the row could not be written; -1 maps to
        // false.
        long result = db.insert(TABLE_NAME_HISTORY, null, contentValues);
        // Closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call opens it again.
        db.close();
        if (result == -1)
            return false;
        else
            return true;
    }

    public ArrayList<HistoryModel> getHistoryData() {
        ArrayList<HistoryModel> historyModels = new ArrayList<>();

        // Descending id gives newest first: rows with ids 1, 2, 3 come back as 3, 2, 1.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_HISTORY+" ORDER by HistoryId DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            while (c.moveToNext()) {
                // ConstantData.hId and the other keys must name the columns spelled in onCreate,
                // e.g. HistoryId.
                int hId = c.getInt(c.getColumnIndex(ConstantData.hId));
                int hFromIndex = c.getInt(c.getColumnIndex(ConstantData.hFromIndex));
                int hToIndex = c.getInt(c.getColumnIndex(ConstantData.hToIndex));
                String hFromCurrency = c.getString(c.getColumnIndex(ConstantData.fromCurrency));
                String hToCurrency = c.getString(c.getColumnIndex(ConstantData.toCurrency));
                String hFromData = c.getString(c.getColumnIndex(ConstantData.fromData));
                String hToData = c.getString(c.getColumnIndex(ConstantData.toData));
                String hSavedDate = c.getString(c.getColumnIndex(ConstantData.savedDate));
                String hSavedTime = c.getString(c.getColumnIndex(ConstantData.savedTime));
                historyModels.add(new HistoryModel(hId, hFromIndex, hToIndex, hFromCurrency, hToCurrency, hFromData, hToData, hSavedDate, hSavedTime));
            }
            c.close();
        }

        return historyModels;
    }

    public Boolean deleteHistory(int historyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is written as a quoted literal, e.g. "HistoryId= '5'"; SQLite applies the INTEGER
        // column's affinity to '5', so it matches row 5. delete returns the number of rows
        // removed, and 0 maps to false.
        int result = db.delete(TABLE_NAME_HISTORY, "HistoryId= '" + historyId + "'", null);
        db.close();
        if (result == 0)
            return false;
        else
            return true;
    }

    /**
     * Inserts without checking for an existing row with the same pair, so the table can hold
     * duplicates; checkFavourite can test for one first.
     */
    public Boolean addFavouriteData(int cFromIndex, int cToIndex,String  cFromAmount, String cToAmount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ConstantData.cFromIndex, cFromIndex);
        contentValues.put(ConstantData.cToIndex, cToIndex);
        contentValues.put(ConstantData.fromAmount, cFromAmount);
        contentValues.put(ConstantData.toAmount, cToAmount);
        long result = db.insert(TABLE_NAME_FAVOURITE, null, contentValues);
        db.close();
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Only the country index pair is compared, so any stored amounts do not affect the result.
     */
    public boolean checkFavourite(int cFromIndex,int cToIndex)
    {
        // Both ints are concatenated straight into the WHERE clause.
        String sql ="SELECT * FROM "+ TABLE_NAME_FAVOURITE +" WHERE CountryFromIndex =" +cFromIndex + " AND CountryToIndex = " + cToIndex;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c =db.rawQuery(sql,null);
        // Any matching row counts: two rows with the same pair still give true.
        boolean isFavourite = c.getCount()>0;
        c.close();
        return isFavourite;
    }

    public boolean deleteFromFavourite(int cFromIndex,int cToIndex)
    {
        String sql ="DELETE FROM " + TABLE_NAME_FAVOURITE+" WHERE CountryFromIndex ="+cFromIndex+" AND CountryToIndex = "+cToIndex;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c =db.rawQuery(sql,null);
        // True when the cursor from running the statement holds no rows; this is not a count of
        // removed rows.
        boolean isDeleted = c.getCount()<=0;
        c.close();
        return isDeleted;
    }

    public ArrayList<FavouriteModel> getFavouriteData() {
        ArrayList<FavouriteModel> favouriteModels = new ArrayList<>();

        // Newest favourite first, by descending FavouriteId.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_FAVOURITE +" ORDER by FavouriteId DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) {
            while (c.moveToNext()) {
                int fId = c.getInt(c.getColumnIndex(ConstantData.fId));
                int fFromIndex = c.getInt(c.getColumnIndex(ConstantData.cFromIndex));
                int fToIndex = c.getInt(c.getColumnIndex(ConstantData.cToIndex));
                String fFromAmount = c.getString(c.getColumnIndex(ConstantData.fromAmount));
                String fToAmount = c.getString(c.getColumnIndex(ConstantData.toAmount));
                favouriteModels.add(new FavouriteModel(fId, fFromIndex, fToIndex,fFromAmount,fToAmount));
            }
            c.close();
        }

        return favouriteModels;
    }

    public Boolean deleteFavourite(int favouriteId){
        SQLiteDatabase db = this.getWritableDatabase();
       // Same quoted-id matching as deleteHistory; false when no row has that FavouriteId.
       int result = db.delete(TABLE_NAME_FAVOURITE, "FavouriteId= '" + favouriteId + "'", null);
        db.close();
        if (result == 0)
            return false;
        else
            return true;
    }
    /**
     * Changes only the ToAmount column of the chosen row; both indices and FromAmount stay as they
     * were.
     */
    public Boolean updateFavourite(int favouriteId,String toAmount){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ConstantData.toAmount, toAmount);
        int result = db.update(TABLE_NAME_FAVOURITE,contentValues, "FavouriteId= '" + favouriteId + "'", null);
        db.close();
        if (result == 0)
            return false;
        else
            return true;
    }


    /**
     * Removes a history row exactly as deleteHistory does, with the same HistoryId match and the
     * same result.
     */
    public Boolean delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(TABLE_NAME_HISTORY, "HistoryId= '" + id + "'", null);
        db.close();
        if (result == 0)
            return false;
        else
            return true;
    }
}
