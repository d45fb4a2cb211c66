// Stand-in for the Facebook Android SDK 3.x sign-in service (not served): the login button, a
// plain Button usable from XML. Clicking it opens nothing (the service is not there); a test opens
// a session with Session.openForTest. Own code written from the callers.
package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.List;

public class LoginButton extends Button {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getText().length() == 0)
			setText("Log in with Facebook");
	}

	public void setFragment(Fragment fragment) {
	}

	public void setReadPermissions(List<String> permissions) {
	}
}
