/*
 * Binds a list of info entities to list rows, choosing one of twelve row layouts for each entity
 * from its list-type code and, for some codes, from whether it has an image URL. getView splits
 * the comma-separated image URL into up to three thumbnails plus a "_big" variant, sizes the image
 * views from screen metrics measured once in the constructor, and fills in the title, time, source
 * and type icon. Every picture goes through loadImage, whose completion listener writes the loaded
 * bitmap as a PNG into a folder for that item. Big-video rows share selectedPosition, videoView
 * and videoOpen, so starting one video stops the one playing before.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.infoList.InfoMediaController;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Turns off lint's NewApi check for the whole class.
 */
@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {

	/**
	 * Backing list for getCount, getItem and getView, which all index straight into it, so it must
	 * not be null; only the reference is kept, and setEntities replaces it.
	 */
	private ArrayList<InfoListEntity> entities;
	private Activity activity;
	private ImageView imageView, imageViewBig;
	private RelativeLayout progressLayout;
	/**
	 * Pixels per dp, set by initScreenMetrics; for example 480 dpi gives 3.0.
	 */
	double density;
	int screenHeight;
	int screenWidth;
	// 图片下载
	private SharedPreferences preferences;
	/**
	 * Read once in the constructor, so a later change to the preference only takes effect in a
	 * newly built adapter; when true, loadImage passes an empty URL.
	 */
	private Boolean saveFlowOpen;

	/**
	 * The activity must be stored before initScreenMetrics runs, because the metrics come from the
	 * activity's window manager.
	 */
	public InfoListAdapter(ArrayList<InfoListEntity> artEntities,
			Activity activity) {

		this.activity = activity;
		this.entities = artEntities;
	    initScreenMetrics();

		// Mode 0 is Context.MODE_PRIVATE.
		preferences = activity.getSharedPreferences("config_info", 0);
		// A missing key counts as false, so pictures are requested normally.
		saveFlowOpen = preferences.getBoolean("issetting_saveflowopen", false);
	}

	/**
	 * notifyDataSetChanged makes the list rebind its visible rows against the new list.
	 */
	public void setEntities(ArrayList<InfoListEntity> artEntities) {
		this.entities = artEntities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int location) {
		return entities.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids do not follow an item after setEntities reorders
		// or replaces the list.
		return position;
	}

	/**
	 * Maps the list-type string to a view type in the range 0..11. Codes "4" and "5" fall back to
	 * typeTitleTime when the image URL is null or empty, so a left- or right-picture row is never
	 * shown without a picture. A null or unknown code also gives typeTitleTime; for example, "13"
	 * returns 1.
	 */
	@Override
	public int getItemViewType(int position) {
		InfoListEntity entity = entities.get(position);
		String listtype = entity.getListType();
		String imageurl = entity.getImageurl();
		if ("1".equals(listtype)) {
			return typeOnlyTitle;
		} else if ("2".equals(listtype)){
			return typeTitleTime;
		} else if ("3".equals(listtype)){
			return typeNoPic;
		} else if ("4".equals(listtype)){
			if (imageurl == null || "".equals(imageurl)) {
				return typeTitleTime;
			}else {
				return typeLeftPic;
			}
		} else if ("5".equals(listtype)){
			if (imageurl == null || "".equals(imageurl)) {
				return typeTitleTime;
			}else {
				return typeRightPic;
			}
			
		} else if ("6".equals(listtype)){
			return typeThreePic;
		} else if ("7".equals(listtype)){
			return typeBigPic;
		} else if ("8".equals(listtype)){
			return typeLeftOneRightTwo;
		} else if ("9".equals(listtype)) {
			return typeLeftTwoRightOne;
		} else if ("10".equals(listtype)) {
			return typeLeftPicComment;
		} else if ("11".equals(listtype)) {
			return typeBigVideo;
		} else if ("12".equals(listtype)) {
			return typeLeftVideo;
		}
		return typeTitleTime;
	}

	/**
	 * View-type ids. They must stay distinct and below getViewTypeCount, because the ListView only
	 * hands a recycled row back to getView for a position of the same type.
	 */
	private final int typeOnlyTitle = 0;
	private final int typeTitleTime = 1;// 无图
	private final int typeNoPic = 2;
	private final int typeLeftPic = 3;
	private final int typeRightPic = 4;
	private final int typeThreePic = 5;
	private final int typeBigPic = 6;
	private final int typeLeftOneRightTwo = 7;
	private final int typeLeftTwoRightOne = 8;
	private final int typeLeftPicComment = 9;
	private final int typeBigVideo = 10;
	private final int typeLeftVideo = 11;


	/**
	 * Must equal the number of view-type ids (0 through 11); a new type needs this raised.
	 */
	@Override
	public int getViewTypeCount() {
		return 12;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// entity.getTime() must hold a decimal long, since Long.parseLong throws
		// NumberFormatException on null or on non-numeric text.
		InfoListEntity entity = entities.get(position);
		// 标题
		String title = entity.getInfotitle();
		// 摘要
		String titleSubtext = entity.getTitleSubtext();
		// 时间
		String time = RequestLoader.formatTime(Long.parseLong(entity.getTime()));
		// 信息类型
		String infotype = entity.getInfoType();
		String poiType = entity.getPoitype();
		// 列表图片
		String picurl = entity.getImageurl();
		// Unused slots stay empty, not null. Example: "a_middle.jpg,b_middle.jpg" gives picurlOne
		// a_middle.jpg, picurlTwo b_middle.jpg, picurlThree empty and picurlBig a_big.jpg. A
		// fourth or later entry is ignored.
		String picurlOne = "";
		String picurlTwo = "";
		String picurlThree = "";
		String picurlBig = "";
		if (picurl != null && !"".equals(picurl)) {
			// String.split drops trailing empty strings, so "a.jpg," splits to a single entry; the
			// length-1 branch handles that case.
			if (picurl.contains(",")) {
				String[] split = picurl.split(",");
				// 大图
				picurlBig = split[0].replaceAll("_middle", "_big");
				if (split.length == 1) {
					picurlOne = split[0];
				} else if (split.length == 2) {
					picurlOne = split[0];
					picurlTwo = split[1];
				} else if (split.length >= 3) {
					picurlOne = split[0];
					picurlTwo = split[1];
					// 三张图
					picurlThree = split[2];
				}
			} else {

				// 大图
				picurlBig = picurl.replaceAll("_middle", "_big");
				picurlOne = picurl;
			}
		}
		// 已读
		boolean isread = entity.isRead();
		// 来源
		String source = entity.getSource();
		// 跟贴数
		int comment = entity.getCommentcount();

		// One folder and one file name per info item; every image view in the row passes the same
		// path and name to loadImage.
		String filepath = AppConfig.BASE_PATH + "res" + entity.getResourceId()
				+ "/info" + entity.getInfoId() + "/";
		String filename = entity.getInfoId() + ".png";
		// Used only as the video URI when the play button of a big-video row is tapped.
		String httpUrl = entity.getUrl();

		// Each case inflates its layout only when convertView is null, because a recycled view of
		// the same type already has that layout.
		switch (type) {
		case typeOnlyTitle:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_onlytitle, null);
			}
			TextView title1 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);

			title1.setText(entity.getInfotitle());
			// Both branches set a color, because a recycled row still has the color of the item it
			// showed before.
			if (isread) {
				title1.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title1.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			break;
		// -----------------------------titletime--------------------------------------
		case typeTitleTime:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_titletime, null);
			}
			TextView title2 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView time2 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			TextView source2 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_source);
			ImageView infoIcon2 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			// Decides whether the time field or a type icon is shown; setting the time text below
			// does not change its visibility.
			setInfoTypeIcon(infotype, poiType, infoIcon2,time2);

			title2.setText(title);
			time2.setText(time);

			source2.setText(source);
			if (isread) {
				title2.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title2.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			break;
		// ----------------------------nopic---------------------------------------
		case typeNoPic:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_nopic, null);
			}
			TextView title3 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView content3 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_content);
			TextView time3 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			ImageView infoIcon3 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			setInfoTypeIcon(infotype, poiType, infoIcon3,time3);

			// Titles longer than 25 chars are cut to 25 and given an ellipsis; for example, a
			// 30-char title is shown as 26 chars.
			if (title.length() > 25) {
				title3.setText(title.subSequence(0, 25) + "\u2026");
			} else {
				title3.setText(title);
			}

			content3.setText(titleSubtext);
			time3.setText(time);

			if (isread) {
				title3.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title3.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			break;
		// ----------------------------leftpic---------------------------------------
		case typeLeftPic:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_leftpic, null);
			}
			TextView title5 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView time5 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			TextView source5 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_source);
			ImageView leftPic5 = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_image);
			ImageView infoIcon5 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			setInfoTypeIcon(infotype, poiType, infoIcon5,time5);

			title5.setText(title);
			time5.setText(time);
			source5.setText(source);
			if (isread) {
				title5.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title5.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			// Uses the first URL from the comma-separated list.
			loadImage(leftPic5, picurlOne, filepath, filename);

			break;
		// ----------------------------rightpic---------------------------------------
		case typeRightPic:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_rightpic, null);
			}
			TextView title6 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView time6 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			TextView source6 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_source);
			ImageView reightPic6 = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_image);
			ImageView infoIcon6 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			setInfoTypeIcon(infotype, poiType, infoIcon6,time6);

			title6.setText(title);
			time6.setText(time);
			source6.setText(source);
			if (isread) {
				title6.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title6.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			loadImage(reightPic6, picurlOne, filepath, filename);

			break;
		// ----------------------------threePic---------------------------------------
		case typeThreePic:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_threepic, null);
			}
			TextView title7 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			ImageView leftPic7 = (ImageView) ViewUtil.findView(convertView,
					R.id.imageView1);
			ImageView midPic7 = (ImageView) ViewUtil.findView(convertView,
					R.id.imageView2);
			ImageView reightPic7 = (ImageView) ViewUtil.findView(convertView,
					R.id.imageView3);
			LinearLayout leftRl7 = (LinearLayout) ViewUtil.findView(convertView,
					R.id.linear1);
			LinearLayout midRl7 = (LinearLayout) ViewUtil.findView(convertView,
					R.id.linear2);
			LinearLayout reightRl7 = (LinearLayout) ViewUtil.findView(convertView,
					R.id.linear3);
			TextView time7 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			TextView source7 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_source);
			ImageView infoIcon7 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			setInfoTypeIcon(infotype, poiType, infoIcon7,time7);

			title7.setText(title);
			if (isread) {
				title7.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title7.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}
			time7.setText(time);
			source7.setText(source);

			// 根据屏幕宽度和图片数量，计算图片的布局大小
			int contentwidth = (int) (screenWidth - (40 * density)) / 3;
			int h = contentwidth * 3 / 4;
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
					contentwidth, h);
			// All three containers share one LayoutParams instance.
			leftRl7.setLayoutParams(lay);
			midRl7.setLayoutParams(lay);
			reightRl7.setLayoutParams(lay);

			// 加载图片

			loadImage(leftPic7, picurlOne, filepath, filename);
			// With fewer than three URLs, the missing slots get an empty URL.
			loadImage(midPic7, picurlTwo, filepath, filename);
			loadImage(reightPic7, picurlThree, filepath, filename);

			break;
		// ----------------------------bigPic---------------------------------------
		// "7".equals(listtype)
		case typeBigPic:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_bigpic, null);
			}
			TextView title8 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_first_text);
			ImageView bigImg8 = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_first_img);

			title8.setText(title);
			if (isread) {
				title8.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title8.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			// 根据屏幕宽度，计算图片的布局大小
			double srceenWidth8 = screenWidth;
			// 40dp minus 20dp leaves a 20dp margin. At 1080 px and density 3 the width is 1020 and
			// the height 1020 * 9 / 16 = 573 (16:9, rounded down).
			double marginwidth8 = srceenWidth8 - (40 * density - 20 * density);
			int imagewidth8 = (int) (marginwidth8);
			int imageheight8 = imagewidth8 * 9 / 16;
			LinearLayout.LayoutParams lay8 = new LinearLayout.LayoutParams(
					imagewidth8, imageheight8);

			bigImg8.setLayoutParams(lay8);
			// 加载图片

			loadImage(bigImg8, picurlBig, filepath, filename);

			break;
		// ----------------------------LeftOneRightTwo---------------------------------------
		case typeLeftOneRightTwo:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_leftonerighttwo, null);
			}
			TextView title9 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);

			TextView time9 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
	
			ImageView leftImg7 = (ImageView) ViewUtil.findView(convertView,
					R.id.bigimage);
			ImageView rightImg8 = (ImageView) ViewUtil.findView(convertView,
					R.id.small1);
			ImageView rightImg9 = (ImageView) ViewUtil.findView(convertView,
					R.id.small2);

			title9.setText(title);
			if (isread) {
				title9.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title9.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}
			time9.setText(time);

			// 根据屏幕宽度，计算图片的布局大小
			double srceenWidth9 = screenWidth;
			// The big image takes two thirds of the width minus 9.5dp, at 4:3, and each small one
			// is half of it in both sides. At 1080 px and density 3: 1051.5 * 2 / 3 = 701 wide and
			// 525 high; the small ones are 350 by 262, so two stacked come to 524.
			double imagewidth9 = (srceenWidth9 - 9.5 * density) * 2 / 3;
			int bigimgwidth9 = (int) imagewidth9;
			int bigimgheight9 = bigimgwidth9 * 3 / 4;
			int midwidth9 = bigimgwidth9 / 2;
			int midheight9 = bigimgheight9 / 2;
			LinearLayout.LayoutParams biglayout9 = new LinearLayout.LayoutParams(
					bigimgwidth9, bigimgheight9);
			LinearLayout.LayoutParams midlayout9 = new LinearLayout.LayoutParams(
					midwidth9, midheight9);

			leftImg7.setLayoutParams(biglayout9);
			rightImg8.setLayoutParams(midlayout9);
			rightImg9.setLayoutParams(midlayout9);
			

			// The big slot gets the first URL, the two small slots the second and third.
			loadImage(leftImg7, picurlOne, filepath, filename);
			loadImage(rightImg8, picurlTwo, filepath, filename);
			loadImage(rightImg9, picurlThree, filepath, filename);
			

			break;
		// ----------------------------LeftTwoRightOne---------------------------------------
		case typeLeftTwoRightOne:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_lefttworightone, null);
			}
			TextView title10 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView time10 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);

			ImageView leftImg10 = (ImageView) ViewUtil.findView(convertView,
					R.id.small1);
			ImageView midImg10 = (ImageView) ViewUtil.findView(convertView,
					R.id.small2);
			ImageView bigImg10 = (ImageView) ViewUtil.findView(convertView,
					R.id.bigimage);

			title10.setText(title);
			if (isread) {
				title10.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title10.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}
			time10.setText(time);

			// 根据屏幕宽度，计算图片的布局大小
			double srceenWidth10 = screenWidth;
			// Same sizes as the left-one-right-two row; the big image still gets the first URL.
			double bigimagewidth10 = (srceenWidth10 - 9.5 * density) * 2 / 3;
			int bigwidth10 = (int) bigimagewidth10;
			int bigheight10 = bigwidth10 * 3 / 4;
			int smallwidth10 = bigwidth10 / 2;
			int smallheight10 = bigheight10 / 2;
			LinearLayout.LayoutParams biglayout10 = new LinearLayout.LayoutParams(
					bigwidth10, bigheight10);
			LinearLayout.LayoutParams smalllayout10 = new LinearLayout.LayoutParams(
					smallwidth10, smallheight10);

			bigImg10.setLayoutParams(biglayout10);
			leftImg10.setLayoutParams(smalllayout10);
			midImg10.setLayoutParams(smalllayout10);
			

			loadImage(bigImg10, picurlOne, filepath, filename);
			loadImage(leftImg10, picurlTwo, filepath, filename);
			loadImage(midImg10, picurlThree, filepath, filename);
			

			break;
		// ----------------------------leftpic---------------------------------------
		case typeLeftPicComment:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_leftpic, null);
			}
			TextView title11 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_title);
			TextView time11 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_time);
			TextView source11 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_source);
			ImageView leftPic11 = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_image);
			ImageView infoIcon11 = (ImageView) ViewUtil.findView(convertView,
					R.id.infotype_icon);

			setInfoTypeIcon(infotype, poiType, infoIcon11,time11);

			title11.setText(title);
			time11.setText(time);
			if (comment > 0) {
				source11.setText(comment + "评");
			} else {
				source11.setText("");
			}

			if (isread) {
				title11.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title11.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			loadImage(leftPic11, picurlOne, filepath, filename);

			break;
		//----------------------------Video------------------------------------------
		case typeBigVideo:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_bigvideo, null);
			}

			TextView title12 = (TextView) ViewUtil.findView(convertView,
					R.id.infolist_item_first_text);
			ImageView bigImg12 = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_first_img);
			RelativeLayout videoProgressLayout = (RelativeLayout) ViewUtil
					.findView(convertView, R.id.video_progress_r1);
			final VideoView video = (VideoView) ViewUtil.findView(convertView,
					R.id.infolist_item_video);
			ImageView videoOnOffImageView = (ImageView) ViewUtil.findView(convertView,
					R.id.infolist_item_video_onoff_img);



			title12.setText(title);
			if (isread) {
				title12.setTextColor(activity.getResources().getColor(
						R.color.list_title_isread));
			} else {
				title12.setTextColor(activity.getResources().getColor(
						R.color.list_title_color));
			}

			// 根据屏幕宽度，计算视频，图片的布局大小
			double srceenWidth12 = screenWidth;
			double marginwidth12 = srceenWidth12 - (40 * density - 20 * density);
			int videoheight12 = ((int) marginwidth12 * 9) / 16;

			// The poster is the "_big" variant of the first URL.
			loadImage(bigImg12, picurlBig, filepath, filename);
			// 一开始进入视频列表默认只显示第一张图和开始播放按钮
			videoOnOffImageView.setVisibility(View.VISIBLE);
			bigImg12.setVisibility(View.VISIBLE);
			videoProgressLayout.setVisibility(View.GONE);

			// A new controller is made on each bind and attached to this row's VideoView as both
			// anchor and player.
			InfoMediaController mVideoController = new InfoMediaController(
					activity);
			mVideoController.setAnchorView(video);
			mVideoController.setMediaPlayer(video);

			video.requestFocus();
			video.setMediaController(mVideoController);

			// The row last started by a tap: if a video is marked open, rebinding this row stops
			// both this VideoView and the remembered one, returns to the poster and clears
			// videoOpen. So a rebind of the playing row, for example after notifyDataSetChanged,
			// ends its playback.
			if (selectedPosition == position) {
				video.clearFocus();
				if (videoOpen) {
					if (videoView != null) {
						video.setVisibility(View.GONE);
						video.seekTo(0);
						video.stopPlayback(); // 停止播放

						bigImg12.setVisibility(View.VISIBLE);
						videoOnOffImageView.setVisibility(View.VISIBLE);
						videoProgressLayout.setVisibility(View.GONE);

						videoView.stopPlayback();
						Log.i("fpp123", "isvideoopen");
						videoOpen = false;
					}
				}
				
				// In both branches the VideoView ends up hidden until the play button is tapped.
				video.setVisibility(View.GONE);
			} else {
				video.clearFocus();
				videoOnOffImageView.setVisibility(View.VISIBLE);
				bigImg12.setVisibility(View.VISIBLE);
				videoProgressLayout.setVisibility(View.GONE);
				video.setVisibility(View.GONE);
			}

			/**
			 * 视频播放时的监听
			 */
			// 回调的实现由 fixHelper 在运行时注册为本地方法
			video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				static {
					fixHelper.fixfunc(new int[]{3951, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// Returns to the poster and play button and clears videoOpen; selectedPosition and
				// videoView keep their values.
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Back to the poster and the play button.
					video.setVisibility(View.GONE);
					bigImg12.setVisibility(View.VISIBLE);
					videoOnOffImageView.setVisibility(View.VISIBLE);
					videoProgressLayout.setVisibility(View.GONE);
					videoOpen = false;
				}
			});

			video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				static {
					fixHelper.fixfunc(new int[]{3905, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and the completion listener is not called as well.
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					video.setVisibility(View.GONE);
					bigImg12.setVisibility(View.VISIBLE);
					videoOnOffImageView.setVisibility(View.VISIBLE);
					videoProgressLayout.setVisibility(View.GONE);
					videoOpen = false;
					return true;
				}
			});

			video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				static {
					fixHelper.fixfunc(new int[]{4318, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// Runs once the URI set on tap is ready: hides the spinner and poster and starts
				// playback, so the spinner shows from the tap until this point.
				@Override
				public void onPrepared(MediaPlayer mp) {
					videoProgressLayout.setVisibility(View.GONE);
					bigImg12.setVisibility(View.GONE);
					video.start();
				}
			});

			videoOnOffImageView.setOnClickListener(new View.OnClickListener() {// 视频播放
				static {
					fixHelper.fixfunc(new int[]{4295, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				// The previous VideoView must be stopped before videoView is pointed at this row,
				// or the reference to it is lost. setVideoURI starts preparing, and the prepared
				// listener then starts playback.
				@Override
				public void onClick(View v) {
					// Only one row plays: the one playing before stops.
					if (videoView != null) {
						videoView.stopPlayback();
					}
					selectedPosition = position;
					video.setVideoURI(Uri.parse(httpUrl));
					video.setVisibility(View.VISIBLE);
					videoProgressLayout.setVisibility(View.VISIBLE);
					v.setVisibility(View.GONE);
					videoView = video;
					videoOpen = true;
				}
			});

			break;
	// ----------------------------leftvideo---------------------------------------
			case typeLeftVideo:
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(
							R.layout.infolist_item_leftvideo, null);
				}
				TextView title13 = (TextView) ViewUtil.findView(convertView,
						R.id.infolist_item_title);
				TextView time13 = (TextView) ViewUtil.findView(convertView,
						R.id.infolist_item_time);
				TextView source13 = (TextView) ViewUtil.findView(convertView,
						R.id.infolist_item_source);
				ImageView leftPic13 = (ImageView) ViewUtil.findView(convertView,
						R.id.infolist_item_image);
				ImageView infoIcon13 = (ImageView) ViewUtil.findView(convertView,
						R.id.infotype_icon);

				setInfoTypeIcon(infotype, poiType, infoIcon13,time13);

				title13.setText(title);
				time13.setText(time);
				source13.setText(source);
				if (isread) {
					title13.setTextColor(activity.getResources().getColor(
							R.color.list_title_isread));
				} else {
					title13.setTextColor(activity.getResources().getColor(
							R.color.list_title_color));
				}

				loadImage(leftPic13, picurlOne, filepath, filename);

				break;
	
		}

		// getItemViewType only returns 0..11 and every case sets convertView, so a view is always
		// returned.
		return convertView;
	}

	/**
	 * With saveFlowOpen set, an empty URL is passed in place of picurl. The path and name are
	 * final so the anonymous listener can use them.
	 */
	private void loadImage(ImageView imageView, String picurl,
			final String filepath, final String filename) {

		String imageurl = saveFlowOpen ? "" : picurl;
		ImageLoadHelper.loadImage(imageurl,
				imageView, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
					// 回调的实现由 fixHelper 在运行时注册为本地方法
					static {
						fixHelper.fixfunc(new int[]{4296, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Keeps a copy of the item's picture for reading offline.
						try {
							// mkdirs creates any missing parent folders, and an existing folder is
							// fine, so its result is not checked.
							new File(filepath).mkdirs();
							// Overwrites any earlier PNG with the same name; the quality value 100
							// has no effect on PNG, which is lossless.
							FileOutputStream out = new FileOutputStream(filepath + filename);
							loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Shared by all big-video rows: the VideoView last started, and whether it is counted as
	 * playing.
	 */
	private VideoView videoView;
	private Boolean videoOpen = false;

	/**
	 * Type codes "5", "6", "8" and "9" show the link, video and topic icons; "7" shows the street
	 * icon when poitype is "3" and the map icon otherwise. Whenever an icon shows, the time is
	 * hidden; any other code, null included, hides the icon and shows the time. Both visibilities
	 * are set on every call so recycled rows are reset.
	 */
	private void setInfoTypeIcon(String infoType, String poitype,
			ImageView icon,TextView timetv) {
		if ("5".equals(infoType)) {
			icon.setVisibility(View.VISIBLE);
			timetv.setVisibility(View.GONE);
			icon.setBackgroundResource(R.drawable.info_link_icon);
		} else if ("6".equals(infoType)) {
			icon.setVisibility(View.VISIBLE);
			timetv.setVisibility(View.GONE);
			icon.setBackgroundResource(R.drawable.info_video_icon);
		} else if ("7".equals(infoType)) {
			if ("3".equals(poitype)) {
				icon.setVisibility(View.VISIBLE);
				timetv.setVisibility(View.GONE);
				icon.setBackgroundResource(R.drawable.info_lbsstreet_icon);
			} else {
				icon.setVisibility(View.VISIBLE);
				timetv.setVisibility(View.GONE);
				icon.setBackgroundResource(R.drawable.info_lbsmap_icon);
			}

		} else if ("8".equals(infoType) || "9".equals(infoType)) {
			icon.setVisibility(View.VISIBLE);
			timetv.setVisibility(View.GONE);
			icon.setBackgroundResource(R.drawable.info_topic_icon);
		} else {
			icon.setVisibility(View.GONE);
			timetv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * densityDpi / 160 gives pixels per dp (320 dpi gives 2.0). The width is taken once in the
	 * current orientation, so the row sizes keep it until a new adapter is built.
	 */
	private void initScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.densityDpi / 160d;
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	/**
	 * -1 matches no position, so before the first tap on a play button no row takes the selected
	 * branch in getView.
	 */
	private int selectedPosition = -1;

}
