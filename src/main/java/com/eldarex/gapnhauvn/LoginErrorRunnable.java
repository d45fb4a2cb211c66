/*
 * Handles a failed Facebook registration: it dismisses the progress dialog, closes any active
 * Facebook session and clears its token, then shows a fixed error toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.facebook.Session;

class LoginErrorRunnable implements Runnable 
{
	final FacebookLoginTask task;

	LoginErrorRunnable(FacebookLoginTask t)
	{
		super();
		
		task = t;
	}
	
	@Override
	public void run() 
	{
		task.fragment.progressDialog.dismiss();
		
		if (Session.getActiveSession() != null) 
		{
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		
		Toast.makeText( task.fragment.getActivity().getApplicationContext() , "Co\u0301 l\u00f4\u0303i! Ha\u0303y th\u01b0\u0323c hi\u00ea\u0323n la\u0323i" , Toast.LENGTH_SHORT).show();
	}
}
