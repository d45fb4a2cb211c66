/*
 * When a post's tag label is tapped, copies the post's tag fields into a new TagObj and opens that
 * tag's user post room.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

class IdolPostTagClickListener implements View.OnClickListener {
    private final PostObj post;
    final PostItemBuilderTask owner;

    IdolPostTagClickListener(PostItemBuilderTask postItemBuilderTask, PostObj postObj) {
        this.owner = postItemBuilderTask;
        this.post = postObj;
    }

    @Override
    public void onClick(View view) {
        TagObj tagObj = new TagObj();
        tagObj.name = this.post.tagName;
        tagObj.code = this.post.tagId;
        // the composer opened from the room looks the parent tag up by its url
        tagObj.parentId = this.post.parentTagUrl;
        tagObj.category = this.post.category;
        tagObj.type = this.post.tagType;
        // Every TagObj built here carries mode 15, whatever the post.
        tagObj.mode = 15;
        this.owner.list.openUserPostRoom(tagObj);
    }
}
