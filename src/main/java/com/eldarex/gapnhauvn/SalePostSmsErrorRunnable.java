/*
 * Shows the server's message as a short toast on the UI thread when recording an SMS share fails.
 * It takes the context from the owning SmsShareRunnable's room.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SalePostSmsErrorRunnable implements Runnable {
    final SmsShareRunnable owner;
    
    private final FundResult result;
    
    SalePostSmsErrorRunnable(SmsShareRunnable owner, FundResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    public void run() {
    	Toast.makeText(this.owner.room.getApplicationContext(),
				this.result.message, Toast.LENGTH_SHORT).show();
    }
}
