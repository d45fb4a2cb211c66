/*
 * Adds one inflated post item to the room's postList on the UI thread. SalePostItemBuilder builds
 * the item and then posts this runnable.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddPostViewRunnable implements Runnable {
    final SalePostItemBuilder owner;
    
    private final RelativeLayout newItem;
    
    AddPostViewRunnable(SalePostItemBuilder owner, RelativeLayout newItem) {
        this.owner = owner;
        this.newItem = newItem;
    }
    
    public void run() {
        this.owner.room.postList.addView(this.newItem);
    }
}
