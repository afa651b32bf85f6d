/*
 * Shows the results of an EMI calculation passed in Intent extras and lets the user switch between
 * a detail view, a line chart and a pie chart. onCreate copies the six extras into string fields
 * and one shared Bundle, which every fragment placed in Fl_Detail_Chart receives. onClick swaps
 * the fragments and restyles the three tab labels. The PDF button runs GeneratePDF, which writes
 * the file through Metodos and opens PDFViewerActivity. Below Android 13 that path needs storage
 * permission, asked for up front with Dexter and again on demand with request code 153.
 */
package loan.emi.calculator.finance.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Fragments.Chart_CircleFragment;
import loan.emi.calculator.finance.Fragments.Chart_LineFragment;
import loan.emi.calculator.finance.Fragments.DetailFragment;
import loan.emi.calculator.finance.PDFCreater.Metodos;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class EMIDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in onCreate and shared by the detail, pie and line fragments, so all three read
     * the same six string values.
     */
    private Bundle args;
    /**
     * Period arrives as an int extra and is kept as text. The other five arrive as strings and may
     * contain commas, which GeneratePDF removes before writing.
     */
    private String str_Loanamount, str_Interest, str_Period, str_Monthly_EMI, str_Total_Interest, str_Total_Payment;
    private DetailFragment fragment_Detail;
    private Chart_CircleFragment fragment_Pie_Chart;
    private TextView img_Pdf, txt_details_emi, txt_line_chart, txt_pie_chart;
    /**
     * Holds only the first transaction, from onCreate; each tab switch starts its own.
     */
    private FragmentTransaction transaction;
    PrefManager prefManager;
    RelativeLayout layout;
    Dialog dialogLoading;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emai_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);
        if (!prefManager.getvalue()) {
            if (Epic_const.isActive_adMob) {
                AdView adView = new AdView(this);
                // Uses the fixed medium-rectangle size with the rectangle ad unit, and only when
                // the preference flag is false and AdMob is active.
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(Epic_const.RECTANGLE_BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }


        img_Pdf = findViewById(R.id.img_Pdf);
        txt_details_emi = findViewById(R.id.txt_details_emi);
        txt_line_chart = findViewById(R.id.txt_line_chart);
        txt_pie_chart = findViewById(R.id.txt_pie_chart);

        txt_details_emi.setOnClickListener(this);
        img_Pdf.setOnClickListener(this);
        txt_line_chart.setOnClickListener(this);
        txt_pie_chart.setOnClickListener(this);


        str_Loanamount = getIntent().getStringExtra(ConstantData.LOAN_AMOUNT);
        str_Interest = getIntent().getStringExtra(ConstantData.INTEREST);
        // Defaults to 0 when the extra is absent, so str_Period is never null. The other five
        // fields are null when their extra is missing.
        str_Period = String.valueOf(getIntent().getIntExtra(ConstantData.PERIOD, 0));
        str_Monthly_EMI = getIntent().getStringExtra(ConstantData.MONTHLY_EMI);
        str_Total_Interest = getIntent().getStringExtra(ConstantData.TOTAL_INTEREST);
        str_Total_Payment = getIntent().getStringExtra(ConstantData.TOTAL_PAYMENT);


        fragment_Detail = new DetailFragment();
        transaction = getSupportFragmentManager().beginTransaction();

        args = new Bundle();
        args.putString(ConstantData.LOAN_AMOUNT, str_Loanamount);
        args.putString(ConstantData.INTEREST, str_Interest);
        args.putString(ConstantData.PERIOD, str_Period);
        args.putString(ConstantData.MONTHLY_EMI, str_Monthly_EMI);
        args.putString(ConstantData.TOTAL_INTEREST, str_Total_Interest);
        args.putString(ConstantData.TOTAL_PAYMENT, str_Total_Payment);

        // The detail and pie fragments are created once and reused on every tab tap, both reading
        // the same args object.
        fragment_Detail.setArguments(args);
        fragment_Pie_Chart = new Chart_CircleFragment();
        fragment_Pie_Chart.setArguments(args);
        transaction.replace(R.id.Fl_Detail_Chart, fragment_Detail);
        // The initial detail fragment is placed on the back stack; the first tab tap pops this
        // entry before swapping.
        transaction.addToBackStack(null);
        transaction.commit();

        // Storage permissions are requested at start only below Android 13; from 13 on, the PDF
        // button skips the check entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }


    }


    /**
     * Opens this app's system settings page; request code 101 returns through onActivityResult.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }


    /**
     * Shown after Dexter reports a permanent denial, when the system will no longer prompt; the
     * positive button leads to openSettings.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }


    /**
     * Runs in order: show the loading dialog, reset the VM policy, create the app and EMI folders,
     * build the file path, write through Metodos, then open the viewer on success. Each exit path
     * dismisses the dialog.
     */
    public void GeneratePDF() {
        showLoading();
        // Replaces the process-wide StrictMode VM policy with one built from an empty builder,
        // which enables no detections.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // direct_sd is set again on every export, so the path below uses the current app
            // folder even when the Dexter grant callback never ran.
            ConstantData.direct_sd = ConstantData.create_app_folder(this);
            ConstantData.create_emi_folder();
            // The millisecond timestamp keeps file names in EMIFiles distinct between exports.
            String pName = "EMI_" + System.currentTimeMillis();
            String mFilePath = new File(ConstantData.direct_sd, "EMIFiles/" + pName + ".pdf").getAbsolutePath();
            Metodos fop = new Metodos();
            // Commas are stripped before writing, so "1,00,000" is passed as "100000". A missing
            // string extra makes contains throw here; that lands in the outer catch, which
            // dismisses the dialog and shows an error toast.
            if (fop.write(str_Loanamount.contains(",")
                    ? str_Loanamount.replace(",", "") : str_Loanamount,
                    str_Interest.contains(",") ? str_Interest.replace(",", "") : str_Interest,
                    str_Period.contains(",") ? str_Period.replace(",", "") : str_Period,
                    str_Monthly_EMI.contains(",") ? str_Monthly_EMI.replace(",", "") : str_Monthly_EMI,
                    str_Total_Interest.contains(",") ? str_Total_Interest.replace(",", "") : str_Total_Interest,
                    str_Total_Payment.contains(",") ? str_Total_Payment.replace(",", "") : str_Total_Payment,
                    mFilePath, this)) {
                try {
                    if (!TextUtils.isEmpty(mFilePath)) {
                        // The dialog is non-cancelable, so it is dismissed here before the viewer
                        // starts; otherwise it would still cover this screen on return.
                        if (dialogLoading.isShowing())
                            dialogLoading.dismiss();
                        Log.e("fop.write filename ", mFilePath + "");
                        Intent i = new Intent(this, PDFViewerActivity.class);
                        // The viewer receives a plain absolute path string, not a Uri.
                        i.putExtra("pdfFilePath", new File(mFilePath).getAbsolutePath());
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Log.e("fop.write intent ", e.toString() + "");
                }
            } else {
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();
                Log.e("fop.write ", "I/O error");
            }

        } catch (Exception e) {
            if (dialogLoading.isShowing())
                dialogLoading.dismiss();
            Log.e("fop.write ", e.toString() + "");
            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoading() {
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.loading_dialog);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoading.setCancelable(false);
        dialogLoading.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with non-null data starts an export, whatever the request code; a null
        // Intent returns early.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            GeneratePDF();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager;
        fragmentManager = getSupportFragmentManager();
        // Every tap except the PDF button first queues one pop per back stack entry, clearing the
        // entry added in onCreate. popBackStack is asynchronous, so the count read on each pass
        // does not shrink within the loop.
        if (v.getId() != R.id.img_Pdf) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
        switch (v.getId()) {
            case R.id.txt_details_emi:
                // The selected tab gets the green card background and cream text, and the other
                // two are cleared to no background and gray text; each case repeats this pattern.
                txt_details_emi.setBackground(getResources().getDrawable(R.drawable.bg_card_green));
                txt_line_chart.setBackground(null);
                txt_pie_chart.setBackground(null);

                txt_details_emi.setTextColor(ContextCompat.getColor(this, R.color.colorCream));
                txt_line_chart.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));
                txt_pie_chart.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));


                fragmentManager.beginTransaction().replace(R.id.Fl_Detail_Chart, fragment_Detail).commit();
                break;
            case R.id.txt_line_chart:
                txt_details_emi.setBackground(null);
                txt_line_chart.setBackground(getResources().getDrawable(R.drawable.bg_card_green));
                txt_pie_chart.setBackground(null);

                txt_details_emi.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));
                txt_line_chart.setTextColor(ContextCompat.getColor(this, R.color.colorCream));
                txt_pie_chart.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));

                // A new line chart fragment is built on every tap, unlike the reused detail and
                // pie fragments, and receives the same shared args.
                Chart_LineFragment fragment_Line_Chart = new Chart_LineFragment();
                fragment_Line_Chart.setArguments(args);
                fragmentManager.beginTransaction().replace(R.id.Fl_Detail_Chart, fragment_Line_Chart).commit();
                break;
            case R.id.txt_pie_chart:
                txt_details_emi.setBackground(null);
                txt_line_chart.setBackground(null);
                txt_pie_chart.setBackground(getResources().getDrawable(R.drawable.bg_card_green));

                txt_details_emi.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));
                txt_line_chart.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));
                txt_pie_chart.setTextColor(ContextCompat.getColor(this, R.color.colorCream));

                fragmentManager.beginTransaction().replace(R.id.Fl_Detail_Chart, fragment_Pie_Chart).commit();
                break;
            case R.id.img_Pdf:
                // Below Android 13 the export needs WRITE_EXTERNAL_STORAGE. If it is not granted,
                // a request goes out with code 153 and onRequestPermissionsResult resumes the
                // export.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        GeneratePDF();
                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                153);
                    }
                } else {
                    GeneratePDF();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 153) {
            // Only the first result is checked because the 153 request asks for exactly one
            // permission. An empty array, as from an interrupted request, does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeneratePDF();
            }

        }
    }

    /**
     * Asks for read and write storage together through Dexter. A full grant stores the created app
     * folder in ConstantData.direct_sd, and a permanent denial of either opens the settings
     * dialog. A plain denial does nothing further.
     */
    public void requestPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            ConstantData.direct_sd = ConstantData.create_app_folder(EMIDetailsActivity.this);
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();

    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Removes whitespace characters from the front one at a time, so "  12 " becomes "12 ". An
     * all-whitespace string becomes empty, and a null argument makes the StringBuilder constructor
     * throw NullPointerException.
     */
    public static String trimLeadingWhitespace(String text) {
        StringBuilder str = new StringBuilder(text);
        while (str.length() > 0 && Character.isWhitespace(str.charAt(0))) {
            str.deleteCharAt(0);
        }
        return str.toString();
    }

    /**
     * Removes whitespace from the end in the same way, so "  12 " becomes "  12". An
     * all-whitespace string becomes empty, and null throws in the StringBuilder constructor.
     */
    public static String trimTrailingWhitespace(String str) {
        StringBuilder Str = new StringBuilder(str);
        while (Str.length() > 0 && Character.isWhitespace(Str.charAt(Str.length() - 1))) {
            Str.deleteCharAt(Str.length() - 1);
        }
        return Str.toString();
    }

}
