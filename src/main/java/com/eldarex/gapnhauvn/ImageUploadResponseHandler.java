/*
 * Handles the server's reply to a photo upload. On success it stores the photo as a sent private
 * message and opens the chat with the recipient. Otherwise it passes an error text to
 * UploadErrorRunnable, which closes the progress dialog and shows a toast.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	final ImageUploader uploader;
	
	ImageUploadResponseHandler(ImageUploader imageUploader)
	{
		uploader = imageUploader;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		JSONObject response;
		try {
			response = new JSONObject(new String(responseBody));
			// Any nonzero "result" is treated as an error, and the reply's "message" becomes the
			// toast text.
			if (response.getInt("result") != 0) {
                try {
                    String message = response.getString("message");
                    Thread.sleep(50L);

                    uploader.gift.runOnUiThread(new UploadErrorRunnable(this, message));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            else {
                // Here "value" becomes the message id and "message" its body; the sender is the
                // current user, and the recipient is the gift sender saved in tag.
                PrivateMessage imgSms = new PrivateMessage(response.getInt("value"), MainApplication.getCurrentUser().username, uploader.gift.tag
                        , Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()
                        , response.getString("message")
                        , 1);
                MainApplication.getMessageHelper().insert(imgSms);
                uploader.gift.progressDialog.dismiss();
                Intent intent = new Intent(uploader.gift.getApplicationContext(), ChatBox.class);
                intent.putExtra("username", uploader.gift.tag);
                uploader.gift.startActivity(intent);
            }
		} catch (JSONException e1) {
			e1.printStackTrace();
			uploader.gift.runOnUiThread(new UploadErrorRunnable(this, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i"));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// The raw error body becomes the toast text, or an empty string when the server sent none.
		final String response = (responseBody != null)? new String(responseBody) : "";		
		uploader.gift.runOnUiThread(new UploadErrorRunnable(this, response));
	}

}
