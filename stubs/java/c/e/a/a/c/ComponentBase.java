/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.c;

/**
 * What axes and the legend share.
 */
public class ComponentBase {
    public boolean enabled = true;
    public int textColor;
    public float textSize = 10f;
    public float yOffset = 5f;

    /**
     * Sets whether the component is shown.
     */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the text colour.
     */
    public void h(int color) {
        textColor = color;
    }

    /**
     * Sets the text size.
     */
    public void i(float size) {
        textSize = size;
    }

    /**
     * Sets the offset of the labels from the axis.
     */
    public void j(float offset) {
        yOffset = offset;
    }
}
