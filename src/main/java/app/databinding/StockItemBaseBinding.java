/*
 * Base binding of a commodity row whose fields rename the layout's views, so code must go by the
 * mapping below rather than by the ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row of one commodity: its name, exchange, price, change, change percent, update time and alert
 * icon.
 */
public abstract class StockItemBaseBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView exchangeText;
    public final TextView priceText;
    public final TextView percentText;
    public final TextView updatedAtText;
    public final TextView changeText;
    public final ImageView alertIcon;
    public final View separator;

    /**
     * Parameters come in alphabetical id order: date is stored as updatedAtText, itemTextPrimary
     * as nameText, itemTextSecondary as exchangeText, notifications as alertIcon and divider as
     * separator.
     */
    public StockItemBaseBinding(Object component, View view, int localFieldCount, TextView changePercent, TextView changePrice, TextView date, View divider, TextView itemTextPrimary, TextView itemTextSecondary, ImageView notifications, TextView price) {
        super(component, view, localFieldCount);
        this.percentText = changePercent;
        this.changeText = changePrice;
        this.updatedAtText = date;
        this.separator = divider;
        this.nameText = itemTextPrimary;
        this.exchangeText = itemTextSecondary;
        this.alertIcon = notifications;
        this.priceText = price;
    }
}
