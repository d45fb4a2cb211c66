/*
 * Keeps the post preview title in step with the title input by copying the input text into the
 * preview on each key release.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

	final AddSalePost post;

	SearchKeyListener(AddSalePost post) {

		this.post = post;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// Enter and D-pad centre are consumed on key down so they never reach the field.
				// Every other key returns false, so normal typing goes on.
				return true;
			default:
				break;
			}
		}

		else if (event.getAction() == KeyEvent.ACTION_UP) {

			this.post.previewTitle.setText(this.post.titleInput.getText()
					.toString());
		}

		return false;
	}

}
