package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ali.fixHelper;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

import java.util.List;

/**
 * <p>
 * 【类功能】<br>
 *     通讯录搜索结果的适配器
 * </p>
 */
public class ContactsSearchAdapter extends CommonAdapter {

	private String keyword;

	static {
		fixHelper.fixfunc(new int[]{250, 251});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * The keyword is set only here, since there is no setter; a new search needs a new adapter.
	 */
	public ContactsSearchAdapter(Context context, List<ContactsSingleEntity> data, int itemLayout, String keyword) {
		super(context, data, itemLayout);
		this.keyword = keyword;
	}

	//搜索结果高亮所关键词
	public static SpannableString highlight(String text, String target) {
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new ForegroundColorSpan(Color.rgb(191, 72, 66)), text.indexOf(target), text.indexOf(target) + target.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	public native void bindItem(ViewHolder holder, ContactsSingleEntity entity);

	@Override
	public native void convert(ViewHolder holder, Object item);
}
