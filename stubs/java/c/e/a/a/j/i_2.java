/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.j;

import android.graphics.Paint;

public class i_2 {

    /**
     * Rounds to one significant digit: 0.0734 gives 0.07, 734 gives 700.
     */
    public static double x(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(number))));
        return Math.round(number * magnitude) / magnitude;
    }

    /**
     * The next double above d, keeping infinity.
     */
    public static double v(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    /**
     * The width of text drawn with paint.
     */
    public static int d(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
