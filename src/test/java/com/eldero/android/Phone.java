package com.eldero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.server.PortalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a phone would: starts the activities it asks for, finishes and resumes them,
 * delivers results, lets its background work settle, and finds, taps and reads views.
 */
public class Phone {

	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private final List<Screen> stack = new ArrayList<Screen>();
	/** Intents the app sent outside itself (dialer, browser, installer …). */
	public final List<Intent> outside = new ArrayList<Intent>();

	/** The server stand-in, with the app pointed at it. */
	public static PortalServer server() throws IOException {
		PortalServer server = PortalServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		AppConfig.SERVER_URL = server.base();
		return server;
	}

	/** Opens the manifest's LAUNCHER activity and waits (up to 15 s of app time) until it moves on. */
	public Activity start() {
		Application app = RuntimeEnvironment.getApplication();
		Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (int i = 0; i < 150 && top() == launcher; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			follow();
		}
		settle();
		return top();
	}

	public Activity launch(Intent intent) {
		open(intent, -1);
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Runs the main looper, advancing the clock, until the app and the server are quiet. */
	public void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 10 && System.currentTimeMillis() < deadline) {
			boolean busy = !looper.isIdle() || PortalServer.inFlight() > 0 || backgroundWork();
			looper.idleFor(Duration.ofMillis(50));
			busy |= follow();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** When each java.util.Timer thread was first seen waiting to run a task. */
	private static final java.util.Map<Thread, Long> timers = new java.util.WeakHashMap<Thread, Long>();

	/**
	 * True while a thread other than this one runs the app's or its libraries' code (a download, say),
	 * or, for its first second, a java.util.Timer waits to run a task (the lists ask the server 300 ms
	 * after showing their cache; a timer that repeats does not hold the phone longer).
	 */
	private static boolean backgroundWork() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			Thread.State state = entry.getKey().getState();
			StackTraceElement[] stack = entry.getValue();
			if (state == Thread.State.TIMED_WAITING && stack.length > 0 && "java.util.TimerThread".equals(stack[stack.length - 1].getClassName())) {
				timers.putIfAbsent(entry.getKey(), System.currentTimeMillis());
				if (System.currentTimeMillis() - timers.get(entry.getKey()) < 1000) {
					return true;
				}
			}
			if (entry.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE) {
				continue;
			}
			for (StackTraceElement frame : entry.getValue()) {
				String name = frame.getClassName();
				if ((name.startsWith("com.eldero.android.") && !name.startsWith("com.eldero.android.server."))
						|| name.startsWith("com.nostra13.") || name.startsWith("com.android.volley.")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Starts what the app asked to start and drops what it finished; true when something changed. */
	private boolean follow() {
		boolean changed = false;
		Activity top = top();
		if (top != null) {
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
				open(next.intent, next.requestCode);
				changed = true;
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen screen = stack.get(i);
			Activity activity = screen.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			if (wasTop) {
				screen.controller.pause().stop();
			}
			screen.controller.destroy();
			Activity below = i > 0 ? stack.get(i - 1).controller.get() : null;
			if (below != null && screen.requestCode >= 0) {
				ShadowActivity shadow = shadowOf(activity);
				ReflectionHelpers.callInstanceMethod(Activity.class, below, "onActivityResult",
						ClassParameter.from(int.class, screen.requestCode),
						ClassParameter.from(int.class, shadow.getResultCode()),
						ClassParameter.from(Intent.class, shadow.getResultIntent()));
			}
			if (wasTop && below != null) {
				stack.get(i - 1).controller.restart().start().resume();
			}
			changed = true;
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
				component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			}
		}
		Class<? extends Activity> type = null;
		try {
			if (component != null && component.getPackageName().equals(app.getPackageName())) {
				type = (Class<? extends Activity>) Class.forName(component.getClassName());
			}
		} catch (ClassNotFoundException e) {
			type = null;
		}
		if (type == null) {
			outside.add(intent);
			return;
		}
		Activity below = top();
		if (below != null) {
			stack.get(stack.size() - 1).controller.pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(new Screen(controller, requestCode));
		controller.setup();
		if (below != null && !below.isFinishing()) {
			stack.get(stack.size() - 2).controller.stop();
		}
	}

	public void back() {
		top().onBackPressed();
		settle();
	}

	/** Root views on screen, the topmost (a dialog or popup over the activity) first. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		Object global = ReflectionHelpers.callStaticMethod(
				ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
		List<View> views = ReflectionHelpers.getField(global, "mViews");
		for (View view : views) {
			if (view.isShown() && (owner(view) == top() || view == top().getWindow().getDecorView())) {
				roots.add(0, view);
			}
		}
		return roots;
	}

	private static Activity owner(View view) {
		android.content.Context context = view.getContext();
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	/** A shown view by id name or by its text (whole text first, then part of it). */
	public View find(String what) {
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
		for (int pass = 0; pass < 3; pass++) {
			for (View root : roots()) {
				View found = find(root, what, id, pass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private View find(View view, String what, int id, int pass) {
		if (!view.isShown()) {
			return null;
		}
		boolean match;
		if (pass == 0) {
			match = id != 0 && view.getId() == id;
		} else {
			CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			match = text != null && (pass == 1 ? what.contentEquals(text) : text.toString().contains(what));
		}
		if (match) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), what, id, pass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a view found by id name or text: its clickable self or parent, or its list item. */
	public void tap(String what) {
		View view = find(what);
		if (view == null) {
			throw new AssertionError("nothing to tap: " + what + " on " + texts());
		}
		tap(view);
	}

	public void tap(View view) {
		View target = view;
		while (target != null) {
			ViewParent parent = target.getParent();
			if (target.isClickable() || target.hasOnClickListeners()) {
				target.performClick();
				break;
			}
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(target);
				list.performItemClick(target, position, list.getItemIdAtPosition(position));
				break;
			}
			target = parent instanceof View ? (View) parent : null;
		}
		if (target == null) {
			view.performClick();
		}
		settle();
	}

	public void type(String idName, String text) {
		View view = find(idName);
		if (!(view instanceof EditText)) {
			throw new AssertionError("no text box " + idName);
		}
		((EditText) view).setText(text);
		settle();
	}

	/** The shown texts, the topmost window's first. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (View root : roots()) {
			collect(root, texts);
		}
		return texts;
	}

	private void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Draws the shown windows, the activity first, into a PNG. */
	public void screenshot(File file) throws IOException {
		List<View> roots = roots();
		View bottom = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bottom.getWidth()), Math.max(1, bottom.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = roots.size() - 1; i >= 0; i--) {
			View root = roots.get(i);
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			root.draw(canvas);
			canvas.restore();
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The manifest's services answer a bind with their own binder, as on a phone. */
	{
		Application app = RuntimeEnvironment.getApplication();
		try {
			android.content.pm.ServiceInfo[] services = app.getPackageManager()
					.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
			for (int i = 0; services != null && i < services.length; i++) {
				Class<? extends android.app.Service> type = Class.forName(services[i].name).asSubclass(android.app.Service.class);
				Intent intent = new Intent(app, type);
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
						Robolectric.buildService(type, intent).create().get().onBind(intent));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
