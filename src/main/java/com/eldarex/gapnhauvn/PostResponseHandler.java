/*
 * Handles the upload's HTTP response: a zero result closes the dialog and moves to the member
 * profile, and any other outcome closes it with a toast.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;

import com.eldarex.gapnhauvn.obj.Setting;

import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PostResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final UploadUserImageRunnable holder;
	
	PostResponseHandler(UploadUserImageRunnable image) {
		holder = image;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
		try {
			// The body must be JSON with an int "result". Zero takes the success path; any other
			// value shows "message". A body that is not such JSON closes the dialog and shows a
			// connection error.
			JSONObject response = new JSONObject(new String(responseBytes));
			if (response.getInt("result") != 0) {
				try {
					// A missing "message" throws JSONException, which ends in the fixed
					// connection-error toast below.
					String errorMessage = response.getString("message");
					Thread.sleep(50L);
					holder.owner.runOnUiThread(new FailureMessageToast(this, errorMessage));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				holder.owner.runOnUiThread(new DismissDialogRunnable(this));
				Intent myIntent1 = new Intent(holder.owner.getApplicationContext(), MemberProfile.class);
				
				myIntent1.putExtra("username",holder.owner.userName);
				// The result is set before finish so the caller receives RESULT_OK; the same
				// intent is then started with request code 14.
				holder.owner.setResult(Activity.RESULT_OK, myIntent1);
				myIntent1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				holder.owner.startActivityForResult(myIntent1, 14);
				// Stores the time as epoch milliseconds, which do not depend on the time zone
				// chosen.
				MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastpost", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() + ""));
				holder.owner.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.owner.runOnUiThread(new FailureMessageToast(this, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i"));
		}
	}

	@Override
	public void onFailure(int errorCode, Header[] headers, byte[] errorBytes, Throwable e) {
		// Shows the error body decoded with the platform charset, or an empty toast when there is
		// no body.
		holder.owner.runOnUiThread(new FailureMessageToast(this, errorBytes != null ? new String(errorBytes) : ""));
	}
}
