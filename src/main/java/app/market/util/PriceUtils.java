/*
 * Null-tolerant helpers for parsing and comparing prices held as Double values.
 */
package app.market.util;

/**
 * Mixed price utilities
 */
public class PriceUtils {
    /**
     * Returns null for both null input and text that Double.parseDouble rejects, so callers cannot
     * tell these two cases apart.
     */
    public static Double parsePrice(String price) {
        if (price == null) {
            return null;
        }

        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean areEqual(Double v1, Double v2) {
        if (v1 == null && v2 == null) {
            return true;
        } else if (v1 == null || v2 == null) {
            return false;
        }

        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the
        // == operator.
        return v1.compareTo(v2) == 0;
    }
}
