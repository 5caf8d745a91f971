package com.eldero.android.platform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflateView(inflater, container) builds the view, which is kept in
 * rootView for the subclasses to look up their views in.
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;

	protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflateView(inflater, container);
		return rootView;
	}
}
