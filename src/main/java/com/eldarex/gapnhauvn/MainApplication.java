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
	public static boolean isFirstRun;
	public static int sessionCount;
	public static boolean isHoneycombOrLater;
	public static Typeface appFont;
	
	private static Context appContext;
	private static UserProfile currentUser;
	private static int screenWidth;
	
	private static AppDatabaseHelper accountStore;
	private static UserCacheHelper sessionStore;
	private static AppStoreHelper httpStore;
	private static FanHelper prefsStore;
	private static VipDatabaseHelper syncStore;
	private static GiftHelper netClient;
	private static MessageHelper downloader;
	private static ChatMemberHelper imageCache;
	private static GroupChatApi likeStore;
	private static LikeHelper storage;
	private static GiftService feedStore;
	private static AppApi draftStore;
	private static VipService chatStore;
	private static CommentApi notifyStore;
	private static SocialApi commentStore;
	private static UserWebService friendStore;
	private static MessageService mediaStore;
	private static PostService searchStore;
	private static TagService infoStore;
	private static SPostService tagStore;
	private static SimpleDateFormat dateFormat;
	private static DecimalFormat numberFormat;
	
	/**
	 * Reloads the login profile whenever none is cached or it has no username. Passing null to
	 * setCurrentUser therefore forces a reload on the next read.
	 */
	public static UserProfile getCurrentUser(){
		if (currentUser == null || currentUser.username == null) 
			currentUser = MainApplication.getSessionStore().getLoginProfile();
		return currentUser;
	}
	
	/**
	 * Groups thousands with '.' and prints no decimals. For example, 1234567 gives "1.234.567" and
	 * 1234.56 gives "1.235".
	 */
	public static String formatNumber(Number amount) {
		if (numberFormat == null){
			DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
			dfs.setGroupingSeparator('.');
			numberFormat = new DecimalFormat("#,###",dfs);
		}
		return numberFormat.format(amount);
	}

	public static void setCurrentUser(UserProfile currentUser) {
		MainApplication.currentUser = currentUser;
	}
	
	/**
	 * Created on first call; after that the same instance is returned.
	 */
	public static GiftService getFeedStore() {
		if (feedStore == null) 
			feedStore = new GiftService();
		return feedStore;
	}
	
	public static CommentApi getNotifyStore() {
		if (notifyStore == null) notifyStore = new CommentApi();
		return notifyStore;
	}
	
	public static SocialApi getCommentStore(){
		if (commentStore == null) commentStore = new SocialApi();
		return commentStore;
	}
	
	public static GroupChatApi getLikeStore() {
		if (likeStore == null) likeStore = new GroupChatApi();
		return likeStore;
	}
	
	public static UserWebService getFriendStore(){
		if (friendStore == null) friendStore = new UserWebService();
		return friendStore;
	}
	
	public static MessageService getMediaStore(){
		if (mediaStore == null) mediaStore = new MessageService();
		return mediaStore;
	}
	
	public static PostService getSearchStore(){
		if (searchStore == null) searchStore = new PostService();
		return searchStore;
	}
	
	public static SPostService getTagStore() {
		if (tagStore == null) tagStore = new SPostService();
		return tagStore;
	}
	
	public static TagService getInfoStore(){
		if (infoStore == null) infoStore = new TagService();
		return infoStore;
	}
	
	public static AppApi getDraftStore(){
		if (draftStore == null) draftStore = new AppApi();
		return draftStore;
	}
	
	public static VipService getChatStore(){
		if (chatStore == null) chatStore = new VipService();
		return chatStore;
	}
	
	/**
	 * Synchronized so concurrent first calls from worker threads build only one helper. appContext
	 * must already be set by onCreate.
	 */
	public static synchronized AppDatabaseHelper getAccountStore() {
		if (accountStore == null) accountStore = new AppDatabaseHelper(appContext);
		return accountStore;
	}
	
	public static synchronized FanHelper getPrefsStore() {
		if (prefsStore == null) prefsStore = new FanHelper(appContext);
		return prefsStore;
	}
	
	public static synchronized GiftHelper getNetClient(){
		if (netClient == null) netClient = new GiftHelper(appContext);
		return netClient;
	}
	
	public static synchronized ChatMemberHelper getImageCache(){
		if (imageCache == null) imageCache = new ChatMemberHelper(appContext);
		return imageCache;
	}
	
	public static synchronized MessageHelper getDownloader(){
		if (downloader == null) downloader = new MessageHelper(appContext);
		return downloader;
	}
	
	public static synchronized LikeHelper getStorage() {
		if (storage == null) storage = new LikeHelper(appContext);
		return storage;
	}
	
	public static synchronized UserCacheHelper getSessionStore() {
		if (sessionStore == null) sessionStore = new UserCacheHelper(appContext);
		return sessionStore;
	}
	
	public static synchronized AppStoreHelper getHttpStore() {
		if (httpStore == null) httpStore = new AppStoreHelper(appContext);
		return httpStore;
	}
	
	public static synchronized VipDatabaseHelper getSyncStore() {
		if (syncStore == null) syncStore = new VipDatabaseHelper(appContext);
		return syncStore;
	}
	
	/**
	 * "hh" is the 12-hour clock, so "a" is needed to tell AM from PM: 14:05 prints as "02:05 PM".
	 * The marker text follows the default locale.
	 */
	public static SimpleDateFormat getDateFormat(){
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
		}
		return dateFormat;
	}
	
	public static int getScreenWidth(){
		// Measured once, in pixels, for the orientation at the first call. It is only re-read
		// while the stored value is 0 or less.
		if (screenWidth <= 0) screenWidth = ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		return screenWidth;
	}
	
	public static String getAppPackage() {
		return appContext.getPackageName();
	}

	@Override
	public void onCreate() {
		// StrictMode exists from API 9. This lets disk and network calls run on the main thread
		// for API 10 and up.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
								.permitAll().build());
			new File(ServerUrls.storageFolder).mkdir();
		}
		isFirstRun = false;
		sessionCount = 0;
		isHoneycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		// Must be assigned before any lazy getter runs, because the helpers are built from
		// appContext.
		appContext = getApplicationContext();
		// The account store is created eagerly, unlike the other helpers.
		accountStore = new AppDatabaseHelper(this);
        File cacheDir = Environment.getExternalStorageDirectory();
        cacheDir = new File(cacheDir,"Gapnhau");
        // mkdir creates only the last folder level, so external storage must already be mounted.
        if (!cacheDir.isDirectory()) cacheDir.mkdir();
        // image loading library cache and limits
        com.androidquery.util.AQUtility.setCacheDir(cacheDir);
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
		// Loaded once per process and shared through a static field.
		appFont = Typeface.createFromAsset(this.getAssets(), "fonts/arial.ttf");

		// The service is started each time the process is created. super.onCreate comes after the
		// setup.
		startService(new Intent(getApplicationContext(), GNMemberService.class));
		super.onCreate();
	}
	
	@Override
	public void onLowMemory() {
		com.androidquery.callback.BitmapAjaxCallback.clearCache();
	}

	@Override
	public void onTerminate() {
	}

}
