/*
 * Animates a TextView's text from 0 up to the given value over one second and rewrites the text on
 * each frame.
 */
package com.garletec.sharebike.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView up from 0 to a value, with 2 decimals.
 */
public class NumAnimUtils {

    public static void startAnim(final TextView textView, float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // String.format uses the default locale, so the decimal separator follows it; a
                // value of 10.5 ends by showing "10.50".
                textView.setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
