/*
 * Binds stock entities into rows with an expiry month, price, absolute and percent change, update
 * time and an alarm icon, and every price carries the currency given at construction. After
 * filling the row it calls up the chain: the base wires the row-root clicks and toggles the
 * separator, and then the container view gets its own tagged click and long-click handlers.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.AlertItemBaseBinding;
import app.market.resources.CategoryIcons;
import app.market.resources.DrawableIds;
import app.market.resources.LayoutIds;
import app.market.util.DateFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class StockAdapter extends AlertedAdapter<BindingViewHolder<AlertItemBaseBinding>, StockEntity, String> {
    /**
     * Suffix added to the price and the change; the entity's own currency is not read here.
     */
    public String currency;

    public StockAdapter(List<StockEntity> itemList, Map<String, List<AlertEntity>> alerts, String currency) {
        super(itemList, alerts);
        this.currency = currency;
    }

    @Override // app.ui.adapter.AlertedAdapter
    public View getClickableView(BindingViewHolder<AlertItemBaseBinding> holder, int position) {
        // The container becomes the second clickable area, which the parent adapter wires.
        return holder.binding.container;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BindingViewHolder<AlertItemBaseBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.item_global_price, parent, false));
    }

    @Override // app.ui.adapter.BaseClickAdapter
    public void bindItemContent(BindingViewHolder<AlertItemBaseBinding> holder, int position) {
        // The last row drops its separator; with 3 rows, only position 2 gets GONE.
        holder.binding.separator.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<AlertItemBaseBinding> holder, int position) {
        StockEntity stockPrice = this.items.get(position);
        DecimalFormat formatter = CategoryIcons.createPriceFormat();
        DecimalFormat df = CategoryIcons.createDecimalFormat();
        // Formats expireDate as year and month in the default locale. SimpleDateFormat
        // accepts a Date, or a Number taken as epoch milliseconds.
        String date = new SimpleDateFormat("yyyy - MM").format(stockPrice.expireDate);
        // The formatted price is followed by a space and then the adapter's currency.
        String price = formatter.format(stockPrice.marketPrice) + " " + this.currency;
        // A null change gives an empty change text and skips the coloring below.
        String change = stockPrice.marketChange != null ? formatter.format(stockPrice.marketChange) + " " + this.currency : "";
        String changePercent = df.format(stockPrice.marketChangePercent) + "%";
        // marketTime is passed through DateFormatter.formatTimestamp and shown in updatedAtText.
        String updatedAt = DateFormatter.formatTimestamp(holder.binding.updatedAtText.getContext(), stockPrice.marketTime);
        holder.binding.dateText.setText(date);
        holder.binding.priceText.setText(price);
        holder.binding.changeText.setText(change);
        holder.binding.percentText.setText(changePercent);
        holder.binding.updatedAtText.setText(updatedAt);
        // Both views are colored by the sign of marketChange, and only when it is non-null.
        if (this.items.get(position).marketChange != null) {
            colorize(holder.binding.changeText, stockPrice.marketChange);
            colorize(holder.binding.priceText, stockPrice.marketChange);
        }
        // Whether the symbol key is present decides the icon, so a key mapped to an empty list
        // still shows the active alarm. alerts must be non-null because it is dereferenced
        // directly.
        if (this.alerts.get(this.items.get(position).symbol) != null) {
            holder.binding.alertIcon.setImageResource(DrawableIds.ic_alarm_active_36dp);
        } else {
            holder.binding.alertIcon.setImageResource(DrawableIds.ic_alarm_inactive_36dp);
        }
        // Runs last so the tag, the handlers and the container wiring all follow the content.
        super.onBindViewHolder(holder, position);
    }
}
