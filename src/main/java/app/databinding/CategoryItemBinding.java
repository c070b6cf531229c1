package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.market.resources.ViewIds;

public class CategoryItemBinding extends CategoryItemBaseBinding {
    public static final d_2 includes = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts nonzero, so o() is true before the first h().
     */
    public long dirtyFlags = -1L;

    // Index of each bound view in the mapped bindings array
    static {
        viewIds.put(ViewIds.category_icon, 1);
        viewIds.put(ViewIds.item_category_name, 2);
        viewIds.put(ViewIds.change_price, 3);
        viewIds.put(ViewIds.change_percent, 4);
        // Index 0 is left for the root; the size in the first constructor must stay one above the
        // largest index here.
        viewIds.put(ViewIds.divider, 5);
    }

    public CategoryItemBinding(b.l.e_2 component, View view) {
        this(component, view, ViewDataBinding.r(component, view, 6, includes, viewIds));
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        u();
    }

    public CategoryItemBinding(b.l.e_2 component, View view, Object[] objects) {
        // Order matches the base parameters: percent at 4, price at 3, name at 2, as registered
        // above.
        super(component, view, 0,
                (LinearLayout) objects[0],
                (ImageView) objects[1],
                (TextView) objects[4],
                (TextView) objects[3],
                (View) objects[5],
                (TextView) objects[2]);
        root.setTag(null);
        v(view);
        this.markDirty();
    }
}
