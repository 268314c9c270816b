/*
 * Builds a minus button, a count text and a plus button in code, and on each click keeps the count
 * between 1 and goods_storage; getAmount returns the count as a string.
 */
package com.garletec.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Amount chooser: minus, amount, plus. The amount starts at 1 and stays within 1..goods_storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    private int goods_storage = 1;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private final TextView tvAmount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        tvAmount = new TextView(context);
        tvAmount.setGravity(Gravity.CENTER);
        tvAmount.setMinEms(2);
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        tvAmount.setText(String.valueOf(amount));
    }

    /**
     * Sets only the upper bound for later clicks; the current amount and its text are left as they
     * are.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getAmount() {
        return String.valueOf(amount);
    }

    @Override
    public void onClick(View v) {
        // Bounds are checked before the change: at amount 1 minus does nothing, and with
        // goods_storage 3 repeated plus clicks go 1, 2, 3 and then stop.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goods_storage) {
            amount++;
        }
        // The text is rewritten on every click, even when the amount did not change.
        tvAmount.setText(String.valueOf(amount));
    }
}
