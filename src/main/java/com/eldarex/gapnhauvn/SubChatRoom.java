/*
 * Shows one chat room described by a TagObj from the launching intent, with a member tab and a tag
 * tab. selectTab swaps the visible scroll view, spins that tab's progress wheel and starts its
 * loader on a worker thread, interrupting any loader still running. onDestroy also interrupts
 * running loaders. A signed-in user sees a join box whose text is sent by AddChatUserRunnable,
 * viewmore loads further members, and the post buttons open AddUserPost for this room.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class SubChatRoom extends NotificationTitleButtonsActivity{

	com.androidquery.AQuery imageLoader;
	TagObj tagObj;
	TextView tagInfoView, tagSummaryView;
	/**
	 * Placeholder bitmap, decoded once in onCreate from ico_holder_male.
	 */
	Bitmap holderBitmap;
	LayoutInflater inflater;
	LinearLayout memberListLayout, tagListLayout, joinRoomLayout;
	boolean tagsLoaded;
	boolean membersLoaded;
	TextView memberTabView, tagTabView;
	ProgressWheel memberProgress, tagProgress;
	ArrayList<ChatMessage> memberList;
	/**
	 * Index of the highlighted tab: 0 is members, 1 is tags.
	 */
	int currentTab;
	ScrollView memberScroll, tagScroll;
	int tagPageSize = 20, memberPageSize = 20;
	EditText groupMessageInput;
	Button viewMoreButton;
	BottomHorizontalActionMenu actionMenu;
	/**
	 * These are kept so that selectTab and onDestroy can interrupt them while they are alive.
	 */
	Thread memberLoaderThread, tagLoaderThread;
	/**
	 * Progress dialog for a join in progress; it is null until addMember sends one.
	 */
	ProgressDialog joinDialog = null;
	
	/**
	 * Builds one view per tag of list; LoadTagsRunnable runs it on its worker thread.
	 */
	Runnable createTagViewsRunnable(final ArrayList<TagObj> list) {
		return new BuildTagViewsRunnable(this, list);
	}
		
	/**
	 * Joins the room with msg as the first message, then adds the user's row on top of the member
	 * list. It throws if no user is signed in.
	 */
	private Runnable createJoinTask(final String msg) {
		return new AddChatUserRunnable(this, msg);
	}

	
	/**
	 * Returns a new LoadUsersRunnable for this activity, which viewmore runs to fetch more
	 * members.
	 */
	Runnable createMemberListTask(boolean isMore) {
		return new LoadUsersRunnable(this);
	}

	/**
	 * Posts to the UI thread. With no signed-in user it opens SignIn and finishes. Otherwise it
	 * sets the left icon from isMain and loads the user's avatar into the action bar.
	 */
	private Runnable exitToAuthenticate() {
		return new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MainApplication.getCurrentUser() == null) {
							startActivity(new Intent(getApplicationContext(), SignIn.class));
							finish();
						} else {
							setLeftIcon(MainApplication.getCurrentUser().isMain == 1  ? R.drawable.ico_main_indicator : R.drawable.total_line);

							imageLoader.id((ImageView) findViewById(R.id.actionBarLeft))
							.image(
									"http://avatars.example/Avatar/thumb/"
											+ MainApplication.getCurrentUser().username
											+ ".jpg", true, true);							
						}
					}
				});
			}
		};
	}
	/**
	 * The returned runnable only starts another thread for LoadChatMembersRunnable and then
	 * returns, so the thread that runs it ends almost at once.
	 */
	private Runnable createMemberLoadTask() {
		return new Runnable() {
			@Override
			public void run() {
				new Thread(new LoadChatMembersRunnable(SubChatRoom.this)).start();
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_room_lv2);

		imageLoader = new com.androidquery.AQuery(SubChatRoom.this);
		holderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_holder_male);

		// The intent must carry a parcelable "tagObj"; its name, info and memberCount fill the
		// title and header.
		tagObj = (TagObj) getIntent().getExtras().getParcelable("tagObj");

		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(2);

		titleView.setText(tagObj.name);

		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_add));
		rightWord.setText(R.string.title_right_post);
		

		tagInfoView = (TextView) findViewById(R.id.txtTagInfo);
		tagSummaryView = (TextView) findViewById(R.id.txtTagSummary);
		tagInfoView.setText(tagObj.info);
		tagSummaryView.setText(tagObj.memberCount + " chatter");
		

		inflater = getLayoutInflater();

		joinRoomLayout = (LinearLayout) findViewById(R.id.joinChatRoom);
		// The join box keeps its layout visibility unless a user is signed in, in which case it is
		// shown.
		if (MainApplication.getCurrentUser() != null) {
			joinRoomLayout.setVisibility(View.VISIBLE);
			
		}
		tagProgress = (ProgressWheel) findViewById(R.id.pwbTag);
		memberProgress = (ProgressWheel) findViewById(R.id.pwbMember);
		tagsLoaded = false;
		membersLoaded = false;
		// Tab labels are taken by position in tabNavigator: child 0 is the member tab and child 1
		// the tag tab.
		memberTabView = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(0);
		tagTabView = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(1);
		memberScroll = (ScrollView) findViewById(R.id.ScrollviewMEMBER);
		tagScroll = (ScrollView) findViewById(R.id.ScrollviewTAG);
		// Starting at 1 lets selectTab(0) pass its same-tab check, so it resets the tag tab style,
		// highlights members and starts the member load.
		currentTab = 1;
		memberListLayout = (LinearLayout) findViewById(R.id.layoutMemlist);
		tagListLayout = (LinearLayout) findViewById(R.id.layoutTaglist);
		viewMoreButton = (Button) findViewById(R.id.btViewmore);
		groupMessageInput = (EditText) findViewById(R.id.txtGroupMessage);
		groupMessageInput.setOnKeyListener(new ChatKeyListener(this));
		
		new Thread(exitToAuthenticate()).start();
		selectTab(0);
	}
	
	/**
	 * Whitespace-only text only shows a toast. Otherwise the join runs on a thread named
	 * "joinRoom" with the raw input, not the trimmed text. The progress dialog is then shown and
	 * the join box hidden.
	 */
	public void addMember(View v) {
		String message = groupMessageInput.getText().toString().trim();
		if (message.length() == 0) {
			Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n",
					Toast.LENGTH_SHORT).show();
		} else {
			new Thread(null, 
					createJoinTask(groupMessageInput.getText().toString()), "joinRoom").start();
			
			joinDialog = ProgressDialog.show(this, "Va\u0300o pho\u0300ng chat",
					"\u0110ang tham gia ...", true);
			
			joinRoomLayout.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Hides the tapped button and shows the member wheel. It scrolls the member list down after
	 * 100 ms and starts LoadUsersRunnable on a new thread.
	 */
	public void viewmore(View v) {
		v.setVisibility(View.GONE);
		memberProgress.setVisibility(View.VISIBLE);
		memberProgress.startSpinning();
		memberScroll.postDelayed(new ScrollDownRunnable(this), 100);
		new Thread(createMemberListTask(false)).start();
	}
	
	/**
	 * The tapped view's tag must parse as an int: "0" for members, "1" for tags.
	 */
	public void viewtab(View v) {
		selectTab(Integer.parseInt(v.getTag().toString()));
	}
	/**
	 * Tab 0 is members and tab 1 is tags. It restyles the old tab and interrupts running loaders.
	 * Tab 0 runs createMemberLoadTask on memberLoaderThread; tab 1 runs LoadTagsRunnable on
	 * tagLoaderThread.
	 */
	public void selectTab(int tab) {
		// Reselecting the current tab does nothing, so no second loader starts.
		if (tab == currentTab) return;
		
		switch (currentTab) {
		case 0:
			memberTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_left);
			memberTabView.setBackgroundResource(R.drawable.tab_item_left);
			break;
		case 1: 
			tagTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_right);
			tagTabView.setBackgroundResource(R.drawable.tab_item_right);
			break;
		}
		currentTab = tab;
		// Running loaders of both tabs are interrupted before the new tab's loader starts.
		if (memberLoaderThread != null && memberLoaderThread.isAlive()) {
			memberLoaderThread.interrupt();
		}
		if (tagLoaderThread != null && tagLoaderThread.isAlive()) {
			tagLoaderThread.interrupt();
		}
		switch (tab) {
		case 0:
			memberTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_left_red);
			memberTabView.setBackgroundResource(R.drawable.tab_item_left_red);
			
			memberScroll.setVisibility(View.VISIBLE);
			tagScroll.setVisibility(View.GONE);
			
			memberProgress.setVisibility(View.VISIBLE);
			memberProgress.startSpinning();
			memberLoaderThread = new Thread(createMemberLoadTask());
			memberLoaderThread.start();
			break;
		case 1:
			tagTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_right_red);
			tagTabView.setBackgroundResource(R.drawable.tab_item_right_red);
			
			tagScroll.setVisibility(View.VISIBLE);
			memberScroll.setVisibility(View.GONE);
			
			tagProgress.setVisibility(View.VISIBLE);
			tagProgress.startSpinning();
			tagLoaderThread = new Thread(new LoadTagsRunnable(this));
			tagLoaderThread.start();
			break;
		}
		currentTab = tab;
	}
	
	@Override
	protected void onDestroy() {
		// Interrupts loaders that are still running before the activity is torn down.
		if (memberLoaderThread != null && memberLoaderThread.isAlive()) {
			memberLoaderThread.interrupt();
		}
		if (tagLoaderThread != null && tagLoaderThread.isAlive()) {
			tagLoaderThread.interrupt();
		}
		super.onDestroy();
	}
	
	/**
	 * Opens AddUserPost with this room's TagObj under "tag", using request code 14 for the result.
	 */
	public void CreatePost(View v) {
		Intent myIntent = new Intent(getApplicationContext(), AddUserPost.class);
		myIntent.putExtra("tag", tagObj);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivityForResult(myIntent, 14);
	}
	
	/**
	 * The title bar's right button and the main action both open the post screen.
	 */
	@Override
	public void goRightFunc(View v) {
		CreatePost(v);	
	}

	public void goMainAction(View v) {
		CreatePost(v);
	}
	
	
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
	/**
	 * The tag holds a username. Your own name opens MemberProfile and any other name opens
	 * ChatBox; a signed-in user is required.
	 */
	public void openchat(View v) {
		String username = v.getTag().toString();
		if (MainApplication.getCurrentUser().username
				.compareTo(v.getTag().toString())==0) {
			Intent myIntent = new Intent(SubChatRoom.this,
					MemberProfile.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		} else {
			Intent myIntent = new Intent(SubChatRoom.this, ChatBox.class);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		}
	}
}
