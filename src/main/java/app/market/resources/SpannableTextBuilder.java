/*
 * Builds styled text piece by piece in one SpannableStringBuilder, adding plain or colored
 * segments in call order. getText returns that same builder, not a copy, so text appended later
 * also shows in a result obtained earlier.
 */
package app.market.resources;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableTextBuilder {

    public SpannableStringBuilder builder = new SpannableStringBuilder();

    public void append(String txt) {
        SpannableString span = new SpannableString(txt);

        builder.append(span);
    }

    public void appendColored(String txt, Integer color) {
        SpannableString span = new SpannableString(txt);
        // A null color appends the text unstyled, just like append.
        if (color != null) {
            // The span covers the whole segment, from 0 to its length, and is fixed when the
            // segment is appended.
            span.setSpan(new ForegroundColorSpan(color), 0, txt.length(), 0);
        }

        builder.append(span);
    }

    public SpannableStringBuilder getText() {
        return builder;
    }
}
