/*
 * Tests PromoController and its two dialogs under Robolectric, setting remote config values
 * directly per key. setUp clears every promo key and starts a plain AppCompatActivity. open()
 * makes one showPromo call and drains the main looper, standing for one app open. The tests cover
 * four cases: the apps-list campaign gated by open count and show count, every listed app being
 * installed, a single-app video campaign, and the dialog type choosing its button layout.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.promo2.AppsPromoDialog;
import app.promo2.R;
import app.promo2.SingleAppPromoDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoControllerTest {
    /**
     * Every promo key the tests may set; setUp resets each one so no test sees values left by
     * another.
     */
    private static final String[] KEYS = {"PromoIsSingleAppCampaign", "PromoMainImageUrl", "PromoIconImageUrl",
            "PromoAppDescription", "PromoAppTitle", "PromoAppPackageName", "PromoTriggerOpenCount",
            "PromoTriggerTimeInHours", "PromoVideoId", "PromoIsVideoCampaign", "PromoShowCount", "PromoCampaignId",
            "PromoDialogType", "PromoActionButtonStringTerm", "PromoCloseButtonStringTerm"};

    private final FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        for (String key : KEYS) remote.setRemoteValue(key, null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Returns what showPromo reported; the looper is drained so a dialog it added is committed
     * before the test looks for it.
     */
    private boolean open() {
        boolean shown = new PromoController().showPromo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, draining the main looper each
     * pass so posted work can finish. It fails if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment shownDialog() {
        return activity.getSupportFragmentManager().findFragmentByTag("AppsPromoDialog");
    }

    @Test
    public void appsListShowsAfterEnoughOpensOncePerCampaign() {
        // Opens one to three return false and add no dialog; the fourth open shows the apps list.
        for (int i = 0; i < 3; i++) assertFalse(open());
        assertNull(shownDialog());

        assertTrue(open());
        AppsPromoDialog dialog = (AppsPromoDialog) shownDialog();
        LinearLayout rows = dialog.requireView().findViewById(R.id.addsLayout);
        // This app itself is installed, so its row is left out.
        assertEquals(4, rows.getChildCount());
        assertEquals("Field Navigator", ((TextView) rows.getChildAt(0).findViewById(R.id.promoAppName)).getText());
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.promoAppIcon)).getDrawable());
        // Tapping a row starts an activity whose data is the market details URI for that app's
        // package.
        rows.getChildAt(0).performClick();
        assertEquals("market://details?id=lt.noframe.farmisfieldnavigator.free",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // PromoShowCount (1) is used up until a newer campaign resets the counts.
        assertFalse(open());
        // A higher campaign id resets the counters, so again three opens show nothing and the
        // fourth shows the list.
        remote.setRemoteValue("PromoCampaignId", 2);
        for (int i = 0; i < 3; i++) assertFalse(open());
        assertTrue(open());
    }

    @Test
    public void nothingShowsWhenEveryListedAppIsInstalled() {
        // With all four listed packages installed in the shadow package manager, no row is left,
        // so even five opens add no dialog.
        for (String pkg : new String[]{"lt.noframe.farmisfieldnavigator.free", "lt.aldeto.apps.agrocalculator",
                "com.noframe.farmissoilsamples", "lt.aldeto.apps.farmiscatalog"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        for (int i = 0; i < 5; i++) assertFalse(open());
        assertNull(shownDialog());
    }

    @Test
    public void singleAppVideoCampaignShowsItsDialog() throws Exception {
        // One local PNG path serves as both the main and the icon image URL, so the images load
        // from a file.
        String image = getClass().getResource("promo_image.png").getPath();
        remote.setRemoteValue("PromoIsSingleAppCampaign", true);
        remote.setRemoteValue("PromoIsVideoCampaign", true);
        // An open count of zero lets the very first open show the campaign.
        remote.setRemoteValue("PromoTriggerOpenCount", 0);
        remote.setRemoteValue("PromoMainImageUrl", image);
        remote.setRemoteValue("PromoIconImageUrl", image);
        remote.setRemoteValue("PromoAppTitle", "Sprayer Calibrator");
        remote.setRemoteValue("PromoAppDescription", "Calibrates sprayers.");
        remote.setRemoteValue("PromoAppPackageName", "lt.aldeto.apps.sprayercalibrator");
        remote.setRemoteValue("PromoVideoId", "dQw4w9WgXcQ");

        assertTrue(open());
        // Glide loads the images off the main thread; the dialog is added once the main one is in.
        idleUntil(() -> shownDialog() != null);
        View view = ((SingleAppPromoDialog) shownDialog()).requireView();
        ImageView bigImage = view.findViewById(R.id.appImageView);
        // The big image can arrive after the dialog is added, so the test waits for it before
        // checking the texts.
        idleUntil(() -> bigImage.getDrawable() != null);
        assertEquals("Sprayer Calibrator", ((TextView) view.findViewById(R.id.appTitleTextView)).getText());
        assertEquals("Calibrates sprayers.", ((TextView) view.findViewById(R.id.appDescriptionTextView)).getText());
        assertEquals("Install now", ((TextView) view.findViewById(R.id.installButton)).getText());
        assertEquals("Close", ((TextView) view.findViewById(R.id.tryLaterButton)).getText());

        YouTubePlayer player = ((YouTubePlayerView) view.findViewById(R.id.youtube_player_view)).getYouTubePlayer();
        assertEquals("dQw4w9WgXcQ", player.getVideoId());
        // The video starts muted; each tap on the sound button toggles the volume between 0 and
        // 100.
        assertEquals(0, player.getVolume());
        View sound = view.findViewById(R.id.soundButton);
        sound.performClick();
        assertEquals(100, player.getVolume());
        sound.performClick();
        assertEquals(0, player.getVolume());

        view.findViewById(R.id.installButton).performClick();
        assertEquals("market://details?id=lt.aldeto.apps.sprayercalibrator",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Adds a SingleAppPromoDialog directly, without the controller. It gets a solid colour image,
     * the given button mode and a web URL, and commitNow makes its view exist on return.
     */
    private View singleAppDialog(int dialogType) {
        SingleAppPromoDialog dialog = new SingleAppPromoDialog();
        dialog.setBigImage(new ColorDrawable(0xFF3949AB));
        dialog.setButtonMode(dialogType);
        dialog.setAppUrl("https://example.com/sprayer");
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "single").commitNow();
        return dialog.requireView();
    }

    @Test
    public void dialogTypeChoosesTheButtons() {
        // Mode 1 hides the one-button layout, and the install button opens the URL given to
        // setAppUrl.
        View urlDialog = singleAppDialog(1);
        assertEquals(View.GONE, urlDialog.findViewById(R.id.oneButtonLayout).getVisibility());
        urlDialog.findViewById(R.id.installButton).performClick();
        assertEquals("https://example.com/sprayer", shadowOf(activity).getNextStartedActivity().getDataString());

        // Mode 2 hides the two-button layout and shows only the one-button layout.
        View closeOnly = singleAppDialog(2);
        assertEquals(View.GONE, closeOnly.findViewById(R.id.twoButtonLayout).getVisibility());
        assertEquals(View.VISIBLE, closeOnly.findViewById(R.id.oneButtonLayout).getVisibility());
    }
}
