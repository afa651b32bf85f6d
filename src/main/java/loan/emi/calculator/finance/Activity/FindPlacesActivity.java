package loan.emi.calculator.finance.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.Utils;

/**
 * Hands the "findType" search (for example "ATM" or "Bank") to the phone's map app as a search
 * near the user, then closes; it has no screen of its own.
 */
public class FindPlacesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String findType = getIntent().getStringExtra("findType");
        // Opened without an extra, the search is for "ATM".
        if (findType == null) {
            findType = "ATM";
        }
        // Uri.encode escapes the text, so "Gold Loan" becomes "Gold%20Loan" in the query.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(findType)));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showMessage(this, getString(R.string.near_no_map_app));
        }
        // Closes whether or not a map app was found.
        finish();
    }
}
