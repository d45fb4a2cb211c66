/*
 * Shows a placeholder screen: sets the comingsoon layout and fixed heading text in the inherited
 * usernameView. Back simply finishes, and onStart and onStop report the screen to the analytics
 * tracker.
 */
package com.eldarex.gapnhauvn;

import android.os.Bundle;
import android.view.View;

import com.eldarex.gapnhauvn.front_component.NotificationTitleActivity;

public class ComingSoon extends NotificationTitleActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.comingsoon);
		
		usernameView.setText("Coming Soon!!!");
	}
	
	@Override
	public void goBack(View view){
		this.finish();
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
