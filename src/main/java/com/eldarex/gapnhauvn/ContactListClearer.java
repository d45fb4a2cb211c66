/*
 * Empties the contact list layout, shows the send button, and stops and hides the progress wheel;
 * the loader posts it to the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ContactListClearer implements Runnable
{
	final ContactLoader outer;
	
	ContactListClearer(ContactLoader contactLoader){
		this.outer = contactLoader;
	}
	
	@Override
	public void run()
	{
		outer.outer.contactListLayout.removeAllViews();
        outer.outer.sendButton.setVisibility(View.VISIBLE);
        outer.outer.progressWheel.stopSpinning();
        outer.outer.progressWheel.setVisibility(View.GONE);
	}
}
