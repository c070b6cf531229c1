package app.chart.labels;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * Expands a view from its current height to the height it wants, fading it in.
 */
public class ExpandAnimation {

    /**
     * In portrait the view grows to its measured height at the parent's width; otherwise it
     * fills the parent.
     */
    public AnimationSet create(final View view, boolean portrait) {
        View parent = (View) view.getParent();
        int width = parent != null ? parent.getWidth() : 0;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int startHeight = view.getHeight();
        final int targetHeight = portrait ? view.getMeasuredHeight() : ViewGroup.LayoutParams.MATCH_PARENT;

        Animation grow = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1 || targetHeight < 0
                        ? targetHeight
                        : startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(grow);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        return set;
    }
}
