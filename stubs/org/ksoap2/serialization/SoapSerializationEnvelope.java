// Replacement for the ksoap2 SOAP client (not served): SoapSerializationEnvelope, the SOAP 1.1
// envelope. It writes the request .NET style
// (the method element carries the namespace as default xmlns, one child element per parameter,
// text = value.toString(), null = nil element) and reads the reply into nested SoapObjects.
// Own code written from the callers in api/.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	// The request is always written .NET style.
	public boolean dotNet;
	final int version;
	Object bodyOut;
	Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	// The request object is a SoapObject.
	public void setOutputSoapObject(Object body) {
		bodyOut = body;
	}

	// Class mappings are not used: the parsers read every reply as SoapObjects.
	public void addMapping(String namespace, String name, Class<?> cls) {
	}

	// The first child of the reply's method response element (the <XxxResult>), or null.
	public Object getResponse() {
		if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0)
			return ((SoapObject) bodyIn).getProperty(0);
		return null;
	}

	// Used by HttpTransportSE: the request envelope as UTF-8 bytes.
	public byte[] writeRequest() throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"").append(ENV).append("\">");
		xml.append("<v:Header /><v:Body>");
		xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (PropertyInfo property : request.properties) {
			if (property.value == null) {
				xml.append('<').append(property.name).append(" i:null=\"true\" />");
			} else {
				xml.append('<').append(property.name).append('>');
				xml.append(escape(property.value.toString()));
				xml.append("</").append(property.name).append('>');
			}
		}
		xml.append("</").append(request.name).append('>');
		xml.append("</v:Body></v:Envelope>");
		return xml.toString().getBytes("UTF-8");
	}

	// Used by HttpTransportSE: reads the reply envelope; a SOAP Fault or a reply without a body throws.
	public void readResponse(InputStream in) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Bad SOAP reply: " + e.getMessage(), e);
		}
		Element body = firstChild(root, "Body");
		Element response = body == null ? null : firstChild(body, null);
		if (response == null)
			throw new IOException("SOAP reply without body");
		if (response.getLocalName().equals("Fault") && ENV.equals(response.getNamespaceURI())) {
			Element reason = firstChild(response, "faultstring");
			throw new IOException("SOAP Fault: " + (reason == null ? "" : reason.getTextContent()));
		}
		bodyIn = read(response);
	}

	static Object read(Element element) {
		String nil = element.getAttributeNS(XSI, "nil");
		if (nil.length() == 0)
			nil = element.getAttributeNS(XSI, "null");
		if (nil.equals("true") || nil.equals("1"))
			return null;
		if (firstChild(element, null) != null) {
			SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element)
					object.addProperty(new PropertyInfo(node.getLocalName(), read((Element) node)));
			}
			return object;
		}
		String text = element.getTextContent();
		if (text.length() == 0)
			return new SoapObject(element.getNamespaceURI(), "anyType");
		return text;
	}

	static Element firstChild(Element parent, String localName) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName())))
				return (Element) node;
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
