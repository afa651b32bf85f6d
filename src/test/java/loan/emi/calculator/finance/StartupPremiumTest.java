/*
 * Follows startup and the premium offer. The splash hands over to MainActivity and sets the static
 * SplashActivity.Ad_Show. MainActivity then starts TapToStartActivity once, after the looper runs
 * for 500 ms. Unpaid runs keep an AdView, and a paid PrefManager value removes both the ad and the
 * offer. The file also checks the More screen's rate and share intents, push messages that post
 * notifications, and the exit dialog. Ad_Show is reset before every test, and nextStarted reads
 * the application's queue of started activities.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import loan.emi.calculator.finance.Activity.MainActivity;
import loan.emi.calculator.finance.Epic.FireMsgService;
import loan.emi.calculator.finance.Epic.MoreActivity;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Epic.SplashActivity;
import loan.emi.calculator.finance.Epic.TapToStartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupPremiumTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Ad_Show is static, so one test's true value would otherwise leak into the next and hide
        // whether the splash set it.
        SplashActivity.Ad_Show = false;
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock and runs every task due within that time. With
        // 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Skips MainActivity's permission request (an intent with no component).
    private String nextStarted() {
        Intent i;
        // Discards intents with no component. The class name of the first one left is returned, or
        // null when the queue is empty.
        do {
            i = shadowOf(app).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void launcherHandsOverToMainWhichOffersPremiumOnce() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SplashActivity.Ad_Show);
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(500);
        // The first resume of MainActivity opens the premium screen.
        assertEquals(TapToStartActivity.class.getName(), nextStarted());
        main.pause().resume();
        idle(500);
        // A later pause and resume must not offer it again.
        assertNull(nextStarted());
    }

    @Test
    public void noPlayStoreLeavesAppUnpaidWithAds() {
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        TextView buy = tap.findViewById(R.id.btnRemoveAds);
        buy.performClick();
        idle(0);
        // The purchase button is expected to show the billing-unavailable text, and the paid flag
        // stays false.
        assertEquals(app.getString(R.string.epic_billing_unavailable), buy.getText().toString());
        assertFalse(new PrefManager(app).getvalue());
        tap.findViewById(R.id.btnTapToStart).performClick();
        assertTrue(tap.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unpaid, MainActivity puts an AdView as the first child of the adView container.
        assertTrue(((ViewGroup) main.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void paidAppBuildsNoAdViewAndOffersNoPremium() {
        new PrefManager(app).setvalue(true);
        // Ad_Show is set true as it would be after the splash, so only the paid flag decides the
        // outcome.
        SplashActivity.Ad_Show = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // Paid, the ad container is left empty and no premium screen starts.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
        assertNull(nextStarted());
    }

    @Test
    public void moreRatesAndSharesOrSaysNoAppFound() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent opens the store page for the app's own package.
        assertEquals("market://details?id=loan.emi.calculator.finance", rate.getDataString());
        more.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=loan.emi.calculator.finance"));

        // From here on, unresolvable intents fail, so the second share must fall back to the
        // no-app toast.
        shadowOf(app).checkActivities(true);
        more.findViewById(R.id.btnShare).performClick();
        assertEquals(app.getString(R.string.epic_no_app_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushPostsNotificationOpeningSplash() throws Exception {
        // Finds the messaging service class by querying the manifest for the MESSAGING_EVENT
        // action in this package. get(0) throws if none is registered.
        String service = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)
                .get(0).serviceInfo.name;
        FirebaseMessagingService svc = Robolectric.setupService(
                Class.forName(service).asSubclass(FirebaseMessagingService.class));
        Bundle data = new Bundle();
        // This key gives the RemoteMessage a notification payload whose body is "Rates changed".
        data.putString("gcm.notification.body", "Rates changed");
        svc.onMessageReceived(new RemoteMessage(data));

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Rates changed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the notification's content intent records the started activity, which must be
        // the splash.
        n.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void exitDialogNoKeepsYesFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "No" dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.lin_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second back press shows a new dialog, and "Yes" finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dataOnlyPushStillPostsOnACreatedChannel() {
        FirebaseMessagingService svc = Robolectric.setupService(FireMsgService.class);
        Bundle data = new Bundle();
        // The message has only a data key and no notification payload.
        data.putString("rate", "8.5");
        svc.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Loan EMI Calculator - Finance", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The posted notification's channel must exist in the NotificationManager, so the service
        // creates the channel before posting.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
    }
}
