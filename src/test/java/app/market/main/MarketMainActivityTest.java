package app.market.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.market.MarketTestBase;
import app.market.resources.DrawableIds;
import app.market.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MarketMainActivityTest extends MarketTestBase {

    @Test
    public void showsOneRowPerCategoryWithItsLabelAndIcon() throws Exception {
        MarketMainActivity activity = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);

        assertRow(list, 0, "Grains", DrawableIds.ic_grain);
        assertRow(list, 1, "Energy", DrawableIds.ic_energy3);
        assertFalse(activity.binding.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void swipeRefreshFollowsServerAndKeepsRowsOnError() throws Exception {
        MarketMainActivity activity = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        // The listener is read from SwipeRefreshLayout's private field, so a refresh can be fired
        // without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener swipe = ReflectionHelpers.getField(activity.binding.swipeRefreshLayout, "mListener");

        // Adds a third category with a price for its symbol, so the next refresh yields three rows
        // with Metals last.
        server.commodities.add(new String[]{"Metals", "Gold", "GC=F", "GC1", "COMEX", "USD"});
        server.put("GC=F", 0, 2050.5, 2040.25);
        swipe.onRefresh();
        waitFor(() -> list.getChildCount() == 3);
        assertRow(list, 2, "Metals", DrawableIds.ic_metals);

        server.failStatus = 500;
        // The spinner is set by hand because onRefresh is called directly; the test then waits for
        // the failure path to clear it.
        activity.binding.swipeRefreshLayout.setRefreshing(true);
        swipe.onRefresh();
        waitFor(() -> !activity.binding.swipeRefreshLayout.isRefreshing());
        assertFalse(activity.binding.swipeRefreshLayout.isRefreshing());
        // The failed refresh must leave the three rows in place, and the activity logs a message
        // starting with onFailure under its tag.
        assertEquals(3, list.getChildCount());
        assertTrue(ShadowLog.getLogsForTag(MarketMainActivity.TAG).stream().anyMatch(log -> log.msg.startsWith("onFailure")));
    }

    public static void assertRow(RecyclerView list, int position, String label, int icon) {
        assertEquals(label, ((TextView) list.getChildAt(position).findViewById(ViewIds.item_category_name)).getText().toString());
        ImageView image = list.getChildAt(position).findViewById(ViewIds.category_icon);
        // getCreatedFromResId checks which drawable resource the icon came from, not its pixels.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
