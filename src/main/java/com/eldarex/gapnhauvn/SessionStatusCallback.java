/*
 * Adapts the Facebook session status callback to the fragment, passing each session, state and
 * exception unchanged to onSessionStateChanged.
 */
package com.eldarex.gapnhauvn;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class SessionStatusCallback implements StatusCallback
{
	final FacebookLoginFragment outer;
	
	SessionStatusCallback(FacebookLoginFragment facebookLoginFragment){
		this.outer = facebookLoginFragment;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		outer.onSessionStateChanged(session, state, exception);
	}
}
