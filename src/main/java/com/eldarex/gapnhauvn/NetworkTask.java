/*
 * Posts ProfileEdit's profile to the update endpoint as form fields and passes the reply to
 * ProfileUpdateResponseHandler. Numeric fields (dob, gender, fgroup, height, weight) are sent as
 * decimal strings.
 */
package com.eldarex.gapnhauvn;

class NetworkTask implements Runnable {
    final ProfileEdit activity;

    NetworkTask(ProfileEdit edit) {
        this.activity = edit;
    }

    public void run() {
        // This thread has no Looper, so the request runs on it synchronously.
        com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("username", activity.profile.username);
        params.put("pk", "PK_PLACEHOLDER");
        params.put("phone", activity.profile.phone);
        // dob carries the birthday in epoch milliseconds, the same value FillProfileFieldsTask
        // turns into a Date.
        params.put("dob", String.valueOf(activity.profile.birthday));
        params.put("gender", String.valueOf(activity.profile.gender));
        params.put("location", activity.profile.location);
        params.put("fgroup", String.valueOf(activity.profile.group));
        params.put("height", String.valueOf(activity.profile.height));
        params.put("weight", String.valueOf(activity.profile.weight));
        params.put("blast", activity.profile.blast);
        params.put("favor", activity.profile.favor);
        params.put("slogan", activity.profile.slogan);
        // With SyncHttpClient, the handler's callbacks run on this background thread before post
        // returns.
        httpClient.post("http://app.example/post/update", params, new ProfileUpdateResponseHandler(this));
    }
}
