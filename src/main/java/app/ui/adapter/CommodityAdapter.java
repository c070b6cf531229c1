/*
 * Binds commodity entities into rows that show the name, exchange, price with currency and update
 * time, plus an alert icon. onBindViewHolder fills the row first and then calls up the chain,
 * where the base wires the row clicks and bindItemContent toggles the separator. The change and
 * percent views are hidden on every bind, so of the colored views only the price stays visible.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.StockItemBaseBinding;
import app.market.resources.CategoryIcons;
import app.market.resources.LayoutIds;
import app.market.util.DateFormatter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

/**
 * Rows for commodities. Alerts are looked up in alertMap by symbolId. getClickableView
 * returns null, so only row-level clicks apply.
 */
public class CommodityAdapter extends AlertedAdapter<BindingViewHolder<StockItemBaseBinding>, CommodityEntity, String> {

    public CommodityAdapter(List<CommodityEntity> itemList) {
        // The constructor's map fills alerts, but this adapter reads alertMap, which stays null
        // until setAlertMap is called.
        super(itemList, new HashMap<>());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BindingViewHolder<StockItemBaseBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.item_global_commodity, parent, false));
    }

    @Override // app.ui.adapter.BaseClickAdapter
    public void bindItemContent(BindingViewHolder<StockItemBaseBinding> holder, int position) {
        // Hides the separator under the last row: with 5 items, position 4 gets GONE and positions
        // 0 to 3 get VISIBLE.
        holder.binding.separator.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<StockItemBaseBinding> holder, int position) {
        CommodityEntity commodity = this.items.get(position);
        DecimalFormat formatter = CategoryIcons.createPriceFormat();
        DecimalFormat df = CategoryIcons.createDecimalFormat();
        String price = formatter.format(commodity.marketPrice) + " " + commodity.currency;
        // A null percent gives an empty string, and the view is hidden below anyway.
        String percChange = commodity.marketChangePercent != null ? df.format(commodity.marketChangePercent) + "%" : "";
        // The context comes from the row's own view because the formatter needs one.
        String date = DateFormatter.formatTimestamp(holder.binding.updatedAtText.getContext(), commodity.marketTime);
        holder.binding.nameText.setText(commodity.name);
        holder.binding.exchangeText.setText(commodity.exchange);
        holder.binding.priceText.setText(price);
        holder.binding.percentText.setText(percChange);
        holder.binding.updatedAtText.setText(date);
        holder.binding.changeText.setVisibility(View.GONE);
        holder.binding.percentText.setVisibility(View.GONE);
        holder.binding.updatedAtText.setVisibility(View.VISIBLE);
        // Colors are set only when marketChangePercent is non-null. Otherwise both views keep
        // their current color.
        if (this.items.get(position).marketChangePercent != null) {
            colorize(holder.binding.changeText, commodity.marketChangePercent);
            colorize(holder.binding.priceText, commodity.marketChangePercent);
        }
        List<AlertEntity> currentAlerts = this.alertMap != null ? this.alertMap.get(commodity.symbolId) : null;
        // The icon shows only for a non-empty list. A null map, a missing key or an empty list all
        // give INVISIBLE, which keeps the icon's space so the row layout does not shift.
        holder.binding.alertIcon.setVisibility((currentAlerts == null || currentAlerts.size() <= 0) ? View.INVISIBLE : View.VISIBLE);
        // Called last so the row handlers and the separator are set after the content.
        super.onBindViewHolder(holder, position);
    }

    @Override // app.ui.adapter.AlertedAdapter
    public View getClickableView(BindingViewHolder<StockItemBaseBinding> holder, int position) {
        return null;
    }
}
