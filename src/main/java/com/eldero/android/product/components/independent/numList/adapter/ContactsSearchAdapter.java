/*
 * Adapter for contact search results, showing the name, the department and the avatar. When the
 * adapter was created with the mode "search", the part of a name matching
 * ContactsSearchActivity.keyword is drawn in red. The instance field only selects that mode, while
 * the text that is matched is the static keyword on ContactsSearchActivity.
 */
package com.eldero.android.product.components.independent.numList.adapter;

import a.does.not.Exists2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.CommonAdapter;
import com.eldero.android.platform.adapter.ViewHolder;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.independent.numList.activity.ContactsSearchActivity;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

import java.util.List;

/**
 * <p>
 * 【类功能】<br>
 *     通讯录搜索结果的适配器
 * </p>
 */
public class ContactsSearchAdapter extends CommonAdapter {

	/**
	 * A mode flag: only the value "search" turns on highlighting.
	 */
	private String keyword;

	static {
		fixHelper.fixfunc(new int[]{250, 251});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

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

	public void bindItem(ViewHolder holder, ContactsSingleEntity entity) {
		TextView nameText = holder.getView(R.id.contacts_item_name);
		// 搜索结果中名称含关键词时高亮（也可能是号码命中）
		if("search".equals(keyword) && entity.getClassname().contains(ContactsSearchActivity.keyword)) {
			nameText.setText(highlight(entity.getClassname(), ContactsSearchActivity.keyword));
		}else{
			nameText.setText(entity.getClassname());
		}
		// The second line shows the department here, where the alphabetical list shows the phone
		// number.
		holder.<TextView>getView(R.id.contacts_item_info).setText(entity.getDepartment());
		ImageView imageView = holder.getView(R.id.contacts_item_img);
		ImageLoadHelper.loadImage(entity.getImgUrl(), imageView, new ContactsSearchAdapter$1(this, imageView));
	}

	@Override
	public void convert(ViewHolder holder, Object item) {
		bindItem(holder, (ContactsSingleEntity) item);
	}
}
