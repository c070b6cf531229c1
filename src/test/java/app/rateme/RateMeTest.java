/*
 * Drives the rating prompt end to end under Robolectric. Each test initializes RateMe with a
 * config and a recording EventTracker, then counts app opens until the open count trigger fires.
 * It then shows the prompt on a FragmentActivity and clicks through the dialog found under the tag
 * "dialog". Every tracker callback appends to one shared list, so the assertions check which
 * buttons were pressed and in what order across the rating, Facebook and Twitter dialogs. The main
 * looper is idled after each show or dismiss so fragment transactions and posted work run before
 * views are read.
 */
package app.rateme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.share.FacebookShareManager;
import app.trigger.OpenCountTrigger;
import app.util.AppUtilsKt;
import i.c.a.dialog.RateMeDialogFragment;
import i.c.a.dialog.RateMeDialogFragment.RateAction;
import i.c.a.tracking.EventTracker;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    /**
     * Filled by all three tracker callbacks in the order they fire. Tests compare it with a whole
     * expected list, so any extra logged action makes them fail.
     */
    private final List<Object> actions = new ArrayList<>();
    /**
     * Only logAction adds here, so index 0 holds the args of the first rating-dialog action. The
     * share dialogs' args are not kept.
     */
    private final List<Bundle> rateArgs = new ArrayList<>();
    /**
     * Passed to every initialize call; it only records the actions it is given.
     */
    private final EventTracker tracker = new EventTracker() {
        @Override
        public void logShown(Context context, TwitterDialogFragment.DialogAction action, Bundle args) {
            actions.add(action);
        }

        @Override
        public void logAction(Context context, RateAction action, Bundle args) {
            actions.add(action);
            rateArgs.add(args);
        }

        @Override
        public void logResponse(Context context, FacebookShareFragment.ButtonAction action, Bundle args) {
            actions.add(action);
        }
    };
    /**
     * Kept so rotate can call recreate, after which activity has to be read from it again.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private RateMeConfig config;

    @Before
    public void setUp() {
        // The targets list lives for the whole process, as the sandbox does across tests
        ShareTargets.INSTANCE.getTargets().clear();
        // setup takes the activity through create, start and resume, so fragments can be added to
        // it.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        config = new RateMeConfig();
        // With 1, one initialize call does not show the prompt (noTriggerShowsNothing), but a
        // second one does. That is why the helpers call initialize twice.
        config.setMinOpenedTimes(1);
        config.setDelayMillis(Long.MAX_VALUE);
    }

    /** Two app opens pass minOpenedTimes 1, so the open count trigger fires. */
    private Fragment openTwiceAndShowPrompt() {
        // A new RateMe is used for each call, so the open count is kept outside the instance.
        // getStoredCount reads it back from the activity.
        new RateMe().initialize(activity, config, tracker);
        new RateMe().initialize(activity, config, tracker);
        // showPrompt returns whether a trigger fired. The fragment is added through a transaction,
        // so the looper is idled before looking it up.
        assertTrue(new RateMe().showPrompt(activity));
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Sets the stars on the shown rating dialog and returns its root view.
     */
    private View rate(float stars) {
        View root = openTwiceAndShowPrompt().requireView();
        ((RatingBar) root.findViewById(R.id.ratingBar)).setRating(stars);
        // Advancing the clock 350 ms lets work the dialog posts after a rating change run before
        // any button is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        return root;
    }

    /**
     * Reads the rating stored in preferences, or -1 when none has been stored.
     */
    private float storedRating() {
        return AppUtilsKt.getPrefs(activity).getFloat(KeysKt.getRatingKey(), -1f);
    }

    @Test
    public void highRatingOpensStore() {
        // Five stars, which leaves the store button as the path this test follows.
        View root = rate(5f);
        root.findViewById(R.id.storeButton).performClick();

        // Pops the intent that the click started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(RateMeLinks.INSTANCE.getPlayStoreUrl() + activity.getPackageName(), store.getDataString());
        assertEquals(List.of(RateAction.PLAY_STORE_BUTTON), actions);
        assertEquals(5f, rateArgs.get(0).getFloat(BundleKeys.RATING), 0f);
        assertEquals(5f, storedRating(), 0f);
        // After the store button, the stored open count reads 0.
        assertEquals(0, OpenCountTrigger.INSTANCE.getStoredCount(activity));
    }

    @Test
    public void ratingAtThresholdAsksForFeedback() {
        // Three stars is the threshold case, where the feedback field and send button are used.
        View root = rate(3f);
        ((EditText) root.findViewById(R.id.feedbackText)).setText("Prices load slowly");
        root.findViewById(R.id.sendButton).performClick();

        assertEquals(List.of(RateAction.FEEDBACK_BUTTON), actions);
        assertEquals("Prices load slowly", rateArgs.get(0).getString(BundleKeys.FEEDBACK));
        assertEquals(3f, storedRating(), 0f);
    }

    @Test
    public void cancellingPromptLogsDismiss() {
        ((RateMeDialogFragment) openTwiceAndShowPrompt()).requireDialog().cancel();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of(RateAction.DISMISS), actions);
        // No stars were ever set, so the logged rating is -1.
        assertEquals(-1f, rateArgs.get(0).getFloat(BundleKeys.RATING), 0f);
    }

    @Test
    public void noTriggerShowsNothing() {
        // A single open is below the trigger, so showPrompt returns false and no fragment is
        // added.
        new RateMe().initialize(activity, config, tracker);

        assertFalse(new RateMe().showPrompt(activity));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Registers a package with the shadow package manager, so lookups for that package find it as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void offerShareTargets() {
        // initialize hands these to FacebookShareFragment and TwitterDialogFragment in this order
        config.setTitleText("market_page");
        config.setSubtitleText("https://example.org/market");
        config.setTwitterText("Market prices at hand");
        config.setEmailText("Commodity Market");
        config.setFacebookText("market_page");
        config.setShareText("Market prices at hand");
        config.setRateText("https://example.org/market");
        // These installs, together with the stored five-star rating below, make the prompt appear
        // as the Facebook dialog and then the Twitter dialog.
        install(RateMeLinks.INSTANCE.getFacebookPackage());
        install(RateMeLinks.INSTANCE.getMessengerPackage());
        install(RateMeLinks.INSTANCE.getTwitterPackage());
        // commit writes synchronously, so the rating is stored before the next initialize reads
        // it.
        AppUtilsKt.getPrefs(activity).edit().putFloat(KeysKt.getRatingKey(), 5f).commit();

        // The host's Facebook setup, as the README shows it
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        // sdkInitialize comes after the application id and the two flags are set.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

    @Test
    public void highRatingOffersFacebookThenTwitterOnce() {
        offerShareTargets();
        // With the share setup in place, the first prompt is the Facebook dialog.
        View facebook = openTwiceAndShowPrompt().requireView();
        facebook.findViewById(R.id.followButton).performClick();
        // The follow button starts the Messenger package, with the configured URL as its text
        // extra.
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateMeLinks.INSTANCE.getMessengerPackage(), message.getPackage());
        assertEquals("https://example.org/market", message.getStringExtra(Intent.EXTRA_TEXT));
        facebook.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share button goes through the SDK's FacebookActivity.
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        // Without the Facebook app, FacebookActivity hands the share's result back and finishes
        assertTrue(Robolectric.buildActivity(FacebookActivity.class, share).setup().get().isFinishing());
        // Skipping closes the Facebook dialog; the next prompt shown is the Twitter dialog.
        facebook.findViewById(R.id.skipButton).performClick();

        View twitter = openTwiceAndShowPrompt().requireView();
        twitter.findViewById(R.id.tweetButton).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        // The tweet button opens the web tweet intent URL, with the text appended after text=.
        assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
        twitter.findViewById(R.id.skipButton).performClick();
        shadowOf(getMainLooper()).idle();

        new RateMe().initialize(activity, config, tracker);
        new RateMe().initialize(activity, config, tracker);
        // Once both share dialogs have been skipped, two more opens no longer show a prompt, so
        // each dialog is offered once.
        assertFalse(new RateMe().showPrompt(activity));
        assertEquals(List.of(FacebookShareFragment.ButtonAction.MESSAGE_BUTTON,
                FacebookShareFragment.ButtonAction.SHARE_BUTTON,
                FacebookShareFragment.ButtonAction.SKIP_BUTTON,
                TwitterDialogFragment.DialogAction.TWEET_BUTTON,
                TwitterDialogFragment.DialogAction.SKIP_BUTTON), actions);
    }

    /** Rotation recreates the screen and the dialog shown on it. */
    private View rotate() {
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the dialog on it. The old activity reference is then stale.
        controller.recreate();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
    }

    @Test
    public void shareDialogsComeBackAfterRotationAndTheOldScreenIsReleased() {
        offerShareTargets();
        openTwiceAndShowPrompt();
        View facebook = rotate();
        // The restored Facebook dialog shows the text set through setEmailText as its title, so
        // the arguments survive recreation.
        assertEquals("Commodity Market", ((TextView) facebook.findViewById(R.id.pageTitle)).getText().toString());
        // Reads the Application's private list of lifecycle callbacks by reflection. A count of 1
        // after rotation shows the manager registered for the destroyed screen was removed, not
        // stacked.
        List<?> callbacks = ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
        assertEquals(1, callbacks.stream().filter(callback -> callback instanceof FacebookShareManager).count());
        facebook.findViewById(R.id.skipButton).performClick();

        openTwiceAndShowPrompt();
        View twitter = rotate();
        // The restored Twitter dialog shows market_page with an @ in front of it.
        assertEquals("@market_page", ((TextView) twitter.findViewById(R.id.pageTitle)).getText().toString());
    }
}
