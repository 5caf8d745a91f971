/*
 * Gets one location reading from the map SDK's location client and reports it to a Handler.
 * startLocating builds a new LocationClient set for high accuracy, GPS, address lookup and the
 * constructor's coordinate type, then starts it. The inner LocationReceiver stores the point,
 * address and city in this helper, sends a message with code requestCodeLocation carrying the
 * point under LOCATE_RES, and stops the client. getCurrentLatLng and getCurrentCity return null
 * until the first reading arrives.
 */
package com.eldero.android.product.components.independent.smartbus.model.search;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import com.ali.fixHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.eldero.android.product.components.independent.smartbus.control.detail.AppConstant;

public class LocationHelper {

    public static int requestCodeLocation;
    public static int resultCodeLocation;

    public Vibrator vibrator;
    public GeofenceClient geofenceClient;

    private Handler handler;
    private Activity activity;
    private LocationClient locationClient;

    /**
     * Default coordinate type; the constructor always replaces it with its own argument.
     */
    private String coorType = "bd09ll";
    private LatLng location;
    private String address, city;

    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private LocationReceiver locationReceiver;

    // Method bodies are registered natively through fixHelper.
    static {
        fixHelper.fixfunc(new int[]{2329, 2330, 2331, 2332});
        // Sets the message codes when the class loads.
        initConstants();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Accessors used by the natively registered location listener.
    static Handler access$2100(LocationHelper helper) {
        return helper.handler;
    }

    static LatLng access$2300(LocationHelper helper, LatLng value) {
        helper.location = value;
        return value;
    }

    static String access$2400(LocationHelper helper, String value) {
        helper.address = value;
        return value;
    }

    static LocationClient access$2500(LocationHelper helper) {
        return helper.locationClient;
    }

    static String access$2600(LocationHelper helper, String value) {
        helper.city = value;
        return value;
    }


    static void initConstants() {
        requestCodeLocation = 4444;
        resultCodeLocation = 0;
    }


    public LocationHelper(Activity activity, Handler handler, String coorType) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.coorType = coorType;
    }


    /**
     * Latest point: null before any reading and after a reading that delivered no location.
     */
    public LatLng getCurrentLatLng() {
        return location;
    }


    /**
     * City of the last successful reading; a reading with no location leaves it unchanged.
     */
    public String getCurrentCity() {
        return city;
    }


    /** One fix: the handler gets requestCodeLocation with LOCATE_RES (null when locating failed). */
    public void startLocating() {
        // Each call builds and registers a new client and listener rather than reusing the
        // previous ones.
        initLocationClient();
        locationClient.start();
    }


    private void initLocationClient() {
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coorType);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
    }


    public class LocationReceiver implements BDLocationListener {

        static {
            fixHelper.fixfunc(new int[]{3256, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location gives a null point, which is both stored and sent, while the address
            // and city keep their earlier values.
            LatLng latLng = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
            access$2300(LocationHelper.this, latLng);
            if (location != null) {
                access$2400(LocationHelper.this, location.getAddrStr());
                access$2600(LocationHelper.this, location.getCity());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstant.LOCATE_RES, latLng);
            android.os.Message msg = access$2100(LocationHelper.this).obtainMessage(requestCodeLocation);
            msg.setData(bundle);
            msg.sendToTarget();
            // Stopping after the first report means each startLocating call delivers one reading.
            access$2500(LocationHelper.this).stop();
        }
    }

}
