/*
 * Shows the detail screen for one SIP result and can save it as a PDF report. onCreate reads the
 * inputs from the launching intent, stores them in fields and passes them as arguments to
 * SIP_DetailFragment, which fills the frame. A tap on the PDF control first checks storage
 * permission on older Android versions. GeneratePDF then has Metodos_SIP write the file under
 * ConstantData's folder and opens it in PDFViewerActivity. A loading dialog is created in
 * showLoading and closed again on every outcome of GeneratePDF.
 */
package loan.emi.calculator.finance.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Fragments.SIP_DetailFragment;
import loan.emi.calculator.finance.PDFCreater.Metodos_SIP;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

/**
 * Shows the month-by-month SIP table and writes it as a PDF report, opened in PDFViewerActivity.
 */
public class SIPDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate from the intent; GeneratePDF reads the investment, profit, period
     * and rate strings later.
     */
    private String str_Investment, str_AnnualRate, str_Period, str_Total_Return, str_Total_Investment, str_Total_Profit;
    private TextView img_Pdf;
    PrefManager prefManager;
    RelativeLayout layout;
    /**
     * showLoading replaces this with a new Dialog on each call, and every branch of GeneratePDF
     * dismisses it.
     */
    Dialog dialogLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);
        // The banner is added only when PrefManager's value is false and the AdMob switch is on;
        // TapToStartActivity sets the value to true after the remove-ads purchase.
        if (!prefManager.getvalue()) {
            if (Epic_const.isActive_adMob) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(Epic_const.RECTANGLE_BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        img_Pdf = findViewById(R.id.img_Pdf);
        img_Pdf.setOnClickListener(this);

        // The extras SIPCalcActivity and SIP_HistoryListAdapter send; the period is an int month
        // count.
        str_Investment = getIntent().getStringExtra(ConstantData.MONTHLY_INVESTMENT);
        str_AnnualRate = getIntent().getStringExtra(ConstantData.ANNUAL_RATE);
        // getIntExtra falls back to 0 when the extra is missing, so str_Period becomes "0" and
        // never null.
        str_Period = String.valueOf(getIntent().getIntExtra(ConstantData.PERIOD, 0));
        str_Total_Return = getIntent().getStringExtra(ConstantData.SIP_TOTALRETURN);
        str_Total_Investment = getIntent().getStringExtra(ConstantData.TOTAL_INVESTMENT);
        str_Total_Profit = getIntent().getStringExtra(ConstantData.TOTAL_PROFIT);

        Bundle args = new Bundle();
        args.putString(ConstantData.MONTHLY_INVESTMENT, str_Investment);
        args.putString(ConstantData.TOTAL_PROFIT, str_Total_Profit);
        args.putString(ConstantData.PERIOD, str_Period);
        // The same month count is stored under both the PERIOD and the MONTHS keys.
        args.putString(ConstantData.MONTHS, str_Period);
        args.putString(ConstantData.ANNUAL_RATE, str_AnnualRate);

        SIP_DetailFragment fragment_Detail = new SIP_DetailFragment();
        fragment_Detail.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.Fl_SIP_Detail, fragment_Detail).commit();
    }

    /**
     * Writes SIPFiles/SIP_<time>.pdf under the app folder and opens it in the viewer.
     */
    public void GeneratePDF() {
        // The dialog is not cancelable, so it stays up until one of the branches below dismisses
        // it.
        showLoading();
        // An empty builder yields a VM policy with no checks, and it replaces whatever VM policy
        // was set before for the rest of the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // create_app_folder runs mkdirs and returns the same static File, so this assignment
            // leaves direct_sd pointing at that folder.
            ConstantData.direct_sd = ConstantData.create_app_folder(this);
            ConstantData.create_sip_folder();
            // A millisecond timestamp keeps the names of reports made at different moments apart.
            String pName = "SIP_" + System.currentTimeMillis();
            String mFilePath = new File(ConstantData.direct_sd, "SIPFiles/" + pName + ".pdf").getAbsolutePath();
            // The replace calls strip the grouping commas that ConstantData.formatter adds, e.g.
            // "12,500.5" becomes "12500.5"; the period string has none.
            Metodos_SIP fop = new Metodos_SIP();
            // Metodos_SIP parses the amount and rate as doubles and the months as an int.
            if (fop.write(str_Investment.replace(",", ""),
                    str_Total_Profit.replace(",", ""),
                    str_Period,
                    str_AnnualRate.replace(",", ""),
                    mFilePath, this) && new File(mFilePath).exists()) {
                // Success needs both a true return from write and the file actually existing; the
                // dialog is closed before the viewer starts.
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();
                Intent i = new Intent(this, PDFViewerActivity.class);
                i.putExtra("pdfFilePath", mFilePath);
                startActivity(i);
            } else {
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();
                // A false return or a missing file only leaves a log entry; the user sees nothing
                // beyond the dialog closing.
                Log.e("fop.write ", "I/O error");
            }
        } catch (Exception e) {
            if (dialogLoading.isShowing())
                dialogLoading.dismiss();
            // Any exception ends here, including a NullPointerException from replace when one of
            // the string extras was absent.
            Log.e("fop.write ", e.toString() + "");
        }
    }

    private void showLoading() {
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.loading_dialog);
        // With a transparent window background only the layout's own content is visible.
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoading.setCancelable(false);
        dialogLoading.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_Pdf) {
            // Below Android 13 the write permission is requested with code 153 when it is missing;
            // from 13 on no permission is requested and the PDF is generated at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 153);
            } else {
                GeneratePDF();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Generation starts only for code 153 with the first result granted; after a denial
        // nothing happens until the user taps again.
        if (requestCode == 153 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GeneratePDF();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
