// Stand-in for the Facebook Android SDK 3.x sign-in service (not served). No network: a "me"
// request answers with the open session's test user (null user and an error without an open
// session); any other request (the feed posts) answers success with a made-up post id. Callbacks
// run on the main thread. Own code written from the callers.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.Collections;

import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private static int posts;

	final Session session;
	final String graphPath;
	final Callback callback;
	GraphUserCallback userCallback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		Request request = new Request(session, "me", null, null, null);
		request.userCallback = callback;
		return request;
	}

	public RequestAsyncTask executeAsync() {
		RequestAsyncTask task = new RequestAsyncTask(this);
		task.execute();
		return task;
	}

	// Runs on the main thread.
	void complete() {
		boolean open = session != null && session.state.isOpened();
		FacebookRequestError error = open ? null : new FacebookRequestError("No open session");
		if (userCallback != null) {
			GraphUser user = open ? session.user : null;
			userCallback.onCompleted(user, new Response(user, error));
		} else if (callback != null) {
			JsonGraphObject result = open ? new JsonGraphObject(new JSONObject(
					Collections.singletonMap("id", session.user.getId() + "_" + (++posts)))) : null;
			callback.onCompleted(new Response(result, error));
		}
	}
}
