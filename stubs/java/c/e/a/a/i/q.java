/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.i;

import android.graphics.Canvas;
import android.graphics.Paint;

import c.e.a.a.c.a_2;
import c.e.a.a.j.g_2;
import c.e.a.a.j.j_2;

/**
 * The x axis renderer: b lays out the label positions, g draws the labels, f draws one label.
 */
public class q {
    public final j_2 a_5;
    public final a_2 b;
    public final g_2 c_4;
    public final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final c.e.a.a.c.e_2 h;

    public q(j_2 viewPortHandler, c.e.a.a.c.e_2 xAxis, g_2 transformer) {
        this.a_5 = viewPortHandler;
        this.b = xAxis;
        this.h = xAxis;
        this.c_4 = transformer;
    }

    /**
     * Lays out the label positions between min and max; the stand-in lays out none.
     */
    public void b(float min, float max) {
    }

    /**
     * Takes the label paint's size from the axis.
     */
    public void d() {
        e.setTextSize(h.textSize);
        e.setColor(h.textColor);
    }

    /**
     * Draws the axis' labels; the stand-in draws none.
     */
    public void g(Canvas canvas, float pos, c.e.a.a.j.e_2 anchor) {
    }

    public void f(Canvas canvas, String text, float x, float y, c.e.a.a.j.e_2 anchor, float angle) {
        canvas.drawText(text, x, y, e);
    }
}
