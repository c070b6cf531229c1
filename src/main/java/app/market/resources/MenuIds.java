/*
 * Holds one int constant naming a menu by a fixed number.
 */
package app.market.resources;

public final class MenuIds {
    public static final int menu_create_alert = 2131492864;
}
