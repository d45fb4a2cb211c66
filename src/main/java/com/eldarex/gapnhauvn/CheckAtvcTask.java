package com.eldarex.gapnhauvn;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class CheckAtvcTask implements Runnable {
	final Register register;
	
	private final String phone;
	private final String atvc;

	CheckAtvcTask(Register register, String phone, String atvc) {
		this.register = register;
		this.phone = phone;
		this.atvc = atvc;
	}
	
	@Override
	public void run() {
		// Sends phone, pk and the entered code; CheckAtvcResponseHandler receives the reply.
		// This thread has no Looper, so the request runs on it synchronously.
		AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("pk", "PK_PLACEHOLDER");
		params.put("atvc", atvc);
		client.post("https://app.example/post/checkatvc",
				params, new CheckAtvcResponseHandler(this));
	}
	
}
