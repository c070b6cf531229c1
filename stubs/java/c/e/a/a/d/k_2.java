/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, known to the code also by the
 * obfuscated names c.e.a.a.*), which is not served here. A renderer is not rebuilt: the chart keeps
 * the data, axes, renderers and listeners it is given, and draws nothing of its own.
 */
package c.e.a.a.d;

import java.util.Arrays;
import java.util.List;

/**
 * The lines a chart shows.
 */
public class k_2 {
    public final List<l_2> dataSets;
    public float valueTextSize;

    public k_2(l_2... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public l_2 getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void t(float size) {
        valueTextSize = size;
    }
}
