/*
 * Shows a one-to-one conversation with the user named in the "username" extra and lets the
 * signed-in user send text or images to them. onCreate records that partner in an "onchat"
 * setting, binds the views and starts three background threads: one loads the history, one loads
 * the profile, and one polls for messages until onDestroy interrupts it. addMessageItem turns each
 * message into a view and adds it to the top or bottom of commentLayout. Text goes out through
 * AddMessage and SendMessageTask; images go from the camera or gallery, through a crop step, to
 * ImageUploadTask. onResume and onPause set currentState to 1 or 0 and rewrite or clear the
 * "onchat" setting.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.front_component.AvatarSourceDialog;
import com.eldarex.gapnhauvn.front_component.ItemSelectListener;
import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.Setting;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatBox extends Activity implements ItemSelectListener{

	LayoutInflater inflater;
	ContentValues values;
	/**
	 * Target file for a cropped or picked image, set in onCreate before any picker can open; it is
	 * static, so all instances share it.
	 */
	static Uri outputFileUri;
	/**
	 * Camera capture file; it is static and holds its value from the camera launch until
	 * onActivityResult handles the result.
	 */
	private static Uri imageUri;
	EditText txtMessage;
	AQuery imageLoader;
	String guest;
	Context context;
	ProgressDialog dialog = null;
	Setting onChat;
	Button viewmoreButton;
	ScrollView mainScrollview;
	LinearLayout commentLayout;
	/**
	 * 1 while the activity is resumed, 0 after onPause and before the first resume.
	 */
	int currentState = 0;
	int PAGE_SIZE = 20;
	protected TextView ownerUsername;
	protected TextView guestUsername;
	protected ImageButton guestAvatar;
	protected ImageButton ownerAvatar;
	String commletter = "";
	/**
	 * Target width in pixels for images embedded in messages.
	 */
	final int MAX_IMAGE_WIDTH = 480;   
	/**
	 * Sender of the most recently added message view; used to hide repeated avatars.
	 */
	String lastChatUsername = "";
	Thread syncThread;
	/**
	 * Returns the history loader; onCreate passes true for forceRender.
	 */
	private Runnable loadMessages(boolean forceRender){    	
		return new LoadChatHistoryTask(ChatBox.this, forceRender);
	}		
	
	/**
	 * Builds one message view and inserts it into commentLayout; it touches views, so it must run
	 * on the UI thread. A message whose sender equals guest uses the chat_item_owner layout with a
	 * 55px left margin; any other uses chat_item_guest with a 55px right margin. Both layouts must
	 * keep the avatar, text and image as children 0, 1 and 2.
	 */
	final void addMessageItem(PrivateMessage data, boolean addFirst){    		
		 
		    //Check if the message sent by guest
			boolean isGuestMessage = (data.sender.compareTo(guest) == 0);
			RelativeLayout layout = null;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);   
			if(isGuestMessage) {
			 layout = (RelativeLayout) inflater.inflate(R.layout.chat_item_owner, null);
			 params.setMargins(55, 5, 5, 5); 
			}else  {
				layout =  (RelativeLayout) inflater.inflate(R.layout.chat_item_guest, null);
				params.setMargins(5, 5, 55, 5); 
			}    		
			//Get main UI elements
			TextView txtMessage = (TextView) layout.getChildAt(1);
			ImageView imgAvatar = (ImageView) layout.getChildAt(0);
			//For continuous message from one user,hide user avatar    			
			if(lastChatUsername.compareTo(data.sender)==0){
				imgAvatar.setVisibility(View.INVISIBLE);
			}else {//Load user thumb
				String absoluteUrl = "http://avatars.example/Avatar/thumb/"+data.sender+".jpg" ;   			
				ImageOptions options = new ImageOptions();
		        options.fileCache = true;
		        // Avatars are cached on disk only, rounded with radius 32 and scaled to a width of
		        // 64px.
		        options.memCache = false;
		        options.round = 32;
		        options.targetWidth = 64;
		        imageLoader.id(imgAvatar).image(absoluteUrl, options);
		        lastChatUsername = data.sender;
			}			
			// Captures the quoted src value of an img tag; for example, content <img src='a.jpg'>
			// yields a.jpg.
			Pattern p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");    			
			
			if(data.content.startsWith("<img")){//Downloading the photo
				String imageUrl = "";

				Matcher m = p.matcher(data.content);

				// Only the first match is used; with no match imageUrl stays empty, so neither the
				// image nor the text is set.
				while(m.find()) {
					imageUrl = m.group(1);
					break;
				}
				
				if(imageUrl.length()>0){
					ImageView imageView = (ImageView) layout.getChildAt(2);
					ImageOptions dopt = new ImageOptions();
					dopt.animation = AQuery.FADE_IN;
					dopt.targetWidth =  MAX_IMAGE_WIDTH;
					dopt.round = 10;
					// Inline images fade in, scale to MAX_IMAGE_WIDTH and get corner radius 10;
					// the text view is then removed from the layout flow.
					imageLoader.id(imageView).image(imageUrl, dopt);
					//change UI accordingly
					imageView.setVisibility(View.VISIBLE);
					txtMessage.setVisibility(View.GONE);
				}
				
			}else   {
				//Set text content
				txtMessage.setText(data.content);				
			}   		 
			layout.setLayoutParams(params);

			//Add item at the top or the bottom of layout
			layout.setOnClickListener(new OpenProfileClickListener(ChatBox.this, data));
			// When addFirst is true the view goes in at index 0, above everything shown so far;
			// otherwise it is appended at the bottom.
			if(addFirst){
			    commentLayout.addView(layout,0);
			}else{
				commentLayout.addView(layout);
			}
			
	}   	
	
	final Runnable getReloadTask() {
		return new LoadNewMessagesTask(this);
	}

	private Runnable getLoadProfileTask() {
		return new LoadMemberProfileTask(this);		
	}

	private Runnable getUploadTask() {
		return new ImageUploadTask(this);		
	}  
	
	//Thread that runs the message polling task
	Thread createSyncThread(){
		// Polling runs in a plain thread so that onDestroy can interrupt it.
		return  new  Thread(new ChatPollingTask(this));
	}
	/**
	 * Handler for the send button: the trimmed input must not be empty, otherwise a toast is shown
	 * and nothing is sent. The progress dialog is stored in the dialog field before the send
	 * thread starts. The message carries the current user as sender, guest as receiver and the
	 * current epoch milliseconds as its time.
	 */
	public void AddMessage(View view){ 
		//Check if message is empty
    	String text = txtMessage.getText().toString().trim();
    	if(text.isEmpty()){
    		Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n",Toast.LENGTH_SHORT).show();
    		return;
    	}
    	dialog = ProgressDialog.show(ChatBox.this, "", "\u0110ang g\u01b0\u0309i", true); 
    	final PrivateMessage comment = new PrivateMessage(0, MainApplication.getCurrentUser().username, guest, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis(), text,1);    	
    	new Thread(new SendMessageTask(this, comment)).start();			
	}
	
	/**
	 * Handles the image source choice: 0 launches the camera, writing to tempcapture.jpg with
	 * request 10. 1 opens the gallery with crop extras, writing to outputFileUri with request 13.
	 * Other positions do nothing.
	 */
	@Override
	public void onItemSelected(int position) {
        switch (position){
	        case 0:	            
	            values = new ContentValues();
	            values.put(MediaStore.Images.Media.TITLE, "Gapnhau IMG");
	            values.put(MediaStore.Images.Media.DESCRIPTION,"Capture from Camera");
	            
	            imageUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempcapture.jpg"));	     
	            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);    	            
	            startActivityForResult(cameraIntent, 10);
	            break;
	        case 1:
	              Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	              i.setType("image/*");
	              i.putExtra("crop", "true");  
	              i.putExtra("scale", true);  
	              i.putExtra("return-data", false);  
	              i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);  
	              i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	              startActivityForResult(i,13);
	            break;
        }
	 
	}   	
	
	public void goMember(View v) {
		Intent i = new Intent(getApplicationContext(), MemberProfile.class);
		i.putExtra("username", guest);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
	}

	public void goProfile(View v) {
		Intent i = new Intent(getApplicationContext(), MemberProfile.class);
		i.putExtra("username", MainApplication.getCurrentUser().username);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
	}

	/**
	 * Drives the image flow: a successful camera shot (10) goes to the crop activity with output
	 * to outputFileUri (12). A successful crop (12) or gallery pick (13) starts the upload thread
	 * under a progress dialog. Cancelled or failed results end the flow silently, and exceptions
	 * are only printed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 10:
			if (resultCode == RESULT_OK) {
				try {

					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("return-data", false);
					intent.putExtra("scale", true);
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(intent, 12);   		 

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			break;
		case 12:
			if (resultCode == RESULT_OK) {				
				try {	

					dialog = ProgressDialog.show(ChatBox.this, "", "\u0110ang g\u01b0\u0309i", true); 
					new Thread(getUploadTask()).start();

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			break;
		case 13:
			if (resultCode == RESULT_OK) {				
				try {	

					dialog = ProgressDialog.show(ChatBox.this, "", "\u0110ang g\u01b0\u0309i", true); 
					new Thread(getUploadTask()).start();

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			

		//Get passed data
		Bundle extras = getIntent().getExtras();		
		// guest defaults to empty when no extras are passed; onChat then stays null.
		guest = "";
		lastChatUsername = "";
		imageLoader = new AQuery(this);
		if (extras != null) {
			guest = extras.getString("username");
			onChat = new Setting("onchat", guest);
			MainApplication.getAppDatabaseHelper().insertSetting(onChat);
			// The notification id is the hash of "GN_" plus the partner name, so opening the chat
			// clears that partner's notification; an id of 0 is skipped.
			int id = ("GN_" + guest).hashCode();	
			if(id!=0){
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(id);	
			}		
		}	

		currentState = 0;
		context = getApplicationContext();  


		setContentView(R.layout.chat_box);    

		//Get main UI elements 
		viewmoreButton = (Button) findViewById(R.id.btViewmore);
		txtMessage = (EditText) findViewById(R.id.txtMessage);
		txtMessage.setOnKeyListener(new EnterKeySendListener(ChatBox.this)); 
		mainScrollview = (ScrollView)findViewById(R.id.mainScrollview);
		// Must be set before the pickers open, because both the gallery and the crop intents write
		// here.
		outputFileUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempupload.jpg"));  
		commentLayout = (LinearLayout) findViewById(R.id.listCommentWrapper);

		guestUsername = (TextView) findViewById(R.id.txtGuestUsername);
		ownerUsername = (TextView) findViewById(R.id.txtOwnerUsername);
		guestAvatar = (ImageButton) findViewById(R.id.imgAvatarGuest);
		ownerAvatar = (ImageButton) findViewById(R.id.imgAvatarOwner);
		//Load user chat thread
		new Thread(loadMessages(true)).start();
		new Thread(getLoadProfileTask()).start();
		//Start thread of background message polling
		syncThread = createSyncThread();
		syncThread.start();
	} 

	@Override
	public void onDestroy() {
		// Asks the polling thread to stop; the thread must already have been created in onCreate.
		syncThread.interrupt();
		super.onDestroy();
	}


	@Override
	public void onPause() {
		super.onPause();
		// Marks the activity as out of the foreground and clears the onchat setting; any failure
		// while writing is ignored.
		currentState = 0;
		try{
			MainApplication.getAppDatabaseHelper().insertSetting(new Setting("onchat", ""));
		}catch(Exception ex){}
	}    

	@Override
	public void onResume() {
		super.onResume(); 
		currentState = 1;
		// Writes the partner back as the current onchat setting each time the screen returns.
		MainApplication.getAppDatabaseHelper().insertSetting(onChat);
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

	public void sendGift(View v) {
		Intent i = new Intent(this, GiftStore.class);
		i.putExtra("receiver", guest);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Opens the gift store for the guest with request code 3, which onActivityResult does not
		// handle.
		startActivityForResult(i, 3);
	}

	public void sendImage(View v){
		AvatarSourceDialog asd = new AvatarSourceDialog();
		asd.show(this.getFragmentManager(), "takechatimgsource");
	}	

}
