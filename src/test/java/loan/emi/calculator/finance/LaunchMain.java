/*
 * Runs one Robolectric test from a plain main method. JUnitCore supplies the runner that sets up
 * the Android sandbox, which calling start directly would skip. The test builds the launcher
 * activity, follows at most one activity it starts, and then walks the view tree of the activity
 * showing to print the texts inside visible clickable views.
 */
package loan.emi.calculator.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: brings up the manifest's LAUNCHER activity under Robolectric, lets the splash hand
 * over, and prints the screen that is showing with the labels of its buttons.
 * Run with: mvn -q test-compile exec:exec@launch
 */
public class LaunchMain {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Printing full traces keeps the cause of any failure visible on the console.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when every test passed, so a calling script can check the
        // result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Returns null if the manifest declares no launcher activity, which would make show
            // throw.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = show(intent);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only one hand-over is followed. A further activity started by the second one is not
            // shown.
            if (next != null) {
                activity = show(next);
            }
            System.out.println("Showing: " + activity.getClass().getName());
            printLabels(activity.getWindow().getDecorView(), false);
        }

        private static Activity show(Intent intent) throws ClassNotFoundException {
            // asSubclass throws ClassCastException if the intent's component is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs work posted during setup, such as a delayed start of the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }

        private static void printLabels(View view, boolean inButton) {
            // Once any ancestor is visible and clickable, every descendant is treated as part of a
            // button, so labels nested in clickable layouts are printed too.
            inButton = inButton || (view.isClickable() && view.getVisibility() == View.VISIBLE);
            // Texts that are empty are skipped.
            if (view instanceof TextView && inButton && ((TextView) view).getText().length() > 0) {
                System.out.println("  [" + ((TextView) view).getText() + "]");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printLabels(((ViewGroup) view).getChildAt(i), inButton);
                }
            }
        }
    }
}
