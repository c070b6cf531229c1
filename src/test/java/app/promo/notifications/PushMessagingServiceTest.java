/*
 * Feeds hand-built RemoteMessage bundles to PushMessagingService.onMessageReceived and checks what
 * it posts through Robolectric's notification manager. The tests cover which channels are shown or
 * dropped, the generic fallback, and the action button added for a content_url. They also cover
 * the message saved in each content intent, and an image loaded before posting.
 */
package app.promo.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    /** A message as Firebase delivers it: notification keys under gcm.n., data keys as they are. */
    public static RemoteMessage message(String channel, String title, String body, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        // A null channel leaves the key out entirely, which the generic-channel test relies on.
        if (channel != null) bundle.putString("gcm.n.android_channel_id", channel);
        // Extra arguments are read as key, value pairs, so their count must be even.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        return new RemoteMessage(bundle);
    }

    private final PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
    private final NotificationManager manager =
            (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Test
    public void messageOnAllowedChannelIsShownAndOtherChannelIsDropped() {
        service.onMessageReceived(message("important", "Wheat is up", "Up 3% today"));
        // Only the important message becomes a notification; the spam channel is dropped, and the
        // kept channel is created with high importance.
        service.onMessageReceived(message("spam", "Buy now", "Cheap"));

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("important", n.getChannelId());
        assertEquals("Wheat is up", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Up 3% today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("important").getImportance());
    }

    @Test
    public void messageWithoutChannelGoesToGeneric() {
        service.onMessageReceived(message(null, "Prices", "Updated"));

        assertEquals("generic", notifications.getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void contentUrlAddsActionLabelledByTermKeyOrMore() {
        // A button_term_key naming an existing string labels the action with that string; an
        // unknown key falls back to More.
        service.onMessageReceived(message("promotions", "A", "B",
                "content_url", "https://example.org/a", "button_term_key", "full_notification"));
        service.onMessageReceived(message("promotions", "C", "D",
                "content_url", "https://example.org/c", "button_term_key", "no_such_string"));

        Map<String, String> labels = new HashMap<>();
        for (Notification n : notifications.getAllNotifications()) {
            // Labels are keyed by title so the check does not depend on the order of
            // getAllNotifications.
            labels.put(n.extras.getString(Notification.EXTRA_TITLE), n.actions[0].title.toString());
        }
        assertEquals("Notification", labels.get("A"));
        assertEquals("More", labels.get("C"));
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        service.onMessageReceived(message("generic", "Older", "First"));
        service.onMessageReceived(message("generic", "Newer", "Second"));

        for (Notification n : notifications.getAllNotifications()) {
            // Each content intent must carry its own message under remote_message, so the older
            // notification does not open the newer message.
            RemoteMessage opened = shadowOf(n.contentIntent).getSavedIntent().getParcelableExtra("remote_message");
            assertEquals(n.extras.getString(Notification.EXTRA_TITLE), opened.getNotification().getTitle());
        }
    }

    @Test
    public void imageIsLoadedBeforeTheNotificationIsShown() throws Exception {
        File png = File.createTempFile("header", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 PNG in a temp file gives the image URL a real local file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.onMessageReceived(message("important", "Gold", "New high", "gcm.n.image", Uri.fromFile(png).toString()));
        // The notification is posted only after the image loads, so this polls up to 100 times
        // with 50 ms sleeps, draining the main looper each pass.
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(notifications.getAllNotifications().get(0).extras.get(Notification.EXTRA_PICTURE));
    }
}
