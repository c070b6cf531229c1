/*
 * Holds the root, icon and name views of a category row for CategoryItemBinding, which fills them
 * from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final ImageView categoryIcon;
    public final TextView categoryName;

    /**
     * The name argument is stored as categoryName, and the icon as categoryIcon.
     */
    public CategoryItemBaseBinding(Object component, View view, int localFieldCount, LinearLayout root, ImageView categoryIcon, TextView changePercent, TextView changePrice, View divider, TextView name) {
        super(component, view, localFieldCount);
        this.root = root;
        this.categoryIcon = categoryIcon;
        this.categoryName = name;
    }
}
