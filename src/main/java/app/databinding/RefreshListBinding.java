/*
 * Binds a refreshable list screen whose root is a CoordinatorLayout holding an app bar, toolbar,
 * swipe-to-refresh layout and RecyclerView. viewIds gives those child views slots 1 through 4,
 * mapBindings fills a 5-slot array, and the array constructor casts each slot for
 * ListFragmentBinding's constructor. dirtyFlags, under the instance lock, tracks pending work:
 * markDirty sets it and requests a rebind, executeBindings clears it, hasPendingBindings tests it,
 * and construction ends with markDirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.market.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public class RefreshListBinding extends ListFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 is nonzero, so hasPendingBindings() reports pending work until executeBindings() resets
     * it.
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.appbar, 1);
        viewIds.put(ViewIds.toolbar, 2);
        viewIds.put(ViewIds.swiperefresh, 3);
        viewIds.put(ViewIds.container, 4);
    }

    public RefreshListBinding(DataBindingComponent component, View view) {
        // Five slots: the root in slot 0 plus the four mapped IDs.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIds));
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

    public RefreshListBinding(DataBindingComponent component, View view, Object[] objects) {
        // The RecyclerView comes from the container ID in slot 4, and slot 0, the root, is passed
        // third as the CoordinatorLayout.
        super(component, view, 0,
                (AppBarLayout) objects[1],
                (RecyclerView) objects[4],
                (CoordinatorLayout) objects[0],
                (SwipeRefreshLayout) objects[3],
                (Toolbar) objects[2]);
        contentPanel.setTag(null);
        setRootTag(view);
        this.markDirty();
    }
}
