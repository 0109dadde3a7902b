// Stand-in for AMap's location client (a location service): it reports the fixed place of this device,
// taken from the system property amap.location ("lat,lon,city,district"), by default Tianhe district,
// Guangzhou; without a location permission it reports error 12, as the service does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String DEFAULT_LOCATION = "23.122931,113.384979,广州市,天河区";

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One result per start, on the main thread.
     */
    public void startLocation() {
        started = true;
        final AMapLocation location = new AMapLocation("lbs");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        } else {
            String[] place = System.getProperty("amap.location", DEFAULT_LOCATION).split(",");
            location.setLatitude(Double.parseDouble(place[0].trim()));
            location.setLongitude(Double.parseDouble(place[1].trim()));
            location.setCity(place[2].trim());
            location.setDistrict(place[3].trim());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** A result not yet reported is dropped. */
    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
