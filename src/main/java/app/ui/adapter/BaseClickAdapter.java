/*
 * Base RecyclerView adapter that keeps a list of items, wires click and long-click handlers on
 * each row's root view, and leaves per-row content to subclasses through bindItemContent. At click
 * time the handlers read the row position back from the root's tag and pass it, with the matching
 * item, to the registered listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.market.resources.ColorIds;

import java.util.List;

public abstract class BaseClickAdapter<WH extends BindingViewHolder, T> extends RecyclerView.Adapter<WH> {
    public List<T> items;
    public RowClickListener<T> clickListener;
    public RowLongClickListener<T> longClickListener;

    public BaseClickAdapter(List<T> items) {
        this.items = items;
    }

    public void setClickListener(RowClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    // Colors the text by the sign of the number: red below zero, green above, default at zero.
    public void colorize(TextView textView, Double number) {
        // A null number leaves the text color unchanged; for example, -0.5 gives red and 0.0 gives
        // the default color.
        if (number == null) return;
        if (number < 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.colorTextPrimaryRed));
        } else if (number > 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.colorTextPrimaryGreen));
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.colorTextPrimary));
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(final WH holder, int position) {
        // The row's position is kept in the root view's tag for the click handlers.
        holder.binding.getRoot().setTag(position);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag(), items.get((Integer) v.getTag()));
                }
            }
        });
        holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onItemLongClick((Integer) v.getTag(), items.get((Integer) v.getTag()));
                // Always consumes the long click, even when no listener is set.
                return true;
            }
        });
        // Subclass content is bound last and receives the same position that is stored in the tag.
        bindItemContent(holder, position);
    }

    public abstract void bindItemContent(WH holder, int position);

    @Override
    public void onViewRecycled(WH holder) {
        // Stops any animation left on a row before the holder is reused.
        holder.clearAnimation();
    }

    public void setItems(List<T> items) {
        // Only swaps the reference; the adapter must be notified separately for RecyclerView to
        // redraw.
        this.items = items;
    }

    public interface RowClickListener<T> {
        void onItemClick(int pos, T item);
    }

    public interface RowLongClickListener<T> {
        void onItemLongClick(int pos, T item);
    }
}
