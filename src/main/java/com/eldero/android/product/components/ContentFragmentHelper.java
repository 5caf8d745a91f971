package com.eldero.android.product.components;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.webpage.TitleWebFragment;

/**
 * The page that shows a news item: its address in a web page with a title bar. The title and
 * address given win over the item's own when not empty.
 */
public class ContentFragmentHelper {

	public static Fragment createContentFragment(Activity activity, InfoListEntity entity, String title, String url) {
		Fragment fragment = new TitleWebFragment();
		fragment.setArguments(getArguments(entity, title, url));
		return fragment;
	}

	/** The arguments of an item's page: "hudongurl", "title" and the item as "listEntity". */
	static Bundle getArguments(InfoListEntity entity, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("hudongurl", "".equals(url) ? entity.getUrl() : url);
		bundle.putString("title", "".equals(title) ? entity.getInfotitle() : title);
		bundle.putSerializable("listEntity", entity);
		return bundle;
	}
}
