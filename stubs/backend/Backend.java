/*
 * Backend replacement: the app's server, replaced (JDK HttpServer/HttpsServer only). It listens on
 * ports 80 and 443 of the address service.example resolves to (every host the app calls maps there),
 * answers the SOAP service (Soap), the HTTP posts under /post/ and the pictures, serves plain stand-ins for
 * the news page and the geocoding call, and keeps everything in memory (Store). Coins, VIP levels and SMS
 * activation codes are set only by the static calls below, made by a test in the same JVM; no request can credit anything.
 * Start it alone with: java -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/backend.jks
 * -cp target/classes backend.Backend
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	static final String NO_USER = "Kh\u00f4ng t\u00ecm th\u1ea5y ng\u01b0\u1eddi d\u00f9ng";
	static final String NO_POST = "Kh\u00f4ng t\u00ecm th\u1ea5y b\u00e0i vi\u1ebft";
	static final String MISSING = "Thi\u1ebfu th\u00f4ng tin";

	private static HttpServer http;

	public static synchronized void start() {
		if (http != null)
			return;
		try {
			InetAddress address = InetAddress.getByName("service.example");
			HttpServer server = HttpServer.create(new InetSocketAddress(address, 80), 50);
			String keystore = System.getProperty("javax.net.ssl.trustStore");
			if (keystore != null) {
				// default providers on purpose: under Robolectric TLS is Conscrypt's, and the JDK's own
				// TLS fails there once Conscrypt is installed
				char[] password = "changeit".toCharArray();
				KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keys.init(KeyStore.getInstance(new File(keystore), password), password);
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(keys.getKeyManagers(), null, null);
				HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 50);
				secure.setHttpsConfigurator(new HttpsConfigurator(context));
				serve(secure);
			}
			serve(server);
			http = server;
		} catch (Exception e) {
			throw new RuntimeException("backend could not start", e);
		}
	}

	private static void serve(HttpServer server) {
		server.createContext("/", Backend::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend listening on " + http.getAddress());
		Thread.currentThread().join();
	}

	// ---- test hooks (in-process only) ----

	public static void reset() {
		synchronized (Store.class) {
			Store.clear();
		}
	}

	public static void setCoins(String username, int coins) {
		synchronized (Store.class) {
			Store.user(username).coins = coins;
		}
	}

	public static int getCoins(String username) {
		synchronized (Store.class) {
			return Store.user(username).coins;
		}
	}

	public static void setVip(String username, int level) {
		synchronized (Store.class) {
			Store.user(username).vip = level;
		}
	}

	public static void setActivationCode(String phone, String code) {
		synchronized (Store.class) {
			Store.codes.put(phone, code);
		}
	}

	// a member as the sign-up would leave it (no avatar, profile not yet completed); returns the id
	public static int addUser(String username, String password) {
		synchronized (Store.class) {
			return Store.addUser(username, password).id;
		}
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String type;
		byte[] out;
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "app.example" : host.replaceFirst(":\\d+$", "");
			synchronized (Store.class) {
				if (path.equalsIgnoreCase("/webservice.asmx")) {
					type = "text/xml; charset=utf-8";
					try {
						out = Soap.handle(body).getBytes(StandardCharsets.UTF_8);
					} catch (Exception e) {
						code = 500;
						out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
								+ "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(String.valueOf(e))
								+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
					}
				} else if (path.startsWith("/post/")) {
					type = "application/json; charset=utf-8";
					out = post(path.substring(6), host,
							Form.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body))
							.getBytes(StandardCharsets.UTF_8);
				} else if (path.equals("/maps/api/geocode/json")) {
					type = "application/json; charset=utf-8";
					out = geocode(Form.parse(ex.getRequestURI().getRawQuery(), null, new byte[0]).get("latlng"))
							.getBytes(StandardCharsets.UTF_8);
				} else if (Store.files.containsKey(path)) {
					out = Store.files.get(path);
					type = out.length > 3 && out[1] == 'P' && out[2] == 'N' && out[3] == 'G' ? "image/png" : "image/jpeg";
				} else if (host.endsWith("news.example")) {
					type = "text/html; charset=utf-8";
					out = page(path).getBytes(StandardCharsets.UTF_8);
				} else {
					code = 404;
					type = "text/plain";
					out = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			code = 500;
			type = "text/plain";
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// ---- the HTTP posts (JSON replies) ----

	private static String post(String name, String host, Form f) {
		long now = Store.now();
		Store.User u;
		switch (name) {
		case "checkatvc":
			if (f.get("atvc") == null || !f.get("atvc").equals(Store.codes.get(f.get("phone"))))
				return json(1, "M\u00e3 k\u00edch ho\u1ea1t kh\u00f4ng \u0111\u00fang", 0);
			return json(0, "OK", 0);
		case "register":
			if (f.get("username") == null || f.get("password") == null || f.files.get("pic") == null)
				return json(1, MISSING, 0);
			if (f.get("atvc") == null || !f.get("atvc").equals(Store.codes.get(f.get("phone"))))
				return json(1, "M\u00e3 k\u00edch ho\u1ea1t kh\u00f4ng \u0111\u00fang", 0);
			if (Store.user(f.get("username")) != null)
				return json(1, "T\u00ean \u0111\u0103ng nh\u1eadp \u0111\u00e3 t\u1ed3n t\u1ea1i", 0);
			Store.codes.remove(f.get("phone"));
			u = Store.addUser(f.get("username"), f.get("password"));
			u.phone = f.get("phone");
			u.dob = Store.num(f.get("dob"));
			u.gender = (int) Store.num(f.get("gender"));
			u.location = f.get("location");
			Store.savePicture(f.files.get("pic"), "/Avatar/" + u.username + ".jpg", "/Avatar/thumb/" + u.username + ".jpg");
			return json(0, "OK", u.id);
		case "update":
			u = Store.user(f.get("username"));
			if (u == null)
				return json(1, NO_USER, 0);
			if (f.get("phone") != null)
				u.phone = f.get("phone");
			if (f.get("dob") != null)
				u.dob = Store.num(f.get("dob"));
			if (f.get("gender") != null)
				u.gender = (int) Store.num(f.get("gender"));
			if (f.get("location") != null)
				u.location = f.get("location");
			if (f.get("fgroup") != null)
				u.fgroup = (int) Store.num(f.get("fgroup"));
			if (f.get("height") != null)
				u.height = (int) Store.num(f.get("height"));
			if (f.get("weight") != null)
				u.weight = (int) Store.num(f.get("weight"));
			if (f.get("blast") != null)
				u.blast = f.get("blast");
			if (f.get("favor") != null)
				u.favor = f.get("favor");
			if (f.get("slogan") != null)
				u.slogan = f.get("slogan");
			u.lastchange = now;
			return json(0, "OK", 0);
		case "userpost":
			u = Store.user(f.get("username"));
			if (u == null)
				return json(1, NO_USER, 0);
			if (f.files.get("pic") == null)
				return json(1, MISSING, 0);
			String file = u.username + now;
			while (Store.files.containsKey("/Upload/" + u.username + "/" + file + ".jpg"))
				file += "0";
			int[] size = Store.savePicture(f.files.get("pic"), "/Upload/" + u.username + "/" + file + ".jpg",
					"/Upload/thumb/" + u.username + "/" + file + ".jpg");
			Store.Post p = addPost(u, f.get("price") == null ? 1 : 3, 1, f.get("title"), f.get("tagurl"),
					f.get("parenttagurl"), f.get("location"));
			p.url = "http://" + host + "/Upload/" + u.username + "/" + file + ".jpg";
			p.thumburl = "http://" + host + "/Upload/thumb/" + u.username + "/" + file + ".jpg";
			p.width = Store.num(f.get("width")) > 0 ? (int) Store.num(f.get("width")) : size[0];
			p.height = Store.num(f.get("height")) > 0 ? (int) Store.num(f.get("height")) : size[1];
			p.price = Store.num(f.get("price"));
			return json(0, "OK", p.id);
		case "SendImageIM":
			if (Store.user(f.get("f_user")) == null || Store.user(f.get("t_user")) == null)
				return json(1, NO_USER, 0);
			if (f.files.get("pic") == null)
				return json(1, MISSING, 0);
			String image = "/Upload/im/" + f.get("f_user") + now + "_" + (Store.messages.size() + 1) + ".jpg";
			Store.savePicture(f.files.get("pic"), image, null);
			Store.Message m = addMessage(f.get("f_user"), f.get("t_user"), "<img src='http://" + host + image + "'>");
			return json(0, m.message, m.id);
		case "upApp":
			// guessed parameters: packagename, label, username (the installer), optional pic = icon
			String pkg = f.get("packagename");
			if (pkg == null)
				return json(1, MISSING, 0);
			Store.App app = null;
			for (Store.App a : Store.apps) {
				if (a.packagename.equals(pkg))
					app = a;
			}
			if (app == null) {
				app = new Store.App();
				app.packagename = pkg;
				app.label = f.get("label") == null ? pkg : f.get("label");
				Store.apps.add(app);
			}
			if (f.files.get("pic") != null)
				Store.files.put("/AppIcon/" + pkg + ".png", f.files.get("pic"));
			for (Store.Install in : Store.installs) {
				if (in.packagename.equals(pkg) && in.username.equals(String.valueOf(f.get("username"))))
					return json(0, "OK", 0);
			}
			Store.Install in = new Store.Install();
			in.packagename = pkg;
			in.username = String.valueOf(f.get("username"));
			in.date = now;
			Store.installs.add(in);
			return json(0, "OK", Store.installs.size());
		}
		return json(1, "unknown: " + name, 0);
	}

	static Store.Post addPost(Store.User u, int objtype, int postType, String title, String tagUrl,
			String parentTagUrl, String location) {
		Store.Post p = new Store.Post();
		p.id = Store.posts.size() + 1;
		p.objtype = objtype;
		p.postType = postType;
		p.username = u.username;
		p.title = title;
		p.tagUrl = tagUrl;
		p.parentTagUrl = parentTagUrl;
		if (parentTagUrl == null && Store.tag(tagUrl) != null)
			p.parentTagUrl = Store.tag(tagUrl).parentUrl;
		p.location = location;
		p.posteddate = Store.now();
		Store.posts.add(p);
		u.lastchange = p.posteddate;
		return p;
	}

	static Store.Message addMessage(String from, String to, String text) {
		Store.Message m = new Store.Message();
		m.id = Store.messages.size() + 1;
		m.fuser = from;
		m.tuser = to;
		m.message = text;
		m.posted = Store.now();
		Store.messages.add(m);
		Store.user(from).lastchange = m.posted;
		return m;
	}

	// ---- the GET pages ----

	// stand-in for the geocoding service: the nearest place of Store.PLACES as administrative_area_level_1
	private static String geocode(String latlng) {
		// Only latlng is read from the query, so a key, language or any other parameter is
		// ignored. Any latlng with two comma-separated parts gets status OK and one result naming
		// the nearest listed place and Việt Nam, wherever the point lies. Google's reverse
		// geocoding differs: it refuses requests without a valid key (REQUEST_DENIED) and returns
		// several results, from the street address up to the country that actually contains the
		// point.
		String[] ll = latlng == null ? new String[0] : latlng.split(",");
		if (ll.length != 2)
			return "{\"results\":[],\"status\":\"INVALID_REQUEST\"}";
		double lat = Store.dbl(ll[0]), lng = Store.dbl(ll[1]);
		String[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] place : Store.PLACES) {
			double dLat = lat - Double.parseDouble(place[2]), dLng = lng - Double.parseDouble(place[3]);
			if (dLat * dLat + dLng * dLng < bestDistance) {
				bestDistance = dLat * dLat + dLng * dLng;
				best = place;
			}
		}
		return "{\"results\":[{\"address_components\":[{\"long_name\":\"" + jsonText(best[1]) + "\",\"short_name\":\""
				+ jsonText(best[1]) + "\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
				+ "{\"long_name\":\"Vi\u1ec7t Nam\",\"short_name\":\"VN\",\"types\":[\"country\",\"political\"]}],"
				+ "\"formatted_address\":\"" + jsonText(best[1]) + ", Vi\u1ec7t Nam\",\"types\":[\"administrative_area_level_1\",\"political\"]}],"
				+ "\"status\":\"OK\"}";
	}

	// stand-in for the news WebView: a start page and the menu page, with links to blog.news.example
	private static String page(String path) {
		String title = path.startsWith("/news/menupage") ? "Chuy\u00ean m\u1ee5c" : "Tin hot";
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><ul><li><a href=\"http://blog.news.example/tin-moi\">Tin m\u1edbi</a></li>"
				+ "<li><a href=\"http://blog.news.example/giai-tri\">Gi\u1ea3i tr\u00ed</a></li></ul></body></html>";
	}

	// ---- text helpers ----

	private static String json(int result, String message, int value) {
		return "{\"result\":" + result + ",\"message\":\"" + jsonText(message) + "\",\"value\":" + value + "}";
	}

	private static String jsonText(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
