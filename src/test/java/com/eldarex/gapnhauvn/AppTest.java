package com.eldarex.gapnhauvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.eldarex.gapnhauvn.obj.UserProfile;
import com.facebook.Session;

/** Shared steps of the app's tests: a fresh backend and device, waiting while the app works, and following its screens. */
public abstract class AppTest {

	@Before
	public void startBackend() throws Exception {
		Backend.start();
		Backend.reset();
	}

	/**
	 * A fresh device for each test: the app keeps its database helpers and login in static fields that outlive
	 * Robolectric's application, and the Facebook stand-in keeps the sign-in screens that listen to it. The
	 * helpers are cleared under the getters' own lock, so a helper that an earlier test's thread is still
	 * building on the old application's files is cleared too, not kept.
	 */
	@Before
	public void freshDevice() throws Exception {
		synchronized (MainApplication.class) {
			for (Field f : MainApplication.class.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && SQLiteOpenHelper.class.isAssignableFrom(f.getType())
						&& !f.getName().equals("appDatabaseHelper")) {
					f.setAccessible(true);
					if (f.get(null) != null) {
						((SQLiteOpenHelper) f.get(null)).close();
					}
					f.set(null, null);
				}
			}
		}
		MainApplication.setCurrentUser(null);
		Field callbacks = Session.class.getDeclaredField("callbacks");
		callbacks.setAccessible(true);
		((List<?>) callbacks.get(null)).clear();
	}

	/** The next test may start as a new install: no login left behind. */
	@After
	public void leaveNoLogin() {
		MainApplication.getUserCacheHelper().clearLogin();
		MainApplication.setCurrentUser(null);
	}

	/** A member on the backend, signed in on this device the way SignInRunnable does. */
	public static UserProfile signIn(String username) {
		Backend.addUser(username, "pw");
		UserProfile me = MainApplication.getUserWebService().authenticate(username, "pw");
		MainApplication.getUserCacheHelper().saveLoginProfile(me);
		MainApplication.setCurrentUser(me);
		return me;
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

	/** The next screen or intent the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the next screen or intent the app starts. */
	public static Intent awaitStarted() {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/** Waits for the next screen the app starts (passing over intents for other apps), and opens it as the system would. */
	public static <T extends Activity> T follow(Class<T> expected) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
		if (!next[0].getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("opened " + next[0].getComponent().getClassName() + ", not " + expected.getName());
		}
		return open(expected, next[0]);
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the shown view with this text (or the row holding it that takes the tap), once it shows. */
	public static void tap(View root, String text) {
		View[] found = new View[1];
		waitFor(() -> (found[0] = withText(root, text)) != null);
		View view = found[0];
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		if (!view.performClick()) {
			throw new AssertionError(text + " takes no tap");
		}
	}

	public static void tap(Activity screen, String text) {
		tap(screen.getWindow().getDecorView(), text);
	}

	/** The shown view with exactly this text, or null. */
	public static View withText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The launcher's entry for a screen, under its own label: the intent the launcher starts. */
	public static Intent launcherEntry(Class<?> screen, String label) {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo entry : packages.queryIntentActivities(main, 0)) {
			if (entry.activityInfo.name.equals(screen.getName())) {
				if (!label.equals(entry.loadLabel(packages).toString()))
					throw new AssertionError("labelled " + entry.loadLabel(packages));
				return main.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			}
		}
		throw new AssertionError("no launcher entry for " + screen.getName());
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
