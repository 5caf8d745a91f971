/*
 * Feeds a list view of posts from a list owned by the caller and read afresh on each call, so
 * changes need notifyDataSetChanged to appear. getView fills one recycled row and starts image
 * loads whose callbacks (BlogListAdapter$1, $3 and $5) write into that row's views. It also wires
 * picture clicks (BlogListAdapter$2 and $4) to openPicture. The callbacks reach the private
 * toRoundBitmap and openPicture only through the static access$100 and access$200 methods.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;

import java.util.ArrayList;

public class BlogListAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * The caller's own list is kept, not a copy, so count and items follow any change the caller
	 * makes to it.
	 */
	private ArrayList<BlogEntity> blogs;
	private double density;
	
	static {
		fixHelper.fixfunc(new int[]{4702, 4703, 4704, 4705, 4706, 4707, 4708});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public BlogListAdapter(Activity activity, ArrayList<BlogEntity> blogs) {
		this.activity = activity;
		this.blogs = blogs;
		
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.densityDpi / 160d;  // 计算密度比例,160dpi为基准 
	}

	static Bitmap access$100(BlogListAdapter adapter, Bitmap bitmap) {
		return adapter.toRoundBitmap(bitmap);
	}

	static void access$200(BlogListAdapter adapter, String url) {
		adapter.openPicture(url);
	}

	@Override
	public int getCount() {
		return blogs.size();
	}

	@Override
	public Object getItem(int position) {
		return blogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	/**
	 * A post: round avatar, name, time and source, its text and picture; a forwarded post shows
	 * the original's text and picture in a grey box. A tap on a picture opens the big one.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old state, so every visibility, image and listener below is set
		// again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.blog_list_item, null);
		}
		BlogEntity blog = blogs.get(position);
		ImageView avatar = ViewUtil.findView(convertView, R.id.blog_item_avatar);
		ImageView pic = ViewUtil.findView(convertView, R.id.blog_item_pic);
		ImageView transformPic = ViewUtil.findView(convertView, R.id.blog_item_transform_pic);
		((TextView) ViewUtil.findView(convertView, R.id.blog_item_name)).setText(blog.getUsername());
		((TextView) ViewUtil.findView(convertView, R.id.blog_item_time)).setText(
				RequestLoader.formatTime(blog.getWeibotime()) + "  来自:" + blog.getWeibofrom());
		((TextView) ViewUtil.findView(convertView, R.id.blog_item_text)).setText(blog.getWeibosubtext());
		((TextView) ViewUtil.findView(convertView, R.id.blog_item_transform_text)).setText(blog.getWeibotext());
		// The placeholder goes in before the load so that a recycled row does not show the
		// previous post's avatar while the new one loads.
		avatar.setImageResource(R.drawable.comment_portrait);
		ImageLoadHelper.loadImage(blog.getUserhead(), avatar, new BlogListAdapter$1(this, avatar));

		String picUrl = blog.getWeibopic();
		// Resolved before it is known whether there is a picture; the result is used only when
		// hasPic holds.
		String bigUrl = findBigPicture(picUrl);
		boolean hasPic = !"".equals(picUrl);
		// Anything except the exact string "false" counts as forwarded, including an empty value.
		boolean forwarded = !"false".equals(blog.getIstransform());
		ViewUtil.findView(convertView, R.id.blog_item_transform).setVisibility(forwarded ? View.VISIBLE : View.GONE);
		// With a picture, exactly one of the two picture views shows; without one, both are gone.
		pic.setVisibility(hasPic && !forwarded ? View.VISIBLE : View.GONE);
		transformPic.setVisibility(hasPic && forwarded ? View.VISIBLE : View.GONE);
		if (hasPic && forwarded) {
			// Its callback also hides pic once the image has loaded.
			ImageLoadHelper.loadImage(picUrl, transformPic, new BlogListAdapter$3(this, transformPic, pic));
			transformPic.setOnClickListener(new BlogListAdapter$4(this, bigUrl));
		} else if (hasPic) {
			ImageLoadHelper.loadImage(picUrl, pic, new BlogListAdapter$5(this, pic));
			pic.setOnClickListener(new BlogListAdapter$2(this, bigUrl));
		}
		return convertView;
	}
	
	/** The avatar cut round. */
	private Bitmap toRoundBitmap(Bitmap bitmap) {
		// The radius is half the width, so a 96-pixel-wide avatar gets radius 48. The cast relies
		// on toRoundDrawable returning a BitmapDrawable.
		return ((BitmapDrawable) RequestLoader.toRoundDrawable(bitmap, bitmap.getWidth() / 2)).getBitmap();
	}
	
	/** Opens a picture in the phone's picture viewer. */
	private void openPicture(String url) {
		// If no installed app handles image URIs, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
	}
	
	/** The big picture of a post's picture (the picture itself when the post has none). */
	private String findBigPicture(String url) {
		// This is a linear scan of every post for each row, and the first post with this picture
		// and a non-empty big picture wins. For example, a.jpg with an empty big picture on every
		// match comes back as a.jpg.
		for (BlogEntity blog : blogs) {
			if (url.equals(blog.getWeibopic()) && !"".equals(blog.getWeibobigpic())) {
				return blog.getWeibobigpic();
			}
		}
		return url;
	}
	
}
