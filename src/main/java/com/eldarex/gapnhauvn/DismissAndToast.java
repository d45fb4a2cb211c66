package com.eldarex.gapnhauvn;

import android.widget.Toast;

/**
 * Closes the registration progress dialog before showing the message as a toast. 0 is
 * Toast.LENGTH_SHORT.
 */
class DismissAndToast implements Runnable {
    final RegisterResponseHandler owner;
    
    private final String message;
    
    DismissAndToast(RegisterResponseHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    
    public void run() {
        this.owner.task.register.progressDialog.dismiss();
        Toast.makeText(this.owner.task.register.getApplicationContext(), this.message, 0).show();
    }
}
