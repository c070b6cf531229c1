/*
 * Binds a stock list row: viewIds places eight child views in slots 1 through 8, mapBindings fills
 * a 9-slot array from the inflated view, and the array constructor casts the slots for
 * StockItemBaseBinding while keeping slot 0 as the root. dirtyFlags, accessed under the instance
 * lock, records pending work; markDirty sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it. Construction ends in markDirty, so a new binding has a rebind
 * queued.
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

public class StockItemBinding extends StockItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout root;
    /**
     * -1 counts as pending, so hasPendingBindings() is true before the first executeBindings()
     * sets it to zero.
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.item_text_primary, 1);
        viewIds.put(ViewIds.item_text_secondary, 2);
        viewIds.put(ViewIds.notifications, 3);
        viewIds.put(ViewIds.price, 4);
        viewIds.put(ViewIds.date, 5);
        viewIds.put(ViewIds.change_price, 6);
        viewIds.put(ViewIds.change_percent, 7);
        viewIds.put(ViewIds.divider, 8);
    }

    public StockItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includes, viewIds));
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

    /**
     * Sets the flag under the instance lock, then calls requestRebind() after the lock is released.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public StockItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Passed in the base constructor's order, starting with change_percent from slot 7; the
        // notifications view in slot 3 is cast to ImageView.
        super(component, view, 0,
                (TextView) objects[7],
                (TextView) objects[6],
                (TextView) objects[5],
                (View) objects[8],
                (TextView) objects[1],
                (TextView) objects[2],
                (ImageView) objects[3],
                (TextView) objects[4]);
        root = (LinearLayout) objects[0];
        root.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
