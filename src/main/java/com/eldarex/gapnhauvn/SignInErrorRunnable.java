/*
 * After a rejected sign-in, on the UI thread, closes the login dialog, shows a fixed toast saying
 * the login details are wrong and clears the password field.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class SignInErrorRunnable implements Runnable {
    final SignInRunnable owner;
    
    SignInErrorRunnable(SignInRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.signIn.loginDialog.dismiss();
        Toast.makeText(owner.signIn.getApplicationContext(),
                "Thông tin đăng nhập không đúng", Toast.LENGTH_SHORT)
                .show();
        owner.signIn.passwordInput.setText("");
    }
}
