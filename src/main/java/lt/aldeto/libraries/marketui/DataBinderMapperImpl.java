/*
 * Maps layout resource ids to data-binding classes. A static table gives each of eight layouts a
 * local number from 1 to 8. getDataBinder uses that number together with the root view's tag to
 * choose the binding class, so the tag has to match the layout the view was inflated from. Layouts
 * outside the table yield null, and collectDependencies registers the base adapters mapper as a
 * dependency.
 */
package lt.aldeto.libraries.marketui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.market.resources.LayoutIds;
import app.databinding.AlertItemBinding;
import app.databinding.AlertSettingsBindingImpl;
import app.databinding.CategoryItemBinding;
import app.databinding.ChartDetailAltBindingImpl;
import app.databinding.ChartDetailBindingImpl;
import app.databinding.CommodityItemBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.RefreshListBinding;
import app.databinding.StockItemBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The key is the layout resource id and the value is the local number used by the switch
     * below; a missing key reads as 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(LayoutIds.activity_create_alert, 1);
        layoutIds.put(LayoutIds.activity_global_commodity, 2);
        layoutIds.put(LayoutIds.activity_market_main, 3);
        layoutIds.put(LayoutIds.item_category, 4);
        layoutIds.put(LayoutIds.item_global_commodity, 5);
        layoutIds.put(LayoutIds.item_global_price, 6);
        layoutIds.put(LayoutIds.item_local_commodity, 7);
        layoutIds.put(LayoutIds.item_local_price, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so the check below lets only the eight
        // listed layouts through and the rest fall to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a binding class, so
            // it throws rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag strings listed; any other tag throws
            // IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_create_alert_0".equals(tag)) {
                        return new AlertSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_alert is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_global_commodity_0".equals(tag)) {
                        return new ChartDetailBindingImpl(bindingComponent, view);
                    }
                    // activity_global_commodity has a landscape variant: the layout-land tag
                    // selects ChartDetailAltBindingImpl and the default tag selects
                    // ChartDetailBindingImpl. For example, a view inflated in landscape carries
                    // the layout-land tag and gets the alternate binding.
                    if ("layout-land/activity_global_commodity_0".equals(tag)) {
                        return new ChartDetailAltBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_global_commodity is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_market_main_0".equals(tag)) {
                        return new RefreshListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_market_main is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/item_category_0".equals(tag)) {
                        return new CategoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/item_global_commodity_0".equals(tag)) {
                        return new StockItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_global_commodity is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/item_global_price_0".equals(tag)) {
                        return new AlertItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_global_price is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/item_local_commodity_0".equals(tag)) {
                        return new NotificationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_local_commodity is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/item_local_price_0".equals(tag)) {
                        return new CommodityItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_local_price is invalid. Received: " + tag);
                }
            }
        }
        // Reached for layouts outside the table, so callers get no binding from this mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with an untagged first view
            // throws, and every other path returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
