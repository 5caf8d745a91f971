/*
 * Runs the app under Robolectric from its launcher and replays the steps read from
 * target/start/steps.txt through one Phone. After the start and after each step, report adds the
 * top activity, the shown texts, the latest toast and any newly sent outside intents to a buffer,
 * and saves a screenshot. The buffer is written to target/start/out.txt only after every step has
 * run.
 */
package com.eldero.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * What ./start runs: the app from its launcher, then the steps in target/start/steps.txt ("tap
 * <id name or text>", "type <id name> <text>", "back"); after each, the screen's activity and
 * texts go to target/start/out.txt and a picture to target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	private final Phone phone = new Phone();
	/**
	 * If a step fails, the exception comes before the final write, so that run writes no out.txt.
	 */
	private final StringBuilder out = new StringBuilder();
	/**
	 * Index of the first outside intent not yet reported. report moves it forward, so each intent
	 * is listed once, under the step that sent it.
	 */
	private int outsideShown;

	@Test
	public void run() throws Exception {
		// The server starts before the app so the launcher's first requests reach it. The returned
		// server is not kept.
		Phone.server();
		List<String> steps = Files.readAllLines(new File("target/start/steps.txt").toPath(), StandardCharsets.UTF_8);
		phone.start();
		report(0, "start");
		int n = 0;
		for (String step : steps) {
			if (step.trim().isEmpty()) {
				continue;
			}
			// The limit of 3 keeps spaces in the typed text: "type name hello world" splits into
			// "type", "name", "hello world".
			String[] parts = step.trim().split(" ", 3);
			if (parts[0].equals("tap") && parts.length > 1) {
				// Everything after "tap " is the target, spaces included: "tap Log in" looks for
				// "Log in". A bare "tap" fails the length check and is rejected as unknown.
				phone.tap(step.trim().substring(4));
			} else if (parts[0].equals("type") && parts.length == 3) {
				phone.type(parts[1], parts[2]);
			} else if (parts[0].equals("back")) {
				phone.back();
			} else {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Steps are numbered from 1 because 0 is the start screen. Blank lines are skipped, so
			// they take no number.
			report(++n, step.trim());
		}
		Files.write(new File("target/start/out.txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void report(int n, String step) throws Exception {
		Activity top = phone.top();
		out.append(String.format("== %02d %s%n", n, step));
		// top is null once back has finished the last activity. No texts or picture are taken
		// then.
		out.append("screen: ").append(top == null ? "(none: the app has closed)" : top.getClass().getSimpleName()).append('\n');
		if (top != null) {
			out.append("texts: ").append(String.join(" | ", phone.texts())).append('\n');
			phone.screenshot(new File(String.format("target/screens/%02d.png", n)));
		}
		// This is the latest toast of the whole run, so an earlier toast can be listed again under
		// later steps.
		if (phone.toast() != null) {
			out.append("last toast: ").append(phone.toast()).append('\n');
		}
		for (; outsideShown < phone.outside.size(); outsideShown++) {
			Intent intent = phone.outside.get(outsideShown);
			out.append("sent outside the app: ").append(intent.getAction()).append(' ').append(intent.getDataString()).append('\n');
		}
	}
}
