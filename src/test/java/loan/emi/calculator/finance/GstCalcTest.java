/*
 * Exercises the GST screen. It covers the empty-input toast, adding and removing 18 % GST with
 * equal CGST and SGST halves, and sharing a JPEG of the screen through a chooser. A fresh activity
 * is built before every test. The calc helper fills both fields, presses Calculate and idles the
 * main looper so the results are drawn before they are read.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import loan.emi.calculator.finance.Activity.GSTCalcActivity;

@RunWith(RobolectricTestRunner.class)
public class GstCalcTest {
    private GSTCalcActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(GSTCalcActivity.class).setup().get();
    }

    /**
     * Joins the texts of the given views, in argument order, with single spaces.
     */
    private String text(int... ids) {
        String s = "";
        for (int id : ids) s += (s.isEmpty() ? "" : " ") + ((TextView) a.findViewById(id)).getText();
        return s;
    }

    private void calc(String amount, String rate) {
        ((TextView) a.findViewById(R.id.edt_amt)).setText(amount);
        ((TextView) a.findViewById(R.id.edt_rate_gst)).setText(rate);
        a.findViewById(R.id.btn_Calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAndRemovesGstWithCgstSgstSplit() {
        calc("", "");
        assertEquals("Enter proper details", ShadowToast.getTextOfLatestToast());
        // When input is rejected, the result panel stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_gst_calculate).getVisibility());
        calc("1000", "18");
        // In add mode 1000 × 18 % = 180.00, the total is 1180.00, and the net price echoes the
        // entered amount.
        assertEquals("1180.00 180.00 1000.00", text(R.id.txt_total_price, R.id.txt_gstprice, R.id.txt_netprice));
        assertEquals("CGST ( 9.0% = 90.00 ) , SGST ( 9.0% = 90.00 )", text(R.id.txt_i_c_gst_value));
        // The remove toggle changes how the next calc interprets the amount.
        a.findViewById(R.id.rlRemoveGST).performClick();
        calc("1180", "18");
        // Removing from 1180 gives the base 1180 / 1.18 = 1000.00 and GST 180.00. In this mode the
        // split text has a space before the percent sign.
        assertEquals("1000.00 180.00 1180.00", text(R.id.txt_total_price, R.id.txt_gstprice, R.id.txt_netprice));
        assertEquals("CGST ( 9.0 % = 90.00 ) , SGST ( 9.0 % = 90.00 )", text(R.id.txt_i_c_gst_value));
    }

    @Test
    public void shareSendsAPictureOfTheScreen() throws Exception {
        calc("1000", "18");
        a.findViewById(R.id.text_share_screenshot).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = a.getContentResolver().openInputStream(image)) {
            byte[] jpeg = in.readAllBytes();
            // JPEG data starts with the bytes FF D8. Masking with 0xFF undoes Java's signed bytes
            // before the two are combined into one number.
            assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));
        }
    }
}
