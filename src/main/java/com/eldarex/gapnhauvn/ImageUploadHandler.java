/*
 * Handles the server reply to an image upload sent by ImageUploadTask. A JSON result of 0 becomes
 * a stored PrivateMessage shown in the chat box. A nonzero result shows the server's message, and
 * an unparsable body or an HTTP failure shows the raw response text.
 */
package com.eldarex.gapnhauvn;

import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

class ImageUploadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final ImageUploadTask task;
	ImageUploadHandler(ImageUploadTask task) {
		this.task = task;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response){
		try {
			JSONObject jValue = new JSONObject(new String(response));
			// Any nonzero result is an error, and the "message" field carries its text.
			if (jValue.getInt("result") != 0) {
				try {
					String errorMsg = jValue.getString("message");
					Thread.sleep(50);
					this.task.chatBox.runOnUiThread(new ShowUploadErrorRunnable(this, errorMsg));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {
				// The id comes from "value" and the text from "message". The sender is the current
				// user and the receiver is the chat guest, with GMT epoch millis and type 1.
				PrivateMessage sentMsg = new PrivateMessage(jValue.getInt("value"),
						MainApplication.getCurrentUser().username, this.task.chatBox.guest, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis(),
						jValue.getString("message"), 1);
				// The message is saved locally before it is shown, so the stored copy exists even
				// if the UI step fails.
				MainApplication.getMessageHelper().insert(sentMsg);
				this.task.chatBox.runOnUiThread(new AddUploadedMessageRunnable(this, sentMsg));
			}
		}
		catch(JSONException jex){
			jex.printStackTrace();
			this.task.chatBox.runOnUiThread(new ShowUploadFailureRunnable(this, new String(response)));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable){
		// A failure with no body shows an empty toast text.
		String errMsg = "";
		if (response != null){
			errMsg = new String(response);
		}
		this.task.chatBox.runOnUiThread(new ShowUploadFailureRunnable(this, errMsg));
	}

}
