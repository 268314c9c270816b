/*
 * Extends StaggeredGridLayoutManager with a flag that, when false, makes it report that it cannot
 * scroll vertically.
 */
package com.garletec.sharebike.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid whose vertical scrolling can be switched off.
 */
public class NoScrllStaggeredDridLayoutManager extends StaggeredGridLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrllStaggeredDridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal grid still cannot scroll vertically even with
        // the flag on.
        return isScrollEnabled && super.canScrollVertically();
    }
}
