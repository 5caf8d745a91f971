// Stand-in for the Baidu panorama SDK's PanoramaView: a plain View that shows no panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {
	public enum ImageDefinition {
		ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
	}

	public PanoramaView(Context context) {
		super(context);
	}

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPanoramaImageLevel(ImageDefinition level) {
	}

	public void setShowTopoLink(boolean show) {
	}

	public void setPanorama(double longitude, double latitude) {
	}
}
