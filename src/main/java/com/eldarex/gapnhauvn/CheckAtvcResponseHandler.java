/*
 * Reads the server reply to the activation-code check and hands the outcome to the UI thread. A
 * zero result posts the success task that moves on to the profile form. A non-zero result posts
 * the server message. A reply that cannot be parsed posts a fixed connection-error text, and an
 * HTTP failure posts the raw error body.
 */
package com.eldarex.gapnhauvn;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CheckAtvcResponseHandler extends AsyncHttpResponseHandler {
	final CheckAtvcTask task;

	CheckAtvcResponseHandler(CheckAtvcTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		try {
			JSONObject json = new JSONObject(new String(response));
			int result = json.getInt("result");
			if (result != 0) {
				try {
					String msg = json.getString("message");
					// If this sleep is interrupted, the failure task is not posted.
					Thread.sleep(50);
					task.register.runOnUiThread(new CheckAtvcFailureTask(this, msg));
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			} else {
				task.register.runOnUiThread(new CheckAtvcSuccessTask(this));
			}
		} catch (JSONException e) {
			// A body that is not JSON, or one missing the result or message key, lands here.
			task.register.runOnUiThread(new CheckAtvcFailureTask(this, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i"));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		String responseString = errorResponse == null ? "" : new String(errorResponse);
		task.register.runOnUiThread(new CheckAtvcFailureTask(this, responseString));
	}
}
