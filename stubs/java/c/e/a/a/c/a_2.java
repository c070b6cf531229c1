/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.c;

/**
 * An axis: its label positions (l, centred m, their count n, their decimals o) and its settings.
 */
public class a_2 extends ComponentBase {
    public float[] l = new float[0];
    public float[] m = new float[0];
    public int n;
    public int o;
    public int labelCount = 6;
    public boolean granularityEnabled;
    public float granularity = 1f;
    public boolean centerAxisLabels;
    public boolean forceLabels;
    public c.e.a.a.e.a_2 valueFormatter;
    public int axisLineColor;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int gridColor;

    public int s() {
        return labelCount;
    }

    public boolean C() {
        return granularityEnabled;
    }

    public float o() {
        return granularity;
    }

    public boolean w() {
        return centerAxisLabels;
    }

    public boolean B() {
        return forceLabels;
    }

    public c.e.a.a.e.a_2 v() {
        return valueFormatter;
    }

    public void H(c.e.a.a.e.a_2 formatter) {
        valueFormatter = formatter;
    }

    public void D(int color) {
        axisLineColor = color;
    }

    public void E(boolean draw) {
        drawAxisLine = draw;
    }

    public void F(boolean draw) {
        drawGridLines = draw;
    }

    public void G(int color) {
        gridColor = color;
    }
}
