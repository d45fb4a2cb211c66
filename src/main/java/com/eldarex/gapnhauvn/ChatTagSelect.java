/*
 * Shows a two-tab screen of chat topics. onCreate adds one row per topic from SampleData, starts
 * LoadActiveTagsTask on a background thread, then selects tab 0; selectTab swaps the tab styles,
 * the two scroll views and the progress wheel. The public handlers take the clicked View and read
 * its tag: a topic, a post id, a group number or a PostObj. Sharing is a round trip: loadcontact
 * opens ContactList with request code 15, onActivityResult reads its result extras, and openSMS
 * sends on a new thread.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.data.SampleData;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.KeyValuePair;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class ChatTagSelect extends NotificationTitleButtonsActivity {
	
	/**
	 * kpScrollView is visible on tab 0 and pcScrollView on tab 1; selectTab keeps exactly one of
	 * them shown.
	 */
	ScrollView kpScrollView;
	ScrollView pcScrollView;
	com.androidquery.AQuery dataHelper;
	TextView leftTab;
	TextView rightTab;
	BottomHorizontalActionMenu actionMenu;
	LinearLayout newActiveTagLayout;
	LayoutInflater layoutInflater;
	LinearLayout menuItemLayout;

	/**
	 * Starts false in onCreate; while it is false, selecting tab 0 shows a spinning progress
	 * wheel.
	 */
	boolean loaded;

	/**
	 * Index of the highlighted tab, 0 or 1. onCreate seeds it with 1 so that selectTab(0) passes
	 * its guard.
	 */
	int currentTab;
	ProgressWheel progressWheel;
	
	/**
	 * Wraps the tag in a TagItemClickListener bound to this activity.
	 */
	View.OnClickListener createTagClickListener(TagObj tag){
		return new TagItemClickListener(this,tag);
	}
	
	/**
	 * Does nothing when index is already current. Otherwise it resets the old tab to its plain
	 * style before highlighting the new one. Example: currentTab 1, index 0 gives rightTab
	 * tab_item_right and leftTab tab_item_left_red, and shows kpScrollView.
	 */
	private void selectTab(int index) {
		if (currentTab != index) {
			// restore the style of the previously selected tab
			switch (currentTab) {
			case 0:
				leftTab
						.setTextAppearance(getApplicationContext(),
								R.style.tab_item_left);
				leftTab
						.setBackgroundResource(R.drawable.tab_item_left);
				break;
			case 1:
				rightTab
						.setTextAppearance(getApplicationContext(),
								R.style.tab_item_right);
				rightTab
						.setBackgroundResource(R.drawable.tab_item_right);
				break;
	
			default:
				break;
			}
	
			currentTab = index;
			
			switch (index) {
			case 0:
				leftTab
						.setTextAppearance(getApplicationContext(),
								R.style.tab_item_left_red);
				leftTab
						.setBackgroundResource(R.drawable.tab_item_left_red);
				// The wheel is stopped and hidden first, so it reappears only while loaded is
				// false.
				progressWheel.stopSpinning();
				progressWheel.setVisibility(View.GONE);
				if(!loaded){
					progressWheel.startSpinning();
					progressWheel.setVisibility(View.VISIBLE);
				}
				
				kpScrollView.setVisibility(View.VISIBLE);
				pcScrollView.setVisibility(View.GONE);
				break;
			case 1:
				rightTab
						.setTextAppearance(getApplicationContext(),
								R.style.tab_item_right_red);
				rightTab
						.setBackgroundResource(R.drawable.tab_item_right_red);
				// Tab 1 never shows the wheel.
				progressWheel.stopSpinning();
				progressWheel.setVisibility(View.GONE);

				kpScrollView.setVisibility(View.GONE);
				pcScrollView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	
	}
	
	private Runnable getLoadActiveTagsTask() {
		return new LoadActiveTagsTask(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 15, the contact picker from loadcontact, is handled; code 14 from
		// CreatePost falls through.
		switch(requestCode){
		case 15:
			if(resultCode!=Activity.RESULT_OK){

			}else{
			    // Reads back the phone number, SMS body and object id that ContactList.sendSMS
			    // puts in its result intent.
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
		this.setContentView(R.layout.chat_room_tag_home);
		
		dataHelper = new com.androidquery.AQuery(this);
		kpScrollView = (ScrollView) findViewById(R.id.tagScrollViewKP);
		pcScrollView = (ScrollView) findViewById(R.id.tagScrollViewPC);
		loaded = false;
		
		progressWheel = (ProgressWheel)findViewById(R.id.progressWheelBar);
		
		// rightButton, rightWord and titleView come from the NotificationTitleButtonsActivity
		// title bar.
		this.rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_add));
		this.rightWord.setText(R.string.title_right_post);
		this.rightButton.setOnClickListener(new TagSelectClickListener(this));
		
		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(2);
		// After setInit(2), the action menu's second child is the item layout.
		menuItemLayout = (LinearLayout)actionMenu.getChildAt(1); 			
		newActiveTagLayout = (LinearLayout)findViewById(R.id.NewActiveTag);	
		layoutInflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		
		// The left and right tabs are the first and second children of tabNavigator.
		leftTab = (TextView) ((LinearLayout) this
				.findViewById(R.id.tabNavigator)).getChildAt(0);
		rightTab = (TextView) ((LinearLayout) this
				.findViewById(R.id.tabNavigator)).getChildAt(1);
		
		this.titleView.setText("G\u0103\u0323p ba\u0323n chat");
		this.titleView.setVisibility(View.VISIBLE);
		
		buildTopicRows();
		
		new Thread(this.getLoadActiveTagsTask()).start();
		
		// Seeding 1 makes selectTab(0) run its full style and visibility switch.
		currentTab = 1;
		selectTab(0);
	}

	/**
	 * Each KeyValuePair becomes an item_menu_group row labelled with its value. A TagObj built
	 * from its value and key, all other fields zero or empty, is attached as the row's tag, where
	 * a tag-reading handler such as goChatRoom can get it back.
	 */
	private void buildTopicRows() {
		LinearLayout menuGBCHolder = (LinearLayout) findViewById(R.id.menuGBCHolder);
		ArrayList<KeyValuePair> topics = SampleData.getTopics();
		for (int i = 0; i < topics.size(); i++) {
			View btItem = layoutInflater.inflate(
					R.layout.item_menu_group, null);
			btItem.setTag(new TagObj(0, topics.get(i).value, topics.get(i).key, "","",0,0,"",0,0));
			TextView itemText = (TextView) btItem
					.findViewById(R.id.itemtext);
			itemText.setText(topics.get(i).value);
			menuGBCHolder.addView(btItem);
		}

	}
	
	/**
	 * Hands the number, object id and body to SmsSender on a new thread, so the UI thread never
	 * waits for the send.
	 */
	public void openSMS(final String phoneNumber, final String msgBody, int id){
		new Thread(new SmsSender(this,phoneNumber, id, msgBody)).start();
	}
		
	private void goMember(String username) {
		Intent member = new Intent(getApplicationContext(), MemberProfile.class);
		member.putExtra("username", username);
		member.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivity(member);
	}
	
	/**
	 * Opens AddUserPost with tagcat 2 under request code 14.
	 */
	public void CreatePost(View view){
		Intent intent = new Intent(getApplicationContext(),AddUserPost.class);
		intent.putExtra("tagcat", 2);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivityForResult(intent, 14);
	}
	
	public void goMainAction(View target){
		this.CreatePost(target);
	}	
	
	/**
	 * The tag must parse as an int. "0" or "1" selects that tab; any other number un-highlights
	 * the current tab and shows no other one.
	 */
	public void viewtab(View target) {
		this.selectTab(Integer.parseInt(target.getTag().toString()));
		
	}
	
	/**
	 * The tag is parsed as the group number passed to HomeList.
	 */
	public void goItem(View target) {
		Intent intent = new Intent(this, HomeList.class);
		intent.putExtra("group", Integer.parseInt(target.getTag().toString()));
		// This activity finishes right after starting HomeList.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivity(intent);
		this.finish();
	}
	
	/**
	 * The tag holds the post id; ids of 0 or less are ignored. The button is passed along to the
	 * task.
	 */
	public void toggleLike(View likeButton){
		int post_id = Integer.parseInt(likeButton.getTag().toString());
		if(post_id > 0){
			new Thread(new SelectTagLikeTask(this,post_id,likeButton)).start();
		}
	}
		
	/**
	 * With a PostObj tag, builds share text from the post title and username plus a link based on
	 * the username. A null tag opens the picker with no body or id; the result returns under code
	 * 15.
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
	
	/**
	 * Passes the row's TagObj tag to ChatRoom unchanged under the extra "tagObj".
	 */
	public void goChatRoom(View target){
		Intent chatroom = new Intent(this,ChatRoom.class);
		TagObj tagObj = (TagObj)target.getTag();
		chatroom.putExtra("tagObj",tagObj);
		this.startActivity(chatroom);
	}
	
	@Override
	public void goBack(View view){
		// The caller sees RESULT_CANCELED when the user leaves through the back control.
		this.setResult(RESULT_CANCELED);
		this.finish();
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Analytics start and stop are paired with onStart and onStop.
	  com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
	

}
