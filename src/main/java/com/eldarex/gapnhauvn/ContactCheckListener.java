/*
 * Toggles one contact row's checkbox and keeps ContactList's semicolon-joined phone list and
 * selection count in step with it, capping the selection at ten.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.CheckBox;

class ContactCheckListener implements View.OnClickListener
{
	final ContactListPopulator outer;
	private final CheckBox checkBox;
	private final String phoneNumber;
	
	ContactCheckListener(ContactListPopulator contactListPopulator, CheckBox cb, String phonenumber){
		this.outer = contactListPopulator;
		this.checkBox = cb;
		this.phoneNumber = phonenumber;
	}
	
	@Override
	public void onClick(View v)
	{
		if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(R.drawable.ico_select_tag);
            // Removes the "number;" text that checking appended, so the list stays a run of
            // entries that each end in a semicolon.
            outer.outer.outer.phoneNumber = outer.outer.outer.phoneNumber.replace(phoneNumber+";", "");
            // The guard keeps the count from going below zero.
            if (outer.outer.outer.selectedCount>0)
            	outer.outer.outer.selectedCount--;
        } else
        {
            // At ten selections a further check is refused and a toast is posted to the UI thread
            // instead, and the box stays unchecked.
            if (outer.outer.outer.selectedCount >= 10)
            {
                outer.outer.outer.runOnUiThread(new ContactLimitToast(this));
            } else
            {
                checkBox.setChecked(true);
                checkBox.setButtonDrawable(R.drawable.ico_select_tag_active);
                // Appends e.g. "0912345678;", so two picks read "a;b;" with a semicolon after each
                // entry.
                outer.outer.outer.phoneNumber = outer.outer.outer.phoneNumber+phoneNumber+";";
                outer.outer.outer.selectedCount++;
            }
        }
	}
}
