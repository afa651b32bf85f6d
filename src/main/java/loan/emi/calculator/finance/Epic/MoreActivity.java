/*
 * Offers two actions through implicit intents. One opens the app's store page through a market
 * URI, the other shares the store web link as plain text. Either button shows a toast when no
 * installed app handles its intent.
 */
package loan.emi.calculator.finance.Epic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import loan.emi.calculator.finance.R;

/**
 * Rate and share the app.
 */
public class MoreActivity extends AppCompatActivity {

    LinearLayout btnRate, btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        btnRate = findViewById(R.id.btnRate);
        btnShare = findViewById(R.id.btnShare);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is built from getPackageName(), so it always names the running app. A
                // device with no app for the market scheme throws ActivityNotFoundException, which
                // is caught below.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MoreActivity.this, R.string.epic_no_app_found, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is a web link, so any app that takes plain text can send it.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MoreActivity.this, R.string.epic_no_app_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the toolbar that the up action was handled.
        onBackPressed();
        return true;
    }
}
