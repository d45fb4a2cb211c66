package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class CommentKeyListener implements View.OnKeyListener {
    final SaleView saleView;
    
    CommentKeyListener(SaleView saleView) {
        this.saleView = saleView;
    }
    
    /**
     * Only key-down counts, so one press sends one comment. Returning true consumes
     * Enter.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					saleView.AddComment(saleView.commentInput);
					return true;
			}
		}
        return false;
    }
}
