// Stand-in for the Facebook Android SDK 3.x sign-in service (not served). No session is cached and
// none opens by itself, so the app's username/password login is the normal path. Test hook: on the
// main thread, a test calls Session.openForTest(me, permissions) with a Graph "me" object of its own
// (id, username, name, birthday "dd/MM/yyyy", gender); the session becomes active and every live
// UiLifecycleHelper's StatusCallback gets OPENED, so the app's own path runs through newMeRequest.
// Own code written from the callers.
package com.facebook;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Fragment fragment, List<String> permissions) {
		}
	}

	// Callbacks of the UiLifecycleHelpers between onCreate and onDestroy.
	static final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private static volatile Session active;

	final GraphUser user;
	final List<String> permissions;
	volatile SessionState state = SessionState.OPENED;

	Session(GraphUser user, List<String> permissions) {
		this.user = user;
		this.permissions = permissions;
	}

	public static Session getActiveSession() {
		return active;
	}

	// Nothing is ever cached.
	public static Session openActiveSessionFromCache(Context context) {
		return null;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	// No permission dialog can be shown, so nothing is granted.
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
	}

	public void closeAndClearTokenInformation() {
		if (active == this)
			active = null;
		state = SessionState.CLOSED;
		report(this);
	}

	// Test hook (main thread): opens a session for this user and reports it as OPENED.
	public static Session openForTest(JSONObject me, List<String> permissions) {
		Session session = new Session(new JsonGraphObject(me),
				new ArrayList<String>(permissions == null ? new ArrayList<String>() : permissions));
		active = session;
		report(session);
		return session;
	}

	private static void report(Session session) {
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(session, session.state, null);
	}
}
