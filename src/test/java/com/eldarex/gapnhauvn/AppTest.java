package com.eldarex.gapnhauvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Shared steps of the app's tests: a fresh backend, waiting while the app works, and following its screens. */
public abstract class AppTest {

	@Before
	public void startBackend() throws Exception {
		Backend.start();
		Backend.reset();
	}

	/** Runs the main looper until the condition holds (the app's threads work meanwhile). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next screen the app starts, and opens it as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> expected) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& (next[0].getComponent() != null || next[0].getAction() == null));
		if (!next[0].getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("opened " + next[0].getComponent().getClassName() + ", not " + expected.getName());
		}
		return open(expected, next[0]);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The texts a screen shows, in view order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					out.append(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return out.toString();
	}
}
