/*
 * Orders contact pairs by key with the case-sensitive String.compareTo, so "Zed" sorts before
 * "adam"; a null key throws.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {
    final ContactList list;

    public ContactNameComparator(ContactList contactList) {
        this.list = contactList;
    }

    public int compareNames(KeyValuePair obj1, KeyValuePair obj2) {
        return obj1.key.compareTo(obj2.key);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((KeyValuePair) first, (KeyValuePair) second);
    }
}
