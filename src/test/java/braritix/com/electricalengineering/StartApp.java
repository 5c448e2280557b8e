package braritix.com.electricalengineering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a launcher would and prints the topic list it shows. Not a
 * test: run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves the launcher screen from the manifest, so this prints whatever a launcher would
        // open.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView topics = (ListView) activity.findViewById(R.id.topics);
        // The title comes first, then the topics in list order.
        System.out.println(activity.getTitle());
        for (int i = 0; i < topics.getCount(); i++) {
            System.out.println(topics.getItemAtPosition(i));
        }
    }
}
