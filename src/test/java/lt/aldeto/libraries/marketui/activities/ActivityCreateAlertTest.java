/*
 * Drives the alert form from the prices screen end to end. openPrices refreshes the market data
 * and opens the ZC price list, tapRow clicks the first row and returns the form intent that the
 * click launched, and each form is built from that intent, filled through its binding and
 * submitted with the floating button. Outcomes are read back from the alert table by the stock's
 * symbol, from the alarm manager shadow and from the row's alarm icon. Every form needs a fresh
 * tapRow call, because tapRow takes the launch off the shadow's queue.
 */
package lt.aldeto.libraries.marketui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertItemBaseBinding;
import app.market.MarketTestBase;
import app.market.RefreshScheduler;
import app.market.database.MarketDatabaseHolder;
import app.market.resources.DrawableIds;
import app.market.resources.ViewIds;
import app.ui.adapter.BindingViewHolder;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityCreateAlertTest extends MarketTestBase {

    @Test
    public void setsAnIntervalFromAPriceRowThenAddsAJump() throws Exception {
        // openPrices has already waited for two rows, so adapter item 0 is the stock behind the
        // row that tapRow taps.
        ActivityPrices prices = openPrices();
        StockEntity stock = prices.adapter.items.get(0);
        Intent alertIntent = tapRow(prices);

        ActivityCreateAlert form = Robolectric.buildActivity(ActivityCreateAlert.class, alertIntent).setup().get();
        form.binding.switchInterval.setChecked(true);
        form.binding.intervalStart.setText("10");
        form.binding.intervalEnd.setText("20");
        // With only the interval switch on, submitting stores one alert with state code 1 that
        // holds 10 and 20 as its lower and upper limits.
        form.binding.fab.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        AlertEntity alert = alerts(stock).get(0);
        assertEquals(1, alert.stateCode);
        assertEquals(10.0, alert.lowerLimit, 0);
        assertEquals(20.0, alert.upperLimit, 0);
        // The commodity comes from the prices intent's extra, and the label is the tapped stock's
        // symbol.
        assertEquals("ZC", alert.commodityId);
        assertEquals(stock.symbol, alert.label);
        // Saving an alert switches automatic updates on and schedules a repeating alarm, checked
        // here through the first scheduled alarm's half-hour interval.
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(RefreshScheduler.automaticUpdateEnabled.get(app));
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0).interval);

        // Handing RESULT_OK back to the prices screen makes it reload its rows; waitFor polls
        // until the first row's icon has become the active alarm drawable.
        shadowOf(prices).receiveResult(alertIntent, Activity.RESULT_OK, null);
        ImageView icon = row(prices).alertIcon;
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == DrawableIds.ic_alarm_active_36dp);
        assertEquals(DrawableIds.ic_alarm_active_36dp, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A second form for the same row loads the stored interval after setup, hence the wait;
        // the limits come back as doubles, so the fields read "10.0" and "20.0".
        ActivityCreateAlert again = Robolectric.buildActivity(ActivityCreateAlert.class, tapRow(prices)).setup().get();
        waitFor(() -> again.binding.switchInterval.isChecked());
        assertEquals("10.0", again.binding.intervalStart.getText().toString());
        assertEquals("20.0", again.binding.intervalEnd.getText().toString());
        // Adding a jump of 5 keeps the interval alert and stores a second alert with state code 2
        // and threshold 5, giving two rows.
        again.binding.switchJump.setChecked(true);
        again.binding.jumpValue.setText("5");
        again.binding.fab.performClick();

        List<AlertEntity> stored = alerts(stock);
        assertEquals(2, stored.size());
        assertEquals(1, stored.get(0).stateCode);
        assertEquals(2, stored.get(1).stateCode);
        assertEquals(5.0, stored.get(1).threshold, 0);
    }

    /**
     * The change switch stores 3 with no direction, 5 falls, 6 rises, 4 both; an interval switch
     * with an empty field stores nothing and says so; the menu deletes and cancels the alarm.
     */
    @Test
    public void storesTheChangeCodesSkipsAnEmptyFieldAndDeletesFromTheMenu() throws Exception {
        ActivityPrices prices = openPrices();
        StockEntity stock = prices.adapter.items.get(0);
        // Each code pairs with loop index i: bit 0 of i turns on falls and i >= 2 turns on rises,
        // so i=0 gives neither (3), i=1 falls (5), i=2 rises (6) and i=3 both (4).
        int[] codes = {3, 5, 6, 4};
        for (int i = 0; i < codes.length; i++) {
            // Every pass opens a new form for the same row, and the stock still ends with exactly
            // one alert, which carries the current pass's code.
            ActivityCreateAlert form = Robolectric.buildActivity(ActivityCreateAlert.class, tapRow(prices)).setup().get();
            form.binding.switchInterval.setChecked(true);
            form.binding.intervalStart.setText("10");
            // With the end field empty the interval alert is not stored and a toast names the
            // interval switch's label, while the change alert is still saved.
            form.binding.intervalEnd.setText("");
            form.binding.switchChange.setChecked(true);
            form.binding.switchChangeFalls.setChecked((i & 1) == 1);
            form.binding.switchChangeRises.setChecked(i >= 2);
            form.binding.fab.performClick();

            assertEquals("Enter a number for: " + form.binding.switchInterval.getText(), ShadowToast.getTextOfLatestToast());
            assertEquals(1, alerts(stock).size());
            assertEquals(codes[i], alerts(stock).get(0).stateCode);
        }
        // Four saves in a row still leave only one scheduled alarm.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // A fresh form's delete menu item returns RESULT_OK, removes the stock's alerts and leaves
        // no alarm scheduled.
        ActivityCreateAlert form = Robolectric.buildActivity(ActivityCreateAlert.class, tapRow(prices)).setup().get();
        assertTrue(shadowOf(form).clickMenuItem(ViewIds.action_delete_alerts));

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(alerts(stock).isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /**
     * Refreshes the market data through the test base, opens the ZC prices screen and blocks until
     * its list holds two child rows, so callers can read adapter items and the view holder at
     * position 0.
     */
    public ActivityPrices openPrices() throws Exception {
        refreshMarket();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPrices.class).putExtra("extra_commodity_id", "ZC");
        ActivityPrices prices = Robolectric.buildActivity(ActivityPrices.class, intent).setup().get();
        RecyclerView list = prices.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        return prices;
    }

    /**
     * Taps the first price row and returns the intent it started for result 804.
     */
    public static Intent tapRow(ActivityPrices prices) {
        // The click launches the form for result; getNextStartedActivityForResult removes that
        // launch from the queue, so a later call sees only a later launch.
        row(prices).container.performClick();
        ShadowActivity.IntentForResult started = shadowOf(prices).getNextStartedActivityForResult();
        assertEquals(804, started.requestCode);
        assertEquals(ActivityCreateAlert.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @SuppressWarnings("unchecked")
    public static AlertItemBaseBinding row(ActivityPrices prices) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so this
        // needs the wait in openPrices to have passed first.
        return ((BindingViewHolder<AlertItemBaseBinding>) prices.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding;
    }

    public static List<AlertEntity> alerts(StockEntity stock) {
        // Reads straight from the database by symbol, so it sees what the form stored without
        // going through either screen.
        return MarketDatabaseHolder.getDatabase().alertDao().getAlertsByStockId(stock.symbol);
    }
}
