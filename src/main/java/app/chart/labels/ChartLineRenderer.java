package app.chart.labels;

import android.content.Context;

import c.e.a.a.a.ChartAnimator;
import c.e.a.a.i.LineChartRenderer;
import c.e.a.a.j.j_2;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Line renderer of the price chart. The context is kept for the resources it draws with.
 */
public class ChartLineRenderer extends LineChartRenderer {
    public Context context;

    public ChartLineRenderer(LineChart chart, ChartAnimator animator, j_2 viewPortHandler, Context context) {
        super(chart, animator, viewPortHandler);
        this.context = context;
    }
}
