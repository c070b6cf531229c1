/*
 * Binds a category list row: viewIds assigns slots 1 through 5 to the icon, name, change and
 * divider views, mapBindings fills a 6-slot array from the inflated view, and the array
 * constructor hands those slots to CategoryItemBaseBinding, which stores the root from slot 0.
 * dirtyFlags, read and written under the instance lock, marks pending work: markDirty sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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

public class CategoryItemBinding extends CategoryItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts nonzero, so hasPendingBindings() is true before the first executeBindings().
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.category_icon, 1);
        viewIds.put(ViewIds.item_category_name, 2);
        viewIds.put(ViewIds.change_price, 3);
        viewIds.put(ViewIds.change_percent, 4);
        viewIds.put(ViewIds.divider, 5);
    }

    public CategoryItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewIds));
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

    public CategoryItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // The root is passed to the base as slot 0, so the inherited root field is already set
        // when root.setTag runs below.
        super(component, view, 0,
                (LinearLayout) objects[0],
                (ImageView) objects[1],
                (TextView) objects[4],
                (TextView) objects[3],
                (View) objects[5],
                (TextView) objects[2]);
        root.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
