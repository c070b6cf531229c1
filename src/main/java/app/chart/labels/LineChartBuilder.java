/*
 * Turns a market dataset into a styled line chart whose x values are row indices. bindDataset
 * takes one y value per row and maps each index to that row's date as epoch-millisecond text.
 * configureChart then builds the data set, attaches MapValueFormatter to the x axis and
 * DecimalValueFormatter(2) to both y axes, calls styleChart and sets the data. styleChart installs
 * DateXAxisRenderer, which turns the millisecond text back into day and month labels.
 */
package app.chart.labels;

import c.e.a.a.d.k_2;
import c.e.a.a.d.l_2;

import androidx.core.content.ContextCompat;

import app.market.resources.ColorIds;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;

public class LineChartBuilder {

    public void bindDataset(LineChart chart, ChartDataset dataset,String label) {
        List<Entry> values = new ArrayList<Entry>();
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

        Map<Float, String> dateLabels = new HashMap<>();
        Calendar calendar = Calendar.getInstance();

        // Datasets with more than two columns read the "Settle" column and the others read
        // "Value"; indexOf gives -1 when the name is absent.
        int valueColumnIndex = dataset.getColumnNames().size() > 2 ?
                dataset.getColumnNames().indexOf("Settle") :
                dataset.getColumnNames().indexOf("Value") ;

        if (dataset.getData() != null) {
            for (int i = 0; i < dataset.getData().size(); ++i) {
                // Entry x is the row index, not the date, so the points are evenly spaced whatever
                // the gaps between dates. Column 0 is parsed as yyyy-MM-dd in UTC and stored as
                // decimal text under the same float key, so row 3's text sits under key 3f.
                float val = Float.valueOf(dataset.getData().get(i).get(valueColumnIndex));
                values.add(new Entry((float)i, val));
                long timeStamp = DateParser.parseDate("yyyy-MM-dd",dataset.getData().get(i).get(0));
                dateLabels.put((float)i,String.valueOf(timeStamp));
            }
        }

        configureChart(chart, values, dateLabels,label);
    }

    public void configureChart(LineChart chart, List<Entry> values, Map<Float, String> dateLabels, String label) {
        chart.g();

        // Each call sets a fresh ChartLineRenderer built from the chart's own animator, viewport
        // handler and context.
        chart.setRenderer(new ChartLineRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), chart.getContext()));

        l_2 set = new l_2(values, label);
        set.J0(ContextCompat.getColor(chart.getContext(), ColorIds.colorGraphicWhite));
        set.V0(ContextCompat.getColor(chart.getContext(), ColorIds.colorGraphicWhite));
        set.Y0(l_2.a_2.LINEAR);
        set.T0(2f);
        set.L0(true);
        set.R0(false);
        set.W0(false);
        set.X0(false);
        set.K0(false);
        set.S0(1.5f);
        set.Q0(ContextCompat.getColor(chart.getContext(), ColorIds.colorAccent));

        k_2 data = new k_2(set);
        data.t(14f);

        styleChart(chart);

        // The x formatter returns the millisecond text only for an exact index key and "" for any
        // other value, which DateXAxisRenderer draws without a date; both y axes show two
        // decimals.
        chart.getXAxis().H(new MapValueFormatter(dateLabels));
        chart.getAxisLeft().H(new DecimalValueFormatter(2));
        chart.getAxisRight().H(new DecimalValueFormatter(2));

        // setData comes after all styling and formatters, and invalidate then asks the chart to
        // redraw.
        chart.setData(data);
        chart.invalidate();
    }

    public final void styleChart(LineChart chart) {
        // Touch input goes to ChartGestureHandler, built with the viewport handler's p() value and
        // 3f.
        chart.setOnTouchListener(new ChartGestureHandler(chart, chart.getViewPortHandler().p(), 3f));
        chart.setDragDecelerationEnabled(true);
        chart.setHighlightPerDragEnabled(false);

        chart.getViewPortHandler().S(1f);
        chart.getViewPortHandler().O(30f);
        chart.setScaleYEnabled(false);

        chart.getXAxis().i(14f);
        chart.getXAxis().h(ContextCompat.getColor(chart.getContext(), ColorIds.colorTextSecondaryLight));
        chart.getXAxis().j(15f);

        chart.getAxisRight().g(true);
        chart.getAxisLeft().g(false);
        chart.getAxisRight().F(false);

        int lineColor = ContextCompat.getColor(chart.getContext(), ColorIds.colorGraphicGridWhite);

        chart.getAxisRight().G(lineColor);
        chart.getAxisRight().D(lineColor);

        chart.getAxisRight().W(false);
        chart.getAxisRight().X(lineColor);
        chart.getAxisRight().E(false);
        chart.getXAxis().G(lineColor);

        chart.getXAxis().E(false);
        chart.getXAxis().D(lineColor);
        chart.setExtraOffsets(0f, 5f, 0f, 0f);

        // The date renderer is built on the chart's viewport handler, its x axis and
        // chart.a(RIGHT). It replaces the default x renderer at setXAxisRenderer below.
        DateXAxisRenderer xAxisRenderer = new DateXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.a(c.e.a.a.c.f_2.a_2.RIGHT));
        xAxisRenderer.setMinInterval(1d); // No fractional steps between the x indices

        chart.getXAxis().L(true);

        chart.setXAxisRenderer(xAxisRenderer);

        chart.setDescription(""); // Blank description label
        chart.getLegend().g(false);
        chart.setMaxHighlightDistance(300);
    }

}
