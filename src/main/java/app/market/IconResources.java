package app.market;

/**
 * The id is a fixed integer and must match the app's built resources.
 */
public final class IconResources {
    /**
     * Resource id of the market update icon.
     */
    public static final int market_update_icon = 2131558406;
}
