// Stand-in for the Baidu map SDK's MapView, a plain stand-in: an empty FrameLayout that draws no map.
// It holds two empty children, the map surface and the logo, as callers remove the one at index 1.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context));
        addView(new View(context));
    }

    public BaiduMap getMap() { return map; }

    /**
     * Ignored here; Baidu's MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) { }

    public void showScaleControl(boolean show) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
