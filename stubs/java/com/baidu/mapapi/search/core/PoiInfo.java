// Stand-in for the Baidu search SDK's PoiInfo: one place, stop or bus line of the made-up city.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
	public enum POITYPE {
		POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
	}

	public String name, uid, address;
	public LatLng location;
	public POITYPE type;

	@Override
	public int describeContents() {
		return 0;
	}

	/** Travels in a Bundle inside the process only, so nothing is written. */
	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
