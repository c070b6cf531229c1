/*
 * Checks the commodity list screens against the test server's data. The main screen lists two
 * categories, and tapping the first opens ActivityCommodities for "Crops". Its list shows Corn and
 * Wheat rows with exchange, price and today's date, and a tapped row opens ActivityPrices with the
 * commodity id. A second test checks that the alerts icon shows only for a commodity with an
 * alert, and that a row still renders when its stored change percent is null.
 */
package lt.aldeto.libraries.marketui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketTestBase;
import app.market.api.MarketServer;
import app.market.dao.CommodityDao;
import app.market.database.MarketDatabaseHolder;
import app.market.main.MarketMainActivity;
import app.market.resources.ViewIds;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCommoditiesTest extends MarketTestBase {

    @Test
    public void categoryRowListsItsCommoditiesAndARowOpensItsPrices() throws Exception {
        MarketMainActivity main = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        RecyclerView categories = main.binding.recyclerView;
        // The list fills asynchronously, so the test waits for both category rows before clicking.
        waitFor(() -> categories.getChildCount() == 2);
        categories.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCommodities.class.getName(), intent.getComponent().getClassName());
        // The extra carries "Crops", while the screen opened from it is expected to show "Grains"
        // as its title.
        assertEquals("Crops", intent.getStringExtra("category"));

        ActivityCommodities activity = Robolectric.buildActivity(ActivityCommodities.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Grains", activity.getSupportActionBar().getTitle().toString());
        // The expected date is MarketServer.seconds for today, times 1000 to get milliseconds,
        // formatted with the MMM dd, HH:mm pattern in the default locale and zone.
        String today = new SimpleDateFormat("MMM dd, HH:mm").format(new Date(MarketServer.seconds(LocalDate.now()) * 1000));
        assertRow(list.getChildAt(0), "Corn", "CBOT", "452.25 USD", today);
        assertRow(list.getChildAt(1), "Wheat", "CBOT", "548.50 USD", today);

        list.getChildAt(1).performClick();
        Intent prices = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPrices.class.getName(), prices.getComponent().getClassName());
        // The second row is Wheat, so the id passed on is ZW.
        assertEquals("ZW", prices.getStringExtra("extra_commodity_id"));
    }

    /**
     * Corn carries an alert; Wheat's stored change is missing.
     */
    @Test
    public void aCommodityWithAlertsShowsItsIconAndOneWithoutAChangeStillShows() throws Exception {
        // The refresh runs first so Corn and Wheat are in the database before they are edited.
        refreshMarket();
        AlertEntity alert = new AlertEntity();
        alert.setCommodityId("ZC");
        MarketDatabaseHolder.getDatabase().alertDao().insertAll(alert);
        CommodityDao commodities = MarketDatabaseHolder.getDatabase().commodityDao();
        CommodityEntity wheat = commodities.getCommodity("ZW");
        wheat.marketChangePercent = null;
        // Stores the edited entity again, so Wheat is read back with no change percent.
        commodities.insertAll(wheat);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCommodities.class).putExtra("category", "Crops");
        RecyclerView list = Robolectric.buildActivity(ActivityCommodities.class, intent).setup().get().binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ViewIds.notifications).getVisibility());
        // INVISIBLE, not GONE, so the icon's space stays in the row.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(ViewIds.notifications).getVisibility());
        String today = new SimpleDateFormat("MMM dd, HH:mm").format(new Date(MarketServer.seconds(LocalDate.now()) * 1000));
        assertRow(list.getChildAt(1), "Wheat", "CBOT", "548.50 USD", today);
    }

    /**
     * Checks a row's primary text, secondary text, price and date, in that order, and that each is
     * visible. Fewer than four texts makes it throw; any extra texts are ignored.
     */
    public static void assertRow(View row, String... texts) {
        int[] ids = {ViewIds.item_text_primary, ViewIds.item_text_secondary, ViewIds.price, ViewIds.date};
        for (int i = 0; i < ids.length; i++) {
            TextView text = row.findViewById(ids[i]);
            assertEquals(texts[i], text.getText().toString());
            assertEquals(View.VISIBLE, text.getVisibility());
        }
    }
}
