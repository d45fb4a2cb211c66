/*
 * Builds its static state in onCreate, in this order: relaxed StrictMode and the storage folder,
 * the app context, the database helper, the image-cache setup on external storage, the shared
 * font, and the GNMemberService start. Every helper getter builds its object from appContext, so
 * it needs onCreate to have run first. The database-helper getters are synchronized on the class.
 * The API-service and formatter getters take no lock and create one instance on their first call.
 */
package com.eldarex.gapnhauvn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.WindowManager;

import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.database.AppDatabaseHelper;
import com.eldarex.gapnhauvn.database.AppStoreHelper;
import com.eldarex.gapnhauvn.database.FanHelper;
import com.eldarex.gapnhauvn.database.GiftHelper;
import com.eldarex.gapnhauvn.database.ChatMemberHelper;
import com.eldarex.gapnhauvn.database.LikeHelper;
import com.eldarex.gapnhauvn.database.MessageHelper;
import com.eldarex.gapnhauvn.database.UserCacheHelper;
import com.eldarex.gapnhauvn.database.VipDatabaseHelper;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.eldarex.gapnhauvn.services.GNMemberService;
import com.eldarex.gapnhauvn.api.AppApi;
import com.eldarex.gapnhauvn.api.CommentApi;
import com.eldarex.gapnhauvn.api.GiftService;
import com.eldarex.gapnhauvn.api.GroupChatApi;
import com.eldarex.gapnhauvn.api.MessageService;
import com.eldarex.gapnhauvn.api.PostService;
import com.eldarex.gapnhauvn.api.SPostService;
import com.eldarex.gapnhauvn.api.SocialApi;
import com.eldarex.gapnhauvn.api.TagService;
import com.eldarex.gapnhauvn.api.UserWebService;
import com.eldarex.gapnhauvn.api.VipService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Holds the application context and lazily created shared helpers and services.
public class MainApplication extends Application {
	/**
	 * Reset to false in onCreate on each process start.
	 */
	public static boolean isFirstRun;
	/**
	 * Zeroed in onCreate.
	 */
	public static int sessionCount;
	/**
	 * True on API level 11 (Honeycomb) and above.
	 */
	public static boolean isHoneycombOrLater;
	/**
	 * Loaded once from assets in onCreate and shared by all screens.
	 */
	public static Typeface appFont;
	
	/**
	 * Assigned in onCreate; each helper getter and getScreenWidth use it.
	 */
	private static Context appContext;
	private static UserProfile currentUser;
	/**
	 * A value of 0 or less means the width has not been measured yet.
	 */
	private static int screenWidth;
	
	private static AppDatabaseHelper appDatabaseHelper;
	private static UserCacheHelper userCacheHelper;
	private static AppStoreHelper appStoreHelper;
	private static FanHelper fanHelper;
	private static VipDatabaseHelper vipDatabaseHelper;
	private static GiftHelper giftHelper;
	private static MessageHelper messageHelper;
	private static ChatMemberHelper chatMemberHelper;
	private static GroupChatApi groupChatApi;
	private static LikeHelper likeHelper;
	private static GiftService giftService;
	private static AppApi appApi;
	private static VipService vipService;
	private static CommentApi commentApi;
	private static SocialApi socialApi;
	private static UserWebService userWebService;
	private static MessageService messageService;
	private static PostService postService;
	private static TagService tagService;
	private static SPostService sPostService;
	private static SimpleDateFormat dateFormat;
	private static DecimalFormat numberFormat;
	
	/**
	 * Reloads the login profile from the user cache whenever the cached profile is null or has a
	 * null username. A profile without a username therefore triggers a cache read on every call.
	 */
	public static UserProfile getCurrentUser(){
		if (currentUser == null || currentUser.username == null) 
			currentUser = MainApplication.getUserCacheHelper().getLoginProfile();
		return currentUser;
	}
	
	/**
	 * The pattern "#,###" with '.' as the grouping separator shows no fraction digits. For
	 * example, 1234567 gives "1.234.567" and 12.6 rounds to "13". The formatter is built on the
	 * first call and reused.
	 */
	public static String formatNumber(Number amount) {
		if (numberFormat == null){
			DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
			dfs.setGroupingSeparator('.');
			numberFormat = new DecimalFormat("#,###",dfs);
		}
		return numberFormat.format(amount);
	}

	/**
	 * Setting null makes the next getCurrentUser reload the profile from the user cache.
	 */
	public static void setCurrentUser(UserProfile currentUser) {
		MainApplication.currentUser = currentUser;
	}
	
	/**
	 * Each service getter creates its instance on the first call and returns the same one
	 * afterwards, without locking.
	 */
	public static GiftService getGiftService() {
		if (giftService == null) 
			giftService = new GiftService();
		return giftService;
	}
	
	public static CommentApi getCommentApi() {
		if (commentApi == null) commentApi = new CommentApi();
		return commentApi;
	}
	
	public static SocialApi getSocialApi(){
		if (socialApi == null) socialApi = new SocialApi();
		return socialApi;
	}
	
	public static GroupChatApi getGroupChatApi() {
		if (groupChatApi == null) groupChatApi = new GroupChatApi();
		return groupChatApi;
	}
	
	public static UserWebService getUserWebService(){
		if (userWebService == null) userWebService = new UserWebService();
		return userWebService;
	}
	
	public static MessageService getMessageService(){
		if (messageService == null) messageService = new MessageService();
		return messageService;
	}
	
	public static PostService getPostService(){
		if (postService == null) postService = new PostService();
		return postService;
	}
	
