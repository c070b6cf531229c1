/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.e.a.a.a.ChartAnimator;
import c.e.a.a.c.Legend;
import c.e.a.a.c.e_2;
import c.e.a.a.c.f_2;
import c.e.a.a.d.k_2;
import c.e.a.a.h.b_2;
import c.e.a.a.i.LineChartRenderer;
import c.e.a.a.i.q;
import c.e.a.a.j.g_2;
import c.e.a.a.j.j_2;

/**
 * The chart's axes, transformers, data, renderers and touch listener are kept as plain fields and
 * nothing of its own is drawn; setData only stores the data, whereas the library's setData goes on
 * to call notifyDataSetChanged.
 */
public class LineChart extends View {
    public final ChartAnimator animator = new ChartAnimator();
    public final j_2 viewPortHandler = new j_2();
    public final e_2 xAxis = new e_2();
    public final f_2 axisLeft = new f_2();
    public final f_2 axisRight = new f_2();
    public final g_2 leftTransformer = new g_2(viewPortHandler);
    public final g_2 rightTransformer = new g_2(viewPortHandler);
    public final Legend legend = new Legend();
    /**
     * The touch listener given to setOnTouchListener.
     */
    public b_2 o;
    public LineChartRenderer renderer;
    public q xAxisRenderer;
    public k_2 data;
    public String noDataText = "";
    public String description = "";
    public boolean dragDecelerationEnabled;
    public boolean highlightPerDragEnabled = true;
    public boolean scaleYEnabled = true;
    public float maxHighlightDistance;
    public final float[] extraOffsets = new float[4];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewPortHandler.setChartDimens(width, height);
    }

    /**
     * Clears the data.
     */
    public void g() {
        data = null;
        invalidate();
    }

    public k_2 getData() {
        return data;
    }

    public void setData(k_2 data) {
        this.data = data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    public void setXAxisRenderer(q xAxisRenderer) {
        this.xAxisRenderer = xAxisRenderer;
    }

    public void setOnTouchListener(b_2 listener) {
        this.o = listener;
        super.setOnTouchListener(listener);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public j_2 getViewPortHandler() {
        return viewPortHandler;
    }

    public e_2 getXAxis() {
        return xAxis;
    }

    public f_2 getAxisLeft() {
        return axisLeft;
    }

    public f_2 getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The transformer of the axis on the given side.
     */
    public g_2 a(f_2.a_2 side) {
        return side == f_2.a_2.LEFT ? leftTransformer : rightTransformer;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * The distance is stored as given, unlike the library, which converts it from dp to pixels.
     */
    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    /**
     * The four offsets are stored as given, unlike the library, which converts each from dp to
     * pixels.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }
}
