/*
 * Backend replacement (the replacement for the app's server, written from the client's calls): the data it keeps
 * in memory, the static catalogue data (gift prices, tag list, province table) and the shared helpers.
 */
package backend;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Keeps every table as a static list or map shared by all callers, and `clear()`, also run once at
 * class load, empties them all and reseeds the tags. Each parent tag whose URL is not yet present
 * is added, so a repeated URL such as "thoi-trang" is kept once. Every parent then gets one child
 * per place, with URL parent plus "-" plus place, for example "co-gi-hot-ha-noi". New users and
 * tags take list size plus one as id, and lookups scan in order and return the first match or
 * null. `num` tries a long and then a truncated double, and `num` and `dbl` give 0 when parsing
 * fails. `savePicture` stores the bytes, then scales the longer side to 200 px as a JPEG
 * thumbnail, so 800x600 becomes 200x150. An image of 200 px or less, or one whose scaling fails,
 * keeps the original bytes as its thumbnail, and an unreadable image gives size {0, 0}.
 */
class Store {

	static class User {
		int id, gender, fgroup, likes, coins, height, weight, vip, viewsUsed;
		long dob, lastchange, viewsDay;
		double latitude, longitude;
		String username, password, email, phone, blast, favor, location, slogan, fbid;
	}

	// objtype 1 = user post, 3 = sale post; postType 1 = photo, 2 = note
	static class Post {
		int id, objtype, postType, color, width, height, like, comment;
		long posteddate, price;
		String username, title, url, thumburl, tagUrl, parentTagUrl, location;
	}

	static class Comment {
		int id, objtype, imgId;
		long dpost;
		String fuser, message;
	}

	static class Like {
		int id, objtype, objId;
		long dpost;
		String username;
	}

	static class Fan {
		int id;
		long dpost;
		String fuser, tuser;
	}

	static class Message {
		int id;
		long posted;
		boolean read;
		String fuser, tuser, message;
	}

	static class Gift {
		int id, gid, gvalue;
		long date;
		String gname, gimg, sender, message, owner;
	}

	// one line said in a chat room (room = tag url)
	static class ChatLine {
		int id;
		long lastactive;
		String username, status, roomid;
	}

	static class Tag {
		int id, parentId;
		String url, name, parentUrl, parentName, creator;
	}

	static class App {
		String packagename, label;
	}

	static class Install {
		long date;
		String packagename, username;
	}

	static class Share {
		int id, objid;
		long date;
		String number, username;
	}

	static final List<User> users = new ArrayList<User>();
	static final List<Post> posts = new ArrayList<Post>();
	static final List<Comment> comments = new ArrayList<Comment>();
	static final List<Like> likes = new ArrayList<Like>();
	static final List<Fan> fans = new ArrayList<Fan>();
	static final List<Message> messages = new ArrayList<Message>();
	static final List<Gift> gifts = new ArrayList<Gift>();
	static final List<ChatLine> chatLines = new ArrayList<ChatLine>();
	static final List<Tag> tags = new ArrayList<Tag>();
	static final List<App> apps = new ArrayList<App>();
	static final List<Install> installs = new ArrayList<Install>();
	static final List<Share> shares = new ArrayList<Share>();
	// served pictures by path (/Avatar/..., /Upload/..., /AppIcon/...)
	static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	// SMS activation codes by phone, set only by Backend.setActivationCode
	static final Map<String, String> codes = new HashMap<String, String>();

	// gid = index + 1: name, price in coins, drawable name (the client's own catalogue)
	static final String[][] GIFTS = {
		{ "Penthouse", "500000", "gift_01_penthouse" },
		{ "C\u0103n h\u00f4\u0323 Royal City", "150000", "gift_02_royal_city" },
		{ "C\u0103n h\u00f4\u0323 cao c\u00e2\u0301p", "100000", "gift_03_can_ho" },
		{ "Mercedes S600", "120000", "gift_04_mercedes" },
		{ "Audi Q7", "55500", "gift_05_audi" },
		{ "Lamborgini", "75500", "gift_06_lamborgini" },
		{ "IPhone 5s", "21000", "gift_07_iphone" },
		{ "IPad", "14900", "gift_08_ipad" },
		{ "Vertu", "80000", "gift_09_vertu" },
		{ "Galaxy Note 3", "14900", "gift_10_note3" },
		{ "\u0110\u00f4\u0300ng h\u00f4\u0300", "1900", "gift_11_dong_ho" },
		{ "Tu\u0301i Hermes", "25000", "gift_12_hermes" },
		{ "R\u01b0\u01a1\u0323u", "3500", "gift_13_ruou" },
		{ "Kim c\u01b0\u01a1ng", "4500", "gift_14_kim_cuong" },
		{ "G\u00e2\u0301u b\u00f4ng", "1500", "gift_15_gau_bong" },
		{ "Hoa h\u00f4\u0300ng", "900", "gift_16_hoa_hong" },
		{ "Ba\u0301nh sinh nh\u00e2\u0323t", "1100", "gift_17_banh_sn" },
		{ "Tra\u0301i tim", "2500", "gift_18_tim" },
		{ "N\u01b0\u01a1\u0301c hoa", "1500", "gift_19_nuoc_hoa" },
		{ "Qu\u00e2\u0300n lo\u0301t nam", "900", "gift_20_quan_lot_nam" },
		{ "Qu\u00e2\u0300n lo\u0301t n\u01b0\u0303", "2500", "gift_21_quan_lot_nu" },
		{ "A\u0301o ng\u01b0\u0323c", "2200", "gift_22_ao_nguc" },
		{ "OK", "1500", "gift_23_bcs" },
		{ "Kotex", "2500", "gift_24_kotex" },
		{ "Nh\u00e2\u0303n kim c\u01b0\u01a1ng", "3500", "gift_25_nhan" },
		{ "Chu\u00f4\u0301i", "1000", "gift_26_chuoi" },
		{ "Starbucks", "1700", "gift_27_starbucks" },
		{ "D\u00e2\u0300u Neptune", "4500", "gift_28_neptune" },
		{ "Thu\u00f4\u0301c tra\u0301nh thai", "3500", "gift_29_thuoc_tranh_thai" },
		{ "Que th\u01b0\u0309 thai", "2500", "gift_30_que_thu_thai" },
	};

