// Replacement for the ksoap2 SOAP client (not served), under the obfuscated name the api classes
// call: g = a SOAP object (SoapObject). A request holds the parameters in the order added; a parsed
// reply element holds its child elements in order, each value being a nested g (element with
// children, or an empty element, named "anyType" so that it reads as "anyType{}"), a String (text)
// or null (nil). Own code written from the callers in api/.
package a.a.a;

import java.util.ArrayList;

public class g {

	final String namespace;
	final String name;
	final ArrayList<f> properties = new ArrayList<f>();

	public g(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	// Adds a property; order and repeated names are kept.
	public g a(f property) {
		properties.add(property);
		return this;
	}

	// The value of the first property with this name; throws when there is none.
	public Object a(String name) {
		for (f property : properties) {
			if (property.name.equals(name))
				return property.value;
		}
		throw new RuntimeException("No property " + name + " in " + this.name);
	}

	// Number of properties.
	public int a() {
		return properties.size();
	}

	// The value of the property at this index.
	public Object a(int index) {
		return properties.get(index).value;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (f property : properties)
			text.append(property.name).append('=').append(property.value).append("; ");
		return text.append('}').toString();
	}
}
