/*
 * Receives the me request result and starts LoginRunnable on a new thread only for a non-null
 * user; a null user is ignored.
 */
package com.eldarex.gapnhauvn;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class MeRequestCallback implements GraphUserCallback
{
	final FacebookLoginFragment outer;
	
	MeRequestCallback(FacebookLoginFragment facebookLoginFragment){
		this.outer = facebookLoginFragment;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
        	new Thread(outer.createLoginRunnable(user)).start();
        }
    }
}
