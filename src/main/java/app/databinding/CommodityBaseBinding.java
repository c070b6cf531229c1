/*
 * Abstract binding base for a commodity row; its constructor forwards the component, root view and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommodityBaseBinding extends ViewDataBinding {
    public CommodityBaseBinding(Object component, View view, int localFieldCount, ImageView alarmIcon, LinearLayout alert, TextView changePercent, TextView changePrice, View divider, TextView itemTextPrimary, TextView price) {
        super(component, view, localFieldCount);
    }
}
