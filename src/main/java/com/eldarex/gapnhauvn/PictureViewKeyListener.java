/*
 * On the picture screen, a key-down of Enter or the D-pad centre submits the comment field and
 * consumes the event; any other key or action returns false.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class PictureViewKeyListener implements View.OnKeyListener {
	final PictureView view;
	
	PictureViewKeyListener(PictureView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    view.AddComment(view.commentInput);
                    return true;
            }
        }
		
		return false;
	}	
}
