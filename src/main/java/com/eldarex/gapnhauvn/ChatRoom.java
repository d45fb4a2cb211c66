/*
 * Shows a chat room for the TagObj passed as "tagObj", with two tabs: a list of chatting messages
 * and a list of tags. onCreate starts one thread that loads messages and one that loads tags, then
 * selects tab 1; onDestroy interrupts both threads. setCurrentTab swaps the two ScrollViews and
 * shows a progress wheel while that tab's chattingLoaded or wordsLoaded flag is false. Other
 * handlers join the room by sending a message, open post creation, share a post by SMS after a
 * contact pick, open a private chat or a profile, and like a post in the background.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.MenuHorizontal;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class ChatRoom extends NotificationTitleButtonsActivity {
    TagObj parentTag;
	BottomHorizontalActionMenu actionMenu;
	MenuHorizontal tagMenu;
	ProgressDialog joinDialog = null;
	LayoutInflater inflater;
	ScrollView chattingScroll;
	ScrollView chatwordScroll;
	LinearLayout joinRoomRootLayout;
	LinearLayout chattingLayout;
	LinearLayout chatwordLayout;
	AQuery imageLoader;
	ProgressWheel progressWheel;
	int currentTabIndex;
	Thread chattingThread;
	Thread wordsThread;
	int PAGE_SIZE = 20; 
	/**
	 * Both flags start false in onCreate; setCurrentTab shows the wheel for a tab while its flag
	 * is false.
	 */
	boolean chattingLoaded;
    boolean wordsLoaded;
    /* Set current tab of main menu */
    public void setCurrentTab(int position){    	
    	if(position==currentTabIndex) return;
    	switch (position) {
    		case 0: chattingScroll.setVisibility(View.VISIBLE);
    				chatwordScroll.setVisibility(View.GONE);    				
    				
    				//Hide progress wheel
    				progressWheel.stopSpinning(); 
    				progressWheel.setVisibility(View.GONE);
    				
    				//if not loaded then show the wheel
    				if(!chattingLoaded){
    					progressWheel.startSpinning();
    					progressWheel.setVisibility(View.VISIBLE);
    				} 
    				break;
    		case 1: chattingScroll.setVisibility(View.GONE);
    				chatwordScroll.setVisibility(View.VISIBLE);    				
    				//Hide progress wheel
    				progressWheel.stopSpinning(); 
    				progressWheel.setVisibility(View.GONE);
    				
    				//if not loaded then show the wheel
    				if(!wordsLoaded){
    					progressWheel.startSpinning();
    					progressWheel.setVisibility(View.VISIBLE);
    				} 
    				break;
    	} 
    	currentTabIndex = position;
    }    
	
	private Runnable getTagsRenderer(ArrayList<TagObj> groups){
		return new ShowTagsTask(ChatRoom.this, groups);
	}
	
	private Runnable getCommentsRenderer(ArrayList<ChatMessage> comments){
		return new ShowUsersTask(this, comments);
	}
	
	private View.OnClickListener getTagClickListener(final TagObj t) {    	
		return new TagClickListener(ChatRoom.this, t);
	}
	
	private Runnable getJoinRoomTask(String txt){
		return new SendChatMessageTask(this, txt);	
	}
	
	public void CreatePost(View v) {		
		Intent i = new Intent(
				getApplicationContext(),
				AddUserPost.class);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.putExtra("parentTag", parentTag);
		startActivityForResult(i, 14);

	}
	private Runnable getLoadTagsTask() {
		return new LoadTagsTask(this);
	}
	
	private Runnable getLoadMessagesTask() {
		return new LoadMessagesTask(this);
	}
	
	void openSubChatRoom(TagObj selectedTag){
		Intent i = new Intent(getApplicationContext(),SubChatRoom.class);
		i.putExtra("tagObj", selectedTag);
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
	}
	
	/**
	 * Empty or blank input only shows a toast. The check uses the trimmed text, but the untrimmed
	 * text is sent on a thread named joinRoom. The join form is then hidden behind a progress
	 * dialog.
	 */
	public void addMember(View v){ 
		//Check if message is empty
		final TextView txtMessage = (TextView) findViewById(R.id.txtGroupMessage);
    	String text = txtMessage.getText().toString().trim();
    	if(text.isEmpty()){
    		Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n",Toast.LENGTH_SHORT).show();
    		return;
    	}
    	 new Thread(null, this.getJoinRoomTask(txtMessage.getText().toString()),"joinRoom").start();
		 joinDialog = ProgressDialog.show(ChatRoom.this, "Va\u0300o pho\u0300ng chat", "\u0110ang tham gia ...", true);
		 joinRoomRootLayout.setVisibility(View.GONE); 
	}
	
	public void goMainAction(View v) {		
		CreatePost(v);
	}
	public void loadcontact(View v) {
		// The clicked view's tag holds the post; without one, the contact list opens with no
		// message body or id.
		final PostObj post = (PostObj) v.getTag();			
		Intent i = new Intent(getApplicationContext(),
				ContactList.class);			
		if(post!=null){
			i.putExtra("smsbody", "Xem a\u0309nh \""+post.title+"\" cu\u0309a "+post.username+": http://photos.example/"+post.username+"/vimgn");
			i.putExtra("objid", post.id);
		}					
		startActivityForResult(i, 15);		
	}
	
   	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 15:
			if (resultCode == RESULT_OK) {				
				String selectedName = data.getExtras().getString("contactName");
				openSMS(data.getExtras().getString("phoneNumber"), data.getExtras().getString("smsbody"), data.getExtras().getInt("objid"));
			}
			break;
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.chat_room);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheelBar);
        chattingLoaded = false;
        wordsLoaded = false;
        imageLoader = new AQuery(this);
        // The intent must carry a TagObj under tagObj; the title shows its name.
        parentTag = (TagObj) getIntent().getExtras().getParcelable("tagObj");
		titleView.setText(parentTag.name);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_add)); 
		rightWord.setText(R.string.title_right_post);
		rightButton.setOnClickListener(new CreatePostClickListener(
				ChatRoom.this));
		inflater = getLayoutInflater();  
		joinRoomRootLayout = (LinearLayout) findViewById(R.id.joinChatRoom);
		// The join form is shown only when a user is signed in.
		joinRoomRootLayout.setVisibility(MainApplication.getCurrentUser() != null ? View.VISIBLE : View.GONE);
		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(2);
		tagMenu = (MenuHorizontal) findViewById(R.id.TagMenu);
		tagMenu.setInit(1);
		tagMenu.setObserver(new ChatRoomTabListener(ChatRoom.this));
		chattingScroll = (ScrollView)findViewById(R.id.ScrollviewChatting);
		chatwordScroll = (ScrollView)findViewById(R.id.ScrollviewChatword);
		// Reset to -1 so that setCurrentTab(1) below is not skipped; the tags tab is the default.
		currentTabIndex = -1;
		chattingLayout = (LinearLayout)findViewById(R.id.chattingList);
		chatwordLayout = (LinearLayout)findViewById(R.id.chatwordList);
		chattingThread = new Thread(getLoadMessagesTask());    	
    	chattingThread.start();
    	wordsThread = new Thread(getLoadTagsTask());    	
    	wordsThread.start();
    	setCurrentTab(1);
	}
	
	@Override
	protected void onDestroy() {
		if(wordsThread != null){
			wordsThread.interrupt();
		}
		if(chattingThread != null){
			chattingThread.interrupt();
		}
		super.onDestroy();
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
	 * Sharing runs on its own thread.
	 */
	public void openSMS(String phone, String msgBody, int objId){
		new Thread(new SmsShareTask(this, phone, objId, msgBody)).start();
	}
	
	/**
	 * The view tag holds a username: the current user's own name opens their profile, and any
	 * other name opens a private ChatBox with that user.
	 */
	public void openchat(View v){
		String username = v.getTag().toString();
		if (MainApplication.getCurrentUser().username.compareTo(v.getTag()
				.toString()) == 0) {
			Intent i = new Intent(this,
					MemberProfile.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra("username", username);
			startActivity(i);
		} else {
			
			Intent chatIntent = new Intent(ChatRoom.this, ChatBox.class);
			chatIntent.putExtra("username", username);
			startActivity(chatIntent);				
			
		}
	}
	
	public void toggleLike(View v){
		 // The view tag must be an integer string, otherwise parseInt throws; only positive ids
		 // start a LikeTask.
		 int id =  Integer.parseInt(v.getTag().toString());	     
	     if(id>0){
	    	 new Thread(new LikeTask(this, id, v)).start();
	     }
	}
}
