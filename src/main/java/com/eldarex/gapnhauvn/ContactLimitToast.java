/*
 * Shows a short toast through ContactList, reached through the listener chain, when a contact
 * check is refused because ten are already selected.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ContactLimitToast implements Runnable
{
	final ContactCheckListener outer;
	
	ContactLimitToast(ContactCheckListener contactCheckListener){
		this.outer = contactCheckListener;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(outer.outer.outer.outer.getApplicationContext(), "Ba\u0323n chi\u0309 g\u01b0\u0309i \u0111\u01b0\u01a1\u0323c t\u00f4\u0301i \u0111a cho 10 ng\u01b0\u01a1\u0300i", Toast.LENGTH_SHORT).show();
	}
}
