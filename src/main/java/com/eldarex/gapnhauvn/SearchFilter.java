/*
 * Lists the options from SampleData.getGenderOptions as tappable rows under a search title.
 * Tapping a row, or a layout view wired to goItem, opens HomeList with that row's 1-based index as
 * the "group" extra. goBack closes the screen as cancelled.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.data.SampleData;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.ArrayList;

public class SearchFilter extends NotificationTitleButtonsActivity {
	
	BottomHorizontalActionMenu menuBar;
	
	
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.search_filter);titleView.setText("Ti\u0300m g\u0103\u0323p");
        
        

		
		menuBar = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		menuBar.setInit(2);
         
		LinearLayout menuHolder = (LinearLayout) findViewById(R.id.menuHolder);
		
		ArrayList<KeyValuePair> genderOptions = SampleData.getGenderOptions();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// i is 1-based. It is the view tag sent as "group" and names the icon drawable
		// "group_<i>", while the label comes from genderOptions.get(i - 1). With three options,
		// groups are 1..3 and icons group_1..group_3. getIdentifier returns 0 when no such drawable
		// exists.
		for (int i = 1; i <= genderOptions.size(); i++) {
			
		View v = inflater.inflate(R.layout.item_menu_group, null);
		v.setTag(i);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// CLEAR_TOP removes any activities above an existing HomeList in the task, so
				// going back from the list does not return through them.
				Intent myIntent = new Intent(SearchFilter.this, HomeList.class);
				// The tag is the Integer set on the row, parsed back through its string form.
				myIntent.putExtra("group", Integer.parseInt(view.getTag().toString()));
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(myIntent);
			}
		});		
		
		((TextView)v.findViewById(R.id.itemtext)).setText(genderOptions.get(i - 1).value);
		((ImageView) v.findViewById(R.id.itemicon)).setImageResource(
				getResources().getIdentifier("group_" + i, "drawable", getPackageName()));
		
		// Rows are added in option order, so the first option sits at the top as group 1.
		menuHolder.addView(v);
		}
         

		

	}
	
	/**
	 * Does the same navigation as the row listener, for views whose tag holds a group number; a
	 * non-numeric tag throws NumberFormatException.
	 */
	public void goItem(View v) {
		Intent myIntent = new Intent(SearchFilter.this, HomeList.class);
		myIntent.putExtra("group", Integer.parseInt(v.getTag().toString()));
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(myIntent);
	}
	
	/**
	 * Reports RESULT_CANCELED to a caller that used startActivityForResult, then finishes.
	 */
	@Override
	public void goBack(View v) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
}
