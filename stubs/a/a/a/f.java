// Replacement for the ksoap2 SOAP client (not served), under the obfuscated name the api classes
// call: f = one request parameter (PropertyInfo). Own code written from the callers in api/.
package a.a.a;

public class f {

	// Type markers the callers pass to a(Object). The value is always sent as its toString().
	public static final Class<?> b = String.class;
	public static final Class<?> c = Integer.class;
	public static final Class<?> d = Long.class;

	String name;
	Object value;
	Object type;

	public f() {
	}

	f(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	// Sets the name.
	public void a(String name) {
		this.name = name;
	}

	// Sets the value (String, Integer, Long or null).
	public void b(Object value) {
		this.value = value;
	}

	// Sets the type marker (f.b, f.c or f.d).
	public void a(Object type) {
		this.type = type;
	}
}
