/*
 * Lays out and draws date labels along a horizontal chart axis whose x values are row indices.
 * b(min, max) fills this.b.l (and this.b.m when centering is on) with label positions, this.b.n
 * with their count and this.b.o with a decimal count. g then reads h.n, h.l and h.m, gets each
 * position's text through h.v(), reads that text as epoch milliseconds and prints day numbers,
 * adding the month name when the month changes. b must have run for the current range before g
 * draws.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.text.TextUtils;

import c.e.a.a.i.q;
import c.e.a.a.j.i_2;
import c.e.a.a.j.j_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateXAxisRenderer extends q {

    /**
     * When non-null and the rounded interval falls below it, b sets the interval to 1;
     * LineChartBuilder sets it to 1 so label steps between row indices stay whole.
     */
    public Double minInterval = null;

    /**
     * Day-only, month-only and month-day patterns in the device's default locale; g picks one per
     * label.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    public SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    public void setMinInterval(Double minInterval) {
        this.minInterval = minInterval;
    }

    public DateXAxisRenderer(j_2 viewPortHandler, c.e.a.a.c.e_2 xAxis, c.e.a.a.j.g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */

    @Override
    public void b(float min, float max) {

        // Spreads labelCount labels over |max - min|; a zero count or a non-positive range goes to
        // the else branch at the end, which clears the positions.
        int labelCount = this.b.s();
        double range = Math.abs((double) (max - min));
        if (labelCount != 0 && !(range <= 0.0D)) {

            double rawInterval = range / (double) labelCount;
            double interval = i_2.x(rawInterval);
            if (this.minInterval != null && interval < this.minInterval) {
                interval = 1;
            }

            if (this.b.C() && interval < (double) this.b.o()) {
                interval = (double) this.b.o();
            }

            // Finds a power of ten and the interval's leading digit. The (int) cast truncates
            // toward zero, so 0.5 gives log10 -0.301, exponent 0 and magnitude 10^0. If
            // intervalMagnitude comes out as 1 for an interval of 7, the digit is 7, which is over
            // 5, so the interval becomes floor(1 * 10) = 10.
            double intervalMagnitude = i_2.x(Math.pow(10.0D, (double) ((int) Math.log10(interval))));
            int intervalSigDigit = (int) (interval / intervalMagnitude);

            if (intervalSigDigit > 5) {
                interval = Math.floor(intervalMagnitude * 10.0D);
            }

            boolean centeringEnabled = this.b.w();
            int n = 0;
            float originalMin;
            // When this.b.B() holds, labels sit at labelCount evenly spaced points from min to max
            // and the rounded interval is not used for placement; min 0, max 10 and count 5 give a
            // step of 2.5 and positions 0, 2.5, 5, 7.5, 10.
            if (this.b.B()) {

                float step = (float) range / (float) (labelCount - 1);
                originalMin = min;
                this.b.n = labelCount;
                // The positions array is only reallocated when it is too short, so entries past n
                // can be left over from earlier calls; readers must stop at n.
                if (this.b.l.length < labelCount) {
                    this.b.l = new float[labelCount];
                }

                for (int i = 0; i < labelCount; ++i) {
                    this.b.l[i] = originalMin;
                    originalMin += step;
                }

                n = labelCount;
            } else {

                double first;
                // Otherwise labels fall on whole multiples of interval inside [min, max]. For min
                // 2.3, max 17.8 and interval 5, first = ceil(0.46) * 5 = 5, last = floor(3.56) * 5
                // = 15, and the counting loop gives n = 3.
                if (interval == 0.0D) {
                    first = 0.0D;
                } else {
                    first = Math.ceil((double) min / interval) * interval;
                }

                // Centering starts one interval earlier and counts one extra label. The example
                // above then becomes first 0 and n 4, so each centered label can sit halfway
                // between two positions.
                if (centeringEnabled) {
                    first -= interval;
                }

                double last;
                if (interval == 0.0D) {
                    last = 0.0D;
                } else {
                    last = i_2.v(Math.floor((double) max / interval) * interval);
                }

                if (interval != 0.0D) {

                    for (double f = first; f <= last; f += interval) {
                        ++n;
                    }
                }

                n += centeringEnabled ? 1 : 0;

                this.b.n = n;
                if (this.b.l.length < n) {
                    this.b.l = new float[n];
                }

                int i = 0;
                // Fills exactly n slots by repeated addition from first, keeping the array length
                // in step with this.b.n.
                for (double value = first; i < n; ++i) {
                    // turns -0.0 into 0.0
                    if (value == 0.0D) {
                        value = 0.0D;
                    }

                    this.b.l[i] = (float) value;
                    value += interval;
                }
            }

            // Decimal places follow the interval: 0.25 gives ceil(0.602) = 1 and 0.01 gives 2;
            // intervals of 1 or more get 0.
            if (interval < 1.0D) {
                this.b.o = (int) Math.ceil(-Math.log10(interval));
            } else {
                this.b.o = 0;
            }

            // Centered positions shift every label by half the gap between the first two
            // positions; 0 and 5 give 2.5, 7.5 and so on.
            if (centeringEnabled) {
                if (this.b.m.length < n) {
                    this.b.m = new float[n];
                }

                float offset = (this.b.l[1] - this.b.l[0]) / 2.0F;
                for (int i = 0; i < n; ++i) {
                    this.b.m[i] = this.b.l[i] + offset;
                }
            }
            this.d();
        } else {
            this.b.l = new float[0];
            this.b.n = 0;
        }
    }

    @Override
    public void g(Canvas c, float pos, c.e.a.a.j.e_2 anchor) {
        // Draws one label per position in h.l, or in h.m when centering is on. The text always
        // comes from h.l, so a centered label shows the value of its left position.
        final float labelRotationAngleDegrees = this.h.I();
        boolean centeringEnabled = this.h.w();

        int labelCount = this.h.n;
        // Only even slots get x values and odd slots stay 0. The whole array goes through c_4.k
        // before the loop reads the x values back from it.
        float[] positions = new float[labelCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = h.m[i / 2];
            } else {
                positions[i] = h.l[i / 2];
            }
        }
        c_4.k(positions);

        Calendar calendar = Calendar.getInstance();
        // previousMonth holds the month of the last drawn label, so only a label whose month
        // differs shows "MMM dd"; -1 means nothing has been drawn yet, so the first label shows
        // just the day.
        int previousMonth = -1;
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            // Positions failing a_5.C(x) are skipped entirely and do not update previousMonth.
            if (a_5.C(x)) {
                c.e.a.a.e.a_2 xAxisValueFormatter = h.v();
                String label = xAxisValueFormatter.a(h.l[i / 2], h);
                long timeStamp = 0;
                float dateWidth = 0;
                int month = previousMonth;
                // A non-empty label is read as epoch milliseconds, the form LineChartBuilder
                // stores. Three days ending one month and starting the next print 30, 31, then the
                // month name with 01. An empty label keeps month at previousMonth and timeStamp at
                // 0.
                if (TextUtils.isEmpty(label) == false) {
                    timeStamp = Long.parseLong(label);
                    calendar.setTimeInMillis(timeStamp);
                    month = calendar.get(Calendar.MONTH);
                    if (previousMonth != month && previousMonth != -1) {
                        label = monthDayFormat.format(timeStamp);
                    } else {
                        label = dayFormat.format(timeStamp);
                    }
                }

                // Only the first slot, when it has a timestamp, also draws the month name at
                // a_5.h(). Its width goes into dateWidth, so the left-edge check below pushes the
                // first day label past it.
                if (timeStamp != 0 && i == 0) {
                    String month1Name = monthFormat.format(timeStamp);
                    float labelGravity = a_5.h();
                    dateWidth = i_2.d(e, month1Name);

                    f(c, month1Name, labelGravity, pos, anchor, labelRotationAngleDegrees);
                }

                float labelsWidth = i_2.d(e, label);

                // When h.K() holds, a label whose right edge would pass a_5.m() - a_5.H() / 2 is
                // moved left by that overflow. Otherwise, a label closer than half its width to
                // a_5.G() + dateWidth is moved right by the shortfall.
                if (h.K()) {
                    float rightOffsetPixels = a_5.m() - a_5.H() / 2F;
                    if (x + labelsWidth > rightOffsetPixels) {
                        x -= Math.abs((x + labelsWidth) - (rightOffsetPixels));
                    } else {
                        float leftOffsetPixels = a_5.G() + dateWidth;
                        if (x < leftOffsetPixels + labelsWidth / 2) {
                            x += Math.abs(x - (a_5.G() + dateWidth + labelsWidth / 2F));
                        }
                    }
                }

                f(c, label, x, pos, anchor, labelRotationAngleDegrees);
                previousMonth = month;
            }
        }
    }

}
