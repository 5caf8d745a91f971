// Stand-in for xUtils 2's ViewUtils: sets @ContentView, fills @ViewInject fields, binds @OnClick methods.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); isOwn(c); c = c.getSuperclass()) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View root) {
		try {
			for (Class<?> c = handler.getClass(); isOwn(c); c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					ViewInject viewInject = field.getAnnotation(ViewInject.class);
					View view = viewInject == null ? null : root.findViewById(viewInject.value());
					if (view != null) {
						field.setAccessible(true);
						field.set(handler, view);
					}
				}
				for (final Method method : c.getDeclaredMethods()) {
					OnClick onClick = method.getAnnotation(OnClick.class);
					if (onClick == null) {
						continue;
					}
					method.setAccessible(true);
					for (int id : onClick.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										method.invoke(handler, v);
									} catch (InvocationTargetException e) {
										throw new RuntimeException(e.getCause());
									} catch (IllegalAccessException e) {
										throw new RuntimeException(e);
									}
								}
							});
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// The app's own classes and libraries outside the android/java framework are walked.
	private static boolean isOwn(Class<?> c) {
		String name = c == null ? "java." : c.getName();
		return !name.startsWith("android.") && !name.startsWith("java.");
	}
}
