// Replacement for the ksoap2 SOAP client (not served): HttpTransportSE, the HTTP transport.
// Blocking SOAP 1.1 POST with java.net; a reply
// other than HTTP 200, or a SOAP Fault, throws. Own code written from the callers in api/.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

	final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	// Sends the envelope's request with this SOAPAction and stores the reply in the envelope.
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.writeRequest();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + status + " from " + url);
			InputStream in = connection.getInputStream();
			try {
				envelope.readResponse(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
