/*
 * Shows one contact's details. initData reads the contact id from the "cateid" extra, opens the
 * contacts database, installs ContactsDetailActivity$1 as the handler and requests the detail;
 * that handler fills the views through showEntity and stores the fetched contact through
 * refreshContent. The phone row opens a dialog whose rows send an SMS or place a call, and the
 * email row opens a mailto compose screen. HTML content is rendered in a WebView whose links stay
 * inside it.
 */
package com.eldero.android.product.components.independent.numList.activity;

import a.does.not.Exists2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.widget.fadingactionbar.FadingActionBar;
import com.eldero.android.product.components.independent.numList.api.ContactsApi;
import com.eldero.android.product.components.independent.numList.model.ContactsSingleEntity;
import com.eldero.android.product.config.AppConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * <p>
 * 【类功能】<br>
 * 通讯录联系人详细信息
 * </p>
 */
public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener {

	private FadingActionBar actionBar;//透明动态渐变titlebar
	/**
	 * Package-visible so the image-loader callback can set the bitmap.
	 */
	ImageView photoView;//头像
	private RelativeLayout topLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout bottomLayout;
	private TextView nameText;
	private TextView companyText;
	private TextView departmentText;
	private TextView addressText;
	private TextView emailText;
	/**
	 * Package-visible because the SMS and call handlers read the number from it.
	 */
	TextView phoneText;//电话
	/**
	 * Taken from the "cateid" extra; used both as the request id and as the value matched against
	 * the local "id" column.
	 */
	String entityId;//需要显示的id
	private String sourceId;
	private String imgUrl;
	/**
	 * Built once in initViews, shown by the phone row and dismissed by the SMS and call handlers.
	 */
	AlertDialog callDialog;//拨打电话所使用的对话框
	private View dialogView;//对话框View
	/**
	 * Created in initData and used by the handler's fallback lookup and by refreshContent.
	 */
	DbUtils dbManager;
	private RelativeLayout rootLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout smsLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout webLayout;
	private WebView webView;
	private ImageView avatarView;
	/**
	 * Static, so each initData call replaces the handler shared by all instances.
	 */
	private static Handler handler;//获取信息渲染界面
	/**
	 * Null when the server answered without a contact; only this object is saved back to the
	 * database.
	 */
	ContactsSingleEntity fetchedEntity;//获取到的实体
	/**
	 * The copy loaded from the database when the server gives no contact.
	 */
	ContactsSingleEntity entity;

	static {
		fixHelper.fixfunc(new int[]{717, 718, 719, 720, 721, 722, 723});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Lets the handler, which is a separate class, call the private showEntity.
	 */
	static void access$2500(ContactsDetailActivity activity, ContactsSingleEntity entity) {
		activity.showEntity(entity);
	}

	/**
	 * BaseActivity's onCreate runs initData, which sends the request; the answer comes after the
	 * views below are set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_detail_activity);
		initViews();
		initWebView();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.top_back_rl:
				finish();
				break;
			case R.id.contacts_detail_phone:
				callDialog.show();
				break;
			case R.id.contacts_detail_email:
				// The address is the text now shown in emailText, so it is empty until a contact
				// has been shown.
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailText.getText())));
				break;
		}
	}

	private void initViews() {
		actionBar = (FadingActionBar) findViewById(R.id.contacts_detail_scroll);
		topLayout = (RelativeLayout) findViewById(R.id.contacts_detail_top);
		photoView = (ImageView) findViewById(R.id.contacts_detail_photo);
		nameText = (TextView) findViewById(R.id.contacts_detail_name);
		companyText = (TextView) findViewById(R.id.contacts_detail_company);
		departmentText = (TextView) findViewById(R.id.contacts_detail_department);
		addressText = (TextView) findViewById(R.id.contacts_detail_address);
		emailText = (TextView) findViewById(R.id.contacts_detail_email_txt);
		phoneText = (TextView) findViewById(R.id.contacts_detail_phone_txt);
		phoneLayout = (RelativeLayout) findViewById(R.id.contacts_detail_phone);
		emailLayout = (RelativeLayout) findViewById(R.id.contacts_detail_email);
		webLayout = (RelativeLayout) findViewById(R.id.contacts_detail_web);
		webView = (WebView) findViewById(R.id.contacts_detail_webview);
		((TextView) findViewById(R.id.top_title_txt)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.top_arrow_back_img).setVisibility(View.VISIBLE);
		findViewById(R.id.top_back_rl).setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		actionBar.setFadingViews(findViewById(R.id.top_rl), topLayout);
		// 拨打电话对话框：短信、拨号
		dialogView = getLayoutInflater().inflate(R.layout.contacts_call_dialog, null);
		smsLayout = (RelativeLayout) dialogView.findViewById(R.id.contacts_dialog_sms);
		smsLayout.setOnClickListener(new ContactsDetailActivity$4(this));
		dialogView.findViewById(R.id.contacts_dialog_call).setOnClickListener(new ContactsDetailActivity$5(this));
		callDialog = new AlertDialog.Builder(this).setView(dialogView).create();
	}

	@Override
	public void initData() {
		entityId = getIntent().getStringExtra("cateid");
		// Opens the contacts database at version 1 with no upgrade listener.
		dbManager = DbUtils.create(this, AppConstants.CONTACTS_DB_NAME, 1, null);
		handler = new ContactsDetailActivity$1(this);
		// The result comes back later as a message to the handler.
		new ContactsApi(this, handler).loadDetail(entityId);
	}

	/**
	 * Keeps the contact just fetched in the local database, for the A-Z list and for reading it
	 * offline.
	 */
	final void refreshContent() {
		// saveOrUpdate inserts the contact or overwrites the stored row with the same id; a
		// database error is only printed.
		try {
			if(fetchedEntity != null) {
				dbManager.saveOrUpdate(fetchedEntity);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void showEntity(ContactsSingleEntity entity) {
		// The contact's name is read from getClassname.
		nameText.setText(entity.getClassname());
		companyText.setText(entity.getCompany());
		departmentText.setText(entity.getDepartment());
		addressText.setText(entity.getAddress());
		emailText.setText(entity.getEmail());
		phoneText.setText(entity.getPhone());
		imgUrl = entity.getImgUrl();
		// The image loads in the background, and ContactsDetailActivity$2 puts the bitmap into
		// photoView when it is ready.
		ImageLoadHelper.loadImage(imgUrl, photoView, new ContactsDetailActivity$2(this));
		// The web section is hidden when the content is null or empty, though the content is still
		// loaded into the WebView.
		webLayout.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);
		webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
	}

	private void initWebView() {
		webView.setWebViewClient(new ContactsDetailActivity$3(this));
	}
}
