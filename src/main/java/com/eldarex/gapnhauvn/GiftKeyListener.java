/*
 * Treats a key-down of the D-pad centre or Enter as a buy confirmation on the GiftStore and
 * consumes the event. Key-up events and all other keys return false, so normal key handling
 * continues.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class GiftKeyListener implements View.OnKeyListener 
{
	final GiftStore store;
	
	GiftKeyListener(GiftStore c)
	{
		store = c;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) 
        {
			case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                store.confirmBuy( v );
                return true;
            default:
                break;
			}
		}
		return false;		
	}
}
