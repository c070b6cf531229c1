/*
 * Binds a commodity list row from its inflated view: viewIds gives seven child views slots 1
 * through 7, mapBindings collects them into an 8-slot array, and the array constructor casts those
 * slots for CommodityBaseBinding while keeping slot 0 as the root. dirtyFlags, guarded by the
 * instance lock, tracks pending work; markDirty sets it and asks for a rebind, executeBindings
 * clears it, hasPendingBindings tests it, and construction ends with markDirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.market.resources.ViewIds;

public class CommodityItemBinding extends CommodityBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout root;
    /**
     * Starts at -1, so the binding counts as dirty before the first executeBindings().
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.item_text_primary, 1);
        viewIds.put(ViewIds.price, 2);
        viewIds.put(ViewIds.change_price, 3);
        viewIds.put(ViewIds.change_percent, 4);
        viewIds.put(ViewIds.alert, 5);
        viewIds.put(ViewIds.alarm_icon, 6);
        viewIds.put(ViewIds.divider, 7);
    }

    public CommodityItemBinding(DataBindingComponent component, View view) {
        // 8 is one past the highest slot, 7 for divider, so every mapped view has a place in the
        // array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public CommodityItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Casts follow the base constructor's order; a slot that holds a view of another type than
        // its cast throws ClassCastException here.
        super(component, view, 0,
                (ImageView) objects[6],
                (LinearLayout) objects[5],
                (TextView) objects[4],
                (TextView) objects[3],
                (View) objects[7],
                (TextView) objects[1],
                (TextView) objects[2]);
        root = (LinearLayout) objects[0];
        root.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
