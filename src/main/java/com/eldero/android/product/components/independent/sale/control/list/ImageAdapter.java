/*
 * Shows goods as list rows with title, price prefixed by "¥", sold count and a picture. The
 * picture loads through ImageLoadHelper, with a listener that puts the finished bitmap into the
 * row's ImageView. A convertView handed back by the list is reused, but its child views are looked
 * up again on every bind.
 */
package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.components.independent.sale.model.Goods;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private ArrayList<Goods> items;
	/**
	 * Holds only the URL of the row bound last, because every loadImage call overwrites it.
	 */
	private String imageUrl;
	private Activity activity;

	static {
		// hands the native methods of this class to the hotfix helper; the branch never runs
		fixHelper.fixfunc(new int[]{3318, 3319, 3320, 3321, 3322});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/** The thumbnail, or the picture itself when the goods have none. */
	private void loadImage(ImageView imageView, String thumbId,
			String imageId) {
		// Only an empty thumb id falls back to the picture id. For example, thumb "" with image
		// "p.jpg" loads "p.jpg", while a null thumb is passed on as null.
		imageUrl = "".equals(thumbId) ? imageId : thumbId;
		// Runs on every bind, so a recycled row starts a new load for its new goods.
		ImageLoadHelper.loadImage(imageUrl, imageView, new ImageAdapter$1(this));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the row keeps the list's layout
			// params.
			convertView = activity.getLayoutInflater().inflate(R.layout.sale_list_item, parent, false);
		}
		Goods goods = items.get(position);
		((TextView) convertView.findViewById(R.id.sale_item_title)).setText(goods.getTitle());
		((TextView) convertView.findViewById(R.id.sale_item_price)).setText("¥" + goods.getPrice());
		((TextView) convertView.findViewById(R.id.sale_item_sold)).setText("已售  " + goods.getSoldCount());
		loadImage((ImageView) convertView.findViewById(R.id.sale_item_img), goods.getThumb(), goods.getImage());
		return convertView;
	}

	/**
	 * The list is held by reference rather than copied, so changes to it show after
	 * notifyDataSetChanged.
	 */
	public ImageAdapter(ArrayList<Goods> items, Activity activity) {
		this.activity = activity;
		this.items = items;

	}
}
