/*
 * Extends the row-click adapter with a second clickable view per row and with maps from a key of
 * type K to alert lists. After the base class tags and wires the row root and binds the content,
 * onBindViewHolder asks the subclass for the clickable view. When one is returned, it gets the row
 * position as its tag and click and long-click handlers that report the position and item, and it
 * is made visible.
 */
package app.ui.adapter;

import android.view.View;

import java.util.List;
import java.util.Map;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public abstract class AlertedAdapter<WH extends BindingViewHolder, T, K> extends BaseClickAdapter<WH, T> {
    public ItemClickListener<T> itemClickListener;
    public ItemLongClickListener<T> itemLongClickListener;
    public Map<K, List<AlertEntity>> alertMap;
    public Map<K, List<AlertEntity>> alerts;

    public AlertedAdapter(List<T> items, Map<K, List<AlertEntity>> alerts) {
        super(items);
        this.alerts = alerts;
    }

    public void setAlerts(Map<K, List<AlertEntity>> alerts) {
        this.alerts = alerts;
    }

    public void setAlertMap(Map<K, List<AlertEntity>> alertMap) {
        this.alertMap = alertMap;
    }

    public void setItemClickListener(ItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Returning null skips all the wiring below and leaves only the row-root handlers.
     */
    public abstract View getClickableView(final WH holder, int position);

    @Override
    public void onBindViewHolder(final WH holder, int position) {
        // Runs first so the root handlers and bindItemContent are in place before the clickable
        // view is wired.
        super.onBindViewHolder(holder, position);

        final View clickableView = getClickableView(holder, position);
        if (clickableView != null) {
            // The tag holds the position at bind time, so it indexes items correctly only while
            // the list is unchanged since that bind.
            clickableView.setTag(position);
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((Integer) v.getTag(), items.get((Integer) v.getTag()));
                    }
                }
            });

            clickableView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick((Integer) v.getTag(), items.get((Integer) v.getTag()));
                        return true;
                    } else {
                        // Returning false leaves the long click unconsumed when no listener is
                        // set.
                        return false;
                    }
                }
            });

            clickableView.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(int pos, T item);
    }

    public interface ItemLongClickListener<T> {
        void onItemLongClick(int pos, T item);
    }
}
