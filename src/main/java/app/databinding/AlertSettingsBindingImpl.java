/*
 * Builds the alert settings binding from an inflated view. A static table maps twelve view ids to
 * slots 1 to 12 of a 13-slot array, the library fills that array, and the three-argument
 * constructor casts each slot into the base fields. The binding declares no variables, so its
 * dirty flag only tracks whether the first binding pass has run: construction sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.market.resources.ViewIds;

public class AlertSettingsBindingImpl extends AlertSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Nonzero while a binding pass is pending; it is read and written under this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.appbar, 1);
        viewsWithIds.put(ViewIds.toolbar, 2);
        viewsWithIds.put(ViewIds.contentPanel, 3);
        viewsWithIds.put(ViewIds.switch_interval, 4);
        viewsWithIds.put(ViewIds.interval_start, 5);
        viewsWithIds.put(ViewIds.interval_end, 6);
        viewsWithIds.put(ViewIds.switch_jump, 7);
        viewsWithIds.put(ViewIds.jumpValue, 8);
        viewsWithIds.put(ViewIds.switch_change, 9);
        viewsWithIds.put(ViewIds.switch_change_falls, 10);
        viewsWithIds.put(ViewIds.switch_change_rises, 11);
        viewsWithIds.put(ViewIds.fab, 12);
    }

    public AlertSettingsBindingImpl(DataBindingComponent component, View view) {
        // 13 is the slot count: slot 0 for the root plus the twelve ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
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

    public AlertSettingsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast reads the slot given in viewsWithIds. For example, switch_jump is slot 7 and
        // becomes jumpSwitch. bindings[0] is the root, passed as the coordinator layout.
        super(component, view, 0, (AppBarLayout) bindings[1], (RelativeLayout) bindings[3], (FloatingActionButton) bindings[12], (EditText) bindings[6], (EditText) bindings[5], (EditText) bindings[8], (CoordinatorLayout) bindings[0], (Switch) bindings[9], (Switch) bindings[10], (Switch) bindings[11], (Switch) bindings[4], (Switch) bindings[7], (Toolbar) bindings[2]);
        // Marks everything dirty before invalidateAll narrows the flag to 1 and schedules the
        // rebind.
        mDirtyFlags = -1;
        contentPanel.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag first makes hasPendingBindings report true until the scheduled
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
