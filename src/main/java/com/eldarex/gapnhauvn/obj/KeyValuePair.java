package com.eldarex.gapnhauvn.obj;

/**
 * A key and its label: topics, search types, job categories, and phone contacts (key = name,
 * value = number).
 */
public class KeyValuePair {
	public String key;
	public String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
