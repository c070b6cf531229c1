/*
 * Sends one feedback through FeedbackApiClient to a local FeedbackServer and checks that the
 * request body the server captured holds the feedback text, the note and the contact string as
 * quoted JSON strings. The controller is initialized with the server's URL first so the client
 * posts there. The finally block stops the server even when an assertion fails.
 */
package zalnetro.api;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import app.feedback.ZalneTroKeys;
import app.feedback.network.FeedbackServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import zalnetro.ZalneTroConfig;
import zalnetro.ZalneTroController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackApiClientTest {
    @Test
    public void submittedFeedbackReachesServer() throws Exception {
        FeedbackServer server = new FeedbackServer();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A device always has an Android ID; Robolectric's settings start without one.
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d4e8b670");
            ZalneTroConfig config = new ZalneTroConfig();
            config.setUrl(server.url());
            // The logger is null because nothing here is logged.
            new ZalneTroController().initialize(activity, config, null);
            Bundle feedback = new Bundle();
            // The client reads the feedback text from the bundle under TEXT_KEY.
            feedback.putString(ZalneTroKeys.TEXT_KEY, "Prices load slowly");

            new FeedbackApiClient().submitFeedback(activity, feedback, "Seen on the corn page", "farmer@example.com");

            // Reads the next request body the server received.
            String body = server.next(10);
            // The quotes make each value match as a whole JSON string, and the body is passed as
            // the message so it is shown on failure.
            assertTrue(body, body.contains("\"Prices load slowly\""));
            assertTrue(body, body.contains("\"Seen on the corn page\""));
            assertTrue(body, body.contains("\"farmer@example.com\""));
        } finally {
            server.stop();
        }
    }
}
