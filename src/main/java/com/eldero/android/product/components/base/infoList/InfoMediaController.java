package com.eldero.android.product.components.base.infoList;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

public class InfoMediaController extends MediaController {
	private Activity activity;

	static {
		fixHelper.fixfunc(new int[]{3718, 3719, 3720, 3721});
		// never true on a real device
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public InfoMediaController(final Activity activity) {
		// The activity also serves as MediaController's Context; super must run first.
		super(activity);
		this.activity = activity;
	}

	/** The video's frame: the nearest RelativeLayout holding it (the poster and the play button too). */
	private ViewGroup findVideoFrame(final ViewGroup curContainer) {
		return curContainer instanceof RelativeLayout ? curContainer : findVideoFrame((ViewGroup) curContainer.getParent());
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	/** The controls float over the whole video frame. */
	public void setAnchorView(View view) {
		super.setAnchorView(findVideoFrame((ViewGroup) view.getParent()));
	}

	@Override
	/** Not over a closing screen. */
	public void show(int timeout) {
		if (!activity.isFinishing()) {
			super.show(timeout);
		}
	}
}
