/*
 * Plain data holder with one public, mutable name field.
 */
package app.market.model;

public class MarketRecord {
    public String name;
}
