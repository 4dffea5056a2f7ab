/*
 * A FrameLayout that slides all of its content sideways in an endless loop, using one
 * TranslateAnimation per instance; nothing moves until setDuration starts it.
 */
package com.renbevan.renbevan.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class MarqueeLayout extends FrameLayout {

    /**
     * X runs from +1 to -1 times the layout's own width and Y stays at 0, so the content enters at
     * the right edge and leaves past the left edge.
     */
    private Animation animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    public MarqueeLayout(final Context context) {
        super(context);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(-1);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(0);
    }

    /**
     * Sets the length of one pass in milliseconds and starts the content sliding. The pass
     * repeats without end.
     */
    public void setDuration(int milli) {
        animation.setDuration(milli);
        startAnimation(animation);
    }
}
