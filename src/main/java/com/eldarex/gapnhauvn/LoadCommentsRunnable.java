/*
 * Fetches the comments for the SaleView's current picture on a worker thread and rebuilds
 * commentList. It queues a clear, then inflates and fills one comment_item view per record and
 * queues each one for appending. Views are only attached through runOnUiThread, whose queue keeps
 * the clear ahead of the appends.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.image.TimeUtils;
import com.eldarex.gapnhauvn.obj.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

class LoadCommentsRunnable implements Runnable {
    final SaleView saleView;
    
    LoadCommentsRunnable(SaleView saleView) {
        this.saleView = saleView;
    }
    
    public void run() {
        ArrayList<Record> list = MainApplication.getCommentApi()
                .getCommentList(saleView.pictureData.id, "3");
        // The clear is queued even when the list is null, so a failed fetch leaves commentList
        // empty.
        saleView.runOnUiThread(new ClearCommentsRunnable(this));
        if (list != null) {
            // Iterating from the last index down while appending each view at the end shows the
            // list in reverse API order: A, B, C displays as C, B, A.
            for (int i = list.size() - 1; i >= 0; i--) {
                final View item = saleView.inflater.inflate(
                        R.layout.comment_item, null);
                final Record comment = list.get(i);
                ImageView imgAvatar = (ImageView) item.findViewById(R.id.imgAvatar);
                // The avatar path uses the comment's title, the same value CommentAvatarClick
                // passes to the profile screen as the username.
                String avatarUrl = "http://media.example/Avatar/thumb/"
                        + comment.title + ".jpg";
                com.androidquery.callback.ImageOptions avatarOptions = new com.androidquery.callback.ImageOptions();
                // The options request a 64-pixel-wide square thumbnail (ratio 1.0) with rounded
                // corners and no animation, cached on file only and not in memory.
                avatarOptions.animation = 0;
                avatarOptions.round = 32;
                avatarOptions.ratio = 1.0F;
                avatarOptions.targetWidth = 64;
                avatarOptions.memCache = false;
                avatarOptions.fileCache = true;
                saleView.imageLoader.id(imgAvatar).image(avatarUrl, avatarOptions);
                imgAvatar.setOnClickListener(new CommentAvatarClick(this, comment));
                TextView txtMsgContent = (TextView) item.findViewById(R.id.messageText);
                txtMsgContent.setText(comment.url);
                TextView txtPostedDate = (TextView) item
                        .findViewById(R.id.message_posted_date);
                // The posted date shows "+" followed by the elapsed time from comment.timestamp to
                // the current GMT time in milliseconds.
                txtPostedDate
                        .setText("+"
                                + TimeUtils.formatElapsed(
                                        comment.timestamp,
                                        Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                                .getTimeInMillis()));
                TextView txtChat = (TextView) item.findViewById(R.id.textChat);
                // The chat label and chat icon both carry the comment's title as their tag, and no
                // click listener is set on them here.
                txtChat.setTag(comment.title);
                ImageView icoChat = (ImageView) item.findViewById(R.id.ico_chat);
                icoChat.setTag(comment.title);
                // Each item gets its own layout params, with margins of 10 left, 10 top, 5 right
                // and 5 bottom.
                LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentParams.setMargins(10, 10, 5, 5);
                saleView.runOnUiThread(new AddCommentViewRunnable(this, item,
                        commentParams));
            }
        }
    }
}
