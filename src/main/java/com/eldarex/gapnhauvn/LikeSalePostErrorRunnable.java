/*
 * Shows a failed like's server message as a short toast on the UI thread. The like button and its
 * count are left unchanged.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeSalePostErrorRunnable implements Runnable {
    final LikeRunnable owner;
    
    private final FundResult result;
    
    LikeSalePostErrorRunnable(LikeRunnable owner, FundResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    public void run() {
    	Toast.makeText(this.owner.room.getApplicationContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
    }
}
