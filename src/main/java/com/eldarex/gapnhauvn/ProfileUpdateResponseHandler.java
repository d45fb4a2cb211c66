/*
 * Reads the server's JSON reply to NetworkTask's profile update. A nonzero result shows the
 * server's message. Zero saves the profile to the member cache and login row, makes it the current
 * user, shows success and finishes ProfileEdit. An HTTP failure posts ShowNetworkError. Each
 * posted runnable dismisses the progress dialog.
 */
package com.eldarex.gapnhauvn;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final NetworkTask parent;

    ProfileUpdateResponseHandler(NetworkTask task) {
        this.parent = task;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // The body is decoded with the default charset. A body that is not a JSON object with
            // an integer result throws JSONException, which is caught below, and nothing is
            // posted.
            JSONObject res = new JSONObject(new String(body));
            if (res.getInt("result") != 0) {
                try {
                    String errMsg = res.getString("message");
                    Thread.sleep(100);
                    parent.activity.runOnUiThread(new ShowErrorToast(this, errMsg));
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The profile is saved (member cache and login row) and made current before the screen closes.
            MainApplication.getUserCacheHelper().insertCachedProfile(parent.activity.profile);
            MainApplication.getUserCacheHelper().saveLoginProfile(parent.activity.profile);
            MainApplication.setCurrentUser(parent.activity.profile);
            try {
                // The profile is already stored here; the pause only delays the success message
                // and finish.
                Thread.sleep(1000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            parent.activity.runOnUiThread(new ShowUpdateSuccess(this));
            parent.activity.finish();
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String errmsg = body != null ? new String(body) : null;
        parent.activity.runOnUiThread(new ShowNetworkError(this));
    }
}
