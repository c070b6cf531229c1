/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.c;

/**
 * The x axis.
 */
public class e_2 extends a_2 {
    public float labelRotationAngle;
    public boolean avoidFirstLastClipping;

    public float I() {
        return labelRotationAngle;
    }

    public boolean K() {
        return avoidFirstLastClipping;
    }

    public void L(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }
}
