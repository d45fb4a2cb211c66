/*
 * Opens MemberProfile for the author of a comment row when its avatar is tapped, passing the
 * comment's title as the username extra.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.Record;

class OpenCommentAuthorListener implements View.OnClickListener {
    final LoadCommentsTask parent;
    private final Record comment;

    OpenCommentAuthorListener(LoadCommentsTask task, Record record) {
        this.parent = task;
        this.comment = record;
    }

    public void onClick(View v) {
        Intent mIntent = new Intent(parent.view.getApplicationContext(), MemberProfile.class);
        mIntent.putExtra("username", comment.title);
        parent.view.startActivity(mIntent);
    }
}
