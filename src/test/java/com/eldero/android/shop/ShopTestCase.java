package com.eldero.android.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.sale.control.activity.ShopContent;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** Opens the shop's screens as the app does, with a user logged in when asked. */
abstract class ShopTestCase extends AppTestCase {

	static final String USER = "u1";

	void login() {
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId(USER);
		new UserInfoLoader(RuntimeEnvironment.getApplication(), null).saveUserInfo(user);
	}

	/** The goods page as the goods list opens it. */
	void openGoods(String gid) {
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), ShopContent.class).putExtra("gid", gid));
	}

	/** A tap on a button that drops taps coming faster than 800 ms after the last one. */
	void tapLater(String what) throws InterruptedException {
		Thread.sleep(900);
		phone.tap(what);
	}

	/** Rows of the shown list (without its header and footer). */
	int rows(String listId) {
		ListView list = (ListView) phone.find(listId);
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Asks the server directly, as another phone of the user would. */
	String ask(String path) throws Exception {
		InputStream in = new URL(server.base() + android.net.Uri.encode(path, "/?=&")).openStream();
		String answer = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return answer;
	}

	/** Types into the text box of the dialog on top. */
	void typeInDialog(String text) {
		editText(phone.roots().get(0)).setText(text);
	}

	private static EditText editText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
