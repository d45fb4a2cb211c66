/*
 * Click handler for a comment's avatar. It opens MemberProfile and passes the comment's title as
 * the "username" extra.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.Record;

class CommentAvatarClick implements View.OnClickListener {
    final LoadCommentsRunnable owner;
    private final Record comment;
    
    CommentAvatarClick(LoadCommentsRunnable owner, Record comment) {
        this.owner = owner;
        this.comment = comment;
    }
    
    public void onClick(View v) {
        Intent profileIntent = new Intent(owner.saleView.getApplicationContext(),
                MemberProfile.class);
        profileIntent.putExtra("username", comment.title);
        owner.saleView.startActivity(profileIntent);
    }
}
