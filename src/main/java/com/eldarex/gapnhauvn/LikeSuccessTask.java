/*
 * Updates a post row after a like succeeds: it shows a short toast, turns the like count red, adds
 * one to the count and removes the clicked view's listener so it cannot like twice.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeSuccessTask implements Runnable {
    private final View itemView;
    final LikePostTask owner;

    LikeSuccessTask(LikePostTask likePostTask, View view) {
        this.owner = likePostTask;
        this.itemView = view;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.list.getApplicationContext(), "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();
        // The count view is found through the clicked view's parent, and its tag holds the
        // starting count, e.g. tag 4 shows 5.
        TextView textView = (TextView) ((View) this.itemView.getParent()).findViewById(R.id.item_like_count);
        textView.setBackgroundResource(R.drawable.indicator_bg_red_small);
        textView.setText(new StringBuilder(String.valueOf(Integer.parseInt(textView.getTag().toString()) + 1)).toString());
        this.itemView.setOnClickListener(null);
    }
}
