/*
 * Tests NotificationDetailsActivity starting from a push message. The message goes through
 * PushMessagingService, and the posted notification's tap intent is parceled and unparceled the
 * way the system delivers it. The screen must then show the title and text, plus an action button
 * that opens the message's content URL. Other tests check that starting without a message shows a
 * toast and finishes, and that destroying the screen ends the "primaryActivityHandlerThread" it
 * started.
 */
package lt.aldeto.apps.farmismarket.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.promo.notifications.PushMessagingService;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import lt.aldeto.apps.farmismarket.R;

import static app.promo.notifications.PushMessagingServiceTest.message;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailsActivityTest {

    @Test
    public void tappedNotificationShowsMessageAndActionOpensContentUrl() {
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // The pair after the title and body is passed as key and value. content_url supplies the
        // link the action button opens.
        service.onMessageReceived(message("generic", "Corn report", "Harvest estimates are out",
                "content_url", "https://example.org/report"));
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The tap's intent, carried across processes as a parcel.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // A Parcel round trip makes any extra that cannot be parceled, or that loses its value,
        // show up here. setDataPosition(0) rewinds before reading.
        Parcel parcel = Parcel.obtain();
        tap.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);

        NotificationDetailsActivity activity =
                Robolectric.buildActivity(NotificationDetailsActivity.class, delivered).setup().get();

        assertEquals("Corn report", activity.getSupportActionBar().getTitle().toString());
        // The title is expected both in the action bar and in the collapsing toolbar.
        assertEquals("Corn report", activity.collapsingToolbar.getTitle().toString());
        assertEquals("Harvest estimates are out", activity.contentText.getText().toString());
        assertEquals(View.VISIBLE, activity.actionButton.getVisibility());
        activity.actionButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/report"), opened.getData());
    }

    @Test
    public void withoutMessageShowsToastAndFinishes() {
        // Built without an intent extra, so the screen has no message to show.
        NotificationDetailsActivity activity =
                Robolectric.buildActivity(NotificationDetailsActivity.class).setup().get();

        assertEquals(activity.getString(R.string.notification_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingTheScreenEndsItsBackgroundThread() throws Exception {
        // Live threads are recorded before setup, so only threads the activity starts are counted
        // below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<NotificationDetailsActivity> controller =
                Robolectric.buildActivity(NotificationDetailsActivity.class).setup();
        List<Thread> started = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().equals("primaryActivityHandlerThread")) started.add(thread);
        }
        // Exactly one new thread with that name must exist.
        assertEquals(1, started.size());

        controller.destroy();
        // Waits up to five seconds for the thread to end after destroy.
        started.get(0).join(5000);
        assertFalse(started.get(0).isAlive());
    }
}
