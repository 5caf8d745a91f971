package com.eldero.android.product.components.interaction.comment.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads an item's comments and sends new ones. Replies go to the handler: COMMENT_LIST with an
 * ArrayList of CommentEntity, COMMENT_SUBMIT with a Boolean (true when the server took it), and
 * COMMENT_ERROR when there was no usable answer.
 */
public class CommentDataLoader implements ResponseListener {

	public static final int COMMENT_ERROR = 0;
	public static final int COMMENT_LIST = 111;
	public static final int COMMENT_SUBMIT = 222;

	private Handler handler;

	public CommentDataLoader(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * mode 0 loads the newest page (lastId "0"), mode 1 the page after the comment lastId.
	 */
	public void requestComments(String titleId, String resourceId, String lastId, String ctype, int mode) {
		RequestSender.send(ApiClient.getInstance().getCommentListUrl(titleId, resourceId, lastId, ctype, mode), COMMENT_LIST, this);
	}

	public void submitComment(String resourceId, String userId, String titleId, String content, String clientType) {
		RequestSender.send(ApiClient.getInstance().getCommentSubmitUrl(resourceId, userId, titleId, content, clientType), COMMENT_SUBMIT, this);
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		try {
			String body = bundle.getString(AppConfig.RESULT);
			if (requestCode == COMMENT_LIST) {
				JSONArray array = new JSONArray(body);
				ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();
				for (int i = 0; i < array.length(); i++) {
					comments.add(CommentEntity.fromJson(array.getJSONObject(i)));
				}
				handler.obtainMessage(COMMENT_LIST, comments).sendToTarget();
			} else {
				handler.obtainMessage(COMMENT_SUBMIT, "true".equals(new JSONObject(body).optString("result"))).sendToTarget();
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(COMMENT_ERROR);
		}
	}

	@Override
	public void onFailure(Bundle bundle, int requestCode) {
		handler.sendEmptyMessage(COMMENT_ERROR);
	}
}
