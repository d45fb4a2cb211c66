package com.eldarex.gapnhauvn;

class NetworkTask implements Runnable {
    final ProfileEdit activity;

    NetworkTask(ProfileEdit edit) {
        this.activity = edit;
    }

    /**
     * The profile is read when this runs, so later edits are not sent. Numbers go through
     * String.valueOf. ProfileUpdateResponseHandler handles the reply asynchronously.
     */
    public void run() {
        com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
        com.b.a.a.k params = new com.b.a.a.k();
        params.a("username", activity.profile.username);
        params.a("pk", "PK_PLACEHOLDER");
        params.a("phone", activity.profile.phone);
        params.a("dob", new StringBuilder(String.valueOf(activity.profile.dob)).toString());
        params.a("gender", new StringBuilder(String.valueOf(activity.profile.gender)).toString());
        params.a("location", activity.profile.location);
        params.a("fgroup", new StringBuilder(String.valueOf(activity.profile.group)).toString());
        params.a("height", new StringBuilder(String.valueOf(activity.profile.height)).toString());
        params.a("weight", new StringBuilder(String.valueOf(activity.profile.weight)).toString());
        params.a("blast", activity.profile.blast);
        params.a("favor", activity.profile.favor);
        params.a("slogan", activity.profile.slogan);
        httpClient.a("http://app.example/post/update", params, new ProfileUpdateResponseHandler(this));
    }
}
