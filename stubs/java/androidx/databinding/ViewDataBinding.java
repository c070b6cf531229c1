/*
 * Stand-in for the data binding runtime (androidx.databinding), which is not served here: the
 * members that the project's binding classes call. mapBindings walks the inflated view tree and
 * fills each slot by view id; the bindings themselves bind no variables.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final Object bindingComponent;
    public final View root;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Slot 0 holds the root; every view whose id viewsWithIds maps to a slot fills that slot, the
     * first one found winning.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    public static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = view.getId() == View.NO_ID || viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    public void setRootTag(View view) {
        view.setTag(this);
    }

    public void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public static class IncludedLayouts {
    }
}
