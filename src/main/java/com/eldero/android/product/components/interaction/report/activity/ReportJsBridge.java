package com.eldero.android.product.components.interaction.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;

/**
 * The report page's "js1" object: method() is the replies' "更多>>" link, method1() the video's
 * picture.
 */
public class ReportJsBridge {

	private Activity activity;
	private String id;
	private String kind;

	public ReportJsBridge(Activity activity, String id, String kind) {
		this.activity = activity;
		this.id = id;
		this.kind = kind;
	}

	/** All the replies to the report, in the comment list. */
	@JavascriptInterface
	public void method() {
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra("titleid", id);
		intent.putExtra("resourceid", kind);
		intent.putExtra("ctype", "2");
		activity.startActivity(intent);
	}

	/** Plays the report's video in a video player. */
	@JavascriptInterface
	public void method1() {
		ReportEntity report = (ReportEntity) activity.getIntent().getSerializableExtra("reportEntity");
		activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(report.getVideoUrl()), "video/*"));
	}
}
