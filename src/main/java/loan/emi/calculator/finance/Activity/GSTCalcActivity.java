/*
 * Runs a GST calculator screen. The user enters an amount and a GST rate, picks whether GST is
 * added on top of the amount or taken out of it, and presses Calculate. That fills three price
 * views and a line that splits the GST into two equal halves under the cgst_Amount and sgst_Amount
 * labels. The mode rows, the calculate handler and the reset menu item share the isAddSelected
 * flag and the numeric fields, so reset has to restore the state onCreate sets up. A share button
 * captures the window, saves it to the media store and opens a share chooser, asking for storage
 * permissions first on releases below Android 13. An interstitial ad may load at start; it is
 * shown on back navigation, and the activity finishes when the ad is dismissed.
 */
package loan.emi.calculator.finance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.Utils;

/**
 * Handles its own Calculate and share clicks through onClick. The two mode rows use their own
 * anonymous listeners.
 */
public class GSTCalcActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout btn_Calculate;

    private LinearLayout ll_gst_calculate;
    private EditText edt_amt;
    private EditText edt_rate_gst;
    PrefManager prefManager;
    private TextView txt_i_c_gst_value;
    private TextView txt_total_price;
    private TextView txt_gstprice;
    private TextView txt_netprice;
    /**
     * The original_cost, amt and rate_amt values are results of the last successful calculation.
     * They are fields, so they keep their old values when a later calculation is skipped.
     */
    private double original_cost;
    /**
     * c_s_gst is half of the GST amount and gst_per is half of the rate, so each half is shown
     * once per label. onCreate and reset set both to 0 before the split line is built.
     */
    private double amt, rate_amt, c_s_gst, gst_per, rate_of_gst;
    /**
     * These two-decimal strings come from String.format("%.2f"), which uses the device's default
     * locale, and are copied straight into the result views.
     */
    private String str_rate_amt;
    private String str_amt;
    private String str_original_cost;
    /**
     * Replaced on every share tap. It also holds the capture made after a permission grant.
     */
    private Bitmap share_bitmap;

    private TextView text_share_screenshot;
    RelativeLayout rlAddGST, rlRemoveGST;
    TextView tvAddGST, tvRemoveGST;
    ImageView ivAddGST, ivRemoveGST;
    /**
     * True means the entered amount excludes GST and the rate is added on top. Only the two mode
     * rows and reset change it.
     */
    boolean isAddSelected = true;
    private Menu menu;
    /**
     * Checked before sharing, but only on releases below Android 13. storage_permission asks for
     * whichever of these two is missing.
     */
    public static final String[] READ_WRITE_EXTERNAL_requiredPermissions =
            new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstcalc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(this);
        // The ad is requested only when prefManager.getvalue() is false and
        // Epic_const.isActive_adMob is set. Otherwise mInterstitialAd stays null and back
        // navigation simply finishes.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        }

        edt_amt = findViewById(R.id.edt_amt);
        edt_rate_gst = findViewById(R.id.edt_rate_gst);
        txt_i_c_gst_value = findViewById(R.id.txt_i_c_gst_value);
        text_share_screenshot = findViewById(R.id.text_share_screenshot);
        txt_total_price = findViewById(R.id.txt_total_price);
        txt_gstprice = findViewById(R.id.txt_gstprice);
        txt_netprice = findViewById(R.id.txt_netprice);

        ll_gst_calculate = findViewById(R.id.ll_gst_calculate);
        btn_Calculate = findViewById(R.id.btn_Calculate);
        rlAddGST = findViewById(R.id.rlAddGST);
        tvAddGST = findViewById(R.id.tvAddGST);
        ivAddGST = findViewById(R.id.ivAddGST);
        rlRemoveGST = findViewById(R.id.rlRemoveGST);
        tvRemoveGST = findViewById(R.id.tvRemoveGST);
        ivRemoveGST = findViewById(R.id.ivRemoveGST);
        // The share button and the result panel start hidden. The panel appears after any
        // Calculate with both fields filled. The share button appears only when both parsed values
        // are non-zero.
        text_share_screenshot.setVisibility(View.GONE);
        ll_gst_calculate.setVisibility(View.GONE);

        // Selecting add mode changes only colours, icons and the flag. Results already shown are
        // not recomputed until Calculate is pressed again.
        rlAddGST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAddGST.setTextColor(ContextCompat.getColor(GSTCalcActivity.this,R.color.colorTextBlack));
                tvRemoveGST.setTextColor(ContextCompat.getColor(GSTCalcActivity.this,R.color.colorTextGray));
                ivAddGST.setImageResource(R.drawable.ic_select_icon);
                ivRemoveGST.setImageResource(R.drawable.ic_unselect_icon);
                isAddSelected = true;
            }
        });

        // Mirrors the add row. The flag becomes false, so the next Calculate treats the amount as
        // already containing GST.
        rlRemoveGST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAddGST.setTextColor(ContextCompat.getColor(GSTCalcActivity.this,R.color.colorTextGray));
                tvRemoveGST.setTextColor(ContextCompat.getColor(GSTCalcActivity.this,R.color.colorTextBlack));
                ivAddGST.setImageResource(R.drawable.ic_unselect_icon);
                ivRemoveGST.setImageResource(R.drawable.ic_select_icon);
                isAddSelected = false;
            }
        });

        btn_Calculate.setOnClickListener(this);
        text_share_screenshot.setOnClickListener(this);

        // Seeds the split line with zeros. gst_per is concatenated as a double, so it prints as
        // 0.0, while c_s_gst is formatted as 0.00. Any exception here is swallowed so the screen
        // still opens.
        try {
            c_s_gst = 0;
            gst_per = 0;
            txt_i_c_gst_value.setText(Html.fromHtml(getResources().getString(R.string.cgst_Amount) + " " + gst_per + " % = "
                    + String.format("%.2f", c_s_gst) + " ) , "
                    + getResources().getString(R.string.sgst_Amount) + " " + gst_per + " % = "
                    + String.format("%.2f", c_s_gst) + " )"));
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset returns the screen to its opening state. It clears both inputs, sets every result
        // to 0, selects add mode again and hides the panel and share button.
        if (item.getItemId() == R.id.btnReset) {
            c_s_gst = 0;
            gst_per = 0;

            edt_amt.setText("");
            edt_rate_gst.setText("");
            txt_total_price.setText("0");
            txt_gstprice.setText("0");
            txt_netprice.setText("0");
            txt_i_c_gst_value.setText(Html.fromHtml(getResources().getString(R.string.cgst_Amount) + " " + gst_per + " % = "
                    + String.format("%.2f", c_s_gst) + " ) , "
                    + getResources().getString(R.string.sgst_Amount) + " " + gst_per + " % = "
                    + String.format("%.2f", c_s_gst) + " )"));

            edt_amt.requestFocus();
            tvAddGST.setTextColor(ContextCompat.getColor(this,R.color.colorTextBlack));
            tvRemoveGST.setTextColor(ContextCompat.getColor(this,R.color.colorTextGray));
            ivAddGST.setImageResource(R.drawable.ic_select_icon);
            ivRemoveGST.setImageResource(R.drawable.ic_unselect_icon);
            isAddSelected = true;
            text_share_screenshot.setVisibility(View.GONE);
            ll_gst_calculate.setVisibility(View.GONE);
        }
        // Other items, such as the toolbar's up button, fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 103 is the request code storage_permission passes to requestPermissions.
            case 103:
                Map<String, Integer> perms = new HashMap<>();
                // Both start as granted
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for read and write storage
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    // Sharing resumes here after both permissions are granted. If either is
                    // denied, the tap ends without any message.
                    share_bitmap = screenShot();
                    if (share_bitmap != null)
                        share_bitMap_to_Apps(share_bitmap);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        // The inflated menu is kept in a field after inflation.
        this.menu = menu;
        MenuItem resetItem = menu.findItem(R.id.btnReset);
        SpannableString s = new SpannableString("RESET");

        // The span covers the whole title, from 0 to its length, so all of RESET is drawn in
        // colorBlue.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue)), 0, s.length(), 0);
        resetItem.setTitle(s);
        resetItem.setVisible(true);
        return super.onCreateOptionsMenu(this.menu);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Both modes follow the same steps: check for empty fields, parse, compute, format to two
        // decimals and fill the views. They differ only in the formula and in which view gets the
        // pre-GST figure.
        if (v.getId() == R.id.btn_Calculate) {
            if (isAddSelected) {
                // Either field being empty triggers the message.
                if (TextUtils.isEmpty(edt_amt.getText().toString()) && edt_amt.length() == 0
                        || TextUtils.isEmpty(edt_rate_gst.getText().toString()) && edt_rate_gst.length() == 0) {
                    Utils.showMessage(GSTCalcActivity.this, "Enter proper details");
                } else {
                    try {
                        // Text that Double.parseDouble rejects, such as a lone decimal point,
                        // becomes 0 here rather than throwing.
                        amt = Double.parseDouble(edt_amt.getText().toString());
                    } catch (NumberFormatException e) {
                        amt = 0;
                    }
                    try {
                        rate_of_gst = Double.parseDouble(edt_rate_gst.getText().toString());
                    } catch (NumberFormatException e) {
                        rate_of_gst = 0;
                    }
                    // A field that is unparseable has already become 0, so both values must be
                    // non-zero before anything is computed. When either is zero the result
                    // panel is still made visible, but it keeps whatever figures it showed before.
                    if ((amt != 0) && (rate_of_gst != 0)) {
                        // The rate cap is checked only after both values are non-zero. Returning
                        // here leaves the panel and any earlier figures as they were, and the
                        // keyboard open.
                        if (rate_of_gst > 100) {
                            Toast.makeText(GSTCalcActivity.this, "Please Enter GST Interest Rate Maximum 100", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // GST is added on top of the amount. For example, amt 1000 at 18 gives
                        // rate_amt 180, original_cost 1180, c_s_gst 90 and gst_per 9.
                        rate_amt = amt * rate_of_gst / 100;
                        original_cost = amt + rate_amt;
                        c_s_gst = rate_amt / 2;
                        gst_per = rate_of_gst / 2;

                        str_original_cost = String.format("%.2f", original_cost);
                        str_rate_amt = String.format("%.2f", rate_amt);
                        str_amt = String.format("%.2f", amt);

                        // In add mode the total view shows the amount with GST (1180.00 in the
                        // example) and the net view shows the entered amount (1000.00).
                        txt_total_price.setText(str_original_cost);
                        txt_gstprice.setText(str_rate_amt);
                        txt_netprice.setText(str_amt);

                        // gst_per is appended as a raw double, so 9 prints as 9.0, while c_s_gst
                        // is fixed to two decimals.
                        txt_i_c_gst_value.setText(Html.fromHtml(getResources().getString(R.string.cgst_Amount) + " " + gst_per + "% = "
                                + String.format("%.2f", c_s_gst) + " ) , "
                                + getResources().getString(R.string.sgst_Amount) + " " + gst_per + "% = "
                                + String.format("%.2f", c_s_gst) + " )"));
                        text_share_screenshot.setVisibility(View.VISIBLE);
                        hideSoftKeyboard(GSTCalcActivity.this);
                    }
                    ll_gst_calculate.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.isEmpty(edt_amt.getText().toString()) && edt_amt.length() == 0
                        || TextUtils.isEmpty(edt_rate_gst.getText().toString()) && edt_rate_gst.length() == 0) {
                    Utils.showMessage(GSTCalcActivity.this, "Enter proper details");
                } else {
                    try {
                        amt = Double.parseDouble(edt_amt.getText().toString());
                    } catch (NumberFormatException e) {
                        amt = 0;
                    }
                    try {
                        rate_of_gst = Double.parseDouble(edt_rate_gst.getText().toString());
                    } catch (NumberFormatException e) {
                        rate_of_gst = 0;
                    }
                    if ((amt != 0) && (rate_of_gst != 0)) {
                        // The entered amount already includes GST
                        rate_amt = amt / (100+rate_of_gst) * rate_of_gst;
                        original_cost = amt - rate_amt;
                        c_s_gst = rate_amt / 2;
                        gst_per = rate_of_gst / 2;

                        str_original_cost = String.format("%.2f", original_cost);
                        str_rate_amt = String.format("%.2f", rate_amt);
                        str_amt = String.format("%.2f", amt);

                        // In this mode the total view holds the pre-GST cost (1000.00) and the net
                        // view holds the entered gross amount (1180.00). The roles are reversed
                        // from add mode.
                        txt_total_price.setText(str_original_cost);
                        txt_gstprice.setText(str_rate_amt);
                        txt_netprice.setText(str_amt);

                        txt_i_c_gst_value.setText(Html.fromHtml(getResources().getString(R.string.cgst_Amount) + " " + gst_per + " % = "
                                + String.format("%.2f", c_s_gst) + " ) , "
                                + getResources().getString(R.string.sgst_Amount) + " " + gst_per + " % = "
                                + String.format("%.2f", c_s_gst) + " )"));
                        text_share_screenshot.setVisibility(View.VISIBLE);
                        hideSoftKeyboard(GSTCalcActivity.this);
                    }
                    ll_gst_calculate.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every Calculate path, including the empty-field message.
            hideSoftKeyboard(GSTCalcActivity.this);
        } else if (v.getId() == R.id.text_share_screenshot) {
            // Sharing goes ahead only when the amount field has text. The rate field is not
            // checked.
            if (!TextUtils.isEmpty(edt_amt.getText().toString()) || edt_amt.length() != 0) {
                // Storage permissions are checked only below API 33 (TIRAMISU). From API 33 on,
                // the capture and share run directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (hasPermissions(this, READ_WRITE_EXTERNAL_requiredPermissions)) {
                        share_bitmap = screenShot();
                        if (share_bitmap != null)
                            share_bitMap_to_Apps(share_bitmap);
                    } else {
                        storage_permission();
                    }
                } else {
                    share_bitmap = screenShot();
                    if (share_bitmap != null)
                        share_bitMap_to_Apps(share_bitmap);
                }
            }
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it appends the permission to
     * permissionsList and returns whether the system would show a rationale for it.
     */
    public static boolean addPermission(List<String> permissionsList, String permission, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        } else {
            return true;
        }
    }

    /**
     * Stops at the first permission that is not granted. An empty argument list returns true.
     */
    public static boolean hasPermissions(Activity context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the keyboard only when a view has focus, because the window token comes from that
     * view. Any exception is logged rather than thrown.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View f = activity.getCurrentFocus();
            if (null != f) {
                inputMethodManager.hideSoftInputFromWindow(f.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("Keyboard Exception", e.toString());
        }
    }

    /**
     * Collects only the missing storage permissions and requests them with code 103. The outcome
     * arrives in onRequestPermissionsResult.
     */
    private void storage_permission() {
        if (!hasPermissions(this, READ_WRITE_EXTERNAL_requiredPermissions)) {
            List<String> permissions = new ArrayList<>();
            List<String> message = new ArrayList<>();

            // addPermission returns false when a permission is missing and no rationale would be
            // shown. That adds a label to message, but both request branches below send the same
            // request.
            if (!addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE, this))
                message.add("READ STORAGE");
            if (!addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE, this))
                message.add("WRITE STORAGE");

            // If nothing was collected, no request is made.
            if (permissions.size() <= 0) {
                return;
            }
            if (message.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 103);
            } else {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 103);
            }
        }
    }


    /**
     * Saves the bitmap to the shared image store under the title GST and turns the returned
     * content path into a Uri for the share intent.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "GST", null);

        return Uri.parse(path);
    }

    public Bitmap screenShot() {

        // Hides the share button before capturing so it does not appear in the image, and shows it
        // again once the capture is drawn.
        text_share_screenshot.setVisibility(View.GONE);

        // Uses the root of the decor view so the capture covers the whole window, including the
        // toolbar.
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();
        rootView.setDrawingCacheEnabled(true);

        // The bitmap matches the root view's size. ARGB_8888 takes 4 bytes per pixel, so a 1080 by
        // 2340 window needs about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Drawing happens synchronously, so the share button, hidden just above, is absent from
        // the bitmap before it is made visible again.
        rootView.draw(canvas);
        text_share_screenshot.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * Each call stores a new image through getImageUri before sending, so repeated shares add
     * repeated images.
     */
    public void share_bitMap_to_Apps(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri uri_screenshot = getImageUri(this, bitmap);
        intent.putExtra(Intent.EXTRA_STREAM, uri_screenshot);
        try {
            // A chooser lets the user pick the receiving app. If no activity can handle it, the
            // exception is printed and nothing is shown.
            startActivity(Intent.createChooser(intent, "Calculate GST ..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the resolver reports at least one deleted row. A null uri throws
     * NullPointerException with the given message before any resolver call.
     */
    public static boolean deleteContent(Context context, Uri uri) {
        Objects.requireNonNull(uri, "Uri cannot be null");
        return context.getContentResolver()
                .delete(uri, null, null) != 0;
    }

    /**
     * Builds a media-store row for the file as audio/mpeg with empty title and artist and all four
     * type flags false. It inserts the row at the content URI chosen for that file path and
     * returns the new row's Uri.
     */
    public static Uri insertAudioFile(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, "");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        return context.getContentResolver().insert(uri, values);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The superclass runs first. After that, a loaded ad is shown only while the app process is at
     * least STARTED, and the activity finishes through the ad's dismissal callback. With no ad
     * loaded, finish is called directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mInterstitialAd != null) {
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(GSTCalcActivity.this);
            }
        } else {
            finish();
        }
    }

    /**
     * Set only by a successful load in LoadAD. It is cleared when the ad shows or the load fails.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Loads asynchronously. If back is pressed before onAdLoaded runs, mInterstitialAd is still
     * null and the activity just finishes.
     */
    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Finishing here ends the activity once the user closes the ad shown from
                        // onBackPressed.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is on screen, so this instance is never shown
                        // twice.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // With the field null, onBackPressed takes the branch that calls finish.
                mInterstitialAd = null;
            }
        });
    }
}
