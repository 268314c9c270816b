// Stand-in for the Baidu map SDK's BaiduMap, a plain stand-in for the renderer: draws nothing and
// keeps what it is told (own-location data and configuration, map status); the getters are for tests.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus(null, 12f, 0f);

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }

    public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public MyLocationData getLocationData() { return locationData; }

    public void setMapStatus(MapStatusUpdate update) { mapStatus = mapStatus.apply(update.change); }

    /** No animation here: the new status holds at once. */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public MapStatus getMapStatus() { return mapStatus; }

    public UiSettings getUiSettings() { return uiSettings; }
}