	// top-level tags: the topic, status and sale-category lists the client shows
	static final String[][] PARENT_TAGS = {
		{ "ai-dep-nhat", "Ai \u0111e\u0323p nh\u00e2\u0301t" },
		{ "co-gi-hot", "Co\u0301 gi\u0300 hot" },
		{ "tinh-thanh-pho", "Ti\u0309nh, tha\u0300nh ph\u00f4\u0301" },
		{ "gap-nguoi-yeu", "G\u0103\u0323p ng\u01b0\u01a1\u0300i y\u00eau" },
		{ "the-gioi-thu-3", "Th\u00ea\u0301 gi\u01a1\u0301i th\u01b0\u0301 3" },
		{ "tam-su-dem-khuya", "T\u00e2m s\u01b0\u0323 \u0111\u00eam khuya" },
		{ "cam-xuc", "Ca\u0309m xu\u0301c" },
		{ "suc-khoe", "S\u01b0\u0301c kho\u0309e" },
		{ "phim-anh", "Phim a\u0309nh" },
		{ "truyen-hinh", "Truy\u00ea\u0300n hi\u0300nh" },
		{ "nghe-nhac", "Nghe nha\u0323c" },
		{ "thoi-trang", "Th\u01a1\u0300i trang" },
		{ "ngoi-sao", "Ng\u00f4i sao" },
		{ "an-choi", "\u0102n ch\u01a1i" },
		{ "tinh-yeu-gioi-tinh", "Ti\u0300nh y\u00eau - Gi\u01a1\u0301i ti\u0301nh" },
		{ "cong-nghe", "C\u00f4ng ngh\u00ea\u0323" },
		{ "tam-su-bi-mat", "T\u00e2m s\u01b0\u0323 bi\u0301 m\u00e2\u0323t" },
		{ "hoc-hanh", "Ho\u0323c ha\u0300nh" },
		{ "kinh-doanh", "Kinh doanh" },
		{ "mua-sam", "Mua s\u0103\u0301m" },
		{ "lam-dep", "La\u0300m \u0111e\u0323p" },
		{ "choi-game", "Ch\u01a1i game" },
		{ "the-thao", "Th\u00ea\u0309 thao" },
		{ "doc-truyen", "\u0110o\u0323c truy\u00ea\u0323n" },
		{ "the-gioi-dan-ong", "Th\u00ea\u0301 gi\u01a1\u0301i \u0111a\u0300n \u00f4ng" },
		{ "the-gioi-phu-nu", "Th\u00ea\u0301 gi\u01a1\u0301i phu\u0323 n\u01b0\u0303" },
		{ "ba-bau", "Ba\u0300 b\u00e2\u0300u" },
		{ "tui-dep-tui-xinh", "Tui \u0111e\u0323p tui xinh" },
		{ "tui-hum-nay", "Tui hum nay..." },
		{ "tui-dang-o-dau", "Tui \u0111ang \u01a1\u0309 \u0111\u00e2u" },
		{ "tui-o-nha", "Tui \u01a1\u0309 nha\u0300" },
		{ "tui-di-choi", "Tui \u0111i ch\u01a1i" },
		{ "tui-an-ngon", "Tui \u0103n ngon" },
		{ "tui-mac-dep", "Tui m\u0103\u0323c \u0111e\u0323p" },
		{ "tui-mua-sam", "Tui mua s\u0103\u0301m" },
		{ "cam-xuc-cua-tui", "Ca\u0309m xu\u0301c cu\u0309a tui" },
		{ "tui-tim-ban", "Tui ti\u0300m ba\u0323n" },
		{ "the-gioi-thu-3", "Th\u00ea\u0301 gi\u01a1\u0301i th\u01b0\u0301 3" },
		{ "tui-chat-dem", "Tui chat \u0111\u00eam" },
		{ "viec-di-lam-ngay", "Vi\u00ea\u0323c \u0111i la\u0300m ngay" },
		{ "nguoi-tre-tim-viec", "Ng\u01b0\u01a1\u0300i tre\u0309 ti\u0300m vi\u00ea\u0323c" },
		{ "dien-thoai-di-dong", "\u0110i\u00ea\u0323n thoa\u0323i di \u0111\u00f4\u0323ng" },
		{ "thoi-trang", "Th\u01a1\u0300i trang" },
		{ "o-to-xe-may", "\u00d4 t\u00f4 - xe ma\u0301y" },
		{ "can-ban", "C\u00e2\u0300n ba\u0301n" },
		{ "hoc-hanh", "Ho\u0323c ha\u0300nh" },
		{ "nha-cua", "Nha\u0300 c\u01b0\u0309a" },
		{ "thanh-ly-lat-vat", "Thanh ly\u0301 l\u0103\u0323t v\u0103\u0323t" },
		{ "dich-vu", "Di\u0323ch vu\u0323" },
	};

