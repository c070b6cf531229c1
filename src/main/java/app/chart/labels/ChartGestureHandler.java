/*
 * Turns horizontal drags into x-only translations of touchMatrix and keeps the last drag step as a
 * velocity for a decaying fling. onTouch decides when a drag starts and records velocityX. Each
 * later call to computeScroll multiplies that velocity by 0.9 and pans again. Both paths move the
 * chart through pan, which leaves y untouched and invalidates the chart.
 */
package app.chart.labels;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import c.e.a.a.h.b_2;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Pans the chart sideways once a drag passes dragTriggerDistance. With drag deceleration on, the
 * chart's computeScroll calls computeScroll, which carries the last drag speed on and slows it
 * down.
 */
public class ChartGestureHandler extends b_2 {
    public LineChart chart;
    public Matrix touchMatrix;
    public float dragTriggerDistance;
    public boolean dragging = false;
    public float lastX;
    public float velocityX = 0f;

    public ChartGestureHandler(LineChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        this.chart = chart;
        this.touchMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                velocityX = 0f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                // Once dragging is true the threshold no longer applies, so small later moves
                // still pan. With dragTriggerDistance 10, a first move of 6 px is ignored and
                // lastX stays at the down point, so a move to 12 px then starts the drag with dx
                // 12.
                if (dragging || Math.abs(dx) > dragTriggerDistance) {
                    dragging = true;
                    velocityX = dx;
                    lastX = event.getX();
                    pan(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity survives the lift only after a real drag with deceleration on. A tap,
                // or deceleration turned off, zeroes it so computeScroll stops at once.
                if (!dragging || !chart.dragDecelerationEnabled) {
                    velocityX = 0f;
                }
                dragging = false;
                chart.postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    public void computeScroll() {
        // A last step of 20 px pans 18, 16.2, 14.58 and so on, 29 pans in all, before a call sees
        // less than 1 and stops.
        if (Math.abs(velocityX) < 1f) {
            velocityX = 0f;
            return;
        }
        velocityX *= 0.9f;
        pan(velocityX);
        chart.postInvalidateOnAnimation();
    }

    public void pan(float dx) {
        touchMatrix.postTranslate(dx, 0f);
        chart.invalidate();
    }
}
