/*
 * Abstract binding base for a notification row; its constructor passes the component, root view
 * and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationBaseBinding extends ViewDataBinding {
    public NotificationBaseBinding(Object component, View view, int localFieldCount, ImageView alarmIcon, LinearLayout alert, TextView changePercent, TextView changePrice, TextView company, View divider, TextView name, LinearLayout notifications, ImageView notificationsIcon, TextView price) {
        super(component, view, localFieldCount);
    }
}
