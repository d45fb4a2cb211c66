/*
 * Shows a member list and a post list in two tabs on one screen. onCreate binds the views and
 * starts two unstored threads, LoadIdolsTask and LoadIdolPostsTask, at the same time, then opens
 * the members tab. Tapping a tab restyles both headers and calls showTab, which swaps the visible
 * scroll view and starts a spinner only for a list not yet marked loaded. processPendingPosts
 * renders posts from the shared pendingPosts queue in batches posted to the UI thread, and
 * viewmorePost starts a ReloadIdolTask thread.
 */
package com.eldarex.gapnhauvn;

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
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

public class IdolList extends NotificationTitleButtonsActivity  {

	
	LinearLayout memberListLayout;
	/**
	 * postsLoaded and membersLoaded decide whether showTab starts that tab's spinner; onCreate
	 * sets both to false.
	 */
	boolean postsLoaded;
	boolean membersLoaded;
	LinearLayout postListHolder;
	LinearLayout postListLayout;
	LayoutInflater inflater;
	ArrayList<UserProfile> items;
	com.androidquery.AQuery loader;
	/**
	 * Queue of posts waiting to be rendered; processPendingPosts takes them from the front, at
	 * most batchSize (12) per call.
	 */
	ArrayList<PostObj> pendingPosts;
	int batchSize =12;
	TextView postsTab;
	TextView membersTab;
	ScrollView postScroll;
	ScrollView memberScroll;
	ProgressWheel postProgress;
	ProgressWheel memberProgress;
	Button postMoreButton;

	/**
	 * Index 0 shows the posts tab and any other value shows members. The spinner starts only while
	 * its list is not loaded, but the other tab's spinner is always hidden.
	 */
	private void showTab(int index) {
		if (index == 0) {// Loading post without member list
			if (!postsLoaded) {
				postProgress.startSpinning();
				postProgress.setVisibility(View.VISIBLE);
			}
			memberProgress.setVisibility(View.GONE);
			memberScroll.setVisibility(View.GONE);
			postScroll.setVisibility(View.VISIBLE);
		} else {
			if (!membersLoaded) {
				memberProgress.startSpinning();
				memberProgress.setVisibility(View.VISIBLE);
			}
			postProgress.setVisibility(View.GONE);
			memberScroll.setVisibility(View.VISIBLE);
			postScroll.setVisibility(View.GONE);
		}
	}

	void openUserPostRoom(TagObj tag) {
		Intent intent = new Intent(getApplicationContext(),
				UserPost_Room.class);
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

        intent.putExtra("picBunble", picBundle);
        intent.putExtra("username", MainApplication.getCurrentUser().username);
		startActivity(intent);
	}

	private Runnable createIdolsLoader(){
		return new LoadIdolsTask(this);
	}

	private Runnable createIdolPostsLoader(){
		return new LoadIdolPostsTask(this);
	}

