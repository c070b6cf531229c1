/*
 * Tests the prices screen against the test base's market server. Each test starts from refreshed
 * market data, opens ActivityPrices for a commodity through pricesOf, and checks the action bar,
 * the per-contract rows, the period chart, state restore and up navigation. Chart loads go out as
 * started service intents: nextChartRequest finds the next one that carries extras, and
 * assertChart checks its symbol and date range, runs the queued services and compares the chart's
 * entry count with what the server returns for that range. All expected dates are computed from
 * TODAY.
 */
package lt.aldeto.libraries.marketui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChartDetailBinding;
import app.market.MarketTestBase;
import app.market.api.MarketServer;
import app.market.database.MarketDatabaseHolder;
import app.market.main.MarketMainActivity;
import app.market.resources.ColorIds;
import app.market.resources.DrawableIds;
import app.market.resources.ViewIds;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ActivityPricesTest extends MarketTestBase {
    /**
     * Set once when the class loads, so every expected date and timestamp in a run is computed
     * from the same day.
     */
    public static final LocalDate TODAY = LocalDate.now();

    @Before
    public void loadMarket() throws Exception {
        // Every test needs the market rows in the database before the screen opens.
        refreshMarket();
    }

    /**
     * goToMainOnBack decides whether up starts the main screen before finishing, as the last test
     * checks.
     */
    public static Intent pricesOf(String commodityId, boolean goToMainOnBack) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityPrices.class)
                .putExtra("extra_commodity_id", commodityId).putExtra("goToMainOnBack", goToMainOnBack);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void showsTheCommodityAndOneRowPerContractWithItsAlarm() throws Exception {
        // An alert labelled ZC plus the expiry seconds of the contract two months ahead marks that
        // contract as alarmed, so the second row shows the active icon and the first the inactive
        // one.
        AlertEntity alert = new AlertEntity();
        alert.commodityId = "ZC";
        alert.label = "ZC" + MarketServer.seconds(TODAY.withDayOfMonth(1).plusMonths(2));
        MarketDatabaseHolder.getDatabase().alertDao().insertAll(alert);

        ActivityPrices activity = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Corn", activity.getSupportActionBar().getTitle().toString());
        assertEquals("CBOT", activity.getSupportActionBar().getSubtitle().toString());
        // The first row is the contract expiring one month ahead and the second the one two months
        // ahead, with prices and changes as the server data gives them.
        assertRow(list.getChildAt(0), 1, "456.77 USD", "-8.22 USD", "-1.77%", DrawableIds.ic_alarm_inactive_36dp);
        assertRow(list.getChildAt(1), 2, "461.30 USD", "-5.50 USD", "-1.18%", DrawableIds.ic_alarm_active_36dp);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aContractWithoutAStoredChangeStillShowsItsRow() throws Exception {
        // After the first ZC stock is stored again with no market change, the one-month contract
        // shows as the second row, with an empty change field while its price and percent still
        // show.
        StockEntity stock = MarketDatabaseHolder.getDatabase().stockDao().findByCommodityId("ZC").get(0);
        stock.marketChange = null;
        MarketDatabaseHolder.getDatabase().stockDao().insert(stock);

        RecyclerView list = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup().get().binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        assertRow(list.getChildAt(1), 1, "456.77 USD", "", "-1.77%", DrawableIds.ic_alarm_inactive_36dp);
    }

    public static void assertRow(View row, int monthsAhead, String price, String change, String percent, int alarm) {
        // The expiry is the first day of the month monthsAhead from today, turned into seconds by
        // MarketServer.seconds and then into milliseconds for Date; a day in month M with
        // monthsAhead 2 gives the first of month M+2, shown as "yyyy - MM".
        long expiry = MarketServer.seconds(TODAY.withDayOfMonth(1).plusMonths(monthsAhead)) * 1000;
        // The date column is today's seconds formatted with the default locale and time zone.
        String time = new SimpleDateFormat("MMM dd, HH:mm").format(new Date(MarketServer.seconds(TODAY) * 1000));
        String[] texts = {new SimpleDateFormat("yyyy - MM").format(new Date(expiry)), price, change, percent, time};
        int[] ids = {ViewIds.item_text_primary, ViewIds.price, ViewIds.change_price, ViewIds.change_percent, ViewIds.date};
        // texts and ids pair by index: label, price, change, percent, date.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
        // The alarm icon is matched by the resource id its drawable was created from.
        assertEquals(alarm, shadowOf(((ImageView) row.findViewById(ViewIds.alarm_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesToOpenWithoutACommodity() {
        // With no intent extras there is no commodity id, and create throws
        // IllegalArgumentException.
        Robolectric.buildActivity(ActivityPrices.class).create();
    }

    /**
     * The tapped period button is drawn in colorAccent, the others in colorPrimary.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPeriodChartsWhatTheServerSentForItsRangeAndAFailureShowsNoData() throws Exception {
        ActivityPrices activity = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup().get();
        // A freshly opened screen asks for one year back from today.
        assertChart(activity, TODAY.minusYears(1));

        ChartDetailBinding binding = activity.binding;
        // buttons and starts pair by index: seven days, one, three and six months, and one year
        // back from TODAY.
        Button[] buttons = {binding.sevenDayButton, binding.oneMonButton, binding.threeMonButton, binding.sixMonButton, binding.yearButton};
        LocalDate[] starts = {TODAY.minusDays(7), TODAY.minusMonths(1), TODAY.minusMonths(3), TODAY.minusMonths(6), TODAY.minusYears(1)};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            for (Button button : buttons) {
                // After each tap exactly the tapped button is selected, and every button is
                // checked for both its selection and its drawn colour.
                assertEquals(button == buttons[i], button.isSelected());
                assertEquals(activity.getColor(button == buttons[i] ? ColorIds.colorAccent : ColorIds.colorPrimary), drawnColour(button));
            }
            assertChart(activity, starts[i]);
        }

        // With the server failing, a seven-day tap leaves the chart and progress layouts gone and
        // shows only the empty-data layout.
        server.failStatus = 500;
        binding.sevenDayButton.performClick();
        runStartedServices();
        waitFor(() -> binding.emptyDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.lineChart.getVisibility());
        assertEquals(View.GONE, binding.progressBarLayout.getVisibility());
    }

    public static int drawnColour(View view) {
        // Draws the view into an ARGB bitmap of its own size and samples one pixel an eighth of
        // the width in and halfway down; Bitmap.createBitmap throws for a zero size, so the view
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 8, view.getHeight() / 2);
    }

    /**
     * Checks the chart request the screen made, runs it, and compares the chart with the rows the
     * server sends for that range.
     */
    public void assertChart(ActivityPrices activity, LocalDate start) throws Exception {
        Intent request = nextChartRequest();
        // The extras symbol, start and end are renamed to the server's query keys, so one map
        // serves both as the compared request and as the query for server.chart.
        Map<String, String> query = Map.of("code", request.getStringExtra("symbol"),
                "startDate", request.getStringExtra("start"), "endDate", request.getStringExtra("end"));
        // ZC's chart is requested under the code C1, from start to today.
        assertEquals(Map.of("code", "C1", "startDate", start.toString(), "endDate", TODAY.toString()), query);
        // The data object is captured first so that the wait only passes once the load has
        // replaced it with a new one.
        Object before = activity.binding.lineChart.getData();
        runStartedServices();
        waitFor(() -> activity.binding.lineChart.getData() != before);
        // The expected count is the size of the dataset's data list that the server builds for the
        // same query.
        List<?> rows = (List<?>) ((Map<?, ?>) server.chart(query).get("dataset")).get("data");
        assertEquals(rows.size(), entries(activity));
        assertEquals(View.VISIBLE, activity.binding.lineChart.getVisibility());
    }

    /**
     * The next service start the screen asked for. Robolectric also lists each bindService intent
     * among the started ones, though the system starts nothing for a bind: those are dropped.
     */
    public static Intent nextChartRequest() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drops started intents that have no extras from the queue, but only peeks at the first
        // one that does, leaving it queued; the result is null once none remain.
        while (app.peekNextStartedService() != null && app.peekNextStartedService().getExtras() == null) {
            app.getNextStartedService();
        }
        return app.peekNextStartedService();
    }

    public static int entries(ActivityPrices activity) {
        // Counts the entries of the chart's first data set.
        return activity.binding.lineChart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void rotationAndARestartKeepTheChartWithoutAskingAgain() throws Exception {
        ActivityController<ActivityPrices> controller = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup();
        assertChart(controller.get(), TODAY.minusYears(1));
        int entries = entries(controller.get());

        // recreate stands in for a rotation; after the main looper idles, the new instance shows
        // the same count.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entries, entries(controller.get()));

        // After the process is gone the saved state comes back through a parcel.
        Bundle state = new Bundle();
        // Saving through a Parcel and reading it back with the activity's class loader matches
        // what a restarted process receives, so everything the screen saves must survive
        // parcelling.
        controller.pause().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(ActivityPrices.class.getClassLoader());
        ActivityPrices restarted = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup(restored).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entries, entries(restarted));
        assertEquals(View.VISIBLE, restarted.binding.lineChart.getVisibility());
        // No chart request is pending, so the restored chart came from the saved state.
        assertNull(nextChartRequest());
    }

    @Test
    public void upFinishesAndWithGoToMainOnBackOpensTheMainScreenFirst() {
        ActivityPrices activity = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", false)).setup().get();
        // Up arrives as the android.R.id.home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = Robolectric.buildActivity(ActivityPrices.class, pricesOf("ZC", true)).setup().get();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // With goToMainOnBack set, the screen starts MarketMainActivity and then finishes.
        assertEquals(MarketMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
