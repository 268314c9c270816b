/*
 * Drives a countdown on a resend button, disabling it and showing the remaining seconds on each
 * tick. When the countdown finishes, it restores the enabled style and a final text resource.
 */
package com.garletec.sharebike.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.garletec.sharebike.R;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CountTimerView extends CountDownTimer {
    /**
     * This is 61 seconds, so the first ticks show about 60 rather than stopping a second short.
     */
    public static final int TIME_COUNT = 61000;
    private TextView btn;
    private int endStrRid;

    public CountTimerView(long millisInFuture, long countDownInterval, TextView btn, int endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public CountTimerView(TextView btn) {
        // Ticks arrive once per second, and the end text defaults to the resend-code string.
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = R.string.resend_identify_code_text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        Drawable background = btn.getContext().getResources().getDrawable(R.drawable.gray_btn_verify_round_bg);
        btn.setBackground(background);
        // Integer division drops the milliseconds, e.g. 59800 ms shows "重发(59)".
        btn.setText("重发(" + millisUntilFinished / 1000 + ")");
    }
    @Override
    public void onFinish() {
        Drawable background = btn.getContext().getResources().getDrawable(R.drawable.main_color_btn_verify_round_bg);
        btn.setBackground(background);
        btn.setText(endStrRid);
        // The button is enabled again only here, after the last tick.
        btn.setEnabled(true);
    }
}
