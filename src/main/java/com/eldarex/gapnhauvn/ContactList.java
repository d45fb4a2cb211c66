/*
 * Lets the user pick recipients for a shared message and returns the choice to the caller.
 * onCreate reads smsbody and objid from the launching intent, starts the progress wheel, and runs
 * ContactLoader on loadThread to fill contactListLayout. phoneNumber and selectedCount start empty
 * and zero. sendSMS finishes with RESULT_OK and the phone number, body and object id only when the
 * count is above zero; otherwise it shows a toast. ChatTagSelect and FanList open this screen with
 * request code 15 and read those three extras back.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.eldarex.gapnhauvn.front_component.NotificationTitleActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.ArrayList;

public class ContactList extends NotificationTitleActivity {
	
	ArrayList<KeyValuePair> contacts = new ArrayList<KeyValuePair>();
	LinearLayout contactListLayout;
	LayoutInflater inflater;
	String phoneNumber;
	String sectionLetter;
	int selectedCount;
	ScrollView contactScrollView;
	LinearLayout alphabetTab;
	String smsBody;
	int objectId;
	Button sendButton;
	android.content.ContentResolver contentResolver;
	ProgressWheel progressWheel;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.contactlist);

		usernameView.setText("Cho\u0323n ng\u01b0\u01a1\u0300i ba\u0323n mu\u00f4\u0301n g\u01b0\u0309i a\u0309nh");
		progressWheel = (ProgressWheel)this.findViewById(R.id.progressWheelBar);

		Bundle extras = this.getIntent().getExtras();
		// Without extras, smsBody stays null and objectId stays 0, and those are the values
		// returned.
		if(extras!=null){
			smsBody = extras.getString("smsbody");
			objectId = extras.getInt("objid");
		}
		contactScrollView = (ScrollView)this.findViewById(R.id.contact_scrollview);
		alphabetTab = (LinearLayout)this.findViewById(R.id.AlphabetTab);
		sendButton = (Button)this.findViewById(R.id.btSendSMS);
		progressWheel.startSpinning();

		this.inflater = this.getLayoutInflater(); 
		contactListLayout = (LinearLayout)this.findViewById(R.id.contactList);
		contentResolver = this.getContentResolver();
		phoneNumber = "";
		selectedCount = 0;
		this.loadThread = new Thread(this.createContactLoader());
		this.loadThread.start();
	}
	
	Thread loadThread; 
	
	private Runnable createContactLoader() {
		return new ContactLoader(this);
	}

	/**
	 * The tag must be an Integer child index in contactListLayout; a view tagged otherwise fails
	 * the cast. The scroll target is that child's Y floored to int, so a child at y 812.5 scrolls
	 * to 812.
	 */
	public void scrollList(View target){
		int position = (Integer)target.getTag();
		contactScrollView.smoothScrollTo(0, (int)Math.floor(contactListLayout.getChildAt(position).getY()));
	}
	public void sendSMS(View target){
		if(selectedCount>0){
			Intent intent = new Intent();
			intent.putExtra("phoneNumber",phoneNumber);
			intent.putExtra("smsbody",smsBody);
			intent.putExtra("objid",objectId);
			// The result intent echoes smsBody and objectId unchanged, so the caller can send
			// without keeping its own copy.
			ContactList.this.setResult(Activity.RESULT_OK,intent);
			ContactList.this.finish();
		}else{
			Toast.makeText(this.getApplicationContext(), "Ba\u0323n pha\u0309i cho\u0323n i\u0301t nh\u00e2\u0301t 1 ng\u01b0\u01a1\u0300i \u0111\u00ea\u0309 g\u01b0\u0309i", Toast.LENGTH_SHORT).show();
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
