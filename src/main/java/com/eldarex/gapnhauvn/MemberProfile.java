/*
 * Shows a member's profile, chosen by the "username" extra. onCreate loads a square avatar,
 * inflates owner or guest action bars depending on whether that name matches the logged-in user,
 * and starts a profile-view check thread. For the owner it also starts a notification-count
 * thread, which onDestroy interrupts. Posts flow from pendingPosts through loadPictures, which
 * builds at most maxBatch feed items per call on the UI thread. viewmore and a successful new post
 * (result 14) start more loading. Result 15 hands a chosen contact to openSMS.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

/**
 * Trang cá nhân của thành viên
 */
public class MemberProfile extends
		NotificationTitleButtonsActivity {
	TextView pageTitle;
	TextView usernameText;
	TextView favorText;
	TextView sloganText;
	TextView blastText;
	TextView infoText;
	TextView editText;
	TextView loadingText;
	TextView statusText;
	TextView inboxCountView;
	ImageView avatarImage;
	ImageView sloganImage;
	ImageView favorImage;
	ImageView blastImage;
	/**
	 * Stays "" when the activity is started with no extras.
	 */
	String username = "";
	boolean isLoaded;
	boolean isOwner;
	boolean isLoading;
	com.androidquery.AQuery imageLoader;
	/**
	 * A queue read from the front by loadPictures; each post is removed once its item task is
	 * queued.
	 */
	ArrayList<PostObj> pendingPosts;
	LinearLayout streamWrapper;
	ScrollView mainScrollView;
	Button viewMoreButton;
	LayoutInflater inflater;
	UserProfile member;
	Context context;
	int age = 0;
	/**
	 * The most feed items built by a single loadPictures call.
	 */
	int maxBatch = 9;
	ProgressWheel progressWheel;
	/**
	 * Started only for the owner and interrupted in onDestroy.
	 */
	Thread countThread;

	
	/**
	 * putExtra needs TagObj to be Serializable or Parcelable.
	 */
	void openTagPosts(TagObj tagObj){
		Intent intent = new Intent(getApplicationContext(), UserPost_Room.class);
    	intent.putExtra("tagObj", tagObj);
    	intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    	startActivity(intent);
	}
	
	/**
	 * PictureView must read the same keys, including "picBunble" as spelled here; the viewer's own
	 * username goes alongside.
	 */
	void openPicture(PostObj pobj){
    	Intent intent = new Intent(getApplicationContext(), PictureView.class);
    	Bundle pic = new Bundle();
    	pic.putInt("id", pobj.id);
    	pic.putString("title", pobj.title);
    	pic.putString("url", pobj.url);
    	pic.putString("thumb", pobj.thumb);
    	pic.putInt("height", pobj.height);
    	pic.putInt("width", pobj.width);
    	pic.putString("username", pobj.username);
    	intent.putExtra("picBunble", pic);
    	intent.putExtra("username", MainApplication.getCurrentUser().username);
    	startActivity(intent);
	}
	

	private Runnable makeViewCheckTask() {
		return new CheckProfileViewsTask(MemberProfile.this);
	}

	/**
	 * Each factory returns a new runnable bound to this activity; callers wrap it in a thread.
	 */
	final Runnable makeInfoTask() {
		return new ProfileLoader(MemberProfile.this);
	}

	final Runnable makeRefreshTask() {
		return new ProfilePostsLoader(MemberProfile.this);
	}
	
	final Runnable makeAvatarTask(){
		return new ProfileAvatarTask(MemberProfile.this);
	}

	/**
	 * Request code 14 makes onActivityResult reload the posts after a successful post.
	 */
	public void CreatePost(View v) {
		Intent intent = new Intent(context, AddUserPost.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivityForResult(intent, 14);
	}

	/**
	 * The liked state is looked up by the caller, off the UI thread, so the item builder only has
	 * to draw it.
	 */
	Runnable makeFeedItemTask(PostObj pobj, boolean liked) {
		return new ProfileFeedItemBuilder(MemberProfile.this, pobj, liked);
	}

	/**
	 * Must run off the UI thread, since it sleeps for about a second and hands every view change
	 * to runOnUiThread. Example: refreshMode true with 20 pending posts clears the feed, waits 1
	 * s, queues 9 items about 50 ms apart, leaves 11, hides the loading text and runs ShowLayoutUi
	 * because posts remain.
	 */
	protected void loadPictures(boolean refreshMode) {
		if (refreshMode)
			runOnUiThread(new FeedClearer(MemberProfile.this));
		runOnUiThread(new ShowSectionUi(MemberProfile.this, refreshMode));
		int i = 0;
		try {
			// An interrupt is only printed; loading still goes on.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// A null or empty queue builds nothing and leaves i at 0.
		while (pendingPosts != null && pendingPosts.size() > 0 && i < maxBatch) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Checks the like table for this post id with type 1 and the current user's name.
			boolean liked = MainApplication.getLikeHelper().exists(
					pendingPosts.get(0).id, 1,
					MainApplication.getCurrentUser().username);
			// The item task gets the post before it is removed from the queue.
			runOnUiThread(makeFeedItemTask(pendingPosts.get(0), liked));
			pendingPosts.remove(0);
			i++;
		}
		if (refreshMode) {
			// A refresh that built no items shows the gift hint instead.
			if (i == 0) {
				runOnUiThread(new SetGiftHintUi(MemberProfile.this));
			}
		}
		// The loading indicator is hidden whether or not any items were built.
		runOnUiThread(new HideLoadingUi(MemberProfile.this));
		if (pendingPosts != null && pendingPosts.size() > 0) {
			runOnUiThread(new ShowLayoutUi(MemberProfile.this));
		}
	}

	Thread makeCountThread() {
		return new Thread(
				new PollNotificationCountTask(MemberProfile.this));
	}

	/**
	 * Passes the logged-in user's name, not the profile being viewed.
	 */
	public void goEdit(View v) {
		Intent viewIntent = new Intent(getApplicationContext(), ProfileEdit.class);
		viewIntent.putExtra("username", MainApplication.getCurrentUser().username);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(viewIntent);
	}

	public void goFilter(View v) {
		Intent filterIntent = new Intent(MemberProfile.this, SearchFilter.class);
		filterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(filterIntent);
	}

	public void goInbox(View v) {
		Intent checkIntent = new Intent(MemberProfile.this, Inbox.class);
		checkIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(checkIntent);
	}

	public void goMainAction(View v) {
		CreatePost(v);

	}

	public void goMyGift(View v) {
		Intent viewIntent = new Intent(MemberProfile.this, MyGift.class);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(viewIntent);
	}

	public void goProfile(View v) {
		Intent viewIntent = new Intent(MemberProfile.this,
				PrivateProfile.class);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(viewIntent);
	}
	
	
	/**
	 * Matches the search icon that onCreate puts on the right title button.
	 */
	@Override
	public void goRightFunc(View v) {
		goFilter(v);
	}
	
	/**
	 * A view with no PostObj tag opens the contact list without the message text and object id;
	 * the pick comes back with request code 15.
	 */
	public void loadcontact(View v) {
		PostObj pobj = (PostObj) v.getTag();
		Intent intent = new Intent(getApplicationContext(),ContactList.class);
		if (pobj != null) {
			intent.putExtra("smsbody", "Xem a\u0309nh \""+pobj.title +"\" cu\u0309a " + pobj.username + ": http://social.example/" +  pobj.username + "/vimgn");
			intent.putExtra("objid", pobj.id);
		}
		startActivityForResult(intent, 15);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 14 is the request code CreatePost uses; posts are reloaded only after a post succeeds.
		case 14:
			if (resultCode == Activity.RESULT_OK) {
				try {
					new Thread(makeRefreshTask()).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Uses the phoneNumber and smsbody extras from the returned intent, then continues into
		// default, which only breaks.
		case 15:
			if (resultCode ==  Activity.RESULT_OK){								
				openSMS(data.getExtras().getString("phoneNumber"),data.getExtras().getString("smsbody"));
			} 
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_profile);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheelBar);
		imageLoader = new com.androidquery.AQuery(MemberProfile.this);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView topActionText;

		// Null when the activity is started with no extras; username then stays "".
		Bundle data = getIntent().getExtras();
		usernameText = (TextView) findViewById(R.id.txtUsername);
		blastText = (TextView) findViewById(R.id.txtBlast);
		sloganText = (TextView) findViewById(R.id.txtSlogan);
		favorText = (TextView) findViewById(R.id.txtFavor);
		infoText = (TextView) findViewById(R.id.txtInfo);
		statusText = (TextView) findViewById(R.id.memberStatus);
		editText = (TextView) findViewById(R.id.memberEdit);
		loadingText = (TextView) findViewById(R.id.txtLoading);

		avatarImage = (ImageView) findViewById(R.id.imgAvatarG);
		sloganImage = (ImageView) findViewById(R.id.imgAvatar_Slogan);
		favorImage = (ImageView) findViewById(R.id.imgAvatar_Favor);
		blastImage = (ImageView) findViewById(R.id.imgAvatar_Blast);
		isLoading = false;
		context = getApplicationContext();
		// pageTitle refers to the same view as the inherited titleView.
		pageTitle = titleView;
		if (data != null) {
			username = data.getString("username");
			usernameText.setText(username + ", ...");
		}
		isLoaded = false;
		// An exact string match with the logged-in user's name; false when no user is logged in.
		isOwner = MainApplication.getCurrentUser() != null && username
				.compareTo(MainApplication.getCurrentUser().username) == 0;
		titleView.setText("Trang ca\u0301 nh\u00e2n");
		
		String imageUrl = "http://media.example/Avatar/thumb/"
				+ username
				+ ".jpg";
		LinearLayout avatarHolder = (LinearLayout) findViewById(R.id.imgholder_wrapper);
		// In AQuery, image(url, false, true) skips the memory cache and keeps the file cache.
		imageLoader.id(avatarImage).image(imageUrl, false, true);
		// Sizes the avatar holder as a square whose side is the screen width.
		avatarHolder.setLayoutParams(new RelativeLayout.LayoutParams(MainApplication.getScreenWidth(), MainApplication.getScreenWidth()));
		LinearLayout userActionRegion = (LinearLayout) findViewById(R.id.user_action_region);
		LinearLayout topActionRegion = (LinearLayout)findViewById(R.id.user_action_region_top);
		LinearLayout actionRegion = (LinearLayout) findViewById(R.id.action_region);
		streamWrapper = (LinearLayout) findViewById(R.id.streamWrapper);
		viewMoreButton = (Button) findViewById(R.id.btViewmore);
		// SearchIcon
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.ico_search));
		rightWord.setText(R.string.title_right_search);
		
		mainScrollView = (ScrollView) findViewById(R.id.mainScrollview);
		// The owner gets the owner layouts in two regions and the third region hidden; visitors
		// and logged-out users get the guest layout in all three regions.
		if (MainApplication.getCurrentUser() != null) {
			if (isOwner) {
				inflater.inflate(
						R.layout.action_bar_bottom_profile_owner,
						actionRegion, true);
				inflater.inflate(
						R.layout.member_profile_top_action_owner,
						topActionRegion, true);
				// This view exists only in the owner layout, so it stays null for visitors.
				inboxCountView = (TextView)findViewById(R.id.indicate_inbox_count);
				userActionRegion.setVisibility(View.GONE);
				
				topActionText = (TextView) findViewById(R.id.txtTopProfileAction);
				topActionText.setText(Html.fromHtml("Cha\u0300o <b>" + username
						+ "</b>, ha\u0303y post a\u0309nh ba\u0323n \u0111ang la\u0300m gi\u0300, \u01a1\u0309 \u0111\u00e2u \u0111\u00ea\u0309 mo\u0323i ng\u01b0\u01a1\u0300i ti\u0300m g\u0103\u0323p"));
			} else {
				inflater.inflate(
						R.layout.action_bar_bottom_profile_guest,
						actionRegion, true);
				inflater.inflate(
						R.layout.member_profile_top_action_guest,
						topActionRegion, true);
				inflater.inflate(
						R.layout.member_profile_action_guest,
						userActionRegion, true);
			}
		} else {
			inflater.inflate(R.layout.action_bar_bottom_profile_guest,
					actionRegion, true);
			inflater.inflate(R.layout.member_profile_top_action_guest,
					topActionRegion, true);
			inflater.inflate(R.layout.member_profile_action_guest,
					userActionRegion, true);
		}
		// The profile-view check runs for every visitor; the count poll runs only for the owner.
		new Thread(makeViewCheckTask()).start();
		if (isOwner)
			(countThread = makeCountThread()).start();
	}
	
	@Override
	protected void onDestroy() {
		// interrupt only sets the flag; the poll task must check for it in order to stop.
		if (countThread != null)
			countThread.interrupt();
		super.onDestroy();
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
	 * ACTION_VIEW with the MIME type "vnd.android-dir/mms-sms" and the "address" and "sms_body"
	 * extras opens the messaging app with the recipient and message filled in.
	 */
	public void openSMS(String phoneNumber,String smsBody)
	{
	    Intent smsVIntent = new Intent(Intent.ACTION_VIEW);
	    smsVIntent.setType("vnd.android-dir/mms-sms");	    
	    smsVIntent.putExtra("address"  , phoneNumber);
	    smsVIntent.putExtra("sms_body"  ,smsBody) ;
	    startActivity(smsVIntent);
	}

	/**
	 * Chats with the member being viewed, unlike Inbox.openchat, which reads the name from the
	 * view's tag.
	 */
	public void openchat(View v) {
		Intent intent = new Intent(context, ChatBox.class);
		intent.putExtra("username", username);
		startActivity(intent);
	}

	/**
	 * Request code 3 has no case in onActivityResult, so the result goes to default and is
	 * ignored.
	 */
	public void sendGift(View v) {
		Intent intent = new Intent(MemberProfile.this, GiftStore.class);
		intent.putExtra("receiver", this.username);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivityForResult(intent, 3);

	}

	public void toggleFan(View v) {
		new Thread(new AddFavoriteTask(
				MemberProfile.this, v)).start();
	}

	/**
	 * The view's tag must parse as an int, or parseInt throws NumberFormatException; ids of 0 or
	 * less are ignored.
	 */
	public void toggleLike(View v) {
		int postId = Integer.parseInt(v.getTag().toString());
		if (postId > 0) {
			new Thread(new LikeProfileTask(
					MemberProfile.this, postId, v)).start();
		}
	}


	public void viewmore(View v) {
		// The button is hidden before the loader starts, so it cannot be tapped again while that
		// load runs.
		viewMoreButton.setVisibility(View.GONE);
		new Thread(new RefreshProfileTask(MemberProfile.this)).start();
	}

}
