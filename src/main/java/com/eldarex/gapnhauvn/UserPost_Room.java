/*
 * Screen for one tag room's posts. onCreate reads the tag from the "tagObj" extra, fills the
 * header, starts the progress wheel and runs the first load on a separate thread. View more hides
 * its button, shows the wheel and starts another load thread. Row buttons route by view tag: likes
 * and SMS shares run on their own threads, and chat opens either the profile or a chat box. The
 * compose action opens AddUserPost.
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

import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class UserPost_Room extends NotificationTitleButtonsActivity {
	BottomHorizontalActionMenu actionMenu;
	int initialPages = 3;
	ArrayList<PostObj> posts;
	int pageSize = 12;
	int pageIndex;
	TagObj tag;
	com.androidquery.AQuery imageLoader;
	Thread loadingThread, initialLoadThread;
	ProgressWheel progressWheel;

	TextView  txtTagInfo;
	TextView txtTagSummary;
	LayoutInflater inflater;
	ScrollView sv;
	LinearLayout layoutPostList;
	boolean loading;
	Button btViewMore;
	
	

	@Override
	public void onCreate(Bundle st) {
		super.onCreate(st);
		setContentView(R.layout.userpost_room);
		imageLoader = new com.androidquery.AQuery(this);
		// Requires a "tagObj" extra, since the title and header read tag.name below.
		tag = getIntent().getExtras().getParcelable("tagObj");
		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(2);

		

		titleView.setText(tag.name);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_add));
		rightWord.setText(R.string.title_right_post);
		progressWheel = (ProgressWheel)findViewById(R.id.progressWheelBarPost);

		
		txtTagInfo = (TextView)findViewById(R.id.txtTagInfo);
		txtTagInfo.setText(tag.name);
		txtTagSummary = (TextView)findViewById(R.id.txtTagSummary);
		// The member count text is set, but the view is hidden right away.
		txtTagSummary.setText(tag.memberCount  + " chatter");
		txtTagSummary.setVisibility(View.GONE);
		inflater = getLayoutInflater();
		sv=(ScrollView)findViewById(R.id.ScrollviewPOST);
		layoutPostList = (LinearLayout)findViewById(R.id.layoutPostList);
		btViewMore = (Button)findViewById(R.id.btViewmorePost);
		progressWheel.startSpinning();
		progressWheel.setVisibility(View.VISIBLE);
		
		// The first load runs off the UI thread while the wheel spins.
		initialLoadThread = new Thread(createInitialLoadTask());
		initialLoadThread.start();
	}


	void openPicture(PostObj item) {
		Intent myIntent = new Intent(getApplicationContext(), PictureView.class);

		Bundle params = new Bundle();
		params.putInt("id", item.id);
		params.putString("title", item.title);
		params.putString("url", item.url);
		params.putString("thumb", item.thumb);
		params.putInt("height", item.height);
		params.putInt("width", item.width);
		params.putString("username", item.username);
		// The post fields travel in one nested Bundle under the key "picBunble"; the current
		// user's username goes as a separate extra.
		myIntent.putExtra("picBunble", params);
		myIntent.putExtra("username", MainApplication.getCurrentUser().username);

		startActivity(myIntent);
	}
	
	private Runnable createInitialLoadTask() {
		return new InitialLoadRunnable(this);
	}
	
	/**
	 * Returns a new task on each call, so each view-more thread gets its own instance.
	 */
	final Runnable createLoadPostsTask() {
		return new LoadPostsRunnable(this);
	}
	
	final void goMember(String username) {
		Intent member = new Intent(getApplicationContext(), MemberProfile.class);
		member.putExtra("username", username);
		member.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(member);
	}

	final void openAddFunds() {
		// Queues the VIP notice on the UI thread, then opens AddFunds with the "tab" extra set to
		// 1.
		runOnUiThread(new ShowVipRequiredRunnable(this));

		Intent tab = new Intent(getApplicationContext(), AddFunds.class);
		tab.putExtra("tab", 1);
		startActivity(tab);
	}


	
	@Override
	protected void onDestroy(){
		// Interrupting stops the load only if the running task checks for interrupts or is
		// sleeping.
		if (loadingThread != null && loadingThread.isAlive()) {
			loadingThread.interrupt();
		}
		
		super.onDestroy();
	}

	public  void CreatePost(View v){
		Intent myIntent1 = new Intent(getApplicationContext(), AddUserPost.class);
		myIntent1.putExtra("tag",tag );
		myIntent1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// Uses request code 14. AddUserPost's successful submit sets RESULT_OK, but
		// onActivityResult below leaves 14 to its default branch.
		startActivityForResult(myIntent1, 14);
	}
	
	Runnable createPostUpdateRunnable(PostObj item, boolean liked) {
		return new BuildPostViewRunnable(this, item, liked);
	}

	public void goMainAction(View V){
		CreatePost(V);
	}

	@Override
	public void goRightFunc(View V){
		CreatePost(V);
	}


	public void loadcontact(View v){
		PostObj item = (PostObj)v.getTag();
		Intent i = new Intent(getApplicationContext(), ContactList.class);
		// With no PostObj tag, the contact list opens without smsbody or objid.
		if(item !=null){
			i.putExtra("smsbody", "Xem a\u0309nh \""+item.title+"\" cu\u0309a " +item.username+ ": http://app.example/"+item.username+"/vimgn");// this body of SMS.
			i.putExtra("objid",item.id);
		}
		startActivityForResult(i, 15);
	}


	// Call Back method  to get the Message form other Activity
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request 15 with RESULT_OK acts. For a share started without a post, "objid" is
		// absent, so getInt yields 0 and getString yields null for the body.
		switch (requestCode) {
		case 15:
			if(resultCode == Activity.RESULT_OK){
				openSMS(data.getExtras().getString("phoneNumber"),data.getExtras().getString("smsbody"),data.getExtras().getInt("objid"));
			}
			break;
		default:
			break;
		}
	}
	public void openSMS(String smsNumberToSend,String smsBody, int objId){
		new Thread(new RoomSmsShareRunnable(this, smsNumberToSend, objId,smsBody)).start();
	}
	
	@Override
	public void onResume(){
		// Starts a fresh quota-check thread on every resume, before the base onResume runs.
		Thread vipThread = new Thread(new CheckDailyQuotaRunnable(this));
		vipThread.start();

		super.onResume();
	}

	public void openchat(View v){
		String tag = v.getTag().toString();
		// The view tag holds a username. compareTo is 0 only for an equal string, so tapping the
		// current user's own name opens the profile instead of a chat.
		if(MainApplication.getCurrentUser().username.compareTo(v.getTag().toString()) ==0){
			Intent member = new Intent(this, MemberProfile.class);
			member.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			member.putExtra("username", tag);
			startActivity(member);			
		}else{
			Intent member = new Intent(this, ChatBox.class);
			member.putExtra("username", tag);
			startActivity(member);			
		}

	}

	public void toggleLike(View v){
		// The tag must be a decimal integer or parseInt throws; ids of zero or below start no
		// thread.
		int postId = Integer.parseInt(v.getTag().toString());
		if(postId >0){
			new Thread(new LikeRoomPostRunnable(this, postId, v)).start();
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// Reports the activity start to the tracker.
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reports the activity stop to the tracker.
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
	
	public void viewmorePost(View V){
		btViewMore.setVisibility(View.GONE);
		progressWheel.setVisibility(View.VISIBLE);
		progressWheel.startSpinning();
		// The scroll runs 100 ms later on the ScrollView, while the next load starts on a new
		// thread at once.
		sv.postDelayed(new ScrollPostsDownRunnable(this), 100L);
		new Thread(createLoadPostsTask()).start();

	}

}