	public static SPostService getSPostService() {
		if (sPostService == null) sPostService = new SPostService();
		return sPostService;
	}
	
	public static TagService getTagService(){
		if (tagService == null) tagService = new TagService();
		return tagService;
	}
	
	public static AppApi getAppApi(){
		if (appApi == null) appApi = new AppApi();
		return appApi;
	}
	
	public static VipService getVipService(){
		if (vipService == null) vipService = new VipService();
		return vipService;
	}
	
	/**
	 * onCreate also assigns this field directly, so this null check only builds a helper if that
	 * assignment has not happened.
	 */
	public static synchronized AppDatabaseHelper getAppDatabaseHelper() {
		if (appDatabaseHelper == null) appDatabaseHelper = new AppDatabaseHelper(appContext);
		return appDatabaseHelper;
	}
	
	public static synchronized FanHelper getFanHelper() {
		if (fanHelper == null) fanHelper = new FanHelper(appContext);
		return fanHelper;
	}
	
	public static synchronized GiftHelper getGiftHelper(){
		if (giftHelper == null) giftHelper = new GiftHelper(appContext);
		return giftHelper;
	}
	
	public static synchronized ChatMemberHelper getChatMemberHelper(){
		if (chatMemberHelper == null) chatMemberHelper = new ChatMemberHelper(appContext);
		return chatMemberHelper;
	}
	
	public static synchronized MessageHelper getMessageHelper(){
		if (messageHelper == null) messageHelper = new MessageHelper(appContext);
		return messageHelper;
	}
	
	public static synchronized LikeHelper getLikeHelper() {
		if (likeHelper == null) likeHelper = new LikeHelper(appContext);
		return likeHelper;
	}
	
	public static synchronized UserCacheHelper getUserCacheHelper() {
		if (userCacheHelper == null) userCacheHelper = new UserCacheHelper(appContext);
		return userCacheHelper;
	}
	
	public static synchronized AppStoreHelper getAppStoreHelper() {
		if (appStoreHelper == null) appStoreHelper = new AppStoreHelper(appContext);
		return appStoreHelper;
	}
	
	public static synchronized VipDatabaseHelper getVipDatabaseHelper() {
		if (vipDatabaseHelper == null) vipDatabaseHelper = new VipDatabaseHelper(appContext);
		return vipDatabaseHelper;
	}
	
	/**
	 * The 12-hour pattern "dd/MM/yyyy hh:mm a" needs the am/pm marker to tell times apart: 14:05
	 * prints as "02:05" followed by PM. The time zone comes from the device default.
	 */
	public static SimpleDateFormat getDateFormat(){
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
		}
		return dateFormat;
	}
	
	/**
	 * The first positive width measured is cached, so a later rotation does not change the
	 * returned value.
	 */
	public static int getScreenWidth(){
		if (screenWidth <= 0) screenWidth = ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		return screenWidth;
	}
	
	public static String getAppPackage() {
		return appContext.getPackageName();
	}

	@Override
	public void onCreate() {
		// Runs only above API level 9. permitAll turns off StrictMode's thread checks, which
		// allows disk and network work on the main thread, and the storage folder is created only
		// in this branch.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
								.permitAll().build());
			new File(ServerUrls.storageFolder).mkdir();
		}
		isFirstRun = false;
		sessionCount = 0;
		isHoneycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		appContext = getApplicationContext();
		// The AppDatabaseHelper is created eagerly, unlike the other helpers.
		appDatabaseHelper = new AppDatabaseHelper(this);
        // The cache directory is "Gapnhau" under external storage; it is created only if it is not
        // already a directory, and the mkdir result is ignored.
        File cacheDir = Environment.getExternalStorageDirectory();
        cacheDir = new File(cacheDir,"Gapnhau");
        if (!cacheDir.isDirectory()) cacheDir.mkdir();
        // image loading library cache and limits
        com.androidquery.util.AQUtility.setCacheDir(cacheDir);
        // In AQuery: at most 8 network requests run at once, the icon and bitmap memory caches
        // hold 100 and 200 entries, a bitmap over 160000 pixels (400×400) is not kept in memory,
        // and the memory cache holds at most 2000000 pixels.
        com.androidquery.callback.AjaxCallback.setNetworkLimit(8);
        com.androidquery.callback.BitmapAjaxCallback.setIconCacheLimit(100);
        com.androidquery.callback.BitmapAjaxCallback.setCacheLimit(200);
        com.androidquery.callback.BitmapAjaxCallback.setPixelLimit(160000);
        com.androidquery.callback.BitmapAjaxCallback.setMaxPixelLimit(2000000);
		if (isFirstRun) {
			com.androidquery.callback.BitmapAjaxCallback.clearCache();
			com.androidquery.util.AQUtility.cleanCacheAsync(this);
			isFirstRun = false;
		}
		// createFromAsset throws if fonts/arial.ttf is missing from the assets.
		appFont = Typeface.createFromAsset(this.getAssets(), "fonts/arial.ttf");

		// The member service is started on every process start.
		startService(new Intent(getApplicationContext(), GNMemberService.class));
		super.onCreate();
	}
	
	/**
	 * Frees memory by dropping AQuery's in-memory bitmap cache.
	 */
	@Override
	public void onLowMemory() {
		com.androidquery.callback.BitmapAjaxCallback.clearCache();
	}

	/**
	 * Left empty; Android does not call onTerminate on real devices.
	 */
	@Override
	public void onTerminate() {
	}

}
