/*
 * Shows market records as category rows and looks up each row's label and icon from the record's
 * name; click handling comes from the base adapter.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.CategoryItemBaseBinding;
import app.market.model.MarketRecord;
import app.market.resources.CategoryIcons;
import app.market.resources.LayoutIds;

import java.util.List;

public class CategoryAdapter extends BaseClickAdapter<BindingViewHolder<CategoryItemBaseBinding>, MarketRecord> {

    public CategoryAdapter(List<MarketRecord> list) {
        super(list);
        items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BindingViewHolder<CategoryItemBaseBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_category without attaching it to the parent, and RecyclerView
        // attaches it.
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.item_category, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Unlike the base count, this one needs items to be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<CategoryItemBaseBinding> holder, int position) {
        // The row tag and click handlers are set first, then the label and icon.
        super.onBindViewHolder(holder, position);
        String name = items.get(position).name;
        holder.binding.categoryName.setText(CategoryIcons.getCategoryId(name));
        holder.binding.categoryIcon.setImageResource(CategoryIcons.getCategoryIcon(name));
    }

    /**
     * Left empty because onBindViewHolder sets all the row content itself.
     */
    @Override
    public void bindItemContent(BindingViewHolder<CategoryItemBaseBinding> holder, int position) {
    }
}
