package com.eldarex.gapnhauvn.services;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.data.ServerUrls;
import com.eldarex.gapnhauvn.obj.AppInfo;
import com.eldarex.gapnhauvn.obj.UserProfile;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;

/**
 * Reports the apps queued in the appstore table to ServerUrls.upAppUrl, one per pass. takeNext
 * marks the row taken (status 1), so each app is posted once.
 */
public class GNAppService extends GNBaseService {

	public GNAppService() {
		super(10000);
	}

	@Override
	void poll(UserProfile user) {
		AppInfo app = MainApplication.getAppStoreHelper().takeNext();
		if (app == null) return;
		RequestParams params = new RequestParams();
		params.put("username", user.username);
		params.put("pk", "PK_PLACEHOLDER");
		params.put("packagename", app.packageName);
		params.put("installer", app.installer);
		new SyncHttpClient().post(ServerUrls.upAppUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
			}
		});
	}
}
