/*
 * Tests the feedback prompt controller on a plain FragmentActivity. open calls initialize once per
 * simulated app open, each time passing a logger that records the action and the text from its
 * args. showIfEnabled then decides from the trigger state whether to show the prompt. The prompt
 * is a dialog fragment tagged "FeedBackDialog" and can be found only after the main looper has
 * idled.
 */
package zalnetro;

import static app.feedback.ui.FeedbackDialogFragment.FeedbackAction.DISMISS;
import static app.feedback.ui.FeedbackDialogFragment.FeedbackAction.FEEDBACK_BUTTON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.feedback.ZalneTroKeys;
import app.feedback.trigger.OpenCountTrigger;
import app.feedback.ui.FeedbackDialogFragment.FeedbackAction;
import app.feedback.util.PrefsUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalneTroControllerTest {
    /**
     * JUnit creates a new test instance for each test, so the controller and both lists start
     * empty in every test.
     */
    private final ZalneTroController controller = new ZalneTroController();
    private final List<FeedbackAction> actions = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void open(ZalneTroConfig config, int times) {
        for (int i = 0; i < times; i++) {
            // Each initialize call counts as one open; the lambda is the logger, which receives
            // the action and its args.
            controller.initialize(activity, config, (context, footer, action, args) -> {
                actions.add(action);
                texts.add(args.getString(ZalneTroKeys.TEXT_KEY));
            });
        }
    }

    /** Four opens pass the default promptLimit of 3, so the open count trigger fires. */
    private Dialog showPrompt() {
        open(new ZalneTroConfig(), 4);
        assertTrue(controller.showIfEnabled(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment transaction runs on the main looper, so the idle above must come before the
        // lookup by tag.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedBackDialog")).getDialog();
    }

    @Test
    public void firedTriggerShowsPromptAndSendLogsTypedText() {
        Dialog dialog = showPrompt();
        assertTrue(dialog.isShowing());
        // Showing the prompt adds "feedback" to the stored set of shown triggers and resets the
        // open count to 0.
        assertTrue(PrefsUtil.getPrefs(activity).getStringSet(PrefKeys.INSTANCE.getTriggerShownKey(), null).contains("feedback"));
        assertEquals(0, OpenCountTrigger.INSTANCE.getOpenCount(activity));

        ((EditText) dialog.findViewById(R.id.zalnetro_input)).setText("Add a wheat chart");
        // Send logs FEEDBACK_BUTTON together with the typed text.
        dialog.findViewById(R.id.zalnetro_send_button).performClick();
        assertEquals(List.of(FEEDBACK_BUTTON), actions);
        assertEquals(List.of("Add a wheat chart"), texts);
    }

    @Test
    public void closeLogsDismiss() {
        // The close button logs DISMISS.
        showPrompt().findViewById(R.id.zalnetro_close_button).performClick();
        assertEquals(List.of(DISMISS), actions);
    }

    @Test
    public void cancelLogsDismiss() {
        // The cancel callback is delivered through the main looper, hence the idle before the
        // check.
        showPrompt().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DISMISS), actions);
    }

    @Test
    public void noFiredTriggerOrDisabledConfigShowsNothing() {
        // One open stays under the limit; with enabled false, three more opens, four in all, still
        // show nothing and add no fragment.
        open(new ZalneTroConfig(), 1);
        assertFalse(controller.showIfEnabled(activity));
        ZalneTroConfig disabled = new ZalneTroConfig();
        disabled.setEnabled(false);
        open(disabled, 3);
        assertFalse(controller.showIfEnabled(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
