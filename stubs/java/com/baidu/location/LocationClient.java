// Stand-in for the Baidu location SDK's LocationClient: each start() gives one fix, the one set in the made-up
// city's data (CityData.fix, its city and address), on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.CityData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;
	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			BDLocation location = new BDLocation(CityData.fix.latitude, CityData.fix.longitude, CityData.city, CityData.fixAddress);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
				listener.onReceiveLocation(location);
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		handler.post(fix);
	}

	public boolean isStarted() {
		return started;
	}

	/** A fix not yet delivered is dropped. */
	public void stop() {
		started = false;
		handler.removeCallbacks(fix);
	}
}
