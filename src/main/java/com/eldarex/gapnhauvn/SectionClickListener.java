/*
 * Passes the clicked letter header to ContactList's scrollList; the header's tag holds the row
 * index it was created at.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class SectionClickListener implements View.OnClickListener
{
	final ContactListPopulator outer;
	
	SectionClickListener(ContactListPopulator contactListPopulator){
		this.outer = contactListPopulator;
	}
	
	@Override
	public void onClick(View v)
	{
		outer.outer.outer.scrollList(v);
	}	
}
