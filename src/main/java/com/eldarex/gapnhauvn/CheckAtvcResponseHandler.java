package com.eldarex.gapnhauvn;

import com.b.a.a.f;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CheckAtvcResponseHandler extends f {
	final CheckAtvcTask task;

	CheckAtvcResponseHandler(CheckAtvcTask task) {
		this.task = task;
	}
	
	@Override
	public void a(int statusCode, Header[] headers, byte[] response) {
		try {
			JSONObject json = new JSONObject(new String(response));
			int result = json.getInt("result");
			if (result != 0) {
				try {
					String msg = json.getString("message");
					Thread.sleep(50);
					task.register.runOnUiThread(new DismissDialogToastTask(this, msg));
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			} else {
				task.register.runOnUiThread(new CheckAtvcSuccessTask(this));
			}
		} catch (JSONException e) {
			// a malformed reply is ignored
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		// A null error body becomes an empty toast text.
		String responseString = errorResponse == null ? "" : new String(errorResponse);
		task.register.runOnUiThread(new CheckAtvcFailureTask(this, responseString));
	}
}
