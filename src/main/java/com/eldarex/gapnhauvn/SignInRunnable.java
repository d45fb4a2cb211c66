/*
 * Authenticates a username and password on a worker thread after a 500 ms pause. A user with a
 * non-null username closes the login dialog, caches the profile, becomes the current user and
 * switches to the Authenticate screen. Any other result posts SignInErrorRunnable.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

class SignInRunnable implements Runnable {
    final SignIn signIn;
    private final String password;
    private final String username;
    
    SignInRunnable(SignIn signIn, String username, String password) {
        this.signIn = signIn;
        this.username = username;
        this.password = password;
    }
    
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        signIn.userInfo = MainApplication.getUserWebService()
                .authenticate(username, password);
        // A non-null userInfo with a null username counts as a failure, the same as a null result.
        if ((signIn.userInfo != null) && (signIn.userInfo.username != null)) {
            signIn.runOnUiThread(new SignInSuccessRunnable(this));

            // Saving the profile and setting the current user happen on this worker thread before
            // the Authenticate activity is started.
            MainApplication.getUserCacheHelper().saveLoginProfile(signIn.userInfo);
            MainApplication.setCurrentUser(signIn.userInfo);
            Intent intent = new Intent(signIn.getApplicationContext(),
                    Authenticate.class);
            // finish() then removes the sign-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            signIn.startActivity(intent);
            signIn.finish();
        } else {
            signIn.runOnUiThread(new SignInErrorRunnable(this));
        }
    }
}
