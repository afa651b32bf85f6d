/*
 * Covers the place-finding flow. The ATM button opens FindPlacesActivity, which starts a map
 * search and finishes. The more-places list passes the chosen type on to FindPlacesActivity. When
 * no map app can take the intent, a toast is shown. The next helper idles the main looper and then
 * pops the next started activity.
 */
package loan.emi.calculator.finance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import loan.emi.calculator.finance.Activity.FindPlacesActivity;
import loan.emi.calculator.finance.Activity.MainActivity;
import loan.emi.calculator.finance.Activity.NearByPlacesActivity;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    private static Intent next(Activity a) {
        // Idling first records intents started from posted work as well.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void atmButtonOpensMapSearchForAtm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnATM).performClick();
        Intent find = next(main);
        assertEquals(FindPlacesActivity.class.getName(), find.getComponent().getClassName());
        // Builds the find screen from the exact intent MainActivity produced, so the findType
        // extra comes from the button.
        FindPlacesActivity f = Robolectric.buildActivity(FindPlacesActivity.class, find).setup().get();
        Intent map = next(f);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The search uses a geo URI whose query is the place type.
        assertEquals(Uri.parse("geo:0,0?q=ATM"), map.getData());
        // The find screen finishes itself after handing off to the map.
        assertTrue(f.isFinishing());
    }

    @Test
    public void moreScreenListsTypesAndOpensFindPlaces() {
        Intent in = new Intent().putExtra("findType", "Bank");
        NearByPlacesActivity a = Robolectric.buildActivity(NearByPlacesActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.lvPlaces);
        String[] types = a.getResources().getStringArray(R.array.near_place_types);
        // The list shows every entry of the near_place_types array, in order.
        assertEquals(types.length, lv.getCount());
        assertEquals("Bank", lv.getItemAtPosition(1));
        // Clicking position 3 must pass the array's fourth entry on as findType.
        shadowOf(lv).performItemClick(3);
        Intent find = next(a);
        assertEquals(FindPlacesActivity.class.getName(), find.getComponent().getClassName());
        assertEquals(types[3], find.getStringExtra("findType"));
    }

    @Test
    public void noMapAppShowsMessage() {
        // With activity checking on, an intent that no registered activity resolves fails as it
        // would on a device without a map app. FindPlacesActivity then toasts and still finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent in = new Intent().putExtra("findType", "Bank");
        FindPlacesActivity f = Robolectric.buildActivity(FindPlacesActivity.class, in).setup().get();
        assertEquals(f.getString(R.string.near_no_map_app), ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }
}
