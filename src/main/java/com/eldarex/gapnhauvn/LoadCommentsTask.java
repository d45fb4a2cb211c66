/*
 * Fetches the comments for the shown picture on a background thread and rebuilds PictureView's
 * comment list from them. It posts ClearCommentsTask first and then one AddCommentViewTask per
 * comment. Runnables posted to the UI thread run in order, so the clear comes before any row is
 * added. Each row gets an AQuery-loaded avatar that opens the author's profile, the comment text
 * and the elapsed time.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.Record;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

class LoadCommentsTask implements Runnable {
    final PictureView view;

    LoadCommentsTask(PictureView pictureView) {
        this.view = pictureView;
    }

    public void run() {
        ArrayList<Record> comments = MainApplication.getCommentApi().getCommentList(view.picture.id, "1");
        view.runOnUiThread(new ClearCommentsTask(this));
        LinearLayout.LayoutParams lparams;
        // A null list still leaves the comment list empty, because the clear was posted before
        // this check.
        if (comments != null) {
            // Walks from the last element to the first, so the list's last comment becomes the top
            // row.
            int index = comments.size() - 1;
            while (index >= 0) {
                // The row is built on this thread and attached to the screen only on the UI
                // thread, through AddCommentViewTask.
                View commentView = view.inflater.inflate(R.layout.comment_item, null);
                Record comment = comments.get(index);

                // Load avatar
                ImageView avatarView = (ImageView) commentView.findViewById(R.id.imgAvatar);
                // comment.title serves as the author's username: it names the avatar thumbnail and
                // becomes the username extra for MemberProfile.
                String avatarUrl = "http://app.example/Avatar/thumb/" + comment.title + ".jpg";
                com.androidquery.callback.ImageOptions defaultOptions = new com.androidquery.callback.ImageOptions();
                defaultOptions.animation = 0;
                // Rounding by 32 with a target width of 64 gives a circular 64-pixel avatar;
                // memory cache off and file cache on keep thumbnails on disk only.
                defaultOptions.round = 32;
                defaultOptions.ratio = 1.0f;
                defaultOptions.targetWidth = 64;
                defaultOptions.memCache = false;
                defaultOptions.fileCache = true;
                view.imageLoader.id(avatarView).image(avatarUrl, defaultOptions);
                avatarView.setOnClickListener(new OpenCommentAuthorListener(this, comment));

                ((TextView) commentView.findViewById(R.id.messageText)).setText(comment.url);
                // getTimeInMillis does not depend on the zone, so this is current epoch time,
                // which is compared with comment.timestamp.
                long now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

                ((TextView) commentView.findViewById(R.id.message_posted_date)).setText("+" + TimeUtils.formatElapsed(comment.timestamp, now));
                ((TextView) commentView.findViewById(R.id.textChat)).setTag(comment.title);
                ((ImageView) commentView.findViewById(R.id.ico_chat)).setTag(comment.title);
                // Each row fills the width and wraps its height, with margins of 10 on the left
                // and top and 5 on the right and bottom.
                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(10, 10, 5, 5);
                view.runOnUiThread(new AddCommentViewTask(this, commentView, lparams));
                index--;
            }
        }
    }
}
