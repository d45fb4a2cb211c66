package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.KeyValue;

import java.util.Comparator;

/**
 * Orders KeyValue contacts by name with String.compareTo, so case matters and order follows UTF-16
 * code units.
 */
public class ContactNameComparator implements Comparator {
    final ContactList list;

    public ContactNameComparator(ContactList contactList) {
        this.list = contactList;
    }

    public int compareNames(KeyValue obj1, KeyValue obj2) {
        return obj1.key.compareTo(obj2.key);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((KeyValue) first, (KeyValue) second);
    }
}
