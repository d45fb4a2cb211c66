/*
 * Shows the gifts the current user has received and lets a gift be given back to its sender.
 * onCreate sets up the title, the summary line and the highlighted gift tab, cancels this user's
 * gift notification, then starts a background thread running MyGiftListLoader with this activity,
 * which shares the layout fields, inflater, imageLoader and columnWidth set up here. Picking an
 * image takes two activity results in order: request 10 opens the system crop screen on sourceUri,
 * and request 12 shows a progress dialog and starts an ImageUploader thread.
 */
package com.eldarex.gapnhauvn;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.obj.Gift;

import java.io.File;

public class MyGift extends NotificationTitleButtonsActivity{
	
	Thread loaderThread;
	AQuery imageLoader ;
	
	//progress dialog

	ProgressDialog progressDialog = null;
	
	//main list
	
	LinearLayout giftStoreWrapper;
	
	//inflater
	
	LayoutInflater inflater;
	TextView summaryText;
	/**
	 * Width of one of three gift columns, set in onCreate before the loader thread starts.
	 */
	int columnWidth;
	String tag;
	
	//upload image
	
	final int maxImageSize = 320;
	/**
	 * Must already point at the picked image when request 10 returns, since the crop intent is
	 * built from it.
	 */
	Uri sourceUri;
	Uri outputUri;
	
	int giftCount = 0;
	int giftValue = 0;
	

	//this thread will get a fresh list of gift
	
	private Runnable createGiftListLoader() {
		return new MyGiftListLoader(this);
	}

	//this thread uploads the cropped image
	
	private Runnable createImageUploader() {
		return new ImageUploader(this);
	}

	public void CreatePost(View container) {
		Intent intent = new Intent(MyGift.this, AddUserPost.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);		
	}
	
	public void buyGift(View container) {
		// A gift row's "give back" button: the row (its parent) holds the Gift, and the store sends
		// to its sender.
		Intent intent = new Intent(MyGift.this, GiftStore.class);
		intent.putExtra("receiver", ((Gift) ((View) container.getParent()).getTag()).sender);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// onActivityResult acts only on request codes 10 and 12, so a result for code 3 does
		// nothing here.
		startActivityForResult(intent, 3);
	}
	
	@Override
	public void goBack(View container) {
		this.finish();
	}
	
	public void goFilter(View v) {
		Intent intent = new Intent(MyGift.this, SearchFilter.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void goInbox(View container) {
		Intent intent = new Intent(MyGift.this, Inbox.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	/**
	 * Does nothing when tapped, because this activity is itself the gift screen.
	 */
	public void goMyGift(View container) {
		
	}
	
	/**
	 * The right title word is set to the search label in onCreate, so it leads to the filter
	 * screen.
	 */
	@Override
	public void goRightFunc(View v) {
		goFilter(v);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//main intent for result
		//here we get sub result to take action next step
		
		switch (requestCode) {
			// First step: once the source image is picked, open the crop screen and wait for its
			// result under code 12.
			case 10: {
				if (resultCode == RESULT_OK) {					
					
					try {
						//open crop dialog
						
						Intent intent = new Intent("com.android.camera.action.CROP");   
						
						intent.setDataAndType(sourceUri, "image/*");
						intent.putExtra("crop", "true");
						
						//set where to save image
						
						intent.putExtra("return-data", false);
						intent.putExtra("scale", true);
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						// The crop is written as JPEG to outputUri, set in onCreate. Because
						// return-data is false, case 12 reads nothing from the result Intent and
						// only starts the uploader.
						intent.putExtra("output", outputUri);
						
						startActivityForResult(intent, 12);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				break;
			}
			case 12: {
				if (resultCode == RESULT_OK) {					
					try {
						// Kept in a field rather than a local so it stays reachable after this
						// method returns and the upload thread runs.
						progressDialog = ProgressDialog.show(MyGift.this, "", "\u0110ang g\u01b0\u0309i", true);
						new Thread(createImageUploader()).start();
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.gift_owned);
		titleView.setText("Qua\u0300 t\u0103\u0323ng cu\u0309a ba\u0323n");
		rightWord.setText(R.string.title_right_search);
		
		imageLoader = new AQuery(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Screen width minus 20 px, split into three with integer division. For example, a 480 px
		// screen gives (480 - 20) / 3 = 153.
		columnWidth = (MainApplication.getScreenWidth() - 10*2)/3;
		
		giftStoreWrapper = (LinearLayout) findViewById(R.id.giftstore_wrapper);
		summaryText = (TextView) findViewById(R.id.account_summary); 
		summaryText.setText(
				Html.fromHtml("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng <font color='red'>"+"..."+"</font> Qua\u0300 - Gia\u0301 tri\u0323: <font color='red'>"+"..."+"</font> coin"));
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.btGift);
		((ImageView)rl.getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ico_gift_active));
		((TextView)rl.getChildAt(1)).setTextColor(getResources().getColor(R.color.Red));
		
	    // Derived from the username, so the same user always maps to the same notification id.
	    int CANCEL_NOTIF_ID = ("GN_GIFT_"+MainApplication.getCurrentUser().username).hashCode();
	    
	    outputUri = Uri.fromFile(new File(ServerUrls.storageFolder, "tempupload.jpg")); 
		
		// A hash of 0 skips the cancel call.
		if (CANCEL_NOTIF_ID != 0) {
	        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	        mNotificationManager.cancel(CANCEL_NOTIF_ID);
		}		
		
		// The list is fetched off the UI thread so onCreate returns without waiting for it.
		loaderThread = new Thread(createGiftListLoader());
		loaderThread.start();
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
}
