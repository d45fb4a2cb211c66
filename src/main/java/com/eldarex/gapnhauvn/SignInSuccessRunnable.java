/*
 * Closes the login dialog on the UI thread once authentication returns a user with a username.
 */
package com.eldarex.gapnhauvn;

class SignInSuccessRunnable implements Runnable {
    final SignInRunnable owner;
    
    SignInSuccessRunnable(SignInRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.signIn.loginDialog.dismiss();
    }
}
