/*
 * Opens MemberProfile with comment.title as the "username" extra, the same as CommentAvatarClick.
 * It holds the SaleView directly instead of a LoadCommentsRunnable.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.Record;

class OpenProfileClick implements View.OnClickListener {
    final SaleView saleView;
    private final Record comment;
    
    OpenProfileClick(SaleView saleView, Record comment) {
        this.saleView = saleView;
        this.comment = comment;
    }
    
    public void onClick(View v) {
        Intent profileIntent = new Intent(saleView.getApplicationContext(),
                MemberProfile.class);
        profileIntent.putExtra("username", comment.title);
        saleView.startActivity(profileIntent);
    }
}
