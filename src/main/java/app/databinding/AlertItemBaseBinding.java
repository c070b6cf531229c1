/*
 * Base binding of a price row that holds the row's views under field names that differ from the
 * layout's ids, so a field's name says nothing about the id behind it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row of one contract's price: its month, price, change, change percent and time, the alarm icon
 * and the clickable alert container.
 */
public abstract class AlertItemBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View separator;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView changeText;
    public final TextView percentText;
    public final TextView updatedAtText;
    public final ImageView alertIcon;

    /**
     * Parameters follow the layout ids alphabetically and are stored under other names: alarmIcon
     * goes to alertIcon, alert to container, changePercent to percentText, date to updatedAtText,
     * divider to separator and itemTextPrimary to dateText.
     */
    public AlertItemBaseBinding(Object component, View view, int localFieldCount, ImageView alarmIcon, LinearLayout alert, TextView changePercent, TextView changePrice, TextView date, View divider, TextView itemTextPrimary, TextView price) {
        super(component, view, localFieldCount);
        this.alertIcon = alarmIcon;
        this.container = alert;
        this.percentText = changePercent;
        this.changeText = changePrice;
        this.updatedAtText = date;
        this.separator = divider;
        this.dateText = itemTextPrimary;
        this.priceText = price;
    }
}
