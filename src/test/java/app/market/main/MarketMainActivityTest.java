package app.market.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketTestBase;
import app.market.resources.DrawableIds;
import app.market.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    public static void assertRow(RecyclerView list, int position, String label, int icon) {
        assertEquals(label, ((TextView) list.getChildAt(position).findViewById(ViewIds.item_category_name)).getText().toString());
        ImageView image = list.getChildAt(position).findViewById(ViewIds.category_icon);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
