/*
 * Hosts the Facebook login button and drives what follows login. UiLifecycleHelper receives the
 * fragment's lifecycle and activity-result calls and reports session changes through
 * SessionStatusCallback to onSessionStateChanged. An opened session shows a progress dialog and
 * requests the user's profile, and that request's callback starts LoginRunnable on a new thread.
 * LoginRunnable calls sharePost, which either asks for publish permission or fills two post
 * bundles and a callback, then posts FeedPoster to the UI thread to send them. The activity field
 * is set in onCreateView and used by the later runnables.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FacebookLoginFragment extends Fragment 
{
	/**
	 * Created in onCreate; the onActivityResult, onPause, onResume, onSaveInstanceState and
	 * onDestroy overrides forward to it, so onCreate must run before them.
	 */
	private UiLifecycleHelper lifecycleHelper;
    /**
     * Set by sharePost from the active session and read by FeedPoster when it builds its requests.
     */
    Session session;
    FragmentActivity activity;
    /**
     * Shown when the session opens and dismissed by LoginRunnable on the path where a profile
     * already exists.
     */
    ProgressDialog progressDialog = null;
    private boolean requestingPermissions = false;
    
	/**
	 * Built when the field is initialised and handed to the lifecycle helper in onCreate.
	 */
	private StatusCallback statusCallback = new SessionStatusCallback(this);
	/**
	 * The one permission that sharePost checks for before posting.
	 */
	private static final List<String> publishPermissions = Arrays.asList("publish_actions");
	/**
	 * Filled by sharePost just before FeedPoster is posted, together with inviteBundle and
	 * feedCallback, which FeedPoster reads.
	 */
	Bundle shareBundle;
	Bundle inviteBundle;
	Request.Callback feedCallback;
	
	/**
	 * Called from MeRequestCallback with the fetched user; the caller starts the runnable on its
	 * own thread.
	 */
	Runnable createLoginRunnable(GraphUser user) {
		return new LoginRunnable(this, user);
	}

	/**
	 * If the active session lacks any publish permission, this requests it and returns without
	 * posting; otherwise it prepares both posts.
	 */
	void sharePost() {
		session = Session.getActiveSession();
        if (session != null) {
            if (!containsAll(publishPermissions, session.getPermissions())) {
                requestingPermissions = true;
                session.requestNewPublishPermissions(new NewPermissionsRequest(this, publishPermissions));
            } else {
            	
            	// Post for the user's own feed
            	shareBundle = new Bundle();
        		shareBundle.putString("name", "Hi mo\u0323i ng\u01b0\u01a1\u0300i, mi\u0300nh cu\u0300ng Gapnhau nhe\u0301!");
        		shareBundle.putString("caption", "Mo\u0323i ng\u01b0\u01a1\u0300i ca\u0300i app na\u0300y \u0111\u00ea\u0309 chat v\u01a1\u0301i mi\u0300nh nhe\u0301!");
        		shareBundle.putString("description", "\u1ee8ng d\u1ee5ng h\u1eb9n h\u00f2, chat ch\u00edt, nh\u1eafn tin mi\u1ec5n ph\u00ed qua \u0111i\u1ec7n tho\u1ea1i s\u1ed1 1 Vi\u1ec7t Nam d\u00e0nh cho gi\u1edbi tr\u1ebb n\u0103ng \u0111\u1ed9ng. C\u00e1c ph\u00f2ng chat lu\u00f4n \u0111\u1ea7y \u1eafp trai xinh g\u00e1i \u0111\u1eb9p c\u1ef1c hot.");
        		shareBundle.putString("link", "https://play.google.com/store/apps/details?id=com.eldarex.gapnhauvn");
        		shareBundle.putString("picture", "https://lh5.ggpht.com/fhDvQFE6EGPC3B0Ow3hOKzi7G6DPQ1kEpjOngFxKFYWEBfvO1etmLkpgXoCX6YdH0A=w300");
        		
        		// Post for the page feed
        		inviteBundle = new Bundle();
        		inviteBundle.putString("name", "Hi mo\u0323i ng\u01b0\u01a1\u0300i, mi\u0300nh v\u01b0\u0300a tham gia Gapnhau nhe\u0301!");
        		inviteBundle.putString("caption", "Hi mo\u0323i ng\u01b0\u01a1\u0300i, mi\u0300nh v\u01b0\u0300a tham gia Gapnhau nhe\u0301!");
        		inviteBundle.putString("description", "\u1ee8ng d\u1ee5ng h\u1eb9n h\u00f2, chat ch\u00edt, nh\u1eafn tin mi\u1ec5n ph\u00ed qua \u0111i\u1ec7n tho\u1ea1i s\u1ed1 1 Vi\u1ec7t Nam d\u00e0nh cho gi\u1edbi tr\u1ebb n\u0103ng \u0111\u1ed9ng. C\u00e1c ph\u00f2ng chat lu\u00f4n \u0111\u1ea7y \u1eafp trai xinh g\u00e1i \u0111\u1eb9p c\u1ef1c hot.");
        		inviteBundle.putString("link", "https://play.google.com/store/apps/details?id=com.eldarex.gapnhauvn");
        		inviteBundle.putString("picture", "https://lh5.ggpht.com/fhDvQFE6EGPC3B0Ow3hOKzi7G6DPQ1kEpjOngFxKFYWEBfvO1etmLkpgXoCX6YdH0A=w300");
        		
        		feedCallback = new FeedRequestCallback(this);
        		// sharePost runs on LoginRunnable's worker thread, so the requests are started on
        		// the UI thread through FeedPoster.
        		activity.runOnUiThread(new FeedPoster(this));
            }
		} else {
			Log.i("Session Sate", "close");
		}
	}
	
    /**
     * Called by SessionStatusCallback on each session change; an open session shows a progress
     * dialog and starts an async me request, whose result reaches MeRequestCallback.
     */
    void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            progressDialog = ProgressDialog.show(getActivity(), "Vui lo\u0300ng ch\u01a1\u0300",
                    "\u0110ang na\u0323p th\u00f4ng tin t\u01b0\u0300 Facebook...", true);
            Log.i("MainFragment", "Logged in...");
            Request.newMeRequest(session, new MeRequestCallback(this)).executeAsync();
        } else if (state.isClosed()) {
            Log.i("MainFragment", "Logged out...");
        }
    }

	/**
	 * Returns true when every element of c1 is in c2, so [publish_actions] against [email,
	 * publish_actions] gives true; an empty c1 gives true.
	 */
	private boolean containsAll(Collection<String> c1, Collection<String> c2) {
	    for (String permission : c1) {
	        if (!c2.contains(permission))
	            return false;
	    }
	    return true;
	}

	/**
	 * Used by LoginRunnable when getFbUser returns null.
	 */
	Runnable createFacebookLoginTask(GraphUser user) {
		return new FacebookLoginTask(this, user);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // Forwarded after super so the session can finish a login or permission request that
	    // returned through this result.
	    lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    lifecycleHelper = new UiLifecycleHelper(getActivity(), statusCallback);
	    lifecycleHelper.onCreate(savedInstanceState);
	    Log.i("MainFragment", "Start...");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fb_login, container, false);
	    LoginButton authButton = (LoginButton) view.findViewById(R.id.authButton);
	    authButton.setTextSize(14);
	    // Ties the button to this fragment so login results come back through this fragment's
	    // onActivityResult.
	    authButton.setFragment(this);
	    authButton.setReadPermissions(Arrays.asList("user_birthday,user_about_me"));
	    // Kept so the runnables and callbacks can later post to the UI thread through it.
	    activity = this.getActivity();
	    return view;
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    lifecycleHelper.onDestroy();
	}

	@Override
	public void onPause() {    
	    super.onPause();
	    lifecycleHelper.onPause();
	}

	@Override
	public void onResume() {    
	    super.onResume();
	    lifecycleHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    lifecycleHelper.onSaveInstanceState(outState);
	}
}
