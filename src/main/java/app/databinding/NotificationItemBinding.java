/*
 * Binds a notification list row: viewIds puts ten child views in slots 1 through 10, mapBindings
 * fills an 11-slot array from the inflated view, and the array constructor casts each slot to the
 * type NotificationBaseBinding expects, keeping slot 0 as the root. dirtyFlags, guarded by the
 * instance lock, records pending work: markDirty sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it. Construction ends in markDirty, so a new binding
 * begins with a rebind queued.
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

public class NotificationItemBinding extends NotificationBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout root;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() is true until the first
     * executeBindings(); markDirty later sets it to 1.
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.item_text_primary, 1);
        viewIds.put(ViewIds.notifications, 2);
        viewIds.put(ViewIds.notificationsIcon, 3);
        viewIds.put(ViewIds.price, 4);
        viewIds.put(ViewIds.company, 5);
        viewIds.put(ViewIds.change_price, 6);
        viewIds.put(ViewIds.change_percent, 7);
        viewIds.put(ViewIds.alert, 8);
        viewIds.put(ViewIds.alarm_icon, 9);
        viewIds.put(ViewIds.divider, 10);
    }

    public NotificationItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includes, viewIds));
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
     * Sets the flag to 1 and calls requestRebind() outside the synchronized block.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public NotificationItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slots are passed in the base constructor's order; for example, notifications sits in
        // slot 2 and is cast to LinearLayout as the eighth argument.
        super(component, view, 0,
                (ImageView) objects[9],
                (LinearLayout) objects[8],
                (TextView) objects[7],
                (TextView) objects[6],
                (TextView) objects[5],
                (View) objects[10],
                (TextView) objects[1],
                (LinearLayout) objects[2],
                (ImageView) objects[3],
                (TextView) objects[4]);
        root = (LinearLayout) objects[0];
        root.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
