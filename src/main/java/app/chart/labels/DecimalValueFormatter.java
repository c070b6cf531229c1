/*
 * Formats axis values with a fixed number of decimal places and reports that count through b().
 */
package app.chart.labels;

import java.text.DecimalFormat;

/**
 * Formatter acesses string value for axis
 *
 */
public class DecimalValueFormatter implements c.e.a.a.e.a_2 {
    public int decimalDigits = 0;
    public c.e.a.a.e.f_2.b_2 formatter;

    public DecimalValueFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;

        // Builds the fraction part: 2 digits give ".00" and the pattern "##########0.00", while 0
        // digits add no decimal point at all.
        StringBuffer decimalFormatString = new StringBuffer();
        for (int i = 0; i < this.decimalDigits; ++i) {
            if (i == 0) {
                decimalFormatString.append(".");
            }
            decimalFormatString.append("0");
        }
        this.formatter = new c.e.a.a.e.f_2.b_2(new DecimalFormat("##########0" + decimalFormatString.toString()));
    }

    @Override
    public String a(float value, c.e.a.a.c.a_2 axis) {
        // Every value goes through the wrapped formatter, and the axis argument is not used.
        return formatter.a(value);
    }

    @Override
    public int b() {
        return decimalDigits;
    }
}
