/*
 * Shows the detail page for one report, built as a single HTML string in a WebView. It reads the
 * report from the intent, then asks ReportController for the detail and CommentDataLoader for the
 * comment list, and both post their replies to one Handler. A detail reply fills detailEntity, the
 * formatted times and the reply text, then calls loadHtml. A comment reply stores the list and
 * redraws only if the detail has already arrived, because loadHtml dereferences detailEntity. The
 * bottom comment dialog submits text; on success it closes and the comments are fetched again,
 * which redraws the page.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.interaction.comment.model.CommentDataLoader;
import com.eldero.android.product.components.interaction.comment.model.CommentEntity;
import com.eldero.android.product.components.interaction.report.data.ReportController;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提问详情页面
 */
@SuppressLint("NewApi")
@ContentView(R.layout.report_detail)
public class ReportDetailActivity extends BaseActivity {

	// 点击提交评论弹出的dialog
	private AlertDialog commentDialog;
	/**
	 * reportId, reportKind, nickname and avatarUrl come from the intent; createTime, updateTime
	 * and replyContent are filled by the detail message; lastValidText holds the comment text from
	 * before the latest edit so an emoji insertion can be rolled back.
	 */
	private String reportId, reportKind, avatarUrl, replyContent,
		   nickname, createTime, updateTime, lastValidText;

    private Handler handler;

    private ReportEntity entity, detailEntity;

	private ArrayList<CommentEntity> comments;

	/**
	 * Static, so its value outlives this activity; it is reset in readIntentExtras and set to true
	 * in onBackPressed only when the LOGIN preferences hold a nonempty nickname.
	 */
	public static boolean refreshOnReturn = false;

	@ViewInject(R.id.top_back_rl)
	private RelativeLayout backLayout;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
    @ViewInject(R.id.fact_content_webview)
    private WebView webView;
	@ViewInject(R.id.comment_write_linear)
	private LinearLayout commentLayout;
	private ReportJsBridge jsBridge;
	private UserInfoLoader userModel;
	private UserInfoEntity userInfo;

	private String userId;
	private ReportController reportLoader;
	private CommentDataLoader commentLoader;

