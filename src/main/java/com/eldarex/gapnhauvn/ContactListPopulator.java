/*
 * Builds the contact list from the sorted contacts. For each contact it adds a separator when the
 * layout already has children, a clickable letter header in the alphabet tab when the first letter
 * changes, and a checkbox row with a normalised number. Each header is tagged with the layout's
 * child count at that moment, and SectionClickListener passes the header on to scrollList. Each
 * row gets a ContactCheckListener that carries its cleaned number.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactListPopulator implements Runnable
{

	final ContactLoader outer;
	
	ContactListPopulator(ContactLoader contactLoader){
		this.outer = contactLoader;
	}
	
	@Override
	public void run()
	{
		for (int i = 0; i < outer.outer.contacts.size(); i++)
		{
			if (outer.outer.contactListLayout.getChildCount() > 0) {
                View hLine = outer.outer.inflater.inflate(R.layout.horizontal_line, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                hLine.setLayoutParams(params);
                outer.outer.contactListLayout.addView(hLine);
            }
			// When the uppercased name leaves the current letter, a new header is added.
			// sectionLetter carries that letter from row to row.
			if (!(outer.outer.contacts.get(i).key.toUpperCase().startsWith(outer.outer.sectionLetter)))
			{
				// The letter comes from the raw name, so "an" gives "A"; the loader sets
				// sectionLetter to "#", so the first contact opens a section unless its uppercased
				// name starts with "#".
				outer.outer.sectionLetter = outer.outer.contacts.get(i).key.substring(0, 1).toUpperCase();
				TextView letter = new TextView(outer.outer.getApplicationContext());
                letter.setText(outer.outer.sectionLetter);
                letter.setTextSize(24);
				letter.setTypeface(null,Typeface.BOLD);
                letter.setTextColor(outer.outer.getResources().getColor(R.color.Red));
                letter.setClickable(true);
                // The tag is the index the next row takes in contactListLayout, e.g. 6 when six
                // views precede it, because headers go to the alphabet tab and not to this layout.
                letter.setTag(outer.outer.contactListLayout.getChildCount());

                letter.setPadding(10, 0, 10, 0);
                letter.setOnClickListener(new SectionClickListener(this));

                outer.outer.alphabetTab.addView(letter);
			}
			View v = outer.outer.inflater.inflate(R.layout.contact_list_item, null);

			v.setTag(R.id.contactnameid,outer.outer.contacts.get(i).key);
			v.setTag(R.id.contactnumberid,outer.outer.contacts.get(i).value);
			CheckBox cb = (CheckBox) v.findViewById(R.id.contactname);
			cb.setText(outer.outer.contacts.get(i).key.toUpperCase());
			TextView number = (TextView) v.findViewById(R.id.contactnumber);

            // Strips parentheses, spaces and dashes, then turns the +84 prefix into a leading 0,
            // so "+84 (91) 234-5678" becomes "0912345678".
            String phonenumber = outer.outer.contacts.get(i).value.replace("(", "");
            phonenumber = phonenumber.replace(")", "");
            phonenumber = phonenumber.replace(" ", "");
            phonenumber = phonenumber.replace("-", "");
            phonenumber = phonenumber.replace("+84", "0");
			number.setText(phonenumber);
			v.setOnClickListener(new ContactCheckListener(this, cb, phonenumber));
			outer.outer.contactListLayout.addView(v);
		}
	}
}
