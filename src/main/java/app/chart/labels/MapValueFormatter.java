package app.chart.labels;

import java.util.HashMap;
import java.util.Map;

public class MapValueFormatter implements c.e.a.a.e.a_2 {

    public Map<Float, String> labels = new HashMap<>();

    public MapValueFormatter(Map<Float, String> labels) {
        this.labels = labels;
    }

    @Override
    public String a(float value, c.e.a.a.c.a_2 axis) {
        // The lookup uses exact float equality, so only values equal to a stored key, such as
        // 3.0f, get text. All others get "".
        if (labels.containsKey(value)) {
            return labels.get(value);
        }
        return "";
    }

    @Override
    public int b() {
        // This is a Long formatter so it shouldn't have any decimal places
        return 0;
    }
}
