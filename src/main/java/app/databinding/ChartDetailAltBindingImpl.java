/*
 * Builds a chart detail binding from an inflated layout. The static table assigns fifteen view ids
 * to slots 1 through 15, mapBindings fills a 16-slot array whose slot 0 is the root, and the slot
 * constructor casts the entries into the ChartDetailBinding fields. There are no layout variables,
 * so executeBindings has nothing to set, and the dirty flag only records whether the first pass
 * after construction is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.market.resources.ViewIds;
import lt.aldeto.libraries.marketui.utils.CommodityPricesChart;

public class ChartDetailAltBindingImpl extends ChartDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Pending-pass marker guarded by synchronized(this); zero means nothing is waiting.
     */
    public long mDirtyFlags;

    public ChartDetailAltBindingImpl(DataBindingComponent component, View view) {
        // Sixteen slots: the root at 0 and the fifteen registered ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, and it ends the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot numbers here must match the indexes read by the slot constructor; renumbering one
        // side alone casts the wrong view.
        sparseIntArray.put(ViewIds.appbar, 1);
        viewsWithIds.put(ViewIds.toolbar, 2);
        viewsWithIds.put(ViewIds.chartHolder, 3);
        viewsWithIds.put(ViewIds.linechart, 4);
        viewsWithIds.put(ViewIds.progressBarLayout, 5);
        viewsWithIds.put(ViewIds.emptyDataLayout, 6);
        viewsWithIds.put(ViewIds.emptyText, 7);
        viewsWithIds.put(ViewIds.separator, 8);
        viewsWithIds.put(ViewIds.dateButtons, 9);
        viewsWithIds.put(ViewIds.seven_day_btn, 10);
        viewsWithIds.put(ViewIds.one_mon_btn, 11);
        viewsWithIds.put(ViewIds.three_mon_btn, 12);
        viewsWithIds.put(ViewIds.six_mon_btn, 13);
        viewsWithIds.put(ViewIds.year_btn, 14);
        viewsWithIds.put(ViewIds.recycler, 15);
    }

    public ChartDetailAltBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow viewsWithIds. For example, six_mon_btn is slot 13 and becomes
        // sixMonthButton, and bindings[0] is the root coordinator layout.
        super(component, view, 0, (AppBarLayout) bindings[1], (RelativeLayout) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[7], (CommodityPricesChart) bindings[4], (CoordinatorLayout) bindings[0], (Button) bindings[11], (LinearLayout) bindings[5], (RecyclerView) bindings[15], (View) bindings[8], (Button) bindings[10], (Button) bindings[13], (Button) bindings[12], (Toolbar) bindings[2], (Button) bindings[14]);
        mDirtyFlags = -1;
        // This runs after mapBindings has already walked the views, and it clears the root's plain
        // tag before setRootTag attaches this binding to the root.
        contentPanel.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and asks the library to schedule executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
