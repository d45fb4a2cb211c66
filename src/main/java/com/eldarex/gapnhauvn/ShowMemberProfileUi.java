/*
 * Fills the chat header on the UI thread with both users, each as a bold username over a small age
 * number with a rounded avatar. The guest side uses the loaded profile, and the owner side uses
 * MainApplication.getCurrentUser().
 */
package com.eldarex.gapnhauvn;

import android.text.Html;

import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.UserProfile;

class ShowMemberProfileUi implements Runnable {
    final LoadMemberProfileTask loader;
    private final UserProfile profile;

    ShowMemberProfileUi(LoadMemberProfileTask loader, UserProfile profile) {
        this.loader = loader;
        this.profile = profile;
    }

    public void run() {
        // One option set serves both avatars: file cache only, rounded by 32, width 64, no
        // animation.
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.round = 32;
        imageOptions.fileCache = true;
        imageOptions.memCache = false;
        imageOptions.targetWidth = 64;
        imageOptions.animation = 0;
        // The millisecond gap from birthday to now is divided by 31536100 and then by 1000,
        // truncating each step: a gap of 630722000000 gives 20000, then 20.
        int age = (int) (((System.currentTimeMillis() - this.profile.birthday) / 31536100) / 1000);
        // Resets to the default typeface before the HTML adds bold.
        this.loader.chatBox.guestUsername.setTypeface(null);
        this.loader.chatBox.guestUsername.setText(Html.fromHtml(new StringBuilder("<b>").append(this.profile.username).append("</b><br/>").append("<small>").append(age).append("</small>").toString()));
        age = (int) (((System.currentTimeMillis() - MainApplication.getCurrentUser().birthday) / 31536100) / 1000);
        this.loader.chatBox.ownerUsername.setTypeface(null);
        this.loader.chatBox.ownerUsername.setText(Html.fromHtml(new StringBuilder("<b>").append(MainApplication.getCurrentUser().username).append("</b><br/>").append("<small>").append(age).append("</small>").toString()));
        this.loader.chatBox.imageLoader.id(this.loader.chatBox.guestAvatar).image("http://content.example/Avatar/thumb/" + this.profile.username + ".jpg", imageOptions);
        this.loader.chatBox.imageLoader.id(this.loader.chatBox.ownerAvatar).image("http://content.example/Avatar/thumb/" + MainApplication.getCurrentUser().username + ".jpg", imageOptions);
    }
}
