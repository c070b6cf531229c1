/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.i;

import c.e.a.a.a.ChartAnimator;
import c.e.a.a.j.j_2;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Draws a line chart's data; the stand-in draws nothing.
 */
public class LineChartRenderer {
    public final LineChart chart;
    public final ChartAnimator animator;
    public final j_2 viewPortHandler;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, j_2 viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }
}
