// Replacement for the ksoap2 SOAP client (not served): SoapObject. A request holds the parameters in
// the order added; a parsed reply element holds its child elements in order, each value being a
// nested SoapObject (element with children, or an empty element, named "anyType" so that it reads as
// "anyType{}"), a String (text) or null (nil). Own code written from the callers in api/.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

	final String namespace;
	final String name;
	final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	// Adds a property; order and repeated names are kept.
	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	// The value of the first property with this name; throws when there is none.
	public Object getProperty(String name) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name))
				return property.value;
		}
		throw new RuntimeException("No property " + name + " in " + this.name);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	// The value of the property at this index.
	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties)
			text.append(property.name).append('=').append(property.value).append("; ");
		return text.append('}').toString();
	}
}
