package com.eldarex.gapnhauvn.obj;

/**
 * A row of table system: key is the column "name".
 */
public class Setting {
	public String key;
	public String value;

	public Setting(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
