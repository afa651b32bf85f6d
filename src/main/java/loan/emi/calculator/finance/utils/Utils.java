/*
 * Shows the message as a short Android toast in the given context.
 */
package loan.emi.calculator.finance.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
