/*
 * Wraps one private SharedPreferences file that holds two boolean flags: whether the app is on its
 * first launch, and whether ads have been removed. The constructor opens the file and creates a
 * single editor that every setter reuses. Each setter commits synchronously before returning.
 */
package loan.emi.calculator.finance.Epic;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "epic_prefname_cc";


    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String REMOVE_ADS = "remove_ads";


    /**
     * A product identifier, not a preference key. It is public and static so other classes can
     * read it without an instance.
     */
    public static String REMOVE_ADS_PRODUCT_ID = "loanemicalculator.remove.ads";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit() writes to disk on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setvalue(boolean value)
    {
        editor.putBoolean(REMOVE_ADS, value);
        editor.commit();
    }

    public boolean getvalue()
    {
        // Defaults to false, so ads count as not removed until setvalue(true) has been stored.
        return pref.getBoolean(REMOVE_ADS, false);
    }

}
