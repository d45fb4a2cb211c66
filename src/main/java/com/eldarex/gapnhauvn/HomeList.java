/*
 * Runs the home screen, which has a posts tab and a members tab and hands loading work to
 * background threads. onCreate binds the views, sends users without a session to Authenticate and
 * starts a UserListLoader thread. onResume then picks the tab and decides whether to reload, based
 * on a stored reload timestamp. switchTab restyles the tabs, interrupts the running post or member
 * thread and starts a fresh loader thread for the chosen tab. The task objects are built with this
 * activity, so they can reach its package-private fields and methods such as appendMembers,
 * openPictureView and openAddFunds. Several public methods take the clicked View and read its tag.
 */
package com.eldarex.gapnhauvn;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.CountTitleActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.Category;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class HomeList extends CountTitleActivity {
	TextView thirdTab;
	int pageIndex;
	int gender = -1;
	/**
	 * Count of member pages shown: replaceMembers resets it to 1 and each appendMembers adds one,
	 * so two appends after a replace give 3.
	 */
	int memberPage;
	ArrayList<UserProfile> items;
	LayoutInflater inflater;
	LinearLayout memberList;
	LinearLayout postList;
	com.androidquery.AQuery loader;
	BottomHorizontalActionMenu actionMenu;
	TextView postsTab;
	TextView membersTab;
	int groupId;
	ScrollView postScroll;
	ScrollView memberScroll;
	/**
	 * 0 is the posts tab and 1 the members tab; switchTab styles and loads only these two values.
	 */
	int currentTab;
	/**
	 * True until the first onResume, which uses it to force-load the members tab once.
	 */
	boolean firstResume;
	ArrayList<PostObj> pictureItems;
	ArrayList<Category> categories;
	ProgressWheel postProgress;
	ProgressWheel memberProgress;
	Button memberMoreButton;
	Button postMoreButton;
	boolean ready;
	/**
	 * Last loader threads started by switchTab, kept so a later tab switch can interrupt them; the
	 * threads started by viewmore and viewmorePost are not stored here.
	 */
	Thread postThread;
	Thread memberThread;
	boolean membersLoaded;
	boolean refreshed;
	int offset = 0;
	int pageSize = 30;
	int retryCount = 3;
	int batchSize = 12;
	int loadedCount = 0;

	/**
	 * Sends a visitor with no current user to Authenticate and finishes this screen; finish() only
	 * schedules the close, so the caller keeps running after this returns.
	 */
	private void ensureLoggedIn(){
		if (MainApplication.getCurrentUser() == null) {
			Intent intent = new Intent(
					this,
					Authenticate.class);
			startActivity(intent);
			finish();
		}
	}
	    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_holder);

        actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
        actionMenu.setInit(1);

		titleView.setVisibility(View.GONE);
		titleImage.setVisibility(View.VISIBLE);
		currentTab = 0;
		gender = -1;
		firstResume = true;
		ready = false;
		
		ensureLoggedIn();
		
		loader = new com.androidquery.AQuery(this);
		membersLoaded = false;
		refreshed = false;

		postScroll = (ScrollView) findViewById(R.id.ScrollviewPOST);
		memberScroll = (ScrollView) findViewById(R.id.ScrollviewMEMBER);
		memberProgress = (ProgressWheel) findViewById(R.id.progressWheelBar);
		postProgress = (ProgressWheel) findViewById(R.id.progressWheelBarPost);
		// The tab strip's first three children are the posts, members and third tabs, in that
		// order; the casts require them to be TextViews.
		postsTab = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator))
				.getChildAt(0);
		membersTab = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator))
				.getChildAt(1);
		thirdTab = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator))
				.getChildAt(2);
		memberMoreButton = (Button) findViewById(R.id.btViewmore);
		postMoreButton = (Button) findViewById(R.id.btViewmorePost);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		postList = (LinearLayout) findViewById(R.id.layoutPostList);
		memberList = (LinearLayout) findViewById(R.id.layoutMemlist);

		// Opens the post composer on top of the home screen while no post was ever made here
		// (setting "lastpost"), then starts loading the members' VIP levels.
		Intent intent = new Intent(
				this,
				AddUserPost.class);
		if (MainApplication.getAppDatabaseHelper().getSetting("lastpost") == null)
			startActivity(intent);
		startCategoriesLoader();
	}


	private void startCategoriesLoader() {
		// The thread is not stored, so switchTab cannot interrupt it.
		final Thread scheduleThread = new Thread(new UserListLoader(this));
		scheduleThread.start();// initiate the collection process
	}

	private void switchTab(int tab, boolean forceReload) {

		// A tap on the tab already shown does nothing unless forceReload is set; onResume sets it
		// for the first load and after the five-minute reload check.
		if (currentTab != tab || forceReload) {
			// Restores the previous tab's normal style before currentTab changes; with forceReload
			// on the same tab, this resets the tab and then re-highlights it.
			switch (currentTab) {
			case 0:
				postsTab.setTextAppearance(getApplicationContext(),
						R.style.tab_item_left);
				postsTab.setBackgroundResource(R.drawable.tab_item_left);
				break;
			case 1:
				membersTab.setTextAppearance(getApplicationContext(),
						R.style.tab_item);
				membersTab.setBackgroundResource(R.drawable.tab_item);
				break;
			}

			currentTab = tab;
			// interrupt() only raises the thread's interrupt flag; a loader that never checks it
			// or never sleeps keeps running alongside the new one.
			if (postThread != null && postThread.isAlive()) {
				postThread.interrupt();
			}

			if (memberThread != null && memberThread.isAlive()) {
				memberThread.interrupt();
			}

			// Only tabs 0 and 1 are handled; any other value still becomes currentTab and stops
			// both threads, but shows and loads nothing.
			switch (tab) {
			case 0:
				postsTab.setTextAppearance(getApplicationContext(),
						R.style.tab_item_left_red);
				postsTab.setBackgroundResource(R.drawable.tab_item_left_red);
				postScroll.setVisibility(View.VISIBLE);
				memberScroll.setVisibility(View.GONE);
				postMoreButton.setVisibility(View.GONE);
				postProgress.setVisibility(View.VISIBLE);
				postProgress.startSpinning();
				// Each switch builds a new runnable and thread, since a Thread object cannot be
				// started a second time.
				postThread = new Thread(createPostsLoader());
				postThread.start();
				break;
			case 1:
				membersTab.setTextAppearance(getApplicationContext(),
						R.style.tab_item_red);
				membersTab.setBackgroundResource(R.drawable.tab_item_red);
				postScroll.setVisibility(View.GONE);
				memberScroll.setVisibility(View.VISIBLE);
				memberMoreButton.setVisibility(View.GONE);
				memberProgress.setVisibility(View.VISIBLE);
				memberProgress.startSpinning();
				memberThread = new Thread(createMembersLoader());
				memberThread.start();
				break;
			}
		}
	}

	void openUserPostRoom(TagObj tag) {
		Intent intent = new Intent(
				getApplicationContext(), UserPost_Room.class);
		intent.putExtra("tagObj", tag);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	void openPictureView(PostObj pic) {
 		Intent intent =new Intent(
				getApplicationContext(), PictureView.class);
 		
		Bundle picBundle = new Bundle();
		picBundle.putInt("id", pic.id);
		picBundle.putString("title", pic.title);
        picBundle.putString("url", pic.url);
        picBundle.putString("thumb", pic.thumb);
        picBundle.putInt("height", pic.height);
        picBundle.putInt("width", pic.width);
        picBundle.putString("username", pic.username);

        // The extra key "picBunble" is written as it stands and must match the key the receiving
        // screen reads.
        intent.putExtra("picBunble", picBundle);
        intent.putExtra("username", MainApplication.getCurrentUser().username);
		startActivity(intent);
	}

	// ///////////////////////Thread interface for async calls////////////////////////
	private Runnable createPostsLoader() {
		return new LoadFeedTask(this);
	}

	final Runnable createMorePostsRunnable() {
		return new RenderPostsTask(this);
	}

	final void openAddFunds() {
		// runOnUiThread lets this show the toast from whatever thread calls it; AddFunds then
		// opens with its "tab" extra set to 1.
		runOnUiThread(new VipRequiredToast(this));
		Intent intent = new Intent(getApplicationContext(),
				AddFunds.class);
		intent.putExtra("tab", 1);
		startActivity(intent);// goto Add Funds Tab
	}

	private Runnable createMembersLoader() {
		return new StreamLoader(this);
	}

	private Runnable createMoreMembersRunnable() {
		return new StreamReloader(this);
	}

	final void goMember(String userId) {
		Intent intent = new Intent(getApplicationContext(),
				MemberProfile.class);
		intent.putExtra("username", userId);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	public void CreatePost(View v) {
		Intent myintent = new Intent(
				getApplicationContext(), AddUserPost.class);
		myintent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 14 has no case in onActivityResult, so the composer's result is not acted
		// on.
		startActivityForResult(myintent, 14);
	}

	Runnable createPictureRunnable(PostObj item, boolean liked) {
		return new StreamItemBuilder(this, item, liked);
	}

	private Runnable createRowRunnable(ArrayList<UserProfile> items, LayoutInflater inflater, int clearBeforePosition){
		return new UserListPopulator(this, items, inflater);
	}
	
	// ////////////////////// User-interface Handlers///////////////////
	public void appendMembers(ArrayList<UserProfile> result) {
		// Counts the page before rendering; run() executes the populator on the calling thread
		// rather than starting a new one.
		memberPage++;
		createRowRunnable(result, inflater, memberList.getChildCount()).run();
	}
	
	public void replaceMembers(ArrayList<UserProfile> result) {
		// Resets the page count to 1, then renders the rows on the calling thread.
		memberPage = 1;
		createRowRunnable(result, inflater, 0).run();
	}
	
	public void goMainAction(View view) {
		CreatePost(view);
	}

	public void loadcontact(View v) {
		String smsBody="";
		// Invite;
		PostObj post = (PostObj) v.getTag();

		Intent intent = new Intent(getApplicationContext(),
				ContactList.class);

		// A view without a post tag opens ContactList with no smsbody or objid extras.
		if (post != null) {
			smsBody = "Xem a\u0309nh \"" + post.title + "\" cu\u0309a " + post.username
					+ ": http://app.example/" + post.username
					+ "/vimgn";
			intent.putExtra("smsbody", smsBody);
			intent.putExtra("objid", post.id);
		}
		// Request code 15 routes the chosen contact back through onActivityResult to openSMS.
		startActivityForResult(intent, 15);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15:// contactslist
			if (resultCode == RESULT_OK) {
				String phoneNumber = data.getExtras().getString("phoneNumber");
				String smsbody = data.getExtras().getString("smsbody");
				// getInt yields 0 when the result carries no objid.
				int objid = data.getExtras().getInt("objid");
				openSMS(phoneNumber, smsbody, objid);
			}
			break;
		}
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) keeps the dialog up until a button is pressed; only the positive
		// button has a listener, while the negative one just dismisses.
		builder.setMessage(
				"Thoa\u0301t kho\u0309i "
						+ getResources().getString(
								R.string.app_name) + "?")
				.setCancelable(false)
				.setPositiveButton("Thoa\u0301t",
						new ReturnHomeClickListener(this))
				.setNegativeButton("Tr\u01a1\u0309 la\u0323i", null).show();
	}

	@Override
	public void onResume() {
		// Starts PointsCheckTask on its own thread each time the screen resumes, without keeping a
		// reference to it.
		final Runnable foo = new PointsCheckTask(this);
		final Thread bar = new Thread(foo);
		bar.start();
		String reId="lastreloadlist";
		boolean reloadList=false;
		Setting res = MainApplication.getAppDatabaseHelper().getSetting(reId);
		// With no stored setting, the reload check is skipped and reloadList stays false.
		if (res != null) {
			// Times are GMT epoch milliseconds and 300000 ms is five minutes: a stored 1,000,000
			// with now at 1,400,000 gives 1,000,000 < 1,100,000, so the list reloads. A
			// non-numeric stored value throws here, outside the try.
			if (Long.parseLong(res.value) < (Calendar.getInstance(TimeZone.getTimeZone("GMT"))
					.getTimeInMillis() - 300000)) {
				// stored reload time is older than five minutes: force the list to reload
				try {
					Setting setting = new Setting(reId,
							String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT"))
									.getTimeInMillis()));
					MainApplication.getAppDatabaseHelper().insertSetting(setting);
					// reloadList is set only after the new time is saved, so a failing insert
					// leaves it false and the stored timer unchanged.
					reloadList = true;
				} catch (Exception e) {

				}
			}
		}
		Bundle extras = getIntent().getExtras();
		// The first resume always forces the members tab to load; later resumes reload the current
		// tab only when the timer above has expired.
		if(firstResume){
			// the forced reload starts the timer
			MainApplication.getAppDatabaseHelper().insertSetting(new Setting(reId, String.valueOf(Calendar
					.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis())));
			if (extras != null) {
				// groupId comes from the launching intent's "group" extra, and is 0 when a
				// non-null bundle lacks it.
				groupId = extras.getInt("group");
			}else{
				// switchTab(1, true) below then resets the posts tab style and makes 1 the current
				// tab.
				currentTab = 0;
			}
		
			switchTab(1,true);
			firstResume = false;
		} else {
			switchTab(currentTab, reloadList);
		}
		// Cancels the notification whose id equals sessionCount, then zeroes the count so later
		// resumes skip this step.
		if(MainApplication.sessionCount>0){
			final NotificationManager notificationMgr = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationMgr.cancel(MainApplication.sessionCount);
			MainApplication.sessionCount=0;
		}
		super.onResume();
	}
	
	
	   @Override
	    public void onStart() {
	        super.onStart();
	        // Pairs with activityStop in onStop, so analytics sees the span during which this
	        // screen is started.
	        EasyTracker.getInstance(this).activityStart(this);
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	        EasyTracker.getInstance(this).activityStop(this);
	    }
	    
	    public void openSMS(String phoneNumber, String smsbody,int objid){
			final Thread smsThread = new Thread(new HomeSmsShareTask(this, phoneNumber, objid, smsbody));
			smsThread.start();
		}


	public void openchat(View v) {
		String username = v.getTag().toString();
		// A compareTo result of 0 means the tag is the current user's own name, which opens the
		// profile instead of a chat.
		if (MainApplication.getCurrentUser().username.compareTo(v
				.getTag().toString()) == 0) {
			Intent intent = new Intent(this,
					MemberProfile.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.putExtra("username", username);
			startActivity(intent);
		} else {
			Intent myintent = new Intent(this,
					ChatBox.class);
			myintent.putExtra("username", username);
			startActivity(myintent);
		}
	}

	public void toggleLike(View v) {
		// The tag must be an integer post id; a non-numeric tag throws NumberFormatException, and
		// ids of 0 or below start no like task.
		int objid = Integer.parseInt(v.getTag()
				.toString());
		if (objid > 0) {
			Thread likeThread = new Thread(new LikePostTask(
					this, objid, v));
			likeThread.start();
		}
	}

	public void viewmore(View v) {
		v.setVisibility(View.GONE);
		memberProgress.setVisibility(View.VISIBLE);
		memberProgress.startSpinning();
		// ScrollMembersDownTask runs on the UI thread about 100 ms after this call, while the
		// loader starts at once on its own thread.
		memberScroll.postDelayed(
				new ScrollMembersDownTask(this),
				100L);
		final Thread scheduleThread = new Thread(
				createMoreMembersRunnable());
		scheduleThread.start();// initiate the collection process
	}

	public void viewmorePost(View v) {
		// Hides postMoreButton itself, whichever view was tapped.
		postMoreButton.setVisibility(View.GONE);
		postProgress.setVisibility(View.VISIBLE);
		postProgress.startSpinning();
		postScroll.postDelayed(
				new ScrollListDownTask(this),
				100L);
		final Thread scheduleThread = new Thread(
				createMorePostsRunnable());
		scheduleThread.start();// initiate the collection process
	}

	public void viewtab(View v) {
		// The tag is the tab index: 2 opens HotNews, bringing an existing instance to the front,
		// and any other value goes to switchTab without forcing, so re-tapping the shown tab does
		// nothing.
		switch (Integer.parseInt(v.getTag().toString())) {
		case 2:// HotNews
			final Intent intent = new Intent(
					getApplicationContext(), HotNews.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		default:
			switchTab(Integer
					.parseInt(v.getTag().toString()), false);
			break;
		}

	}
}
