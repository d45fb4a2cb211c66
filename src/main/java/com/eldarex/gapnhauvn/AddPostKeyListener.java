/*
 * Key listener that consumes Enter and D-pad center presses on key-down.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class AddPostKeyListener implements View.OnKeyListener {
	final AddUserPost host;
	
	AddPostKeyListener(AddUserPost owner) {
		host = owner;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is checked: key-up and every other key return false and keep the view's
		// normal handling, while true for the two keys stops it.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			 switch (keyCode)
             {
			 case KeyEvent.KEYCODE_ENTER:
	         case KeyEvent.KEYCODE_DPAD_CENTER:
                 return true;
             default:
                 break;
             }
		}
		return false;
	}
}
