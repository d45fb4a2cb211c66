/*
 * Shows a three-tab app screen: top apps, trending apps and the apps installed on the device.
 * onCreate looks up the views, starts three background loaders at once and opens the
 * installed-apps tab. selectTab restyles the old and new tabs, hides all three scroll views and
 * resets pageOffset. For the top or trending tab, it also clears the other list and starts a
 * loader thread. Every loader runnable receives this activity, and through it the shared lists,
 * flags and progress views; the remaining handlers open other screens.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.AppInfo;

import java.util.List;

public class AppBrowser extends NotificationTitleButtonsActivity
{
	Button topAppsMoreButton;
	Button trendingMoreButton;
	TextView tabLeft;
	TextView tabMiddle;
	TextView tabRight;
	LayoutInflater layoutInflater;
	ScrollView topAppsScroll;
	ScrollView trendingScroll;
	ScrollView myAppsScroll;
	LinearLayout topAppsList;
	ProgressWheel topAppsProgress;
	ProgressWheel trendingProgress;
	ProgressWheel myAppsProgress;
	LinearLayout trendingList;
	LinearLayout myAppsList;
	List<AppInfo> topAppItems;
	List<AppInfo> trendingItems;
	List<PackageInfo> installedPackages;
	PackageManager packageManager;
	com.androidquery.AQuery imageLoader;
	boolean trendingLoaded;
	boolean myAppsLoaded;
	boolean topAppsLoaded;
	/**
	 * pageOffset is reset to 0 in onCreate and whenever the tab changes; pageSize is 50.
	 */
	int pageSize = 50;
	int pageOffset;
	/**
	 * Highlighted tab: 0 is top apps, 1 is trending, 2 is installed apps.
	 */
	int currentTab;
	
	/**
	 * Returns at once if tabId is already current. Otherwise the old tab gets its normal style
	 * back before currentTab is overwritten, and then the new tab gets the red style.
	 */
	private void selectTab(int tabId)
	{
		if (currentTab != tabId)
		{
			switch (currentTab)
			{
				case 0:
					tabLeft.setTextAppearance(getApplicationContext(), R.style.tab_item_left);
					tabLeft.setBackgroundResource(R.drawable.tab_item_left);
					break;
				case 1:
					tabMiddle.setTextAppearance(getApplicationContext(), R.style.tab_item);
					tabMiddle.setBackgroundResource(R.drawable.tab_item);
					break;
				case 2:
					tabRight.setTextAppearance(getApplicationContext(), R.style.tab_item_right);
					tabRight.setBackgroundResource(R.drawable.tab_item_right);
					break;
			}
			currentTab = tabId;
			topAppsScroll.setVisibility(View.GONE);
			trendingScroll.setVisibility(View.GONE);
			myAppsScroll.setVisibility(View.GONE);
			pageOffset = 0;
		}
		else
			return;
		switch (tabId)
		{
			case 0: //Top Apps
				tabLeft.setTextAppearance(getApplicationContext(), R.style.tab_item_left_red);
				tabLeft.setBackgroundResource(R.drawable.tab_item_left_red);
				topAppsScroll.setVisibility(View.VISIBLE);
				trendingList.removeAllViews();
				topAppsProgress.reset();
				topAppsProgress.startSpinning();
				topAppsProgress.setVisibility(View.VISIBLE);
				// The more button stays hidden while this load runs.
				topAppsMoreButton.setVisibility(View.GONE);
				(new Thread(buildTopAppsLoader(false))).start();
				break;
			case 1: //Trending
				tabMiddle.setTextAppearance(getApplicationContext(), R.style.tab_item_red);
				tabMiddle.setBackgroundResource(R.drawable.tab_item_red);
				trendingScroll.setVisibility(View.VISIBLE);
				topAppsList.removeAllViews();
				trendingProgress.reset();
				trendingProgress.startSpinning();
				trendingProgress.setVisibility(View.VISIBLE);
				trendingMoreButton.setVisibility(View.GONE);
				(new Thread(buildTrendingLoader(false))).start();
				break;
			case 2: //My Apps
				tabRight.setTextAppearance(getApplicationContext(), R.style.tab_item_right_red);
				tabRight.setBackgroundResource(R.drawable.tab_item_right_red);
				myAppsScroll.setVisibility(View.VISIBLE);
				topAppsList.removeAllViews();
				trendingList.removeAllViews();
				// This tab starts no loader here; its list comes from the thread started in
				// onCreate.
				break;
		}
	}
	
	/**
	 * Each builder only wraps this activity in a runnable, and callers start that runnable on a
	 * new Thread.
	 */
	private Runnable buildTopAppsLoader(final boolean more)
	{
		return new AppListPopulateRunnable(this);
	}
	
	private Runnable buildTrendingLoader(final boolean more)
	{
		return new AppItemsLoader(this);
	}
	
	private Runnable createTopAppsListLoader()
	{
		return new LoadAppListRunnable(this);
	}
	
	private Runnable buildMyAppsLoader()
	{
		return new InstalledAppsLoader(this);
	}

	private Runnable createTrendingListLoader()
	{
		return new AppListLoader(this);
	}

	public void CreatePost(View sender)
	{
		Intent intent = new Intent(getApplicationContext(), AddUserPost.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 14 marks the result of the post form.
		startActivityForResult(intent, 14);
	}

	public void comingsoon(View sender)
	{
		Intent cmgSoon = new Intent(this, ComingSoon.class);
		// NO_HISTORY keeps ComingSoon out of the back stack once the user leaves it.
		cmgSoon.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(cmgSoon);
	}
	
	public void goChatroom(View sender) 
	{
		Intent play = new Intent(getApplicationContext(), ChatTagSelect.class);
		// REORDER_TO_FRONT brings an existing instance of the screen forward instead of stacking a
		// new one.
		play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(play);
	}
	
	public void goHotNews(View sender) 
	{
		Intent play = new Intent(getApplicationContext(), HotNews.class);
		play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(play);
	}
	
	public void goMainAction(View sender)
	{
		CreatePost(sender);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_list);
		myAppsScroll = (ScrollView) findViewById(R.id.ScrollviewMyApps);
		topAppsScroll = (ScrollView) findViewById(R.id.ScrollviewTopApps);
		trendingScroll = (ScrollView) findViewById(R.id.ScrollviewTrending);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("Tuitim Apps Store");
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		myAppsList = (LinearLayout) findViewById(R.id.myappsList);
		topAppsList = (LinearLayout) findViewById(R.id.topappsList);
		trendingList = (LinearLayout) findViewById(R.id.trendingList);
		myAppsLoaded = false;
		trendingLoaded = false;
		topAppsLoaded = false;
		imageLoader = new com.androidquery.AQuery(this);
		packageManager = getPackageManager();
		rightButton.setVisibility(View.GONE);
		// These child-index lookups tie the code to the layout. The tabs are children 0 to 2 of
		// tabNavigator. In the top and trending scroll views the more button is child 1 and the
		// progress wheel is child 2, while in the installed-apps view the wheel is child 1.
		tabLeft = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(0);
		tabMiddle = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(1);
		tabRight = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(2);
		topAppsProgress = (ProgressWheel)((LinearLayout)topAppsScroll.getChildAt(0)).getChildAt(2);
		trendingProgress = (ProgressWheel)((LinearLayout)trendingScroll.getChildAt(0)).getChildAt(2);
		myAppsProgress = (ProgressWheel)((LinearLayout)myAppsScroll.getChildAt(0)).getChildAt(1);
		topAppsMoreButton = (Button)((LinearLayout)topAppsScroll.getChildAt(0)).getChildAt(1);
		trendingMoreButton = (Button)((LinearLayout)trendingScroll.getChildAt(0)).getChildAt(1);
		pageOffset = 0;
		(new Thread(createTrendingListLoader())).start();
		(new Thread(buildMyAppsLoader())).start();
		(new Thread(createTopAppsListLoader())).start();
		// currentTab starts at 0 so that selectTab(2) does real work: it resets the left tab's
		// style and shows the installed-apps tab.
		currentTab = 0;
		selectTab(2);
	}
	
	/**
	 * Hides the pressed button, shows the spinner and starts another top-apps load.
	 */
	public void viewmoreTopApps(View sender)
	{
		sender.setVisibility(View.GONE);
		topAppsProgress.startSpinning();
		topAppsProgress.setVisibility(View.VISIBLE);
		(new Thread(buildTopAppsLoader(false))).start();
	}
	

	/**
	 * Same flow as viewmoreTopApps, for the trending list.
	 */
	public void viewmoreTrending(View sender)
	{
		sender.setVisibility(View.GONE);
		trendingProgress.startSpinning();
		trendingProgress.setVisibility(View.VISIBLE);
		(new Thread(buildTrendingLoader(false))).start();
	}
	
	/**
	 * The sender's tag, 0 to 2, names the tab to show.
	 */
	public void viewtab(View sender)
	{
		int tab = Integer.parseInt(sender.getTag().toString());
		selectTab(tab);
	}

	/**
	 * Reports activity start and stop to the analytics tracker as a pair.
	 */
	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
}
