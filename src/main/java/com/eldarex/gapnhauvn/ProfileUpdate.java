/*
 * A shorter profile form for height, weight, the blast, favor and slogan texts, and group. update
 * checks height, weight, blast, favor and slogan in that order and stops at the first failure with
 * a toast. Accepted values are written into the current user's profile; the method then adds the
 * last known position and runs CoinUpdateTask on a thread named updateInfo. logout asks for
 * confirmation and passes the positive choice to LogoutConfirmListener.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.List;

public class ProfileUpdate extends Activity
{	
	Spinner groupSpinner;
	EditText sloganInput, blastInput, favorInput, heightInput, weightInput;
	UserProfile profile;
	Runnable updateTask;
	ProgressDialog progressDialog;
	int retryCount = 0, flags = 0;
	
	public void logout(View v)
	{
		
  		// The dialog is not cancelable, so it closes only through its buttons. The negative button
  		// has no listener and just dismisses the dialog.
  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("\u0110\u0103ng xu\u00e2\u0301t?")
    	       .setCancelable(false)
    	       .setPositiveButton("\u0110\u00f4\u0300ng y\u0301", new LogoutConfirmListener(this))
    	       .setNegativeButton("Tr\u01a1\u0309 la\u0323i", null);
    	builder.create().show();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_update);
		groupSpinner = (Spinner)findViewById(R.id.spinner_group);
		
		// update writes accepted values into this profile object.
		profile = MainApplication.getCurrentUser();
		String[] groups = getResources().getStringArray(R.array.pick_group);
		// The choices come from the same R.array.pick_group as the edit screen; update stores
		// position + 1.
		groupSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_red, R.id.txtDisplay, groups));
		sloganInput = (EditText)this.findViewById(R.id.txtSlogan);
		blastInput = (EditText)this.findViewById(R.id.txtBlast);
		favorInput = (EditText)this.findViewById(R.id.txtFavor);
		heightInput = (EditText)this.findViewById(R.id.txtHeight);
		weightInput = (EditText)this.findViewById(R.id.txtWeight);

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
	
	public void update(View v)
	{
		// Empty or non-numeric input leaves 0, which is reported as missing; any non-zero number,
		// even a negative one, is accepted.
		int height = 0;
		try {
			height = Integer.parseInt(heightInput.getText().toString().trim());
		} catch (Exception e) {
		}
		int weight = 0;
		try {
			weight = Integer.parseInt(weightInput.getText().toString().trim());
		} catch (Exception e1) {
		}

		if (height == 0) {
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p chi\u00ea\u0300u cao",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (weight == 0) {
			Toast.makeText(getApplicationContext(), "Ba\u0323n ch\u01b0a nh\u00e2\u0323p c\u00e2n n\u0103\u0323ng",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			profile.height = height;
			profile.weight = weight;
		}

		String blastStr = blastInput.getText().toString().trim();
		// The three text checks share one toast message, and each check returns at the first empty
		// field after trimming.
		if (blastStr.isEmpty())
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n pha\u0309i \u0111i\u00ea\u0300n \u0111\u00e2\u0300y \u0111u\u0309 th\u00f4ng tin", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			profile.blast = blastStr;
		}
		
		String favorStr = favorInput.getText().toString().trim();
		if (favorStr.isEmpty())
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n pha\u0309i \u0111i\u00ea\u0300n \u0111\u00e2\u0300y \u0111u\u0309 th\u00f4ng tin", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			profile.favor = favorStr;
		}
		
		String sloganStr = sloganInput.getText().toString().trim();
		if (sloganStr.isEmpty())
		{
			Toast.makeText(getApplicationContext(), "Ba\u0323n pha\u0309i \u0111i\u00ea\u0300n \u0111\u00e2\u0300y \u0111u\u0309 th\u00f4ng tin", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			profile.slogan = sloganStr;
		}
		profile.group = groupSpinner.getSelectedItemPosition()+1;
		
			// When a cached fix is found, radius is also set to 150. With no fix the coordinates
			// stay 0 and radius keeps its previous value.
			profile.latitude = 0.0f;
			profile.longitude = 0.0f;
			LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			List<String> locationProviders = locManager.getProviders(true);
			Location curLocation = null;
			int k = locationProviders.size() - 1;
			for (; k >= 0; k--) {
				curLocation = locManager.getLastKnownLocation(locationProviders.get(k));
				if (curLocation != null)
					break;
			}
			if (curLocation != null) {

				profile.latitude = curLocation.getLatitude();
				profile.longitude = curLocation.getLongitude();
				profile.radius  = 150;
			}
		
		// The task is kept in updateTask and started before the progress dialog on the next line
		// is created and assigned.
		updateTask = new CoinUpdateTask(this);
		(new Thread(null, updateTask, "updateInfo")).start();
		progressDialog = ProgressDialog.show(this, "Update", "\u0110ang c\u00e2\u0323p nh\u00e2\u0323t ...", true);
	}
	
	
}
