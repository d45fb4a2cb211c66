/*
 * Handles the server reply to the registration upload. A non-zero result posts the server's
 * message as an error toast. A zero result stores the returned value on the profile, saves and
 * caches it, makes it the current user and restarts at the Authenticate screen. Unparsable
 * replies, missing keys and HTTP failures also end in error toasts.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends AsyncHttpResponseHandler {
	final RegisterUploadTask task;
	
	RegisterResponseHandler(RegisterUploadTask task) {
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
					Thread.sleep(50);
					task.register.runOnUiThread(new RegisterErrorToastTask(this, msg));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// The profile takes the server's value and an empty location before it is
				// persisted, so the saved and cached profile carry these rather than the uploaded
				// location.
				task.register.userInfo.value = json.getInt("value");
				task.register.userInfo.location = "";
				MainApplication.getUserCacheHelper().saveLoginProfile(task.register.userInfo);
				MainApplication.getUserCacheHelper().updateCachedProfile(task.register.userInfo);
				MainApplication.setCurrentUser(task.register.userInfo);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Authenticate
				// instance; Register is finished after the dialog is dismissed.
				Intent intent = new Intent(task.register.getApplicationContext(),
						Authenticate.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				task.register.startActivity(intent);
				task.register.progressDialog.dismiss();
				task.register.finish();
			}
		} catch (JSONException e) {
			task.register.runOnUiThread(new RegisterErrorToastTask(this, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i"));
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// A null error body becomes empty toast text.
		String msg = errorResponse == null ? "" : new String(errorResponse);
		task.register.runOnUiThread(new RegisterErrorToastTask(this, msg));
	}

}
