/*
 * Runs the app end to end under Robolectric. Each topic test launches the list through the
 * package's launch intent, clicks a row, then starts whatever activity MainActivity's recorded
 * intent names. The field started keeps that recorded intent so a test can read the extras that
 * were sent. Helpers read a page's drawable id through Robolectric shadows, either from a freshly
 * created page view or from the fragment the pager currently holds. The ad test reads log lines
 * under the tag RobinIAd and idles the main looper to let pending loads finish.
 */
package braritix.com.electricalengineering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The list index of Power Electronics; its page count is also 7, so the sevens in the tests
     * mean different things.
     */
    private static final int POWER_ELECTRONICS = 7;

    private Intent started;

    private static Activity start(Intent intent) throws Exception {
        // Resolving the class from the intent's component lets one helper start whichever screen
        // the intent names; setup() takes it through the lifecycle to a resumed, visible activity.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cast holds only while the manifest's launcher activity is MainActivity.
        return (MainActivity) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Chooses a topic on the list and starts the screen that MainActivity asked for. */
    private Activity openTopic(int position) throws Exception {
        MainActivity main = launch();
        ((ListView) main.findViewById(R.id.topics)).performItemClick(null, position, position);
        assertTrue(main.isFinishing());
        // Robolectric records started activities instead of running them; this call takes the next
        // recorded intent off the queue.
        started = shadowOf(main).getNextStartedActivity();
        return start(started);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageOf(Fragment page, Activity activity) {
        // Calls onCreateView directly with no container, which works because FragmentViewPager
        // builds its view without attaching it; the page must carry arguments from newInstance.
        ImageView image = (ImageView) page.onCreateView(activity.getLayoutInflater(), null, null);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int shownImage(ViewPager pager) {
        // For a populated pager, instantiateItem returns the fragment already held at that
        // position, so its view is the one on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return shadowOf(((ImageView) page.getView()).getDrawable()).getCreatedFromResId();
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void startListsTheTopics() throws Exception {
        ListView topics = (ListView) launch().findViewById(R.id.topics);

        // One row per entry of MainActivity's topic table.
        assertEquals(24, topics.getCount());
        assertEquals("Electric Circuits and Ohm's Law", topics.getItemAtPosition(0));
        assertEquals("Electric Machine Design", topics.getItemAtPosition(23));
    }

    @Test
    public void choosingATopicOpensItsScreen() throws Exception {
        Activity screen = openTopic(POWER_ELECTRONICS);

        assertTrue(screen instanceof Handa_11_PowerElectronicsActivity);
        assertEquals("Power Electronics", text(screen, R.id.tv_topic));
        // The page index is shown 1-based, and the total carries a leading slash.
        assertEquals("1", text(screen, R.id.presentindex));
        assertEquals("/7", text(screen, R.id.totalindex));
        assertEquals(R.drawable.page88b, shownImage((ViewPager) screen.findViewById(R.id.pager)));
    }

    @Test
    public void backAndNextPageThroughTheTopic() throws Exception {
        // Row 1 is Network Theory, whose five pages are listed below in pager order.
        Activity screen = openTopic(1);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        int[] pages = {R.drawable.page36b, R.drawable.page37, R.drawable.page38, R.drawable.page39, R.drawable.page40};

        // On the first page, back leaves the pager at item 0.
        press(screen, R.id.btn_back);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1", text(screen, R.id.presentindex));

        // Here page is the 0-based item reached after the press, so the label reads page + 1.
        for (int page = 1; page < pages.length; page++) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_next).getVisibility());
            press(screen, R.id.btn_next);
            assertEquals(String.valueOf(page + 1), text(screen, R.id.presentindex));
            assertEquals(pages[page], shownImage(pager));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_back).getVisibility());
        }
        assertEquals("/5", text(screen, R.id.totalindex));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_next).getVisibility());

        // performClick still fires on an invisible view, so this checks that the handler itself
        // stops at item 4, not just that the button is hidden.
        press(screen, R.id.btn_next);
        assertEquals(4, pager.getCurrentItem());

        // Walks back from item 3 to item 0, checking label and image at each step.
        for (int page = pages.length - 2; page >= 0; page--) {
            press(screen, R.id.btn_back);
            assertEquals(String.valueOf(page + 1), text(screen, R.id.presentindex));
            assertEquals(pages[page], shownImage(pager));
        }
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void homeAndSystemBackReturnToTheList() throws Exception {
        Activity screen = openTopic(POWER_ELECTRONICS);
        press(screen, R.id.Imbtn_home);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = openTopic(POWER_ELECTRONICS);
        // Both key events are sent because Activity handles back on key up, after tracking the key
        // down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialShowsOnItsPagesOnceLoaded() throws Exception {
        Activity screen = openTopic(POWER_ELECTRONICS);
        List<String> shown = new ArrayList<>();

        // Steps from item 0 up to item 6, the last of Power Electronics' seven pages.
        for (int page = 1; page < 7; page++) {
            // Cleared before each press so that only this press's log lines are counted.
            ShadowLog.clear();
            press(screen, R.id.btn_next);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RobinIAd")) {
                shown.add(page + " " + item.msg);
            }
        }
        // The ad asked for at position 2 is still loading at position 5, and is kept for later.
        assertEquals(List.of("2 IAd Shown", "5 IAd NOT successfully Loaded"), shown);

        // Runs the tasks posted to the main looper, letting the pending ad load finish before the
        // next press.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        press(screen, R.id.btn_back);
        assertEquals("IAd Shown", ShadowLog.getLogsForTag("RobinIAd").get(0).msg);
    }

    @Test
    public void everyTopicSendsThePagesItsScreenHolds() throws Exception {
        for (int position = 0; position < 24; position++) {
            Activity screen = openTopic(position);
            int total = Integer.parseInt(started.getStringExtra("total"));
            ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
            // Index 1000 is past every topic's page count, so this is the adapter's image for an
            // out-of-range page, used as the baseline.
            int fallback = imageOf(adapter.getItem(1000), screen);

            // Item total - 1 must show a real page while item total falls back; for Network
            // Theory, item 4 is a page and item 5 the fallback, so the count sent matches exactly.
            pager.setCurrentItem(total - 1);
            assertEquals(total, adapter.getCount());
            // The topic name is the assertion message, so a failure names the topic.
            assertNotEquals(started.getStringExtra("topic"), fallback, shownImage(pager));
            assertEquals(started.getStringExtra("topic"), fallback, imageOf(adapter.getItem(total), screen));
        }
    }

    @Test
    public void topicScreenWithoutANumericTotalFailsToStart() {
        // Without a "total" extra, getStringExtra returns null, and Integer.parseInt(null) throws
        // NumberFormatException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Handa_11_PowerElectronicsActivity.class);
        intent.putExtra("topic", "Power Electronics");

        assertThrows(NumberFormatException.class, () -> start(intent));
    }
}
