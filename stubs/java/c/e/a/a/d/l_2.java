/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.d;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A line's entries, label and style.
 */
public class l_2 {
    public final List<Entry> values;
    public final String label;
    public int color;
    public int circleColor;
    public a_2 mode = a_2.LINEAR;
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public int fillColor;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;

    /**
     * How the line joins its entries.
     */
    public enum a_2 {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public l_2(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public void J0(int color) {
        this.color = color;
    }

    public void V0(int color) {
        circleColor = color;
    }

    public void Y0(a_2 mode) {
        this.mode = mode;
    }

    public void T0(float width) {
        lineWidth = width;
    }

    public void L0(boolean filled) {
        drawFilled = filled;
    }

    public void R0(boolean circles) {
        drawCircles = circles;
    }

    public void W0(boolean hole) {
        drawCircleHole = hole;
    }

    public void X0(boolean values) {
        drawValues = values;
    }

    public void K0(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void S0(float radius) {
        circleRadius = radius;
    }

    public void Q0(int color) {
        fillColor = color;
    }
}
