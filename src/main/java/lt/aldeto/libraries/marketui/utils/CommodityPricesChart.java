/*
 * Extends the chart library's LineChart so that computeScroll delegates to its listener field o.
 * If o is an a_2, f() is called on it, and if o is a ChartGestureHandler, its own computeScroll
 * runs.
 */
package lt.aldeto.libraries.marketui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import c.e.a.a.h.a_2;
import c.e.a.a.h.b_2;

import com.github.mikephil.charting.charts.LineChart;

import app.chart.labels.ChartGestureHandler;

public class CommodityPricesChart extends LineChart {

    public CommodityPricesChart(Context context) {
        super(context);
    }

    public CommodityPricesChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityPricesChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void computeScroll() {
        b_2 listener = this.o;
        if (listener instanceof a_2) {
            ((a_2) listener).f();
        }
        // The field is read a second time before the ChartGestureHandler check.
        listener = this.o;
        if (listener instanceof ChartGestureHandler) {
            ((ChartGestureHandler) listener).computeScroll();
        }
    }

    public void handleTouch(MotionEvent ev) {

    }
}