	//用来禁止评论框表情输入
	private boolean emojiDetected = false;


	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		refreshOnReturn = false;
		// The intent must carry a ReportEntity under "reportEntity", since its getters are called
		// at once with no null check.
		entity = (ReportEntity) getIntent().getSerializableExtra("reportEntity");
		reportId = entity.getId();
		reportKind = entity.getType();
		nickname = entity.getNickname();
		avatarUrl = entity.getAvatarUrl();
		// A null or empty nickname becomes the fixed guest label, so later HTML building never
		// sees null here.
		if (nickname == null || "".equals(nickname)) {
			nickname = "游客";
		}
		//获取用户Id
		userModel = new UserInfoLoader(this, null);
		userInfo = userModel.getUserInfo();
		// Without stored user info, userId stays null and is passed as-is to submitComment.
		if (userInfo != null) {
			userId = userInfo.getUserId();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		super.initView();
		backImg.setVisibility(View.VISIBLE);
		titleText.setText("提问详情");
		// The bridge is registered under "js1", the name the generated HTML calls:
		// window.js1.method() from the comments header link and window.js1.method1() from each
		// video placeholder.
		jsBridge = new ReportJsBridge(this, reportId,reportKind);
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		//缩放至屏幕的大小
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.addJavascriptInterface(jsBridge, "js1");
		// removeJavascriptInterface exists from API 11, hence the version check before removing
		// these three named interfaces.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setAppCacheEnabled(true);
		/* 禁止保存密码 */
		if (Build.VERSION.SDK_INT <= 18) {
			// setSavePassword is only called up to API 18.
			webView.getSettings().setSavePassword(false);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing and resuming the WebView with the activity keeps page activity tied to the
		// activity lifecycle.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initListener() {
		super.initListener();

		// One handler serves both loaders, so msg.what selects the path; any code not matched
		// below is treated as a network failure.
		handler = new Handler() {

			public void handleMessage(Message msg) {
				if (msg.what == 345) {

                    // Message 345 carries the report detail as its obj; it is kept in detailEntity
                    // because loadHtml and the comment path both read it later.
                    detailEntity = (ReportEntity) msg.obj;

                    // equals("") on null is false, so a null time falls to the else branch, where
                    // isEmpty sets "". A nonempty value must parse as a long, since Long.valueOf
                    // throws NumberFormatException otherwise.
                    if (!"".equals(detailEntity.getCreateTime()) && detailEntity.getCreateTime() != null) {
                        createTime = RequestLoader.formatTime(Long.valueOf(detailEntity.getCreateTime()));
                    } else {
                        if (TextUtils.isEmpty(detailEntity.getCreateTime())) {
                            createTime = "";
                        }
                    }

                    if (!"".equals(detailEntity.getReplyTime()) && detailEntity.getReplyTime() != null) {
                        updateTime = RequestLoader.formatTime(Long.valueOf(detailEntity.getReplyTime()));
                    } else {
                        if (TextUtils.isEmpty(detailEntity.getReplyTime())) {
                            updateTime = "";
                        }
                    }

                    // Only null gets the placeholder text; an empty reply string is kept and
                    // renders as empty.
                    if (detailEntity.getReplyContent() == null) {
                        replyContent = "暂无回复";
                    } else {
                        replyContent = detailEntity.getReplyContent();
                    }


                    loadHtml();

                    } else if (msg.what == CommentDataLoader.COMMENT_LIST) {

						// The two requests run in parallel, so comments may arrive before the
						// detail; they are then only stored and get drawn by the later detail
						// message.
						comments = (ArrayList<CommentEntity>) msg.obj;

						if (detailEntity != null) loadHtml();

					} else if (msg.what == CommentDataLoader.COMMENT_SUBMIT) {
						// After a successful submit, comments are fetched again with the same
						// arguments as the first request, and the result comes back through
						// COMMENT_LIST, which redraws the page.
						if (commentDialog != null) {
							commentDialog.dismiss();
							commentLoader.requestComments(reportId,reportKind,
									"0", "2", 0);
						}
					} else {
						Toast.makeText(ReportDetailActivity.this,
								getString(R.string.bad_net), Toast.LENGTH_SHORT)
								.show();
					}
				}

			};

			// Both loaders get the handler, so it must be built first; the two requests are sent
			// without waiting on each other.
			reportLoader = new ReportController(this, handler);
			reportLoader.requestReportDetail(reportId);
			commentLoader = new CommentDataLoader(this, handler);
			commentLoader.requestComments(reportId,reportKind,"0", "2", 0);


		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The keyboard is hidden before finishing so it does not stay up over the previous
				// screen.
				new AppUtils().hideSoftInput(ReportDetailActivity.this);
				finish();
			}
		});
		commentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCommentDialog();

			}
		});
	}

	private void showCommentDialog() {
		// show() runs before window.setContentView so the custom layout replaces the content the
		// dialog installs on its first show.
		commentDialog = new AlertDialog.Builder(this).create();
		commentDialog.setCanceledOnTouchOutside(true);
		Window window = commentDialog.getWindow();
		commentDialog.show();
		window.setContentView(R.layout.comment_dialog);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.GeneralDialogAnimation);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog receive the
		// soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state: this call opens it with the dialog, and the
		// same call in onDismiss closes it again.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		//对话框关闭时切换软键盘
		commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) ReportDetailActivity.this.getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});


		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog is stretched to the full display width and sits at the bottom because of the
		// gravity set above.
		params.width = display.getWidth(); // 设置宽度
		window.setAttributes(params);


		final ImageView cancle = (ImageView) window.findViewById(R.id.cancle),
				submit = (ImageView) window.findViewById(R.id.submit);
		final EditText commentEdit = (EditText) window.findViewById(R.id.comment_edit);
		final TextView changeTextNum = (TextView) window.findViewById(R.id.change_text_num);

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// isFastClick drops repeated taps so one comment is not submitted twice.
				if(AppUtils.isFastClick()){
					return;
				}
				String commentContent = commentEdit.getText().toString();
				// Empty text and whitespace-only text get different toasts; for "  " the first
				// check passes, trim gives "", and comment_toast_two is shown. Only the trimmed
				// text is sent.
				if(!"".equals(commentContent)){
					commentContent = commentContent.trim();
					if(!"".equals(commentContent)) {
						commentLoader.submitComment(reportKind, userId, reportId, commentContent, "2");
					}else{
						ToastHelper.getInstance().show(getString(R.string.comment_toast_two), ReportDetailActivity.this);
					}
				}else{
					ToastHelper.getInstance().show(getString(R.string.comment_toast_one), ReportDetailActivity.this);
				}

			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				commentDialog.dismiss();
			}
		});
		// The emoji filter spans three callbacks: beforeTextChanged saves the text, onTextChanged
		// scans the change, and afterTextChanged restores the saved text when an emoji was found.
		commentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				//禁止输入表情
				if (!emojiDetected) {
					// While emojiDetected is true the saved text is not overwritten, so the
					// setText rollback in afterTextChanged, which fires these callbacks again,
					// keeps the last text without the emoji.
					lastValidText = s.toString();
				}

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				//禁止输入表情
				if (before == 0) {
					// Only pure insertions (before == 0) are scanned, from the insertion point to
					// the end of the text.
					CharSequence inputText = s.subSequence(start, s.length());
					emojiDetected = CryptoUtils.containsEmoji(inputText.toString());
				} else {
					// Deletions and replacements clear the flag without scanning.
					emojiDetected = false;
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

				//禁止输入表情
				if (emojiDetected) {
					commentEdit.setText(lastValidText);
					commentEdit.setSelection(lastValidText.length());
					commentEdit.invalidate();
					ToastHelper.getInstance().show("不支持表情输入", ReportDetailActivity.this);
				} else {
					// The counter shows 140 minus the length, so 100 characters gives 40; above
					// 140 the label is left as it was.
					int number = s.length();
					if (number <= 140) {
						number = 140 - number;
						changeTextNum.setText("还可以输入" + number + "字");
						changeTextNum.setTextColor(Color.BLACK);
					}

				}

			}
		});
	}

	/**
	 * Rebuilds the whole page each time from the current fields, so it must only run once
	 * detailEntity is set.
	 */
	public void loadHtml() {

		// The page has a header block, the detail content with video tags swapped out, and a reply
		// block showing updateTime and the escaped replyContent; buildReplyHtml then adds the
		// comment blocks and closes body and html.
		String pageString = "<!DOCTYPE><html><head>"
				+ "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
				+ "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>"
				+ "<title>报料详情</title>"
				+ "<style type='text/css'>" + "body{" + "\tpadding:0;"
				+ "\tmargin:0;" + "\tbackground: #EEEEEE;"
				+ "}" + ".top{" + "\tmargin-top:10px;"
				+ "\tmargin-left:2%;" + "\tmargin-right:2%;"
				+ "\theight: 40px;" + "\tbackground-color: white;"
				+ "\tpadding:10px;" + "} .name{"
				+ "\tpadding-left: 60px; " + "}" + ".left{"
				+ "\tfloat: left; " + "}" + ".time{"
				+ "\tcolor: #7F7F7F;" + "}" + ".body{"
				+ "\tmargin-top:10px;" + "\tmargin-left:2%;"
				+ "\tmargin-right:2%;" + "\tpadding:10px;"
				+ "\tmin-height: 60px;" + "\tbackground-color: white; "
				+ "word-break:break-all;"
				+ "}" + ".hf{"
				+ "\tmargin-left:2%;" + "\tmargin-right:2%;"
				+ "\tpadding:10px;" + " \tpadding-bottom:0px;"
				+ "\tbackground-color: #EEEEEE;" + "}" + ".line"
				+ "{float: top; }" + ".hfc{"
				+ "\tline-height: 25px;" + "}" + ".reply{ "
				+ "\tmargin-top:10px;" + "\tmargin-left:2%;"
				+ "\tmargin-right:2%;" + "\tbackground-color: white;"
				+ "\tpadding:10px; " + "word-break:break-all;"
				+ "}" + " .more"
				+ "{font-family:微软雅黑;float: right; line-height:18px;"
				+ "}" + "</style> " + "</head><body>"
				+ "<div class='top'>  " +

				buildHeaderHtml()

				+ "<div class='body'>" +

				replaceVideoTag(detailEntity.getDetailContent())

				+ "</div>"
				+ "<div class='hf'> "
				+ "\t<img src='file:///android_asset/images/4.png'"
				+ " style='height: 20px;'/>  " + "</div>"
				+ "<div class='body'>  " + "\t<span class='time'>"
				+ updateTime + "</span> " + "\t<div class='hfc'>"
				+ escapeHtml(replyContent) + "\t</div>"

				+ buildReplyHtml();

		webView.clearView();
		webView.loadDataWithBaseURL("", pageString, "text/html", "utf-8", "");
	}

	/**
	 * The closing "</div>" at the end of each branch ends the 'top' div opened in loadHtml. A null
	 * or empty avatar URL uses the bundled default image.
	 */
	private String buildHeaderHtml() {
		String header = "";
		if (avatarUrl != null && !"".equals(avatarUrl)) {
			header = "\t<div class='left'><img src='"
					+ escapeHtml(avatarUrl)
					+ "'/ "
					+ "style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>"
					+ "</div>" + "\t<div class='name'>" + escapeHtml(nickname) + "<br>"
					+ "<span class='time' style='display:block;font-size:12px;padding-top:5px'>"
					+ createTime + "</span>"
					+ "</div> " + "</div>";

		} else {

			header = "\t<div class='left'><img src='file:///android_asset/images/moren.png'/ "
					+ "style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>"
					+ "</div>" + "\t<div class='name'>" + escapeHtml(nickname) + "<br>"
					+ "<span class='time' style='display:block;font-size:12px;padding-top:5px'>"
					+ createTime + "</span>"
					+ "</div> " + "</div>";
		}
		return header;
	}

	private String buildReplyHtml() {
		String html = "";
		// With comments, the leading "</div>" closes the reply block opened in loadHtml, followed
		// by a header whose link calls js1.method().
		if (comments != null && comments.size() > 0) {

			html += "</div><div class='hf'> "
					+ "\t<img src='file:///android_asset/images/3.png'"
					+ " style='height: 20px;'/>"
					+ "<span class='more'><a id='b' data-role='button' "
					+ "onclick='window.js1.method()'>"
					+ "更多>></a><span></div>";

			for (int i = 0; i < comments.size(); i++) {
				String commentTime = "", commentNick = "";
				commentNick = comments.get(i).getUserName();
				// A publish time is formatted only when it is nonempty; otherwise the label stays
				// "".
				if (!"".equals(comments.get(i).getPublishTime())
						&& comments.get(i).getPublishTime() != null) {
					commentTime = RequestLoader.formatTime(Long.valueOf(comments
							.get(i).getPublishTime()));
				}
				// A null or empty commenter name falls back to the guest label.
				if ("".equals(commentNick) || commentNick == null) {
					commentNick = "游客";
				}
				html += "<div class='reply' style='min-height:60px'> "
						+ "<div class='line' >"
						+ "<div class='left' style='height:40px;'>"
						+ buildAvatarHtml(comments.get(i)
								.getHeadUrl()) + "</div>"
						+ "<div class='name' style='height:40px;'>"
						+ escapeHtml(commentNick) + "<br>"
						+ "<span class='time' style='display:block;font-size:12px;padding-top:5px'>"
						+ commentTime
						+ "</span></div> " + "</div>"
						+ "<br><div class='hfc' style='padding-left:0px;'>"
						+ escapeHtml(comments.get(i).getCommentContent()) + "</div></div>";

			}
		}
		html += "</body></html>";
		return html;
	}

	private String buildAvatarHtml(String avatarUrl) {
		String avatar = "";
		// Null or empty uses the bundled default avatar; otherwise the URL is escaped before it
		// goes into the src attribute.
		if (!"".equals(avatarUrl) && avatarUrl != null) {
			avatar = "<img src='"
					+ escapeHtml(avatarUrl)
					+ "' "
					+ "style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>";
		} else {
			avatar = "<img src='file:///android_asset/images/moren.png'"
					+ " style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>";
		}
		return avatar;
	}

	private static String escapeHtml(String text) {
		// Null passes through; TextUtils.htmlEncode turns characters such as < and & into
		// entities, so "a<b" becomes "a&lt;b".
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	@Override
	public void onBackPressed() {

		// A nonempty stored nickname sets refreshOnReturn before closing.
		SharedPreferences prefs = getSharedPreferences("LOGIN",0);
		String nickname = prefs.getString("nickname","");
		if(!TextUtils.isEmpty(nickname)){
			refreshOnReturn = true;
		}
		finish();
	}

	/**
	 * Each video element with a single-quoted src, written on one line, is replaced by a line
	 * break and a full-width placeholder image whose click calls js1.method1(). For example
	 * "<video src='x'></video>" becomes "<br/><img ...>". Null or empty content is returned
	 * unchanged.
	 */
	public static String replaceVideoTag(String content){

		if(!TextUtils.isEmpty(content)){
			Pattern pattern = Pattern.compile("<video.*?src='[^']*'.*?></video>");
			Matcher matcher = pattern.matcher(content);
			while(matcher.find()){
				// The matcher walks the original string while String.replace rewrites content, so
				// identical video tags are all swapped on the first match.
				content = content.replace(matcher.group(), "<br/>"+"<img src='file:///android_asset/images/video_default.png'" + " onclick='window.js1.method1()'" +" width='100%'/>");
			}

		}
		return content;

	}
}
