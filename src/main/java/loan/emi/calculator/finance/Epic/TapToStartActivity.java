/*
 * Premium screen that sells the remove-ads product through Google Play Billing. A tap on the
 * remove-ads button opens a billing connection. When the connection is OK, queryAndBuy looks up
 * the product and launches the purchase flow with the first details returned. The outcome arrives
 * in purchasesUpdatedListener, which acknowledges the purchase and sets PrefManager's value to
 * true; the splash and SIP screens read that value to skip ads. A failed connection or query only
 * changes the button text, and onDestroy ends the connection.
 */
package loan.emi.calculator.finance.Epic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import loan.emi.calculator.finance.R;

/**
 * Premium offer: sells the one-time remove-ads product through Google Play Billing.
 */
public class TapToStartActivity extends AppCompatActivity {

    TextView btnRemoveAds, btnTapToStart;
    PrefManager prefManager;
    /**
     * Built in onCreate with the purchase listener; it connects only on a remove-ads tap and
     * disconnects in onDestroy.
     */
    BillingClient billingClient;

    // Only a purchased remove-ads product sets the pref value; it is acknowledged first if needed.
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
            // Any non-OK code, such as a cancelled purchase, and a null list are ignored.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                // Only the remove-ads product in the PURCHASED state counts. A PENDING purchase is
                // skipped until a later update reports it as purchased.
                if (purchase.getProducts().contains(PrefManager.REMOVE_ADS_PRODUCT_ID)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        // The acknowledgement result is not checked, and the pref is set below
                        // whether or not it succeeds.
                        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            }
                        });
                    }
                    // Kept in PrefManager, so later launches see it and skip ads.
                    prefManager.setvalue(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        prefManager = new PrefManager(TapToStartActivity.this);
        // Pending one-time purchases are enabled, so a purchase can first come back PENDING and be
        // filtered out by the listener.
        billingClient = BillingClient.newBuilder(TapToStartActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        btnRemoveAds = findViewById(R.id.btnRemoveAds);
        btnTapToStart = findViewById(R.id.btnTapToStart);

        btnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls startConnection again; the query runs only once setup reports OK.
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            queryAndBuy();
                        } else {
                            showUnavailable();
                        }
                    }

                    // There is no retry here; the next tap on remove-ads starts a new connection.
                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }
        });

        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }

    /**
     * Asks for the details of a single in-app (INAPP) product, the remove-ads id.
     */
    void queryAndBuy() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PrefManager.REMOVE_ADS_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();

        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // An empty list means no product details came back, and it is treated the same as
                // an error code.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                    showUnavailable();
                    return;
                }
                // The first entry is used, and the query names only one product.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(list.get(0))
                                .build()))
                        .build();
                // The result of launching the flow is not checked here; the purchase outcome
                // reaches purchasesUpdatedListener.
                billingClient.launchBillingFlow(TapToStartActivity.this, flowParams);
            }
        });
    }

    // Billing callbacks may arrive off the main thread, so the text is set on the UI thread.
    void showUnavailable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button stays clickable after the text changes, so the user can tap again and
                // retry.
                btnRemoveAds.setText(R.string.epic_billing_unavailable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing connection together with the screen.
        billingClient.endConnection();
    }
}
