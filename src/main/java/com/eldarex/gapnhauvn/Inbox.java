/*
 * Runs the inbox screen. onCreate binds the message_box views, marks the inbox tab in the bottom
 * bar as active and zeroes the unread counters. Each onResume cancels the inbox notification,
 * writes an "onchat" setting and starts two new threads, one running InboxPollTask and one running
 * LoadInboxMessagesTask, each given this activity. Those tasks reach the package-private fields,
 * including isVisible, through that reference.
 */
package com.eldarex.gapnhauvn;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.obj.Setting;

/**
 * Hòm thư 
 */
public class Inbox extends NotificationTitleButtonsActivity {
	LinearLayout messageList;
	com.androidquery.AQuery imageLoader;
	ScrollView mainScrollView;
	TextView inboxCountView;
	LayoutInflater inflater;
	/**
	 * Set to 1 from onCreate or onResume until onPause or onDestroy, and 0 otherwise; it is an
	 * int, not a boolean.
	 */
	int isVisible = 0;
	int unreadCount;
	int lastUnreadCount;
	Thread refreshThread;

	/**
	 * Builds a new, unstarted thread on each call; onResume starts one per resume and keeps no
	 * reference to it.
	 */
	Thread createUnreadPollThread() {
		return new Thread(new InboxPollTask(Inbox.this));
	}

	final Runnable makeRefreshTask() {
		return new LoadInboxMessagesTask(Inbox.this);
	}
	
	Thread createRefreshThread(){
		return new Thread(makeRefreshTask());
	}
	
	
	
	/**
	 * Opens the post composer for a result, with request code 14.
	 */
	public void CreatePost(View v) {
		startActivityForResult(new Intent(Inbox.this, AddUserPost.class), 14);
	}

	/**
	 * Left empty: tapping the inbox tab does nothing while this screen is shown.
	 */
	public void goInbox(View v) {
		
	}

	public void goMyGift(View v) {
		Intent viewIntent = new Intent(Inbox.this, MyGift.class);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(viewIntent);
	}

	public void goProfile(View v) {
		Intent viewIntent = new Intent(Inbox.this, PrivateProfile.class);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(viewIntent);
	}
	
	/**
	 * The right title button opens the user's own profile.
	 */
	@Override
	public void goRightFunc(View v) {
		goProfile(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_box);
		imageLoader = new com.androidquery.AQuery(Inbox.this);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout inboxButton;
		titleView.setText("Tin nh\u0103\u0301n");
		rightWord.setText(R.string.title_right_panel);
		mainScrollView = (ScrollView) findViewById(R.id.mainScrollview);
		messageList = (LinearLayout) findViewById(R.id.messageList);
		inboxCountView = (TextView)findViewById(R.id.indicate_inbox_count);
		
		// Count view, last unread count and unread count start at zero before onResume starts the poll
		// threads.
		inboxCountView.setText("0");
		lastUnreadCount = 0;
		unreadCount = 0;

		// The tab layout must have an ImageView as child 0 and a TextView as child 1, or these
		// casts throw ClassCastException.
		inboxButton = (RelativeLayout) findViewById(R.id.btInbox);
		((ImageView) (inboxButton.getChildAt(0))).setImageDrawable(this.getResources()
				.getDrawable(R.drawable.ico_inbox_active));
		((TextView) (inboxButton.getChildAt(1))).setTextColor(this.getResources().getColor(R.color.Red));
		isVisible = 1;
	}
	
	@Override
	public void onDestroy() {
		isVisible = 0;
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		isVisible = 0;
		super.onPause();
	}
	

	@Override
	public void onResume() {
		isVisible = 1;
		NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the hash of "GN_INBOX", so this cancel only matches if the notification was
		// posted with that same id.
		manager.cancel("GN_INBOX".hashCode());
		createUnreadPollThread().start();
		createRefreshThread().start();
		MainApplication.getAppDatabaseHelper().insertSetting(new Setting("onchat", ""));
		super.onResume();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * The tapped view must have a tag; its string form is passed to ChatBox as the username.
	 */
	public void openchat(View v) {
		Intent intent = new Intent(Inbox.this, ChatBox.class);
		intent.putExtra("username", v.getTag().toString());
		startActivity(intent);
	}
}
