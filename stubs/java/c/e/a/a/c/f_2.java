/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.c;

/**
 * A y axis.
 */
public class f_2 extends c.e.a.a.c.a_2 {
    public boolean drawZeroLine;
    public int zeroLineColor;

    /**
     * The side of the chart an axis stands on.
     */
    public enum a_2 {
        LEFT, RIGHT
    }

    public void W(boolean draw) {
        drawZeroLine = draw;
    }

    public void X(int color) {
        zeroLineColor = color;
    }
}
