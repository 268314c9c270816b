// Stand-in for the Baidu location SDK's BDLocation: one position fix (radius = accuracy in metres).
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }
}
