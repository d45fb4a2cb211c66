/*
 * Reads every phone row from the contacts provider into ContactList's contacts list, skips rows
 * whose number text is already present, sorts by name, and posts its view work through
 * runOnUiThread. ContactListClearer is posted before ContactListPopulator, so the layout is
 * emptied before it is rebuilt. sectionLetter is reset to "#" before the populator is posted. Any
 * exception still posts the clearer, so the wheel stops.
 */
package com.eldarex.gapnhauvn;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.Collections;

@SuppressWarnings("unchecked")
class ContactLoader implements Runnable
{
	final ContactList outer;
	
	ContactLoader(ContactList contactList){
		this.outer = contactList;
	}
	
	@Override
	public void run()
    {

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            Cursor cur = outer.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            null,
                            null,
                            null);
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                KeyValuePair item = new KeyValuePair(name,phone);
                boolean duplicate = false;
                for (int i = 0; i < outer.contacts.size(); i++)
                {
                    // Duplicates are matched on the exact raw number text, so "0912 345" and
                    // "0912345" count as different entries.
                    if (outer.contacts.get(i).value.compareTo(phone) == 0) {
                        duplicate = true;
                        break;
                    } else {
                        duplicate = false;
                    }
                }
                if (duplicate == false) {
                    outer.contacts.add(item);
                }
            }
            cur.close();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (outer.contacts.size() > 0 ) {
                Collections.sort(outer.contacts,new ContactNameComparator(outer));
            }

            outer.runOnUiThread(new ContactListClearer(this));

            outer.sectionLetter = "#";
            if (outer.contacts.size() > 0)
                outer.runOnUiThread(new ContactListPopulator(this));
        } catch (Exception e ) {
            outer.runOnUiThread(new ContactListClearer(this));
        }
		
		
    }
}
