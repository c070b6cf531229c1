/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.a;

/**
 * Animates a chart's data in; the stand-in does not animate.
 */
public class ChartAnimator {
}
