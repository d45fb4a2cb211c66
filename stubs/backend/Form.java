/*
 * Backend replacement: reads the parameters of the app's HTTP posts (query string, urlencoded body or
 * multipart/form-data body with file parts).
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Form {

	final Map<String, String> values = new HashMap<String, String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	static Form parse(String query, String contentType, byte[] body) {
		Form f = new Form();
		f.urlencoded(query);
		String boundary = contentType == null ? null : attr(contentType, "boundary");
		if (boundary != null)
			f.multipart(boundary, body);
		else if (body.length > 0)
			f.urlencoded(new String(body, StandardCharsets.UTF_8));
		return f;
	}

	String get(String name) {
		return values.get(name);
	}

	private void urlencoded(String s) {
		if (s == null)
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private void multipart(String boundary, byte[] b) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(b, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			int next = indexOf(b, delimiter, start);
			int headEnd = indexOf(b, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
			String name = attr(head, "name");
			if (name != null) {
				if (attr(head, "filename") != null)
					files.put(name, data);
				else
					values.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	// value of key=value or key="value" in a header
	private static String attr(String header, String key) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
		if (!m.find())
			return null;
		return m.group(2) != null ? m.group(2) : m.group(1);
	}

	private static int indexOf(byte[] b, byte[] pattern, int from) {
		for (int i = from; i <= b.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && b[i + j] == pattern[j])
				j++;
			if (j == pattern.length)
				return i;
		}
		return -1;
	}
}
