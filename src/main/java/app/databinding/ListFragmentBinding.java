/*
 * Holds references to a list screen's coordinator panel, recycler view, swipe-to-refresh layout
 * and toolbar, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final CoordinatorLayout contentPanel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    /**
     * appBarLayout is accepted but kept in no field, so it can only be reached through the root.
     * The other four views are final and assigned only here.
     */
    public ListFragmentBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, RecyclerView recycler, CoordinatorLayout coordinatorLayout, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbarView) {
        super(bindingComponent, view, localFieldCount);

        this.recyclerView = recycler;
        this.contentPanel = coordinatorLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbarView;
    }
}
