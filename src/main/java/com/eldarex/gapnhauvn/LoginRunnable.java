/*
 * Looks the Facebook id up with the user web service and calls sharePost on every run. With no
 * profile it starts FacebookLoginTask on a new thread; otherwise it caches the profile, makes it
 * current and opens Authenticate.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.facebook.model.GraphUser;
import com.eldarex.gapnhauvn.obj.UserProfile;

class LoginRunnable implements Runnable
{
	final FacebookLoginFragment outer;
	private final GraphUser user;
	
	LoginRunnable(FacebookLoginFragment fbloginFragment, GraphUser user){
		this.outer = fbloginFragment;
		this.user = user;
	}
	
	@Override
	public void run()
	{
		String facebookId = user.getId();
        UserProfile profile = MainApplication.getUserWebService().getFbUser(facebookId);
        outer.sharePost();
        if (profile == null) {
        	new Thread(outer.createFacebookLoginTask(user)).start();
		} else {
			MainApplication.getUserCacheHelper().saveLoginProfile(profile);
			MainApplication.setCurrentUser(profile);
			// Goto Authenticate Activity
			Intent intent = new Intent(outer.getActivity().getApplicationContext(), Authenticate.class);
			// CLEAR_TOP removes any activities above an existing Authenticate instance, and finish
			// then closes the hosting activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			outer.startActivity(intent);
			// Close the progress dialog
			outer.progressDialog.dismiss();
			outer.getActivity().finish();
		}
	}
}