	final void goMember(String userId) {
		Intent intent = new Intent(getApplicationContext(),
				MemberProfile.class);
		intent.putExtra("username", userId);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	public Runnable createRowRunnable(LinearLayout parent, final ArrayList<UserProfile> items,LayoutInflater inflater, int clearBeforePosition, boolean clearBeforeAdd){
		return new AddIdolItemsTask(this, clearBeforeAdd, items, parent, inflater);
	}

	Runnable createPictureRunnable(PostObj item, boolean liked) {
		return new PostItemBuilderTask(this, item, liked);
	}
	
	// ///////////////Handler///////////////////////
	protected void processPendingPosts(boolean lastPage) {
		// Must run off the UI thread: it sleeps 1 s before the batch and 50 ms per post, so 12
		// posts take at least 1.6 s. An interrupt is only logged and the loop goes on.
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Takes up to batchSize posts from the front: with 30 pending, 12 are rendered and 18
		// remain; with 5, all five go and the queue empties. A null queue renders nothing.
		for (int i = 0; pendingPosts != null && pendingPosts.size() > 0
				&& i < batchSize; i++) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The like lookup runs on this worker thread, so each row is built with its liked
			// state already known.
			boolean liked = MainApplication.getLikeHelper().exists(pendingPosts.get(0).id,
					1, MainApplication.getCurrentUser().username);
			// The runnable captures the post before remove(0), so dropping it from the queue does
			// not affect the row being built.
			runOnUiThread(createPictureRunnable(pendingPosts.get(0), liked));
			pendingPosts.remove(0);
		}
		// The loading indicator is hidden only when lastPage is false.
		if(!lastPage)
			runOnUiThread(new HideIdolListLoadingTask(this));
		// Posts left after the batch, such as the 18 left from 30 above, trigger
		// ShowIdolWidgetTask.
		if (pendingPosts != null && pendingPosts.size() > 0 ) {
			runOnUiThread(new ShowIdolWidgetTask(this));
		}
		
		
	}
	public void loadcontact(View v) {
		// Invite;
		PostObj post = (PostObj) v.getTag();
		String smsBody="";
		Intent intent = new Intent(getApplicationContext(),
				ContactList.class);

		// Without a post tag, ContactList opens with no smsbody or objid extras.
		if (post != null) {
			smsBody = "Xem a\u0309nh \"" + post.title + "\" cu\u0309a " + post.username
					+ ": http://app.example/" + post.username
					+ "/vimgn";
			intent.putExtra("smsbody", smsBody);
			intent.putExtra("objid", post.id);
		}
		// Request code 15 brings the chosen contact back to onActivityResult, which passes it to
		// openSMS.
		startActivityForResult(intent, 15);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15:// contactslist
			if (resultCode == RESULT_OK) {
				String contactName = data.getExtras().getString("contactName");
				String phoneNumber = data.getExtras().getString("phoneNumber");
				String smsbody = data.getExtras().getString("smsbody");
				// getInt gives 0 when the result has no objid.
				int objid = data.getExtras().getInt("objid");
				openSMS(phoneNumber, smsbody, objid);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favor_list);
		loader = new com.androidquery.AQuery(this);
		titleView.setText("Ng\u01b0\u01a1\u0300i ba\u0323n theo do\u0303i");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		memberScroll = (ScrollView) findViewById(R.id.ScrollviewMEMBER);
		postScroll = (ScrollView) findViewById(R.id.ScrollviewPOST);
		memberListLayout = (LinearLayout) findViewById(R.id.memListLayout);
		postListLayout = (LinearLayout) findViewById(R.id.layoutPostList);
		postListHolder = (LinearLayout) findViewById(R.id.post_list_holder);
		postListHolder.setPadding(0, 0, 0, 0);
		memberProgress = (ProgressWheel) findViewById(R.id.progressWheelBar);
		postProgress = (ProgressWheel) findViewById(R.id.progressWheelBarPost);
		postMoreButton = (Button)findViewById(R.id.btViewmorePost);
		membersLoaded = false;
		postsLoaded = false;
		// The tab strip's first two children must be TextViews, with posts first and members
		// second.
		postsTab = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator))
				.getChildAt(0);
		membersTab = (TextView) ((LinearLayout) findViewById(R.id.tabNavigator))
				.getChildAt(1);
		// The member and post loaders run in parallel on unstored threads, so nothing here can
		// interrupt them.
		new Thread(createIdolsLoader()).start();
		
		Thread thread = new Thread(createIdolPostsLoader());
		thread.start();// initiate the collection process
		// showTab only swaps content, so the tab headers are not restyled here.
		showTab(1);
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

    public void openSMS(String phoneNumber, String smsbody,int objid){
		final Thread smsThread = new Thread(new IdolSmsShareTask(this, phoneNumber, objid, smsbody));
		smsThread.start();
	}
    
	public void openchat(View v) {
		String username=v.getTag().toString();
		// A tag equal to the current user's name opens the profile; any other name opens ChatBox.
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
			myintent.putExtra("username",
					username);
			startActivity(myintent);
		}
	}

	public void toggleLike(View v) {
		// A non-numeric tag throws NumberFormatException, and ids of 0 or below start no like
		// task.
		int objid = Integer.parseInt(v.getTag().toString());
		if (objid > 0) {
			final Thread likeThread = new Thread(new LikeIdolTask(this,
					objid, v));
			likeThread.start();
		}
	}

	public void viewmorePost(View v) {
		postMoreButton.setVisibility(View.GONE);
		postProgress.setVisibility(View.VISIBLE);
		postProgress.startSpinning();
		// ScrollIdolTask runs on the UI thread about 100 ms later, while ReloadIdolTask starts at
		// once on its own thread.
		postScroll.postDelayed(
				new ScrollIdolTask(this),
				100L);
		final Thread scheduleThread = new Thread(
				new ReloadIdolTask(this));
		scheduleThread.start();// initiate the collection process
	}

	public void viewtab(View v) {
		// Tag 0 highlights the posts header and resets members, and any other tag does the
		// reverse, matching the split in showTab.
		int tab =Integer.parseInt(v.getTag().toString());
		if (tab == 0) {
			postsTab.setTextAppearance(getApplicationContext(),
					R.style.tab_item_left_red);
			postsTab.setBackgroundResource(R.drawable.tab_item_left_red);
			membersTab.setTextAppearance(getApplicationContext(),
					R.style.tab_item);
			membersTab.setBackgroundResource(R.drawable.tab_item);
		} else {
			postsTab.setTextAppearance(getApplicationContext(),
					R.style.tab_item_left);
			postsTab.setBackgroundResource(R.drawable.tab_item_left);
			membersTab.setTextAppearance(getApplicationContext(),
					R.style.tab_item_red);
			membersTab.setBackgroundResource(R.drawable.tab_item_red);
		}
		showTab(tab);
	}
}
