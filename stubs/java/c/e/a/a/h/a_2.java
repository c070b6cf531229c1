/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.h;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The touch listener of a chart with axes. The stand-in keeps no gestures, so f, its scroll step,
 * has nothing to continue.
 */
public class a_2 extends b_2 {
    public final LineChart chart;
    public final Matrix touchMatrix;
    public final float dragTriggerDistance;

    public a_2(LineChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        this.chart = chart;
        this.touchMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void f() {
    }
}
