/*
 * Opens the file named by the "pdfFilePath" extra read-only with PdfRenderer, renders each page
 * into a white bitmap as wide as the screen, and adds one ImageView per page to a vertical layout.
 * Any failure removes pages already added and shows both the message text and a toast. The
 * renderer and the file descriptor are closed in finally, whether or not rendering worked.
 */
package loan.emi.calculator.finance.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileNotFoundException;

import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.Utils;

/**
 * Shows every page of the PDF named by the "pdfFilePath" extra as an image, one under the other;
 * a missing or unreadable file shows a message instead.
 */
public class PDFViewerActivity extends AppCompatActivity {
    LinearLayout ll_pdf_pages;
    TextView txt_pdf_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ll_pdf_pages = (LinearLayout) findViewById(R.id.ll_pdf_pages);
        txt_pdf_message = (TextView) findViewById(R.id.txt_pdf_message);

        showPages(getIntent().getStringExtra("pdfFilePath"));
    }

    private void showPages(String pdfFilePath) {
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer renderer = null;
        try {
            // A null path, or one that is not a regular file, is turned into an exception so it
            // follows the same message path as a read failure.
            if (pdfFilePath == null || !new File(pdfFilePath).isFile()) {
                throw new FileNotFoundException("" + pdfFilePath);
            }
            fileDescriptor = ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio. A 612 × 792 page on a screen 1080
                // pixels wide gives 1080 × 792 / 612 = 1397 with integer division.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Pages are transparent where nothing is drawn, so the bitmap starts white.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened.
                page.close();

                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                ll_pdf_pages.addView(imageView);
            }
        } catch (Throwable e) {
            // Throwable, not Exception: PdfRenderer can fail with an Error where it has no native
            // support (e.g. under Robolectric), and the screen must still show the message.
            Log.e("PDFViewerActivity", "" + e);
            // Pages drawn before the failure are removed, so a partial document is never left on
            // screen.
            ll_pdf_pages.removeAllViews();
            txt_pdf_message.setVisibility(View.VISIBLE);
            Utils.showMessage(this, getResources().getString(R.string.pdfviewer_cannot_open));
        } finally {
            try {
                // The renderer is closed before the descriptor it reads from.
                if (renderer != null) renderer.close();
                if (fileDescriptor != null) fileDescriptor.close();
            } catch (Exception e) {
                Log.e("PDFViewerActivity", "" + e);
            }
        }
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
}
