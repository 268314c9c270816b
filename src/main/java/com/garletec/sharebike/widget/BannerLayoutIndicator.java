/*
 * Draws a row of dot indicators for a banner, one ImageView per page. The three-argument
 * constructor reads colors, shape and sizes from XML attributes and builds one selected and one
 * unselected drawable, which all dots then share. setSize adds the dots, each starting unselected,
 * and switchIndicator then marks the current page's dot selected and every other dot unselected.
 * switchIndicator depends on setSize having run first, because it reads the dots through
 * getChildAt.
 */
package com.garletec.sharebike.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garletec.sharebike.R;

public class BannerLayoutIndicator extends LinearLayout {
    private int selectedIndicatorColor = Color.RED;
    /**
     * This is ARGB, a half-transparent gray.
     */
    private int unSelectedIndicatorColor = 0x88888888;
    private Shape indicatorShape = Shape.oval;
    /**
     * The dimension defaults are raw pixels, not dp, and apply only when the XML attribute is
     * absent.
     */
    private int selectedIndicatorHeight  = 6;
    private int selectedIndicatorWidth  = 6;
    private int unSelectedIndicatorHeight  = 6;
    private int unSelectedIndicatorWidth  = 6;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;

    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    /**
     * This is the dot count. switchIndicator uses it to bound getChildAt, so it must match the
     * number of children added.
     */
    private int size;

    public BannerLayoutIndicator(Context context) {
        this(context, null);
    }

    public BannerLayoutIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private enum Shape {
        rect, oval
    }

    public BannerLayoutIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutIndicator,
                defStyleAttr, 0);
        selectedIndicatorColor = typedArray.getColor(R.styleable
                .BannerLayoutIndicator_ci_selectedIndicatorColor, selectedIndicatorColor);
        unSelectedIndicatorColor = typedArray.getColor(R.styleable
                .BannerLayoutIndicator_ci_unSelectedIndicatorColor, unSelectedIndicatorColor);
        // The XML value is matched by enum ordinal (0 rect, 1 oval). Any other number leaves the
        // default oval.
        int shape = typedArray.getInt(R.styleable
                .BannerLayoutIndicator_ci_indicatorShape, Shape.oval.ordinal());
        for (Shape shape1 : Shape.values()) {
            if (shape1.ordinal() == shape) {
                indicatorShape = shape1;
                break;
            }
        }
        // getDimension returns pixels already scaled from dp or sp, and the cast then truncates
        // the fraction.
        selectedIndicatorHeight = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_selectedIndicatorWidth, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_unSelectedIndicatorWidth, unSelectedIndicatorWidth);
        indicatorSpace = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) typedArray.getDimension(R.styleable
                .BannerLayoutIndicator_ci_indicatorMargin, indicatorMargin);
        // The TypedArray must be recycled after its last read. Every attribute is therefore copied
        // into a field before this line.
        typedArray.recycle();
        GradientDrawable unSelectedGradientDrawable = new GradientDrawable();
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        // Both drawables always get the same shape. Only their colors and sizes may differ.
        switch (indicatorShape) {
            case oval:
                unSelectedGradientDrawable.setShape(GradientDrawable.OVAL);
                selectedGradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            case rect:
                unSelectedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            default:
                break;
        }
        unSelectedGradientDrawable.setColor(unSelectedIndicatorColor);
        unSelectedGradientDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // Each GradientDrawable is wrapped in a LayerDrawable, and that single instance is reused
        // by every dot view.
        unSelectedDrawable = new LayerDrawable(new Drawable[]{unSelectedGradientDrawable});
        selectedGradientDrawable.setColor(selectedIndicatorColor);
        selectedGradientDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable = new LayerDrawable(new Drawable[]{selectedGradientDrawable});
    }

    /**
     * Each call appends size more dots without removing earlier ones.
     */
    public void setSize(int size) {
        this.size = size;
        setIndicator();
    }

    private void setIndicator() {
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding falls on all four sides, so two adjacent dots end up two indicatorSpace
            // apart.
            view.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            view.setImageDrawable(unSelectedDrawable);
            addView(view);
        }
    }
    /**切换位置指示器
     *
     * @param currentPosition     小圆点的位置
     */
    public void switchIndicator(int currentPosition) {
        // A currentPosition outside 0..size-1 leaves every dot unselected. Exactly one dot is
        // selected only when the position is in range.
        for (int i = 0; i < size; i++) {
            // The cast assumes children 0..size-1 are the ImageViews added by setIndicator.
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(i == currentPosition ? selectedDrawable : unSelectedDrawable);
        }
    }
}
