/*
 * Holds R.id ids under their resource names, so handlers can compare a view's or item's id against
 * them. ActivityCreateAlert does this with action_delete_alerts.
 */
package app.market.resources;

import lt.aldeto.apps.farmismarket.R;

/**
 * The app's view ids, as R.id holds them.
 */
public final class ViewIds {
    /**
     * alarm_icon, alert, change_percent, change_price, date, divider, item_text_primary and price
     * are the ids behind AlertItemBaseBinding's constructor arguments, in the same order.
     */
    public static final int alarm_icon = R.id.alarm_icon;
    public static final int alert = R.id.alert;
    public static final int appbar = R.id.appbar;
    public static final int category_icon = R.id.category_icon;
    public static final int change_percent = R.id.change_percent;
    public static final int change_price = R.id.change_price;
    public static final int chartHolder = R.id.chartHolder;
    public static final int company = R.id.company;
    public static final int container = R.id.container;
    public static final int contentPanel = R.id.contentPanel;
    public static final int date = R.id.date;
    public static final int dateButtons = R.id.dateButtons;
    public static final int divider = R.id.divider;
    public static final int emptyDataLayout = R.id.emptyDataLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int fab = R.id.fab;
    /**
     * interval_start, interval_end and jumpValue hold the numbers that ActivityCreateAlert parses.
     * Each is read only while its own switch, switch_interval or switch_jump, is on.
     */
    public static final int interval_end = R.id.interval_end;
    public static final int interval_start = R.id.interval_start;
    public static final int item_category_name = R.id.item_category_name;
    public static final int item_text_primary = R.id.item_text_primary;
    public static final int item_text_secondary = R.id.item_text_secondary;
    public static final int jumpValue = R.id.jumpValue;
    public static final int linechart = R.id.linechart;
    public static final int notifications = R.id.notifications;
    public static final int notificationsIcon = R.id.notificationsIcon;
    public static final int one_mon_btn = R.id.one_mon_btn;
    public static final int price = R.id.price;
    public static final int progressBarLayout = R.id.progressBarLayout;
    public static final int recycler = R.id.recycler;
    public static final int separator = R.id.separator;
    public static final int seven_day_btn = R.id.seven_day_btn;
    public static final int six_mon_btn = R.id.six_mon_btn;
    public static final int swiperefresh = R.id.swiperefresh;
    /**
     * switch_change, together with switch_change_falls and switch_change_rises, picks state code 3
     * to 6 in ActivityCreateAlert. For example, with only rises on the saved alert gets 6.
     */
    public static final int switch_change = R.id.switch_change;
    public static final int switch_change_falls = R.id.switch_change_falls;
    public static final int switch_change_rises = R.id.switch_change_rises;
    public static final int switch_interval = R.id.switch_interval;
    public static final int switch_jump = R.id.switch_jump;
    public static final int three_mon_btn = R.id.three_mon_btn;
    public static final int toolbar = R.id.toolbar;
    public static final int year_btn = R.id.year_btn;
    /**
     * Compared against a menu item's id in ActivityCreateAlert.onOptionsItemSelected, where it
     * deletes every alert of the shown contract.
     */
    public static final int action_delete_alerts = R.id.action_delete_alerts;
}
