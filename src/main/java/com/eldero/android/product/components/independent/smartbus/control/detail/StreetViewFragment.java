/*
 * Shows a street-level panorama at the point passed in the arguments, with a title bar whose back
 * button closes the activity. Before any view is set up, it makes sure the application holds an
 * initialised BMapManager, creating one only when none exists yet.
 */
package com.eldero.android.product.components.independent.smartbus.control.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.eldero.android.R;
import com.eldero.android.product.application.MyApplication;

public class StreetViewFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private String title;
	private double latitude, longitude;

	private RelativeLayout topBackLayout;
	private ImageView backArrow, settingButton;
	private TextView titleText;
	private PanoramaView panoramaView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bus_street_scape, container, false);
		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MyApplication app = (MyApplication) getActivity().getApplication();
		// The manager is kept on the application, so it is created once and reused by later
		// panorama pages; it must exist before initViews sets the panorama.
		if (app.bMapManager == null) {
			app.bMapManager = new BMapManager(app);
			app.bMapManager.init(new MyApplication.MapInitListener());
		}
		readArguments();

		initViews();
	}

	/** 获取参数 **/
	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			// Missing keys give 0, so the panorama is then requested at 0,0.
			latitude = args.getDouble("latlng1", 0);
			longitude = args.getDouble("latlng2", 0);
			title = args.getString("title");
		}
	}

	private void initViews() {
		panoramaView = (PanoramaView) rootView.findViewById(R.id.panorama);
		panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
		panoramaView.setShowTopoLink(true);
		// setPanorama takes longitude first, then latitude.
		panoramaView.setPanorama(longitude, latitude);
		topBackLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_rl);
		backArrow = (ImageView) rootView.findViewById(R.id.top_arrow_back_img);
		backArrow.setVisibility(View.VISIBLE);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		settingButton = (ImageView) rootView.findViewById(R.id.top_setting_btn);
		settingButton.setVisibility(View.GONE);
		titleText.setText(title);
		topBackLayout.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the whole host activity, not just this fragment.
		case R.id.top_back_rl: {
			getActivity().finish();

			break;
		}
	}
	}

}
