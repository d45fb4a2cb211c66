// Replacement for the ksoap2 SOAP client (not served): PropertyInfo, one request parameter.
// Own code written from the callers in api/.
package org.ksoap2.serialization;

public class PropertyInfo {

	// Type markers the callers pass to setType. The value is always sent as its toString().
	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> LONG_CLASS = Long.class;

	String name;
	Object value;
	Object type;

	public PropertyInfo() {
	}

	PropertyInfo(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Sets the value (String, Integer, Long or null).
	public void setValue(Object value) {
		this.value = value;
	}

	// STRING_CLASS, INTEGER_CLASS or LONG_CLASS.
	public void setType(Object type) {
		this.type = type;
	}
}
