/*
 * Adapter for a name-sorted contact list that keeps a map from each first letter to the first row
 * that has it. The map is built in the constructor and again by buildIndexer, and is handed to
 * QuickAlphabeticBar so a letter tap can find its row. getView reads the same map to show a letter
 * header only above the first row of each letter's group. Rows show the name, the phone number and
 * the avatar.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.platform.mydefinedview.CircleImageView;
import com.eldero.android.platform.util.ImageLoadHelper;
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
	 * Keys come from PinyinUtils.getAlpha of the name; each value is the first position with that
	 * key.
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
		// Depends on data already being sorted: names starting A, A, B give A→0 and B→2, and later
		// rows with the same letter are skipped.
		for(int i = 0; i < data.size(); i++) {
			String key = PinyinUtils.getAlpha(data.get(i).getClassname());
			if(!alphaIndexer.containsKey(key)) {
				alphaIndexer.put(key, i);
			}
		}
		alphaBar.setAlphaIndexer(alphaIndexer);
	}

	/**
	 * Builds the map again from the current data, after the list has changed.
	 */
	public void buildIndexer() {
		// Call this after the data changes and before the list redraws, since getView compares
		// positions against this map.
		alphaIndexer.clear();
		for(int i = 0; i < data.size(); i++) {
			String key = PinyinUtils.getAlpha(((ContactsSingleEntity) data.get(i)).getClassname());
			if(!alphaIndexer.containsKey(key)) {
				alphaIndexer.put(key, i);
			}
		}
		alphaBar.setAlphaIndexer(alphaIndexer);
	}

	public void bindItem(ViewHolder holder, ContactsSingleEntity entity) {
		holder.<TextView>getView(R.id.contacts_item_name).setText(entity.getClassname());
		holder.<TextView>getView(R.id.contacts_item_info).setText(entity.getPhone());
		CircleImageView avatarView = holder.getView(R.id.contacts_item_img);
		ImageLoadHelper.loadImage(entity.getImgUrl(), avatarView, new ContactsAlphaAdapter$1(this, avatarView));
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		bindItem(holder, (ContactsSingleEntity) item);
	}

	/**
	 * A row that starts a letter's group shows the letter above it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		String key = PinyinUtils.getAlpha(((ContactsSingleEntity) data.get(position)).getClassname());
		TextView letterText = (TextView) view.findViewById(R.id.contacts_alpha_letter);
		letterText.setText(key);
		// The letter shows only on the row stored for its key: with A→0 and B→2, row 2 shows "B"
		// and row 1 hides its letter.
		letterText.setVisibility(alphaIndexer.get(key) == position ? View.VISIBLE : View.GONE);
		return view;
	}
}
