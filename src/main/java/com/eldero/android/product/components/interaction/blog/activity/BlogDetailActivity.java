/*
 * Shows one post, received as the "microBlogEntity" intent extra, in a WebView whose page comes
 * from BlogModel.buildDetailHtml, with back, refresh, font-size and share buttons. The chosen font
 * size is stored as an index under "font_pos" and applied through the page's doZoom script, both
 * when the page loads and when the dialog changes it. Sharing starts a background download of the
 * post's picture into imageCacheDir and opens the share dialog with the post text and the first
 * link found in it. The page reaches back into the activity through window.methods, so tapping a
 * picture opens it in an image viewer. onCreate must find the views before wiring them and set up
 * the WebView before showPost loads the page.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import a.does.not.Exists2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.components.base.helper.BaseHelper;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.android.product.config.AppConstants;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlogDetailActivity extends Activity {

    protected Button commentButton;
    public Button favouriteButton;
    protected Button shareButton;
    protected Button fontButton;
    public Button backButton;
    protected Button refreshButton;
    /**
     * Hosts the generated page; JavaScript on it calls back into PageMethods, and the activity
     * calls into it with javascript: URLs.
     */
    protected WebView webView;

    private BlogModel blogModel;
    private BaseHelper baseHelper;
    /**
     * Index of the chosen size in R.array.article_fontsize, re-read from preferences before each
     * use so it matches what was last stored.
     */
    private int fontPos;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is missing.
     */
    private BlogEntity blogEntity = new BlogEntity();
    private String text = "";
    /**
     * CSS size string last passed to doZoom; it is reused both for the live change and for the
     * script appended in showPost.
     */
    private String fontSizeCss = "";

    /**
     * 设置字体大小
     */
    protected View.OnClickListener fontSizeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reloaded so the dialog preselects the stored choice; with nothing stored it
            // preselects 1, the medium size.
            fontPos = (Integer) (PreferenceUtil.get(BlogDetailActivity.this, "font_pos", 1));
            new MaterialDialog.Builder(BlogDetailActivity.this).cancelable(false).theme(Theme.LIGHT)
                    .title("正文字号").titleColorRes(R.color.top_bg_color).items(R.array.article_fontsize)
                    .itemsCallbackSingleChoice(fontPos, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog,
                                                   View itemView, int which,
                                                   CharSequence text) {
                            // The choice takes effect as soon as an item is tapped, because this
                            // returns true; the positive button only closes the dialog. For a
                            // which outside 0 to 2, fontPos and fontSizeCss stay as they were, and
                            // those values are still stored and applied.
                            switch (which) {
                                case 0:
                                    fontPos = which;
                                    fontSizeCss = AppConstants.CONTENT_FONT_SIZE_LARGE;
                                    break;
                                case 1:
                                    fontPos = which;
                                    fontSizeCss = AppConstants.CONTENT_FONT_SIZE_MEDIUM;
                                    break;
                                case 2:
                                    fontPos = which;
                                    fontSizeCss = AppConstants.CONTENT_FONT_SIZE_SMALL;
                                    break;
                            }
                            PreferenceUtil.put(BlogDetailActivity.this, "font_pos",
                                    fontPos);
                            // Calls doZoom from the page's own script, which sets this size on the
                            // parent of every <p>, so the text resizes without reloading the page.
                            webView.loadUrl("javascript:doZoom('" + fontSizeCss + "')");
                            return true;
                        }
                    }).positiveText(R.string.sure).negativeText(R.string.cancle)
                    .positiveColor(Color.parseColor("#444344")).show();
        }
    };

    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 分享
     */
    public View.OnClickListener shareListener = new View.OnClickListener() {
        public void onClick(View v) {

            String imageUrl = blogEntity.getWeibopic();
            // Runs on its own thread, so the share dialog below opens without waiting and the
            // picture file may not exist yet.
            downloadShareImage(imageUrl);
            String content = blogEntity.getWeibosubtext();
            // Never null: findFirstLink returns "" when the text has no link.
            String shareUrl = findFirstLink(content);
            if (shareUrl == null || "".equals(shareUrl)) {
                shareUrl = "";
            }
            // The link was taken from weibosubtext before this fallback, so a post with empty
            // subtext is shared with its weibotext and an empty URL.
            if (content == null || "".equals(content)) {
                content = blogEntity.getWeibotext();
            }
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitleUrl(shareUrl);
            oks.setText(content);
            // 图片地址
            if (!"".equals(imageCacheDir) && null != imageCacheDir) {
                // Builds the file name the same way the download thread does, so the share points
                // at that thread's file.
                oks.setImagePath(imageCacheDir + "/" + FileUtils.getFileName(imageUrl) + ".png");
            }
            oks.setUrl(shareUrl);
            oks.setSilent(false);
            // 启动分享GUI
            oks.show(BlogDetailActivity.this);
        }
    };

    /**
     * Shared with BlogDetailActivity$4, which writes the downloaded picture here.
     */
    String imageCacheDir = AppConfig.CACHE_PATH + "weibo/";

    static {
        // 通过 fixHelper 绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{969, 970, 971, 972, 973, 974, 975, 976});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    private void findViews() {
        backButton = (Button) findViewById(R.id.blog_detail_back);
        refreshButton = (Button) findViewById(R.id.blog_detail_refresh);
        commentButton = (Button) findViewById(R.id.blog_detail_comment);
        favouriteButton = (Button) findViewById(R.id.blog_detail_favourite);
        fontButton = (Button) findViewById(R.id.blog_detail_font);
        shareButton = (Button) findViewById(R.id.blog_detail_share);
        webView = (WebView) findViewById(R.id.blog_detail_webview);
    }

    /**
     * Opens a picture of the post in the phone's picture viewer.
     */
    private void openPicture(String value) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(value), "image/*"));
    }

    /**
     * The first link in the post's text, which the share points at ("" when there is none).
     */
    private String findFirstLink(String content) {
        Matcher matcher = Pattern.compile("https?://[^\\s\"'<>]+").matcher(content == null ? "" : content);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * The comment and favourite buttons get no listener here.
     */
    private void setListeners() {
        backButton.setOnClickListener(finishListener);
        refreshButton.setOnClickListener(new RefreshListener());
        fontButton.setOnClickListener(fontSizeListener);
        shareButton.setOnClickListener(shareListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript is needed for doZoom, geturls and the picture-tap script that buildDetailHtml
        // puts on the page.
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "methods" is what the page's scripts call as window.methods.getUrl.
        webView.addJavascriptInterface(new PageMethods(), "methods");
    }

    /**
     * Starts the download of the picture to share unless it is already in the cache.
     */
    private void downloadShareImage(String imageUrl) {
        // Skips a null or empty URL and a picture whose file is already cached, so each picture is
        // downloaded once.
        if (imageUrl != null && !"".equals(imageUrl)
                && !new File(imageCacheDir + FileUtils.getFileName(imageUrl) + ".png").exists()) {
            new BlogDetailActivity$4(this, imageUrl).start();
        }
    }

    /**
     * Shows the post at the font size stored in font_pos (0 large, 1 medium, 2 small).
     */
    private void showPost() {
        fontPos = (Integer) (PreferenceUtil.get(this, "font_pos", 1));
        // The stored index selects the CSS; for example, the default 1 gives
        // CONTENT_FONT_SIZE_MEDIUM.
        fontSizeCss = new String[]{AppConstants.CONTENT_FONT_SIZE_LARGE, AppConstants.CONTENT_FONT_SIZE_MEDIUM,
                AppConstants.CONTENT_FONT_SIZE_SMALL}[fontPos];
        // The appended script runs after the page body, so the stored size is applied on load. The
        // page itself renders at CONTENT_FONT_SIZE_MEDIUM until doZoom runs.
        webView.loadDataWithBaseURL(null, blogModel.buildDetailHtml(blogEntity)
                + "<script type=\"text/javascript\">doZoom('" + fontSizeCss + "');</script>", "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_detail);
        blogEntity = (BlogEntity) getIntent().getSerializableExtra("microBlogEntity");
        // Built with a null handler because it is only used here to build the HTML; no list
        // messages are expected.
        blogModel = new BlogModel(this, null);
        findViews();
        setListeners();
        initWebView();
        // Runs last because it needs webView found and JavaScript enabled, so the appended doZoom
        // call and the tap script work.
        showPost();
    }

    /** The refresh button: shows the post again. */
    private class RefreshListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Rebuilds the page from the same entity with the stored font size; nothing is fetched
            // again.
            showPost();
        }
    }

    /** The page's window.methods: getUrl(list) hears all pictures, getUrl(list, src, need) a tapped one. */
    private class PageMethods {
        /**
         * Receives the ';'-joined src list from the page's geturls function and does nothing with
         * it.
         */
        @JavascriptInterface
        public void getUrl(String list) {
        }

        @JavascriptInterface
        public void getUrl(String list, String src, String picBrowseNeed) {
            // src is the tapped image's address, passed straight to the viewer intent.
            openPicture(src);
        }
    }
}
