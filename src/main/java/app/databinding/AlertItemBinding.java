/*
 * Binds an alert list row: the static viewIds table gives each child view its slot in the array
 * filled by mapBindings, and the array constructor casts those slots into AlertItemBaseBinding's
 * fields, with slot 0 as the root. One dirtyFlags value, guarded by the instance lock, tracks
 * pending work: markDirty sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it. Construction ends in markDirty, so a new binding starts with a
 * rebind queued.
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

public class AlertItemBinding extends AlertItemBaseBinding {
    /**
     * Always null; passed unchanged to mapBindings in the first constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout root;
    /**
     * Nonzero at start, so hasPendingBindings() is true until executeBindings() sets it to zero.
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.item_text_primary, 1);
        viewIds.put(ViewIds.price, 2);
        viewIds.put(ViewIds.date, 3);
        viewIds.put(ViewIds.change_price, 4);
        viewIds.put(ViewIds.change_percent, 5);
        viewIds.put(ViewIds.alert, 6);
        viewIds.put(ViewIds.alarm_icon, 7);
        viewIds.put(ViewIds.divider, 8);
    }

    public AlertItemBinding(DataBindingComponent component, View view) {
        // Asks for 9 slots, one more than the highest index in viewIds, so index 8 for divider
        // fits.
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

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public AlertItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the base constructor's order, not slot order; for example, alarm_icon
        // is slot 7 yet is passed first, as the ImageView.
        super(component, view, 0,
                (ImageView) objects[7],
                (LinearLayout) objects[6],
                (TextView) objects[5],
                (TextView) objects[4],
                (TextView) objects[3],
                (View) objects[8],
                (TextView) objects[1],
                (TextView) objects[2]);
        root = (LinearLayout) objects[0];
        root.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
