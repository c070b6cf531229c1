/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.j;

/**
 * Maps values to pixels: here through the touch matrix alone.
 */
public class g_2 {
    public final j_2 viewPortHandler;

    public g_2(j_2 viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void k(float[] points) {
        viewPortHandler.p().mapPoints(points);
    }
}
