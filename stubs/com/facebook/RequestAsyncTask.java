// Stand-in for the Facebook Android SDK 3.x (not served): runs a Request's callback later on the
// main thread. Own code written from the callers.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {

	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	public RequestAsyncTask execute() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				request.complete();
			}
		});
		return this;
	}
}
