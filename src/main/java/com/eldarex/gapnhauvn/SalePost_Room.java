/*
 * Shows the sale posts for one tag, which arrives as a parcelable extra. Posts are loaded by
 * LoadPostsTask on loaderThread, which starts in onCreate and is interrupted in onDestroy, and
 * each post gets its own SalePostItemBuilder runnable. Click handlers open the sale view, the
 * poster's profile or a chat, toggle a like in the background, or share a post by SMS. Sharing
 * goes through a contact picker whose result returns as request 15.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

public class SalePost_Room extends NotificationTitleButtonsActivity {

	TagObj tag;
	TextView tagInfoView, tagSummaryView;
	ProgressWheel progressWheel;
	ScrollView postScroll;
	LinearLayout postList;
	LayoutInflater inflater;

	com.androidquery.AQuery imageLoader;
	
	boolean[] likedFlags;

	BottomHorizontalActionMenu actionMenu;

	/**
	 * Kept so onDestroy can interrupt the loader if it is still running.
	 */
	Thread loaderThread;

	private Runnable createLoadPostsTask() {
		return new LoadPostsTask(this);
	}
	
	/**
	 * Copies the post's fields into a bundle, because the receiving activity is given plain values
	 * rather than the PostObj.
	 */
	void openSaleView(PostObj post) {
		Intent saleViewIntent = new Intent(getApplicationContext(),
				SaleView.class);
		Bundle b = new Bundle();
		b.putInt("id", post.id);
		b.putString("title", post.title);
		b.putString("url", post.url);
		b.putString("thumb", post.thumb);
		b.putInt("height", post.height);
		b.putInt("width", post.width);
		b.putString("username", post.username);
		b.putLong("price", post.price);
		// The receiving activity must read this exact key spelling.
		saleViewIntent.putExtra("picBunble", b);
		saleViewIntent.putExtra("username",MainApplication.getCurrentUser().username);
		startActivity(saleViewIntent);
	}

	final void goMember(String userName) {
		Intent myIntent = new Intent(getApplicationContext(),
				MemberProfile.class);
		myIntent.putExtra("username", userName);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(myIntent);
	}

	public void CreatePost(View v) {
		Intent inviteIntent = new Intent(getApplicationContext(),
				AddSalePost.class);
		inviteIntent.putExtra("tag", tag);
		inviteIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 14 has no case in onActivityResult, so returning from the new-post screen
		// does not reload the list.
		startActivityForResult(inviteIntent, 14);
	}

	Runnable buildPostItem(PostObj post, boolean alreadyLiked) {
		return new SalePostItemBuilder(this, post, alreadyLiked);
	}

	public void goMainAction(View v) {
		CreatePost(v);
	}

	@Override
	public void goRightFunc(View v) {
		CreatePost(v);
	}

	/**
	 * The tapped view's tag is expected to hold the post. Without one, the contact list still
	 * opens but with no message or post id.
	 */
	public void loadcontact(View v) {
		PostObj post = (PostObj)v.getTag();
		Intent contactIntent = new Intent(getApplicationContext(),
				ContactList.class);
		if(post!=null){
			contactIntent.putExtra("smsbody","Xem sa\u0309n ph\u00e2\u0309m \""+post.title+"\" cu\u0309a " + post.username +": http://shop.example/" + post.username+"/vspgn");
			contactIntent.putExtra("objid", post.id);
		}
		startActivityForResult(contactIntent, 15);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15:
			// result of contacList
			if(resultCode==RESULT_OK){
				String contactName = data.getExtras().getString("contactName");
				String phoneNumber = data.getExtras().getString("phoneNumber");				
				int objid = data.getExtras().getInt("objid");
				openSMS(phoneNumber,data.getExtras().getString("smsbody"), objid);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userpost_room);
		
		imageLoader = new com.androidquery.AQuery(this);
		
		// The launching intent must carry a tag under this key, because tag.name is read
		// unconditionally just below.
		this.tag = this.getIntent().getExtras().getParcelable("tagObj");

		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(3);

		titleView.setText(tag.name);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.ico_add));
		rightWord.setText(R.string.title_right_post);
		
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheelBarPost);
		tagInfoView = (TextView) findViewById(R.id.txtTagInfo);
		tagSummaryView = (TextView) findViewById(R.id.txtTagSummary);
		tagInfoView.setText(tag.name);
		tagSummaryView.setText(tag.memberCount+" chatter");
		tagSummaryView.setVisibility(View.GONE);
		
		inflater = getLayoutInflater();
		postScroll = (ScrollView) findViewById(R.id.ScrollviewPOST);
		postList = (LinearLayout) findViewById(R.id.layoutPostList);
		((ImageView)findViewById(R.id.btCreatePost)).setImageResource(R.drawable.ico_sale_post);
		progressWheel.startSpinning();
		progressWheel.setVisibility(View.VISIBLE);
		
		loaderThread = new Thread(createLoadPostsTask());
		loaderThread.start();
	}

	@Override
	protected void onDestroy() {
		// Interrupts only a thread that is still alive; how LoadPostsTask reacts to the interrupt
		// is decided by that task.
		if(loaderThread!=null && loaderThread.isAlive()) loaderThread.interrupt();
		super.onDestroy();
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

	public void openSMS(String number, String message, int postId){
		new Thread(new SmsShareRunnable(this, number, postId, message)).start();
	}

	public void openchat(View v) {
		// The view's tag holds a username: tapping your own name opens your profile, and any other
		// name opens a chat with that user.
		String username = v.getTag().toString();
		if (MainApplication.getCurrentUser().username.compareTo((v.getTag().toString())) == 0) {
			Intent myIntent = new Intent(this, MemberProfile.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		} else {
			Intent myIntent = new Intent(this, ChatBox.class);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		}
	}

	public void toggleLike(View v) {
		// The view's tag must hold a numeric post id, or parseInt throws. Ids of zero or below are
		// ignored, and the view itself is passed to LikeRunnable.
		int postId = Integer.parseInt(v.getTag().toString());
		if (postId > 0) {
			new Thread(new LikeRunnable(SalePost_Room.this, postId, v)).start();
		}
	}

}
