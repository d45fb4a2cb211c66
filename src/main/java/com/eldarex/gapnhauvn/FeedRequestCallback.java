/*
 * Handles the result of each feed post. It reads the new post id from the response's JSON, then
 * posts RequestErrorLogger to the UI thread when the response carries an error, or RequestIdLogger
 * with the id otherwise. Any exception raised along the way is logged and swallowed.
 */
package com.eldarex.gapnhauvn;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

class FeedRequestCallback implements Request.Callback
{
	final FacebookLoginFragment outer;
	
	FeedRequestCallback(FacebookLoginFragment facebookLoginFragment){
		this.outer = facebookLoginFragment;
	}
	
	@Override
	public void onCompleted(Response response) {
		try
		{
			GraphObject go = response.getGraphObject();
			// A null graph object (a failed post) reads as an empty one, so the error below is reported.
			JSONObject jso = go == null ? new JSONObject() : go.getInnerJSONObject();
			String postId = null;
			try {
			    // A missing "id" leaves postId null and logs a JSON error, and the error check
			    // below still runs.
			    postId = jso.getString("id");
			} catch (JSONException e) {
			    Log.e("Error", "JSON error "+ e.getMessage());
			}
			
			FacebookRequestError error = response.getError();
			if (error != null) {
			    outer.activity.runOnUiThread(new RequestErrorLogger(this, error));
			} else {
			   
			    outer.activity.runOnUiThread(new RequestIdLogger(this, postId));
			}
		}
		catch(Exception e)
		{
			Log.e("ERROR", "Loi FB: "+e.getMessage());
		}
	}
	
}
