package com.eldero.android.platform.net.http;

import android.os.Bundle;

/**
 * Answer of one request sent through RequestSender, delivered on the main thread. The Bundle holds
 * the HTTP status under "code" and, under AppConfig.RESULT, the body on success or
 * AppConfig.BAD_NET / AppConfig.SERVER_ERROR on failure.
 */
public interface ResponseListener {

	public void onSuccess(Bundle bundle, int requestCode);

	public void onFailure(Bundle bundle, int requestCode);
}
