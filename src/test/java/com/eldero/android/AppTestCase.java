package com.eldero.android;

import com.eldero.android.server.PortalServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Base of the app's tests: a fresh server stand-in and a phone to drive the app with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected final Phone phone = new Phone();
	protected PortalServer server;

	@Before
	public void startServer() throws IOException {
		server = Phone.server();
	}

	/** The image loader is one per process: the next test's application sets it up afresh. */
	@After
	public void releaseImageLoader() {
		ImageLoader.getInstance().destroy();
	}
}
