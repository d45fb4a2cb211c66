/*
 * Consumes Enter and D-pad centre key-down events on the sale post screen by returning true; every
 * other key, and every key-up, returns false and passes on.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class AddSalePostKeyListener implements View.OnKeyListener {

	final AddSalePost addSalePost;

	AddSalePostKeyListener(AddSalePost post){
		addSalePost = post;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return true;
            }
        }
		
		return false;
	}	

}
