/*
 * Covers the hot news web view, the app browser's three tabs, and the banner, coming-soon and exit
 * screens. Helpers build state from outside the app. reportInstall posts an installed-app report
 * with a synchronous HTTP client. install registers a launchable, store-installed package in
 * Robolectric's package manager. PlatformPackageManager makes installer lookups throw for unknown
 * packages. Tests open screens, tap views or call their click handlers, then check toasts, web
 * view loads, started intents and whether loader threads have ended. One test swaps
 * MainApplication's static appApi by reflection and clears it in a finally block.
 */
package com.eldarex.gapnhauvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.eldarex.gapnhauvn.api.AppApi;
import com.eldarex.gapnhauvn.obj.AppInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import backend.Backend;

/** Hot news, the app list, banner ads, the coming-soon page and exit. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest extends AppTest {


	/** The home screen, without the post composer it opens on top of itself on a new device. */
	static HomeList home() {
		// A bare intent is enough. Clearing the started activities drops the composer's start, so
		// later checks see only what the test triggers.
		HomeList home = open(HomeList.class, new Intent());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return home;
	}

	@Test
	public void hotNewsKeepsBlogLinksAndClosesOnError() throws Exception {
		signIn("an");
		HomeList home = home();
		((LinearLayout) home.findViewById(R.id.tabNavigator)).getChildAt(2).performClick();
		HotNews news = follow(HotNews.class);
		ShadowWebView web = shadowOf(news.webView);
		assertEquals("http://news.example", web.getLastLoadedUrl());
		// The title bar's right button loads the menu page of the same site.
		news.findViewById(R.id.title_bar_right).performClick();
		assertEquals("http://news.example/news/menupage", web.getLastLoadedUrl());

		// The client takes over both links (returns true). A blog.news.example link is loaded in
		// the web view; another host is not, so the last loaded URL stays the blog link.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(news.webView, "http://blog.news.example/tin-moi"));
		assertEquals("http://blog.news.example/tin-moi", web.getLastLoadedUrl());
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(news.webView, "http://shop.example/ads"));
		assertEquals("http://blog.news.example/tin-moi", web.getLastLoadedUrl());

		// An error report shows the connection-error toast and closes the screen.
		web.getWebViewClient().onReceivedError(news.webView, -2, "offline", "http://blog.news.example/x");
		assertEquals("Co\u0301 l\u00f4\u0303i k\u00ea\u0301t n\u00f4\u0301i! Ha\u0303y ki\u00ea\u0309m tra \u0111\u01b0\u01a1\u0300ng truy\u00ea\u0300n cu\u0309a ba\u0323n!",
				ShadowToast.getTextOfLatestToast());
		assertTrue(news.isFinishing());
	}

	/** An app another member's device reported as installed (the report GNAppService sends). */
	static void reportInstall(String username, String packageName, String label) throws Exception {
		File icon = File.createTempFile("icon", ".png");
		// A 16x16 PNG gives the report a real icon file to upload.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", icon);
		RequestParams params = new RequestParams();
		params.put("pic", icon);
		params.put("username", username);
		params.put("packagename", packageName);
		params.put("label", label);
		// SyncHttpClient runs the post on this thread, so the report is stored before the method
		// returns. onFailure rethrows, so a failed report fails the test.
		new SyncHttpClient().post("http://server.example/post/upApp", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				throw new AssertionError(error);
			}
		});
	}

	/** An app installed on this device from the store, with a launcher screen. */
	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(packageName,
				"com.android.vending");
		// A main activity with a MAIN/LAUNCHER filter gives the package a launch intent for the
		// app list's open button to start.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	static View row(LinearLayout list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		}
		// Returns null when no child's text contains the given text.
		return null;
	}

	/** The platform's answer for a package that is not installed (Robolectric returns null instead). */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class PlatformPackageManager extends ShadowApplicationPackageManager {
		@Implementation
		@Override
		protected String getInstallerPackageName(String packageName) {
			try {
				// getPackageInfo throws NameNotFoundException for a package not installed here,
				// which is rethrown as IllegalArgumentException. Otherwise the lookup falls
				// through to the installer stored in Robolectric.
				RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalArgumentException("Unknown package: " + packageName);
			}
			return super.getInstallerPackageName(packageName);
		}
	}

	@Test
	@Config(shadows = PlatformPackageManager.class)
	public void appListShowsTopInstalledAndTrendingAppsAndLaunchesOrInstalls() throws Exception {
		signIn("an");
		Backend.addUser("binh", "pw");
		// Caro is installed here and reported by both members. Tin nhanh is reported only by binh
		// and is not installed.
		install("vn.game.caro", "Co caro");
		reportInstall("binh", "vn.game.caro", "Co caro");
		reportInstall("an", "vn.game.caro", "Co caro");
		reportInstall("binh", "vn.tin.nhanh", "Tin nhanh");
		AppBrowser apps = open(AppBrowser.class, launcherEntry(AppBrowser.class, "\u1ee8ng d\u1ee5ng"));

		waitFor(() -> apps.myAppsList.getChildCount() == 1);
		// My apps lists only the installed, reported app with its open button. Tapping it starts
		// an intent for that package.
		assertEquals("1\nM\u1edf\nCo caro\n", texts(apps.myAppsList));
		apps.myAppsList.getChildAt(0).findViewById(R.id.btAppAction).performClick();
		assertEquals("vn.game.caro", shadowOf(apps).getNextStartedActivity().getPackage());

		apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(0));
		waitFor(() -> apps.topAppsList.getChildCount() == 2 && !apps.topAppsProgress.isShown());
		assertEquals("1\nM\u1edf\nCo caro\n2\nGET\nTin nhanh\n", texts(apps.topAppsList));
		// Waits for the second row's icon before tapping its button.
		waitFor(() -> ((ImageView) apps.topAppsList.getChildAt(1).findViewById(R.id.imgLogo)).getDrawable() != null);
		apps.topAppsList.getChildAt(1).findViewById(R.id.btAppAction).performClick();
		Intent store = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=vn.tin.nhanh", store.getDataString());

		apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(1));
		waitFor(() -> apps.trendingList.getChildCount() == 2);
		// Trending offers the same market link for the app that is not installed.
		row(apps.trendingList, "Tin nhanh").findViewById(R.id.btAppAction).performClick();
		assertEquals("market://details?id=vn.tin.nhanh", shadowOf(apps).getNextStartedActivity().getDataString());
		apps.goHotNews(null);
		assertEquals(HotNews.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());

		// leaving a tab while its page is built ends that page's loader
		for (int tab = 0; tab < 2; tab++) {
			apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(tab));
			apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(2));
		}
		waitFor(() -> !running(AppListPopulateRunnable.class) && !running(AppItemsLoader.class));
	}

	/** Whether a thread is running this task now. */
	static boolean running(Class<? extends Runnable> task) {
		// Scans every live thread's stack for a frame whose class name equals task's exactly.
		// Inner or lambda classes of it have other names and do not count.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(task.getName()))
					return true;
			}
		}
		return false;
	}

	@Test
	public void appListTabsShowNothingWhenTheStoreFails() throws Exception {
		signIn("an");
		// appApi is a static field of MainApplication, so set(null, ...) replaces it for the whole
		// app.
		Field store = MainApplication.class.getDeclaredField("appApi");
		store.setAccessible(true);
		// the app store's calls fail (no connection): its lists come back null
		store.set(null, new AppApi() {
			@Override
			public ArrayList<AppInfo> getTopApps() {
				return null;
			}

			@Override
			public List<AppInfo> getTodayApps() {
				return null;
			}
		});
		try {
			AppBrowser apps = open(AppBrowser.class, launcherEntry(AppBrowser.class, "\u1ee8ng d\u1ee5ng"));
			apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(0));
			// With null lists, each tab's progress wheel still stops, and trending hides its more
			// button.
			waitFor(() -> !apps.topAppsProgress.isShown());
			apps.viewtab(((LinearLayout) apps.findViewById(R.id.tabNavigator)).getChildAt(1));
			waitFor(() -> !apps.trendingProgress.isShown());
			assertFalse(apps.trendingMoreButton.isShown());
		} finally {
			// The static field is reset to null even if an assertion above fails, so the stub does
			// not reach later tests.
			store.set(null, null);
		}
	}

	@Test
	public void bannerScreenOpensWithItsTwoEmptyBanners() {
		MyAds ads = open(MyAds.class, launcherEntry(MyAds.class, "Qu\u1ea3ng c\u00e1o"));
		// Both banner views exist, and the screen stays open.
		assertNotNull(ads.findViewById(R.id.adView));
		assertNotNull(ads.findViewById(R.id.adView2));
		assertFalse(ads.isFinishing());
	}

	@Test
	public void comingSoonOpensFromTheProfileAndGoesBack() throws Exception {
		signIn("an");
		PrivateProfile profile = open(PrivateProfile.class, new Intent());
		profile.comingsoon(null);
		// peek leaves the intent queued, so follow can still open ComingSoon from it. NO_HISTORY
		// must be among its flags.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
		ComingSoon soon = follow(ComingSoon.class);
		assertTrue(texts(soon.getWindow().getDecorView()).contains("Coming Soon!!!\n"));
		soon.goBack(null);
		assertTrue(soon.isFinishing());
	}

	@Test
	public void backOnHomeAsksThenLeavesTheApp() throws Exception {
		signIn("an");
		HomeList home = home();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thoa\u0301t kho\u0309i G\u1eb7p nhau?", shadowOf(dialog).getMessage().toString());
		// The negative button only closes the dialog, and the home screen stays.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent goHome = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		// Masking with the two flags checks that both are set and ignores any others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
				goHome.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		assertTrue(home.isFinishing());
		// GoHome finishes as soon as it opens.
		assertTrue(follow(GoHome.class).isFinishing());
	}
}
