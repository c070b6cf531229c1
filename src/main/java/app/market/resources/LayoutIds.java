/*
 * Holds R.layout ids under their resource names. ActivityCommodities inflates activity_market_main
 * through it, and ActivityCreateAlert inflates activity_create_alert, both with
 * DataBindingUtil.setContentView.
 */
package app.market.resources;

import lt.aldeto.apps.farmismarket.R;

/**
 * The app's layouts, as R.layout holds them.
 */
public final class LayoutIds {
    public static final int activity_create_alert = R.layout.activity_create_alert;
    public static final int activity_global_commodity = R.layout.activity_global_commodity;
    public static final int activity_market_main = R.layout.activity_market_main;
    public static final int item_category = R.layout.item_category;
    public static final int item_global_commodity = R.layout.item_global_commodity;
    public static final int item_global_price = R.layout.item_global_price;
    public static final int item_local_commodity = R.layout.item_local_commodity;
    public static final int item_local_price = R.layout.item_local_price;
}
