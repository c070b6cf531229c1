/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.e.f_2;

import java.text.DecimalFormat;

/**
 * Formats a value with the given DecimalFormat.
 */
public class b_2 {
    public final DecimalFormat format;

    public b_2(DecimalFormat format) {
        this.format = format;
    }

    public String a(float value) {
        return format.format(value);
    }
}
