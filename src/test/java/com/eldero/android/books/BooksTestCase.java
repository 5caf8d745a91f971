/*
 * Base for the book and offline tests. Before each test, it closes the database helpers held in
 * two static instance fields, clears those fields, and deletes the book and offline folders, so no
 * earlier test's data carries over. until polls a condition while settling the phone, because
 * downloads run on threads the phone does not wait for. network sets the connection type the app
 * sees.
 */
package com.eldero.android.books;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldero.android.AppTestCase;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.OfflineDownloadDatabase;
import com.eldero.android.product.components.independent.reader.database.ReaderDatabase;
import com.eldero.android.product.config.AppConstants;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

/** Each test starts with empty databases and folders (their helpers and paths are static). */
public abstract class BooksTestCase extends AppTestCase {

	@Before
	public void freshStorage() {
		for (Class<?> type : new Class<?>[]{OfflineDownloadDatabase.class, ReaderDatabase.class}) {
			// Closing the helper before the field is cleared releases its open database, so the
			// test does not leave it open.
			SQLiteOpenHelper helper = ReflectionHelpers.getStaticField(type, "instance");
			if (helper != null) {
				helper.close();
			}
			ReflectionHelpers.setStaticField(type, "instance", null);
		}
		// Any of these folders may be missing. listFiles then returns null and delete returns
		// false, and both results are ignored.
		delete(new File(AppConstants.BOOK_SAVE_PATH));
		delete(new File(AppConstants.OFFLINE_ZIP_PATH));
		delete(new File(AppConstants.OFFLINE_RES_PATH));
	}

	/** Settles until the condition holds: the downloads run on threads the phone does not wait for. */
	protected void until(Callable<Boolean> condition) throws Exception {
		// Up to 150 rounds, each a 100 ms sleep plus a settle, so it waits at least 15 s before
		// giving up. The condition is checked once more afterwards, so a timeout fails through
		// assertTrue.
		for (int i = 0; i < 150 && !condition.call(); i++) {
			Thread.sleep(100);
			phone.settle();
		}
		assertTrue(condition.call());
	}

	/**
	 * type is a ConnectivityManager constant such as TYPE_WIFI. The network is reported as
	 * connected and available, with subtype 0.
	 */
	protected static void network(int type) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Children are deleted before their folder because File.delete does not remove a folder that
	 * is not empty. A plain file has no listing and is deleted directly.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
