// Stand-in for the Baidu location SDK's LocationClientOption: LocationClient gives its one fix whatever is asked, so nothing is kept.
package com.baidu.location;

public class LocationClientOption {
	/** Hight_Accuracy is the SDK's own spelling. */
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}
}
