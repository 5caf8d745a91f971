// Stand-in for the Baidu search SDK's SearchResult: the error code every search result carries.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;

	@Override
	public int describeContents() {
		return 0;
	}

	/** Results travel in a Bundle inside the process only, so nothing is written. */
	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
