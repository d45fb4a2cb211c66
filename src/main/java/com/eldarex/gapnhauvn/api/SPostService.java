package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.ArrayList;

public class SPostService extends ApiConfig {

	/**
	 * The ten fields read first are required. If one is missing or not numeric where parsed, the
	 * whole post is null. Each later field is optional and falls back on its own without
	 * discarding the post.
	 */
	public static PostObj parseSPost(g msg) {
		PostObj post = new PostObj();
		try {
			post.username = msg.a("username").toString();
			post.title = msg.a("title").toString();
			post.id = Integer.parseInt(msg.a("id").toString());
			post.url = msg.a("url").toString();
			post.thumb = msg.a("thumburl").toString();
			post.postedTime = Long.parseLong(msg.a("posteddate").toString());
			post.height = Integer.parseInt(msg.a("height").toString());
			post.width = Integer.parseInt(msg.a("width").toString());
			post.likeCount = Integer.parseInt(msg.a("like").toString());
			post.commentCount = Integer.parseInt(msg.a("comment").toString());

			// A missing or non-numeric postType defaults to 1.
			try {
				post.postType = Integer.parseInt(msg.a("postType").toString());
			} catch (Exception e) {
				post.postType = 1;
			}

			try {
				// A missing or non-numeric price defaults to 0.
				post.price = Long.parseLong(msg.a("price").toString());
			} catch (Exception e) {
				post.price = 0;
			}

			// A value whose string form is "anyType{}" is treated the same as a missing one and
			// becomes empty.
			try {
				post.tagId = msg.a("tagUrl").toString();
				if (post.tagId.compareTo("anyType{}") == 0)
					post.tagId = "";
			} catch (Exception e) {
				post.tagId = "";
			}

			try {
				post.tagName = msg.a("tagName").toString();
				if (post.tagName.compareTo("anyType{}") == 0)
					post.tagName = "";
			} catch (Exception e) {
				post.tagName = "";
			}

			try {
				post.parentTagUrl = msg.a("parentTagUrl").toString();
				if (post.parentTagUrl.compareTo("anyType{}") == 0)
					post.parentTagUrl = "";
			} catch (Exception e) {
				post.parentTagUrl = "";
			}

			try {
				post.parentTagName = msg.a("parentTagName").toString();
				if (post.parentTagName.compareTo("anyType{}") == 0)
					post.parentTagName = "";
			} catch (Exception e) {
				post.parentTagName = "";
			}

			// A location of "anyType{}" becomes the fixed default below, while a missing location
			// becomes empty, so the two cases differ here.
			try {
				post.location = msg.a("location").toString();
				if (post.location.compareTo("anyType{}") == 0)
					post.location = "Hanoi";

			} catch (Exception e) {
				post.location = "";
			}

		} catch (Exception e) {
			post = null;
		}
		return post;
	}

	/**
	 * Failed entries are skipped, so the result is never null and keeps the reply order.
	 */
	public static ArrayList<PostObj> parseSPostList(g soapList) {
		ArrayList<PostObj> posts = new ArrayList<PostObj>();
		for (int i = 0; i < soapList.a(); i++) {
			try {
				g soapPost = (g) soapList.a(i);
				PostObj post = parseSPost(soapPost);
				if (post != null)
					posts.add(post);
			} catch (Exception e) {
			}
		}
		return posts;
	}


	/**
	 * Null means the call or the list parse failed. An empty list means the reply had no parseable
	 * post.
	 */
	public ArrayList<PostObj> getLatestSPosts() {
		String SOAP_ACTION = baseUrl + "GetLastestSPost";

		g valueRequest = new g(baseUrl, "GetLastestSPost");
		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);

		valueRequest.a(pkPro);

		i envolope = new i(110);
		envolope.p = true;
		envolope.a(valueRequest);

		a_2 androidHttpTransport = new a_2(serviceUrl);

		ArrayList<PostObj> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result_soap = (g) envolope.a();
			result = parseSPostList(result_soap);
		} catch (Exception e) {
			result = null;
		}

		return result;
	}

	public ArrayList<PostObj> getSPostsByTag(String tagUrl, int quantity) {
		String SOAP_ACTION = baseUrl + "GetListSPostByTag";

		g valueRequest = new g(baseUrl, "GetListSPostByTag");

		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);

		f turl = new f();
		turl.a("tagUrl");
		turl.b(tagUrl);
		turl.a(f.b);
		valueRequest.a(turl);

		f quan = new f();
		quan.a("quantity");
		quan.b(quantity);
		quan.a(f.c);
		valueRequest.a(quan);

		i envolope = new i(110);

		envolope.p = true;

		envolope.a(valueRequest);

		envolope.a(baseUrl, "UserPost", new PostObj().getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		ArrayList<PostObj> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result_soap = (g) envolope.a();
			result = parseSPostList(result_soap);
		} catch (Exception e) {
			result = null;
		}

		return result;
	}

}