	// sub-tags of every top-level tag are places; also the geocoding table (lat, lng)
	static final String[][] PLACES = {
		{ "ha-noi", "H\u00e0 N\u1ed9i", "21.0285", "105.8542" },
		{ "ho-chi-minh", "H\u1ed3 Ch\u00ed Minh", "10.8231", "106.6297" },
		{ "da-nang", "\u0110\u00e0 N\u1eb5ng", "16.0544", "108.2022" },
		{ "hai-phong", "H\u1ea3i Ph\u00f2ng", "20.8449", "106.6881" },
		{ "can-tho", "C\u1ea7n Th\u01a1", "10.0452", "105.7469" },
	};

	// daily profile views by VIP level (0 = not VIP)
	static final int[] DAILY_VIEWS = { 10, 30, 100, 300 };

	static {
		clear();
	}

	static void clear() {
		users.clear();
		posts.clear();
		comments.clear();
		likes.clear();
		fans.clear();
		messages.clear();
		gifts.clear();
		chatLines.clear();
		tags.clear();
		apps.clear();
		installs.clear();
		shares.clear();
		files.clear();
		codes.clear();
		for (String[] p : PARENT_TAGS) {
			if (tag(p[0]) == null)
				addTag(0, p[0], p[1], "", "");
		}
		int parents = tags.size();
		for (int i = 0; i < parents; i++) {
			Tag parent = tags.get(i);
			for (String[] place : PLACES)
				addTag(parent.id, parent.url + "-" + place[0], place[1], parent.url, parent.name);
		}
	}

	static void addTag(int parentId, String url, String name, String parentUrl, String parentName) {
		Tag t = new Tag();
		t.id = tags.size() + 1;
		t.parentId = parentId;
		t.url = url;
		t.name = name;
		t.parentUrl = parentUrl;
		t.parentName = parentName;
		t.creator = "admin";
		tags.add(t);
	}

	static Tag tag(String url) {
		for (Tag t : tags) {
			if (t.url.equals(url))
				return t;
		}
		return null;
	}

	static User user(String username) {
		for (User u : users) {
			if (u.username.equals(username))
				return u;
		}
		return null;
	}

	static User addUser(String username, String password) {
		User u = new User();
		u.id = users.size() + 1;
		u.username = username;
		u.password = password;
		u.email = username + "@app.example";
		u.lastchange = now();
		users.add(u);
		return u;
	}

	static Post post(int id, int objtype) {
		for (Post p : posts) {
			if (p.id == id && p.objtype == objtype)
				return p;
		}
		return null;
	}

	static long now() {
		return new Date().getTime();
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
		}
		try {
			return (long) Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// stores a picture at path and a copy at most 200 px wide/high at thumbPath; returns {width, height}
	static int[] savePicture(byte[] img, String path, String thumbPath) {
		files.put(path, img);
		byte[] thumb = img;
		int[] size = { 0, 0 };
		try {
			BufferedImage src = ImageIO.read(new ByteArrayInputStream(img));
			if (src != null) {
				size[0] = src.getWidth();
				size[1] = src.getHeight();
				int max = Math.max(size[0], size[1]);
				if (max > 200) {
					int w = Math.max(1, size[0] * 200 / max), h = Math.max(1, size[1] * 200 / max);
					BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
					Graphics2D g = t.createGraphics();
					g.drawImage(src, 0, 0, w, h, null);
					g.dispose();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (ImageIO.write(t, "jpg", out))
						thumb = out.toByteArray();
				}
			}
		} catch (Exception e) {
		}
		if (thumbPath != null)
			files.put(thumbPath, thumb);
		return size;
	}
}
