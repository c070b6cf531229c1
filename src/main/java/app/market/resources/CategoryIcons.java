/*
 * Maps market category names to drawable and string resource ids and builds number formats for
 * prices. Names are matched ignoring case, so "metals" and "METALS" give the same ids; a null name
 * throws, since equalsIgnoreCase is called on it. "Currency" shares the ic_other icon with unknown
 * names, but its label id stays distinct from the one for unknown names.
 */
package app.market.resources;

import java.text.DecimalFormat;

public class CategoryIcons {
    public static int getCategoryIcon(String category) {
        // "Crops" maps to the grain icon; any name not listed falls through to the last branch.
        if (category.equalsIgnoreCase("Crops")) {
            return DrawableIds.ic_grain;
        } else if (category.equalsIgnoreCase("Currency")){
            return DrawableIds.ic_other;
        } else if (category.equalsIgnoreCase("Energy")){
            return DrawableIds.ic_energy3;
        } else if (category.equalsIgnoreCase("Livestock")){
            return DrawableIds.ic_livestock;
        } else if (category.equalsIgnoreCase("Metals")){
            return DrawableIds.ic_metals;
        } else if (category.equalsIgnoreCase("Softs")){
            return DrawableIds.ic_softs;
        } else {
            return DrawableIds.ic_other;
        }
    }

    public static int getCategoryId(String category) {
        if (category.equalsIgnoreCase("Crops")) {
            return StringIds.grains;
        } else if (category.equalsIgnoreCase("Currency")){
            return StringIds.currency;
        } else if (category.equalsIgnoreCase("Energy")){
            return StringIds.energy;
        } else if (category.equalsIgnoreCase("Livestock")){
            return StringIds.livestock;
        } else if (category.equalsIgnoreCase("Metals")){
            return StringIds.metals;
        } else if (category.equalsIgnoreCase("Softs")){
            return StringIds.soft;
        } else {
            return StringIds.other;
        }
    }

    /**
     * The pattern has no grouping comma, so grouping is off and there are at least one integer
     * digit and two to four fraction digits, with the default half-even rounding. For example, 2.5
     * gives "2.50", 3.14159 gives "3.1416" and 1234567 gives "1234567.00".
     */
    public static DecimalFormat createDecimalFormat() {
        DecimalFormat decimalFormat = new DecimalFormat();

        decimalFormat.applyPattern("#####0.00##");

        return decimalFormat;
    }

    /**
     * Same pattern as createDecimalFormat; each call returns a new instance.
     */
    public static DecimalFormat createPriceFormat() {
        DecimalFormat decimalFormat = new DecimalFormat();

        decimalFormat.applyPattern("#####0.00##");

        return decimalFormat;
    }
}
