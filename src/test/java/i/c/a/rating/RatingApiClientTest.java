/*
 * Checks that RatingApiClient sends a submitted rating to a local RatingServer. The current
 * RateMeConfig is pointed at the server's URL, a bundle with rating and feedback is submitted, and
 * the test then polls for up to ten seconds because delivery happens off the test thread. The JSON
 * received must carry the rating, the feedback, the package name and the source passed to submit
 * under deviceInfo. The server is stopped in finally even when an assertion fails.
 */
package i.c.a.rating;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.rateme.BundleKeys;
import app.rateme.RateMeConfig;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingApiClientTest {

    @Test
    public void submittedRatingReachesServer() throws Exception {
        RatingServer server = new RatingServer();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A device has an id; Robolectric's settings start without one
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0de7a1b2c3d4");
            RateMeConfig config = new RateMeConfig();
            config.setServerUrl(server.url());
            // submit takes no config, so the client reads this one through the companion's current
            // config.
            RateMeConfig.Companion.setCurrentConfig(config);
            Bundle args = new Bundle();
            args.putFloat(BundleKeys.RATING, 4f);
            args.putString(BundleKeys.FEEDBACK, "More charts, please");

            new RatingApiClient().submit(activity, args, "rate_dialog");

            long end = System.currentTimeMillis() + 10000;
            // Checks every 20 ms. If nothing arrives within ten seconds, get(0) below throws.
            while (server.ratings.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            JsonObject rating = server.ratings.get(0);
            assertEquals(4f, rating.get("rating").getAsFloat(), 0f);
            assertEquals("More charts, please", rating.get("feedback").getAsString());
            assertEquals(activity.getPackageName(), rating.get("packageName").getAsString());
            assertEquals("rate_dialog", rating.getAsJsonObject("deviceInfo").get("source").getAsString());
        } finally {
            server.stop();
        }
    }
}
