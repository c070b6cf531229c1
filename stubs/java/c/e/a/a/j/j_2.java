/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.j;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The chart's drawing area and its touch matrix.
 */
public class j_2 {
    public final RectF content = new RectF();
    public final Matrix touchMatrix = new Matrix();
    public float chartWidth;
    public float chartHeight;
    public float minScaleX = 1f;
    public float maxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        content.set(0, 0, width, height);
    }

    /**
     * Whether x lies within the content's width.
     */
    public boolean C(float x) {
        return x >= content.left && x <= content.right;
    }

    /**
     * The content's left edge.
     */
    public float h() {
        return content.left;
    }

    /**
     * The content's right edge.
     */
    public float m() {
        return content.right;
    }

    /**
     * The offset of the content from the left.
     */
    public float G() {
        return content.left;
    }

    /**
     * The offset of the content from the right.
     */
    public float H() {
        return chartWidth - content.right;
    }

    public Matrix p() {
        return touchMatrix;
    }

    public void S(float scale) {
        minScaleX = scale;
    }

    public void O(float scale) {
        maxScaleX = scale;
    }
}
