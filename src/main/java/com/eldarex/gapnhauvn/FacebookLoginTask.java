/*
 * Registers a Facebook user with the user web service, after deriving the login name, gender and
 * birthday from the Graph user. On success it caches and sets the returned profile, starts
 * Authenticate with CLEAR_TOP, dismisses the progress dialog and finishes the login activity. A
 * null profile posts LoginErrorRunnable to the UI thread instead. The success path calls the
 * fragment directly from whatever thread runs this task.
 */
package com.eldarex.gapnhauvn;

import android.content.Context;
import android.content.Intent;

import com.facebook.model.GraphUser;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class FacebookLoginTask implements Runnable 
{
	final FacebookLoginFragment fragment;
	private final GraphUser user;
	
	FacebookLoginTask(final FacebookLoginFragment f, GraphUser u)
	{
		fragment = f;
		user = u;
	}
	
	@Override
	public void run() 
	{
		String facebookId = user.getId();
					
		// A missing or empty username falls back to the display name with spaces removed, e.g.
		// "An Le" becomes "AnLe".
		String loginStr = user.getUsername() == null ? "" : user.getUsername().trim();
		
		if( loginStr.isEmpty() )
		{
			loginStr = user.getName().replace(" ", "");
		}
			
		Object genderValue = user.asMap().get("gender");
		
		String gender = genderValue != null ? genderValue.toString() : null;
			
		int genderNumber;
			
		// Only an exact "female" maps to 0; "male", any other value or a missing gender all map to
		// 1.
		if( gender != null && gender.compareTo( "female" ) == 0 )
		{
			genderNumber = 0;
		}
		else
		{
			genderNumber = 1;
		}
			
		long birthday;
		
		try
		{
			// Expects day/month/year, such as "25/12/1990". A null birthday or another format
			// throws and is handled by the catch below.
			SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy" );
			
			Date date = sdf.parse( user.getBirthday() );
			
			birthday = date.getTime();
		}
		catch( Exception e )
		{
			// Missing or unparsable birthday: assume an age of 18
			Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone( "GMT" ) );
		   	
			calendar.add( Calendar.YEAR , -18);  
			
			birthday = calendar.getTimeInMillis();
		}
			
		UserProfile userProfile = MainApplication.getUserWebService().registerFbUser( facebookId, loginStr , genderNumber , birthday );
			
		if( userProfile != null )
		{
			MainApplication.getUserCacheHelper().saveLoginProfile( userProfile );

			MainApplication.setCurrentUser( userProfile );
				
			Context context = fragment.getActivity().getApplicationContext();
			
			Intent intent = new Intent( context , Authenticate.class);
				
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
			fragment.startActivity(intent);
				
			fragment.progressDialog.dismiss();
				
			fragment.getActivity().finish();
		}
		else
		{
			fragment.getActivity().runOnUiThread( new LoginErrorRunnable(this) );
		}
	}
}
