/*
 * Signs the user in with a username and password on a worker thread, after dropping any active
 * Facebook session when the screen is created. The Facebook login fragment is added once and is
 * found again after recreation. register leaves this screen for Register.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Username and password login screen that also hosts FacebookLoginFragment. A successful login
 * opens Authenticate and closes this screen.
 */
public class SignIn extends FragmentActivity {
	 
	FacebookLoginFragment signInFragment;
	Setting pendingSession = null;
	EditText hiddenInput = null;
	ProgressDialog loginDialog = null;
	EditText usernameInput, passwordInput;
	UserProfile userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.signin);

		// Closing and clearing the token means each creation of this screen starts with no
		// Facebook session.
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
		
		usernameInput = (EditText) findViewById(R.id.txtUsername);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		
		// On first creation the fragment is added to the content root. After recreation the
		// fragment manager has already restored it, so it is looked up by that container rather
		// than added a second time.
		if (savedInstanceState == null) {
			signInFragment = new FacebookLoginFragment();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, signInFragment).commit();
		} else {
			signInFragment = (FacebookLoginFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	
	@Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

	/**
	 * Both fields must be non-empty, and they are sent as typed, without trimming. The progress
	 * dialog is stored in loginDialog before SignInRunnable starts on a new thread.
	 */
	public void signin(View v) {
		final String username = usernameInput.getText().toString();
		final String password = passwordInput.getText().toString();
		
		if (username.isEmpty() || password.isEmpty()) {
			Toast.makeText(getApplicationContext(),
					"B\u1ea1n ph\u1ea3i nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin", Toast.LENGTH_SHORT)
					.show();
		} else {
			loginDialog = ProgressDialog.show(this, "\u0110\u0103ng nh\u1eadp",
					"\u0110ang ki\u1ec3m tra ...", true);
			new Thread(createSignInTask(username, password)).start();
		}
	}



	/**
	 * Finishes this screen, so going back from Register does not return here.
	 */
	public void register(View v) {
		startActivity(new Intent(this, Register.class));
		finish();
		
	}

	/**
	 * Wraps this activity and the credentials in a SignInRunnable, which signin runs on a new
	 * thread.
	 */
	private Runnable createSignInTask(final String username,
			final String password) {
		return new SignInRunnable(this, username, password);

	}
	

}
