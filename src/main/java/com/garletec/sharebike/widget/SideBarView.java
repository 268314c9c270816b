/*
 * Draws the 28 index labels in equal rows and maps touches to them. A down reports a selection, a
 * move into another row reports a change, and an up or cancel reports a release. mCurrent, the
 * highlighted row, is shared between onTouchEvent and onDraw.
 */
package com.garletec.sharebike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index letters * A-Z #, top to bottom; a touch reports the letter under the finger.
 */
public class SideBarView extends View {

    private static final String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener mListener;
    /**
     * -1 means no row is highlighted.
     */
    private int mCurrent = -1;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows share the height evenly; a height of 560 px gives each of the 28 rows 20 px.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mCurrent ? Color.BLACK : Color.GRAY);
            float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
            // Puts the baseline at the row centre plus half the text size, so the label sits about
            // in the middle of its row.
            float y = itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a row: y 300 in a 560 px view gives 300 / 560 * 28 = 15, the
        // letter "O".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps touches above or below the view, which give a negative or too large index, to the
        // first or last row.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        String letter = LETTERS[index];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = index;
                if (mListener != null) {
                    mListener.onLetterSelected(letter);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Reports only when the finger crosses into another row, so moves within one row
                // stay silent.
                if (index != mCurrent) {
                    mCurrent = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(letter);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release reports the letter under the finger when it lifts, which may differ
                // from the last highlighted one.
                mCurrent = -1;
                if (mListener != null) {
                    mListener.onLetterReleased(letter);
                }
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's move and up events coming to this view.
        return true;
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
