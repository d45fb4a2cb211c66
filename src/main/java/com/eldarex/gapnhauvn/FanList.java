/*
 * Shows two tabs, the user's fans (members, tab 1) and posts (tab 0). onCreate starts
 * LoadFansRunnable and LoadFanPostsRunnable on separate threads and opens the member tab; showTab
 * swaps scroll views and wheels using memberLoaded and postLoaded. Posts wait in pendingPosts, and
 * loadPostsBatch drains up to batchSize of them from a worker thread, handing each render to the
 * UI thread. viewmorePost starts ReloadFansRunnable for the next round. Sharing goes through
 * ContactList with request code 15 and openSMS; likes go through LikePostRunnable.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

public class FanList extends NotificationTitleButtonsActivity {

	/**
	 * Both start false in onCreate; showTab spins a tab's wheel only while its flag is false.
	 */
	boolean memberLoaded;
	boolean postLoaded;
	TextView leftTab;
	TextView rightTab;
	
	com.androidquery.AQuery dataHelper;
	Button viewMoreButton;

	ProgressWheel memberProgressWheel;
	ProgressWheel postProgressWheel;
	
	LayoutInflater inflater;
	/**
	 * Largest number of posts one loadPostsBatch call renders.
	 */
	int batchSize = 12;
	/**
	 * Queue of posts not yet rendered, consumed from index 0; null or empty means nothing to add.
	 */
	ArrayList<PostObj> pendingPosts; 
	ArrayList<UserProfile> items; 
	LinearLayout postListHolder;
	LinearLayout memberListLayout;
	LinearLayout postListLayout;
	ScrollView memberScrollView;
	ScrollView postScrollView;
	
	/**
	 * 0 selects posts and any other value selects members. The other tab's wheel is hidden, and
	 * the chosen tab's wheel is left as it is once its data has loaded.
	 */
	private void showTab(int index) {

		if(index==0){
			if(!postLoaded)
			{
				postProgressWheel.startSpinning();
				postProgressWheel.setVisibility(View.VISIBLE);
			}
			memberProgressWheel.setVisibility(View.GONE);
			memberScrollView.setVisibility(View.GONE);
			postScrollView.setVisibility(View.VISIBLE);
		}else{
			if(!memberLoaded)
			{
				memberProgressWheel.startSpinning();
				memberProgressWheel.setVisibility(View.VISIBLE);
			}
			postProgressWheel.setVisibility(View.GONE);
			memberScrollView.setVisibility(View.VISIBLE);
			postScrollView.setVisibility(View.GONE);
		}

	}
	
	void openTagRoom(TagObj tagObj) {
		Intent intent = new Intent(this.getApplicationContext(), UserPost_Room.class);
		intent.putExtra("tagObj", tagObj);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivity(intent);
	}
	
	/**
	 * Post fields travel in a nested Bundle under the key "picBunble", next to the current user's
	 * name.
	 */
	void openPicture(PostObj postObj) {
		Intent intent = new Intent(this.getApplicationContext(), PictureView.class);
		Bundle args = new Bundle();
		args.putInt("id", postObj.id);
		args.putString("title", postObj.title);
		args.putString("url", postObj.url);
		args.putString("thumb", postObj.thumb);
		args.putInt("height", postObj.height);
		args.putInt("width", postObj.width);
		args.putString("username", postObj.username);
		intent.putExtra("picBunble", args);
		intent.putExtra("username",MainApplication.getCurrentUser().username);
		this.startActivity(intent);
	}
	
	private Runnable createFansLoader() {
		return new LoadFansRunnable(this);
	}
	
	private Runnable createFanPostsLoader() {
		return new LoadFanPostsRunnable(this);
	}

	final void goMember(String username) {
		Intent intent = new Intent(this.getApplicationContext(), MemberProfile.class);
		intent.putExtra("username", username);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivity(intent);
	}
	
	/**
	 * Wraps the target layout, users and inflater in a RenderUsersRunnable; clearFirst is passed
	 * through.
	 */
	public Runnable createFriendsLoader(LinearLayout layout, ArrayList<UserProfile> items, LayoutInflater inflater, int length, boolean clearFirst){		
		return new RenderUsersRunnable(this,clearFirst,items,layout,inflater);
	}
		
	Runnable createPictureRunnable(PostObj postObj,boolean isLiked) {
		/*
		 * Add to StreamItem
		 */
		return new AddStreamItemRunnable(this, postObj, isLiked);
	}
		
	// Adds up to batchSize pending posts to the list, one by one on the UI thread.
	protected void loadPostsBatch(boolean isNewLoad){
		// Counts posts handed to the UI thread in this call, capped at batchSize.
		int loadedCount = 0;
		
		// The sleeps block the calling thread, so this method must run off the UI thread. A full
		// batch of 12 waits about 1 s plus 12 × 50 ms, or 1.6 s, before like lookups.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		while(pendingPosts!=null && pendingPosts.size()>0 && loadedCount<batchSize){
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Like status is looked up here, on the worker thread, with the fixed argument 1 and
			// the current username, so the UI runnable gets a ready boolean.
			boolean isLiked = MainApplication.getLikeHelper().exists(pendingPosts.get(0).id, 1, MainApplication.getCurrentUser().username);
			this.runOnUiThread(createPictureRunnable(pendingPosts.get(0),isLiked));
			// Removal follows scheduling; the runnable already holds its PostObj, so the queue can
			// shrink safely.
			pendingPosts.remove(0);
			loadedCount++;
		}
		
		
		// The wheel is hidden only for follow-up loads, not the first load.
		if (isNewLoad == false) {
			this.runOnUiThread(new HideProgressRunnable(this));
		}
		// If posts remain after the batch, ShowListViewRunnable runs on the UI thread.
		if(pendingPosts!=null && pendingPosts.size()>0)this.runOnUiThread(new ShowListViewRunnable(this));
	}
		
	/**
	 * Same share flow as in ChatTagSelect: a PostObj tag yields share text and the id, and a null
	 * tag opens the picker bare.
	 */
	public void loadcontact(View view){
		PostObj postObj = (PostObj)view.getTag();
		Intent intent = new Intent(getApplicationContext(),ContactList.class);
		if(postObj!=null){
			String smsBody = "Xem a\u0309nh \""+postObj.title+"\" cu\u0309a "+postObj.username+": http://photos.example/"+postObj.username+"/vimgn";
			intent.putExtra("smsbody",smsBody);
			intent.putExtra("objid",postObj.id);
		}
		
		this.startActivityForResult(intent, 15);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 15:
			if(resultCode!=Activity.RESULT_OK){

			}else{
			    Bundle extras = data.getExtras();
			    String name = extras.getString("contactName");
			    String phonenumber = extras.getString("phoneNumber");
			    String smsBody = extras.getString("smsbody");
			    int objId = extras.getInt("objid");
			    this.openSMS(phonenumber, smsBody, objId);
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.favor_list);

		dataHelper = new com.androidquery.AQuery(this);
		
		this.titleView.setText("Fan cu\u0309a ba\u0323n");
		
		inflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		
		memberScrollView = (ScrollView)this.findViewById(R.id.ScrollviewMEMBER);
		postScrollView = (ScrollView)this.findViewById(R.id.ScrollviewPOST);

		memberListLayout = (LinearLayout)this.findViewById(R.id.memListLayout);
		
		this.postListLayout = (LinearLayout)this.findViewById(R.id.layoutPostList);
		this.postListHolder = (LinearLayout)this.findViewById(R.id.post_list_holder);
		this.postListHolder.setPadding(0,0,0,0);
		memberProgressWheel = (ProgressWheel)this.findViewById(R.id.progressWheelBar);
		postProgressWheel = (ProgressWheel)this.findViewById(R.id.progressWheelBarPost);
				
		viewMoreButton = (Button)this.findViewById(R.id.btViewmorePost);
		
		memberLoaded = false;
		postLoaded = false;
		
		leftTab = (TextView) ((LinearLayout) this
				.findViewById(R.id.tabNavigator)).getChildAt(0);
		rightTab = (TextView) ((LinearLayout) this
				.findViewById(R.id.tabNavigator)).getChildAt(1);

		// Both loaders run at once and independently; either may finish first.
		Thread fansThread = new Thread(this.createFansLoader());
		fansThread.start();
		Thread postsThread = new Thread(this.createFanPostsLoader());
		postsThread.start();

		// showTab(1) sets only visibility; the tab highlight styles stay as the layout gives them
		// until viewtab runs.
		showTab(1);
	}

	/**
	 * The tag holds a username. Tapping the current user's own name opens MemberProfile; any other
	 * name opens ChatBox.
	 */
	public void openchat(View target) {
		String username = target.getTag().toString();
		if(MainApplication.getCurrentUser().username.compareTo(target.getTag().toString())==0){
			Intent mem = new Intent(this,MemberProfile.class);
			mem.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			mem.putExtra("username", username);
			this.startActivity(mem);
		}else{
			Intent chatbox = new Intent(this,ChatBox.class);
			chatbox.putExtra("username", username);
			this.startActivity(chatbox);
		}
	}

	/**
	 * Tag "0" highlights the left (posts) tab; any other number highlights the right one, matching
	 * showTab's split.
	 */
	public void viewtab(View target) {
		int pos = Integer.parseInt(target.getTag().toString());
		if (pos==0) {
			this.leftTab.setTextAppearance(this.getApplicationContext(), R.style.tab_item_left_red);
			this.leftTab.setBackgroundResource(R.drawable.tab_item_left_red);
			this.rightTab.setTextAppearance(this.getApplicationContext(), R.style.tab_item);
			this.rightTab.setBackgroundResource(R.drawable.tab_item);
		}else{
			this.leftTab.setTextAppearance(this.getApplicationContext(), R.style.tab_item_left);
			this.leftTab.setBackgroundResource(R.drawable.tab_item_left);
			this.rightTab.setTextAppearance(this.getApplicationContext(), R.style.tab_item_red);
			this.rightTab.setBackgroundResource(R.drawable.tab_item_red);
		}
		this.showTab(pos);
	}

	public void viewmorePost(View target) {
		viewMoreButton.setVisibility(View.GONE);
		postProgressWheel.setVisibility(View.VISIBLE);
		postProgressWheel.startSpinning();
		
		// The scroll is delayed 100 ms so that the wheel just made visible is laid out before
		// scrolling down.
		postScrollView.postDelayed(new ScrollFanPostsDownRunnable(this), 100L);
		
		Thread runload = new Thread(new ReloadFansRunnable(this));
		runload.start();
	}
	
	public void openSMS(final String phoneNumber, final String msgBody, int id){
		new Thread(new SendSmsRunnable(this,phoneNumber, id, msgBody)).start();
	}
	
	/**
	 * Ids of 0 or less are ignored; the like request runs on its own thread with the button passed
	 * along.
	 */
	public void toggleLike(View likeButton){
		int post_id = Integer.parseInt(likeButton.getTag().toString());
		if(post_id > 0){
			Thread selThr = new Thread(new LikePostRunnable(this,post_id,likeButton));
			selThr.start();
		}
	}
	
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
