/*
 * Converts GCJ-02 points to BD-09 by treating the point as polar coordinates, nudging radius and
 * angle with small sine and cosine terms, then shifting the result.
 */
package com.eb.xinganxian.utils;

/**
 * Coordinate conversion between the map services.
 */
public class CoodinateCovertor {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标(GCJ-02)转成百度坐标(BD-09)
     */
    public static LngLat bd_encrypt(LngLat lngLat_gd) {
        double x = lngLat_gd.getLongitude(), y = lngLat_gd.getLantitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LngLat(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }
}
