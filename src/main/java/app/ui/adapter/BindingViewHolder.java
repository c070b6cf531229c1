/*
 * Row holder that keeps the inflated binding and uses its root as the item view, so rows can reach
 * their views through the binding.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<EV extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public EV binding;

    public BindingViewHolder(EV binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void clearAnimation() {
        binding.getRoot().clearAnimation();
    }
}
