package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.product.components.independent.numList.util.PinyinUtils;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.eldero.android.product.components.independent.numList.view.QuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 【类功能】<br>
 * 通讯录地目录适配器
 * </p>
 */
public class ContactsAlphaAdapter extends CommonAdapter {
	/**
	 * Maps each alphabet key to the position of the first entry with that key, so the alphabet bar
	 * can jump to it.
	 */
	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	private QuickAlphabeticBar alphaBar;

	static {
		fixHelper.fixfunc(new int[]{2868, 2869, 2870, 2871});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ContactsAlphaAdapter(Context context, List<ContactsSingleEntity> data, int itemlayout, QuickAlphabeticBar alphaBar) {
		super(context, data, itemlayout);
		this.alphaBar = alphaBar;
		// Only the first occurrence of a key is kept. For example, keys A, A, B at positions 0, 1,
		// 2 give {A=0, B=2}, so data is expected to be grouped by key.
		for(int i = 0; i < data.size(); i++) {
			String key = PinyinUtils.getAlpha(data.get(i).getClassname());
			if(!alphaIndexer.containsKey(key)) {
				alphaIndexer.put(key, i);
			}
		}
		// The bar receives the finished map; an empty data list gives it an empty map.
		alphaBar.setAlphaIndexer(alphaIndexer);
	}

	public native void buildIndexer();

	public native void bindItem(ViewHolder holder, ContactsSingleEntity entity);

	@Override
	public native void convert(ViewHolder holder, Object item);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
}
