/*
 * Shows the earn-coins screen: it uses the makemoney layout with a text title in place of the
 * title image, and on each resume it writes the current user's coin balance as a grouped number.
 */
package com.eldarex.gapnhauvn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldarex.gapnhauvn.front_component.CountTitleActivity;

public class MakeMoney extends CountTitleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.makemoney);
		titleImage.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The balance is redrawn on every resume, so a change made on another screen shows on return.
	 * formatNumber groups with '.', so 25000 coins shows as "25.000".
	 */
	@Override
	public void onResume() {
		((TextView)findViewById(R.id.txtCurrentCoins)).setText("Ba\u0323n co\u0301 " + MainApplication.formatNumber(Integer.valueOf(MainApplication.getCurrentUser().coins)) + " coins");
		super.onResume();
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
	
}
