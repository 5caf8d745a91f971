package com.eldero.android.product.components.independent.numList.activity;

import a.does.not.Exists2;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.fadingactionbar.FadingActionBar;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;

/**
 * <p>
 * 【类功能】<br>
 * 通讯录联系人详细信息
 * </p>
 */
public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener {

	private FadingActionBar actionBar;//透明动态渐变titlebar
	ImageView photoView;//头像
	private RelativeLayout topLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout bottomLayout;
	private TextView nameText;
	private TextView companyText;
	private TextView departmentText;
	private TextView addressText;
	private TextView emailText;
	TextView phoneText;//电话
	/**
	 * This is the id used to look up the stored entity through dbManager when no fetched entity is
	 * available.
	 */
	String entityId;//需要显示的id
	private String sourceId;
	private String imgUrl;
	/**
	 * Both the SMS and call listeners dismiss this dialog before starting their intent.
	 */
	AlertDialog callDialog;//拨打电话所使用的对话框
	private View dialogView;//对话框View
	com.lidroid.xutils.a_2 dbManager;
	private RelativeLayout rootLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout smsLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout webLayout;
	private WebView webView;
	private ImageView avatarView;
	private static Handler handler;//获取信息渲染界面
	/**
	 * fetchedEntity holds the obj of a 888 message. entity holds the row read by id, which is used
	 * as the fallback.
	 */
	ContactsSingleEntity fetchedEntity;//获取到的实体
	ContactsSingleEntity entity;

	static {
		fixHelper.fixfunc(new int[]{717, 718, 719, 720, 721, 722, 723});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Lets the handler class call the private showEntity method.
	 */
	static void access$2500(ContactsDetailActivity activity, ContactsSingleEntity entity) {
		activity.showEntity(entity);
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native void onClick(View view);

	private native void initViews();

	private native void initData();

	final native void refreshContent();

	private native void showEntity(ContactsSingleEntity entity);

	private native void initWebView();
}
