/*
 * Opens MemberProfile with a record's title as the username, like OpenCommentAuthorListener, but
 * it holds PictureView directly instead of a LoadCommentsTask.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.Record;

class OpenProfileListener implements View.OnClickListener {
    final PictureView view;
    private final Record comment;

    OpenProfileListener(PictureView pictureView, Record record) {
        this.view = pictureView;
        this.comment = record;
    }

    public void onClick(View v) {
        Intent mIntent = new Intent(view.getApplicationContext(), MemberProfile.class);
        mIntent.putExtra("username", comment.title);
        view.startActivity(mIntent);
    }
}
