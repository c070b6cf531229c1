/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.e;

/**
 * Turns an axis value into its label.
 */
public interface a_2 {
    String a(float value, c.e.a.a.c.a_2 axis);

    /**
     * The decimal digits of the labels.
     */
    int b();
}
