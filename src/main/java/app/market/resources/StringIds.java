/*
 * Holds R.string ids: the category names sit beside the notification title and message.
 * ActivityCreateAlert formats alert_invalid_value with the failing switch's label as its one
 * argument, so that string needs a matching format placeholder.
 */
package app.market.resources;

import lt.aldeto.apps.farmismarket.R;

/**
 * The app's strings, as R.string holds them.
 */
public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int currency = R.string.currency;
    public static final int energy = R.string.energy;
    public static final int grains = R.string.grains;
    public static final int livestock = R.string.livestock;
    public static final int metals = R.string.metals;
    public static final int other = R.string.other;
    public static final int soft = R.string.soft;
    public static final int market_update_notification_message = R.string.market_update_notification_message;
    public static final int market_update_notification_title = R.string.market_update_notification_title;
    public static final int alert_invalid_value = R.string.alert_invalid_value;
}
