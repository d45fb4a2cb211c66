/*
 * Backend replacement: the SOAP 1.1 web service (http://service.example/webservice.asmx, namespace
 * http://app.example/), answered .NET style from the data in Store.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Soap {

	static final String NS = "http://app.example/";

	final String op;
	final Map<String, String> p = new HashMap<String, String>();

	Soap(String op) {
		this.op = op;
	}

	static String handle(byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element envelope = doc.getDocumentElement();
		Element call = child(child(envelope, "Body"), null);
		Soap soap = new Soap(call.getLocalName());
		// the first of two same-named parameters wins (AddGCM sends roomid twice)
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !soap.p.containsKey(n.getLocalName())) {
				Element e = (Element) n;
				boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
						|| "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"));
				soap.p.put(e.getLocalName(), nil ? null : e.getTextContent());
			}
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><" + soap.op + "Response xmlns=\"" + NS + "\">" + soap.run() + "</" + soap.op
				+ "Response></soap:Body></soap:Envelope>";
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
				return (Element) n;
		}
		throw new IllegalArgumentException("no " + localName + " in " + parent.getLocalName());
	}

	private String s(String name) {
		return p.get(name);
	}

	private int i(String name) {
		return (int) Store.num(p.get(name));
	}

	private long l(String name) {
		return Store.num(p.get(name));
	}

	// ---- replies ----

	private String result(String message, int result, int value) {
		return "<" + op + "Result>" + field("message", message) + field("result", result) + field("value", value)
				+ "</" + op + "Result>";
	}

	private String object(String fields) {
		return fields == null ? "" : "<" + op + "Result>" + fields + "</" + op + "Result>";
	}

	// an empty list is <OpResult/> with nothing inside
	private String list(String item, List<String> items) {
		if (items.isEmpty())
			return "<" + op + "Result/>";
		StringBuilder sb = new StringBuilder("<" + op + "Result>");
		for (String fields : items)
			sb.append('<').append(item).append('>').append(fields).append("</").append(item).append('>');
		return sb.append("</").append(op).append("Result>").toString();
	}

	// null leaves the field out, "" gives an empty element (read as anyType{})
	static String field(String name, Object value) {
		if (value == null)
			return "";
		String text = value.toString();
		if (text.isEmpty())
			return "<" + name + " />";
		return "<" + name + ">" + Backend.xml(text) + "</" + name + ">";
	}

	static String user(Store.User u) {
		return field("id", u.id) + field("username", u.username) + field("email", u.email) + field("dob", u.dob)
				+ field("phone", u.phone) + field("gender", u.gender) + field("blast", u.blast)
				+ field("favor", u.favor) + field("fgroup", u.fgroup) + field("latitude", u.latitude)
				+ field("longitude", u.longitude) + field("location", u.location)
				+ field("lastchange", u.lastchange) + field("likes", u.likes) + field("coins", u.coins)
				+ field("height", u.height) + field("weight", u.weight) + field("slogan", u.slogan)
				+ field("fbid", u.fbid);
	}

	static String post(Store.Post p) {
		Store.Tag tag = Store.tag(p.tagUrl);
		Store.Tag parent = Store.tag(p.parentTagUrl);
		return field("username", p.username) + field("title", p.title) + field("id", p.id) + field("url", p.url)
				+ field("thumburl", p.thumburl) + field("posteddate", p.posteddate) + field("height", p.height)
				+ field("width", p.width) + field("like", p.like) + field("comment", p.comment)
				+ field("postType", p.postType) + (p.objtype == 3 ? field("price", p.price) : field("color", p.color))
				+ field("tagUrl", p.tagUrl) + field("tagName", tag == null ? null : tag.name)
				+ field("parentTagUrl", p.parentTagUrl) + field("parentTagName", parent == null ? null : parent.name)
				+ field("location", p.location);
	}

	static String tag(Store.Tag t) {
		Set<String> chatters = new HashSet<String>();
		for (Store.ChatLine c : Store.chatLines) {
			if (c.roomid.equals(t.url))
				chatters.add(c.username);
		}
		int children = 0;
		for (Store.Tag c : Store.tags) {
			if (c.parentUrl.equals(t.url))
				children++;
		}
		return field("id", t.id) + field("objParentId", t.parentId) + field("chatterCount", chatters.size())
				+ field("childCount", children) + field("tagName", t.name) + field("tagParentName", t.parentName)
				+ field("tagParentUrl", t.parentUrl) + field("tagUrl", t.url) + field("creator", t.creator);
	}

	private static List<String> posts(List<Store.Post> list, int max) {
		List<String> items = new ArrayList<String>();
		for (int k = list.size() - 1; k >= 0 && items.size() < max; k--)
			items.add(post(list.get(k)));
		return items;
	}

	private static List<String> users(List<Store.User> list, int max) {
		List<String> items = new ArrayList<String>();
		for (Store.User u : list) {
			if (items.size() < max)
				items.add(user(u));
		}
		return items;
	}

	private static List<Store.User> byLastChange() {
		List<Store.User> list = new ArrayList<Store.User>(Store.users);
		Collections.sort(list, new Comparator<Store.User>() {
			public int compare(Store.User a, Store.User b) {
				return Long.compare(b.lastchange, a.lastchange);
			}
		});
		return list;
	}

	private static List<Store.Post> postsBy(Set<String> authors, int objtype) {
		List<Store.Post> list = new ArrayList<Store.Post>();
		for (Store.Post p : Store.posts) {
			if (p.objtype == objtype && (authors == null || authors.contains(p.username)))
				list.add(p);
		}
		return list;
	}

	private static List<Store.Post> postsByTag(String tagUrl, int objtype) {
		List<Store.Post> list = new ArrayList<Store.Post>();
		for (Store.Post p : Store.posts) {
			if (p.objtype == objtype && tagUrl != null && (tagUrl.equals(p.tagUrl) || tagUrl.equals(p.parentTagUrl)))
				list.add(p);
		}
		return list;
	}

	// ---- operations ----

	String run() {
		long now = Store.now();
		Store.User u;
		List<String> items = new ArrayList<String>();
		switch (op) {
		case "Authenticate":
			u = Store.user(s("username"));
			if (u == null || u.password == null || !u.password.equals(s("password")))
				return "";
			u.lastchange = now;
			return object(user(u));
		case "getFBUser":
			for (Store.User f : Store.users) {
				if (s("fbid") != null && s("fbid").equals(f.fbid))
					return object(user(f));
			}
			return "";
		case "RegisFBUser":
			for (Store.User f : Store.users) {
				if (s("fbid") != null && s("fbid").equals(f.fbid))
					return object(user(f));
			}
			String name = s("username") == null || s("username").isEmpty() ? "fb" + s("fbid") : s("username");
			String unique = name;
			for (int k = 1; Store.user(unique) != null; k++)
				unique = name + k;
			u = Store.addUser(unique, null);
			u.fbid = s("fbid");
			u.gender = i("gender");
			u.dob = l("dob");
			return object(user(u));
		case "GetUserInfo":
			u = Store.user(s("username"));
			return u == null ? "" : object(user(u));
		case "GetListMember":
			List<Store.User> members = new ArrayList<Store.User>();
			for (Store.User m : byLastChange()) {
				if ((i("group") <= 0 || m.fgroup == i("group")) && (i("gender") < 0 || m.gender == i("gender")))
					members.add(m);
			}
			return list("GnUser", users(members, Integer.MAX_VALUE));
		case "GetLastestChangeMembers":
			List<Store.User> changed = new ArrayList<Store.User>();
			for (Store.User m : byLastChange()) {
				if (m.lastchange > l("lastchange"))
					changed.add(m);
			}
			return list("GnUser", users(changed, i("quantity")));
		case "GetOldMembersByID":
			List<Store.User> old = new ArrayList<Store.User>();
			for (int k = Store.users.size() - 1; k >= 0; k--) {
				if (i("maxid") <= 0 || Store.users.get(k).id < i("maxid"))
					old.add(Store.users.get(k));
			}
			return list("GnUser", users(old, i("quantity")));
		case "UpdateUserInfo":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			u.blast = s("blast");
			u.favor = s("favor");
			u.fgroup = i("fgroup");
			u.latitude = Store.dbl(s("latitude"));
			u.longitude = Store.dbl(s("longitude"));
			u.height = i("height");
			u.weight = i("weight");
			u.slogan = s("slogan");
			u.lastchange = now;
			return result("OK", 0, 0);
		case "UpdateUserLocation":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			u.latitude = Store.dbl(s("latitude"));
			u.longitude = Store.dbl(s("longitude"));
			u.lastchange = now;
			return result("OK", 0, 0);
		case "getSMSRequestId":
			Store.Share share = new Store.Share();
			share.id = Store.shares.size() + 1;
			share.number = s("number");
			share.objid = i("objid");
			share.username = s("username");
			share.date = now;
			Store.shares.add(share);
			return result("?r=" + share.id, 0, share.id);
		case "CheckFundingChange":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			return result("OK", 0, u.coins);
		case "GetRemainMAC":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			long day = now / 86400000L;
			if (u.viewsDay != day) {
				u.viewsDay = day;
				u.viewsUsed = 0;
			}
			int quota = Store.DAILY_VIEWS[Math.min(Math.max(u.vip, 0), Store.DAILY_VIEWS.length - 1)];
			if (u.viewsUsed >= quota)
				return result("OK", 0, 0);
			u.viewsUsed++;
			return result("OK", 0, quota - u.viewsUsed + 1);
		case "GetVipLevel":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			return result("OK", 0, u.vip);
		case "GetVipList":
			for (Store.User m : Store.users) {
				if (m.vip > 0)
					items.add(field("username", m.username) + field("level", m.vip));
			}
			return list("VipUser", items);
		case "GetTopApp":
		case "GetTodayApp":
			final Map<String, Integer> counts = new HashMap<String, Integer>();
			final Map<String, Integer> totals = new HashMap<String, Integer>();
			for (Store.Install in : Store.installs) {
				totals.merge(in.packagename, 1, Integer::sum);
				if (op.equals("GetTopApp") || now - in.date < 86400000L)
					counts.merge(in.packagename, 1, Integer::sum);
			}
			List<Store.App> apps = new ArrayList<Store.App>();
			for (Store.App a : Store.apps) {
				if (counts.containsKey(a.packagename))
					apps.add(a);
			}
			Collections.sort(apps, new Comparator<Store.App>() {
				public int compare(Store.App a, Store.App b) {
					return counts.get(b.packagename) - counts.get(a.packagename);
				}
			});
			for (Store.App a : apps)
				items.add(field("packagename", a.packagename) + field("label", a.label)
						+ field("totalinstalls", totals.get(a.packagename)));
			return list("AppStore", items);
		case "SendComment":
			int objtype = s("objType") == null ? 1 : i("objType");
			Store.Post target = Store.post(i("imgid"), objtype);
			if (target == null)
				return result(Backend.NO_POST, -1, 0);
			Store.Comment c = new Store.Comment();
			c.id = Store.comments.size() + 1;
			c.objtype = objtype;
			c.imgId = target.id;
			c.fuser = s("fuser");
			c.message = s("message");
			c.dpost = now;
			Store.comments.add(c);
			target.comment++;
			return result("OK", c.id, c.id);
		case "GetCommentList":
			for (int k = Store.comments.size() - 1; k >= 0; k--) {
				Store.Comment m = Store.comments.get(k);
				if (m.imgId == i("imgId") && m.objtype == (int) Store.num(s("objType")))
					items.add(field("fuser", m.fuser) + field("message", m.message) + field("id", m.id)
							+ field("imgId", m.imgId) + field("dpost", m.dpost));
			}
			return list("Comment", items);
		case "SendGift":
			int gid = i("gid");
			Store.User sender = Store.user(s("sender"));
			Store.User owner = Store.user(s("owner"));
			if (sender == null || owner == null)
				return result(Backend.NO_USER, -1, 0);
			if (gid < 1 || gid > Store.GIFTS.length)
				return result("Qu\u00e0 kh\u00f4ng h\u1ee3p l\u1ec7", -1, sender.coins);
			int price = Integer.parseInt(Store.GIFTS[gid - 1][1]);
			if (sender.coins < price)
				return result("T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n kh\u00f4ng \u0111\u1ee7 coin \u0111\u1ec3 t\u1eb7ng qu\u00e0 n\u00e0y",
						1, sender.coins);
			sender.coins -= price;
			Store.Gift g = new Store.Gift();
			g.id = Store.gifts.size() + 1;
			g.gid = gid;
			g.gname = Store.GIFTS[gid - 1][0];
			g.gvalue = price;
			g.gimg = Store.GIFTS[gid - 1][2];
			g.date = now;
			g.sender = sender.username;
			g.message = s("message");
			g.owner = owner.username;
			Store.gifts.add(g);
			return result("OK", 0, sender.coins);
		case "GetGiftList":
			for (int k = Store.gifts.size() - 1; k >= 0; k--) {
				Store.Gift m = Store.gifts.get(k);
				if (m.owner.equals(s("username")) && m.id > i("fromid"))
					items.add(field("id", m.id) + field("gid", m.gid) + field("gname", m.gname)
							+ field("gvalue", m.gvalue) + field("gimg", m.gimg) + field("gDate", m.date)
							+ field("sender", m.sender) + field("message", m.message) + field("owner", m.owner));
			}
			return list("Gift", items);
		case "AddGCM":
			if (Store.user(s("username")) == null)
				return result(Backend.NO_USER, -1, 0);
			Store.ChatLine line = new Store.ChatLine();
			line.id = Store.chatLines.size() + 1;
			line.username = s("username");
			line.status = s("status");
			line.roomid = s("roomid");
			line.lastactive = now;
			Store.chatLines.add(line);
			Store.user(s("username")).lastchange = now;
			return result("OK", 0, line.id);
		case "FillRoomMembers":
			Set<String> seen = new HashSet<String>();
			for (int k = Store.chatLines.size() - 1; k >= 0; k--) {
				Store.ChatLine m = Store.chatLines.get(k);
				if (m.roomid.equals(s("roomid")) && seen.add(m.username))
					items.add(field("id", m.id) + field("username", m.username) + field("status", m.status)
							+ field("roomid", m.roomid) + field("lastactive", m.lastactive));
			}
			return list("GroupChatMember", items);
		case "SendIM":
			if (Store.user(s("f_user")) == null || Store.user(s("t_user")) == null)
				return result(Backend.NO_USER, -1, 0);
			return result("OK", 0, Backend.addMessage(s("f_user"), s("t_user"), s("message")).id);
		case "GetUnreadMessage":
			for (Store.Message m : Store.messages) {
				if (m.tuser.equals(s("username")) && !m.read && m.id > i("fromid"))
					items.add(field("id", m.id) + field("t_user", m.tuser) + field("f_user", m.fuser)
							+ field("message", m.message) + field("posted_time", m.posted));
			}
			return list("InstantMessage", items);
		case "ReadMessage":
			for (Store.Message m : Store.messages) {
				if (m.fuser.equals(s("fuser")) && m.tuser.equals(s("tuser")) && m.id <= i("readid"))
					m.read = true;
			}
			return result("OK", 0, 0);
		case "UploadNote":
			u = Store.user(s("username"));
			if (u == null)
				return result(Backend.NO_USER, -1, -1);
			Store.Post note = Backend.addPost(u, 1, 2, s("title"), s("tagurl"), s("parenttagurl"), s("location"));
			note.color = i("color");
			note.url = "";
			note.thumburl = "";
			return result("OK", 0, note.id);
		case "GetLastestPost":
			return list("UserPost", posts(postsBy(null, 1), Integer.MAX_VALUE));
		case "GetLastestFanPost":
		case "GetLastestIdolPost":
			Set<String> authors = new HashSet<String>();
			for (Store.Fan f : Store.fans) {
				if (op.equals("GetLastestFanPost") && f.tuser.equals(s("username")))
					authors.add(f.fuser);
				if (op.equals("GetLastestIdolPost") && f.fuser.equals(s("username")))
					authors.add(f.tuser);
			}
			return list("UserPost", posts(postsBy(authors, 1), Integer.MAX_VALUE));
		case "GetListPostByUser":
			return list("UserPost", posts(postsBy(Collections.singleton(s("username")), 1), Integer.MAX_VALUE));
		case "GetListPostByTag":
			return list("UserPost", posts(postsByTag(s("tagUrl"), 1), i("quantity")));
		case "GetListSPostByTag":
			return list("UserPost", posts(postsByTag(s("tagUrl"), 3), i("quantity")));
		case "GetLastestSPost":
			return list("UserPost", posts(postsBy(null, 3), Integer.MAX_VALUE));
		case "AddLike":
			u = Store.user(s("username"));
			Store.Post liked = Store.post(i("objId"), i("objtype"));
			if (u == null)
				return result(Backend.NO_USER, -1, 0);
			if (liked == null)
				return result(Backend.NO_POST, -1, 0);
			for (Store.Like k : Store.likes) {
				if (k.username.equals(u.username) && k.objtype == liked.objtype && k.objId == liked.id)
					return result("B\u1ea1n \u0111\u00e3 th\u00edch r\u1ed3i", 1, k.id);
			}
			Store.Like like = new Store.Like();
			like.id = Store.likes.size() + 1;
			like.username = u.username;
			like.objtype = liked.objtype;
			like.objId = liked.id;
			like.dpost = now;
			Store.likes.add(like);
			liked.like++;
			if (Store.user(liked.username) != null)
				Store.user(liked.username).likes++;
			return result("OK", 0, like.id);
		case "AddFan":
			if (Store.user(s("fuser")) == null || Store.user(s("tuser")) == null)
				return result(Backend.NO_USER, -1, 0);
			for (Store.Fan f : Store.fans) {
				if (f.fuser.equals(s("fuser")) && f.tuser.equals(s("tuser")))
					return result("OK", 0, 0);
			}
			Store.Fan fan = new Store.Fan();
			fan.id = Store.fans.size() + 1;
			fan.fuser = s("fuser");
			fan.tuser = s("tuser");
			fan.dpost = now;
			Store.fans.add(fan);
			return result("OK", 0, fan.id);
		case "GetFanList":
			for (Store.Fan f : Store.fans) {
				if (f.id > i("fromid") && (f.fuser.equals(s("username")) || f.tuser.equals(s("username"))))
					items.add(field("id", f.id) + field("fuser", f.fuser) + field("tuser", f.tuser)
							+ field("dpost", f.dpost));
			}
			return list("Fan", items);
		case "GetLikeListByUser":
			for (Store.Like k : Store.likes) {
				if (k.id > i("fromid") && k.username.equals(s("username")))
					items.add(field("id", k.id) + field("username", k.username) + field("objtype", k.objtype)
							+ field("objId", k.objId) + field("dpost", k.dpost));
			}
			return list("ObjLike", items);
		case "GetSubTagList":
		case "GetTopActiveSubTag":
			String parentUrl = s("parentUrl") == null ? "" : s("parentUrl");
			List<Store.Tag> children = new ArrayList<Store.Tag>();
			for (Store.Tag t : Store.tags) {
				if (t.parentUrl.equals(parentUrl))
					children.add(t);
			}
			if (op.equals("GetTopActiveSubTag")) {
				final Map<String, Long> active = new HashMap<String, Long>();
				for (Store.ChatLine m : Store.chatLines)
					active.merge(m.roomid, 1L, Long::sum);
				children.removeIf(t -> !active.containsKey(t.url));
				Collections.sort(children, new Comparator<Store.Tag>() {
					public int compare(Store.Tag a, Store.Tag b) {
						return Long.compare(active.get(b.url), active.get(a.url));
					}
				});
				if (children.size() > i("quantity"))
					children = children.subList(0, i("quantity"));
			}
			for (Store.Tag t : children)
				items.add(tag(t));
			return list("TagObj", items);
		}
		throw new IllegalArgumentException("unknown operation " + op);
	}
}
