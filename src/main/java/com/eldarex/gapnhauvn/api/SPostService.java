/*
 * Fetches post lists from the server's "SPost" operations, both the latest list and a list
 * filtered by tag, using the same request and reply pattern as PostService. parseSPost differs
 * from parsePost in three ways. It reads an optional "price" that defaults to 0, it does not read
 * "color", and it replaces an "anyType{}" location with "Hanoi". List methods return null when the
 * call fails and a possibly empty list otherwise.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.ArrayList;

public class SPostService extends ApiConfig {

	/**
	 * The same ten properties as in parsePost are required here, and any missing or non-numeric
	 * one makes the result null. Example: like "7" and comment "2" give likeCount 7 and
	 * commentCount 2, while like "x" drops the whole post.
	 */
	public static PostObj parseSPost(SoapObject msg) {
		PostObj post = new PostObj();
		try {
			post.username = msg.getProperty("username").toString();
			post.title = msg.getProperty("title").toString();
			post.id = Integer.parseInt(msg.getProperty("id").toString());
			post.url = msg.getProperty("url").toString();
			post.thumb = msg.getProperty("thumburl").toString();
			post.postedTime = Long.parseLong(msg.getProperty("posteddate").toString());
			post.height = Integer.parseInt(msg.getProperty("height").toString());
			post.width = Integer.parseInt(msg.getProperty("width").toString());
			post.likeCount = Integer.parseInt(msg.getProperty("like").toString());
			post.commentCount = Integer.parseInt(msg.getProperty("comment").toString());

			try {
				post.postType = Integer.parseInt(msg.getProperty("postType").toString());
			} catch (Exception e) {
				post.postType = 1;
			}

			// price is parsed as a long and defaults to 0 when absent or non-numeric, so a missing
			// price never drops the post.
			try {
				post.price = Long.parseLong(msg.getProperty("price").toString());
			} catch (Exception e) {
				post.price = 0;
			}

			try {
				post.tagId = msg.getProperty("tagUrl").toString();
				if (post.tagId.compareTo("anyType{}") == 0)
					post.tagId = "";
			} catch (Exception e) {
				post.tagId = "";
			}

			try {
				post.tagName = msg.getProperty("tagName").toString();
				if (post.tagName.compareTo("anyType{}") == 0)
					post.tagName = "";
			} catch (Exception e) {
				post.tagName = "";
			}

			try {
				post.parentTagUrl = msg.getProperty("parentTagUrl").toString();
				if (post.parentTagUrl.compareTo("anyType{}") == 0)
					post.parentTagUrl = "";
			} catch (Exception e) {
				post.parentTagUrl = "";
			}

			try {
				post.parentTagName = msg.getProperty("parentTagName").toString();
				if (post.parentTagName.compareTo("anyType{}") == 0)
					post.parentTagName = "";
			} catch (Exception e) {
				post.parentTagName = "";
			}

			// An "anyType{}" location, meaning an empty element, becomes "Hanoi". A location
			// missing entirely becomes an empty string.
			try {
				post.location = msg.getProperty("location").toString();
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
	 * Converts each child with parseSPost. Children that fail the cast or are rejected by
	 * parseSPost are skipped. A reply with no children gives an empty list.
	 */
	public static ArrayList<PostObj> parseSPostList(SoapObject soapList) {
		ArrayList<PostObj> posts = new ArrayList<PostObj>();
		for (int i = 0; i < soapList.getPropertyCount(); i++) {
			try {
				PostObj post = parseSPost((SoapObject) soapList.getProperty(i));
				if (post != null)
					posts.add(post);
			} catch (Exception e) {
			}
		}
		return posts;
	}


	/**
	 * Sends only "pk" and parses the reply with parseSPostList. Any failure of the call or the
	 * cast returns null.
	 */
	public ArrayList<PostObj> getLatestSPosts() {
		String SOAP_ACTION = baseUrl + "GetLastestSPost";

		SoapObject valueRequest = new SoapObject(baseUrl, "GetLastestSPost");
		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);

		valueRequest.addProperty(pkPro);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(valueRequest);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		ArrayList<PostObj> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseSPostList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
			result = null;
		}

		return result;
	}

	/**
	 * Sends "tagUrl" and an integer "quantity" with "pk". The "UserPost" mapping is registered,
	 * but the items are still built by parseSPostList.
	 */
	public ArrayList<PostObj> getSPostsByTag(String tagUrl, int quantity) {
		String SOAP_ACTION = baseUrl + "GetListSPostByTag";

		SoapObject valueRequest = new SoapObject(baseUrl, "GetListSPostByTag");

		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);

		PropertyInfo turl = new PropertyInfo();
		turl.setName("tagUrl");
		turl.setValue(tagUrl);
		turl.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(turl);

		PropertyInfo quan = new PropertyInfo();
		quan.setName("quantity");
		quan.setValue(quantity);
		quan.setType(PropertyInfo.INTEGER_CLASS);
		valueRequest.addProperty(quan);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(valueRequest);

		envelope.addMapping(baseUrl, "UserPost", new PostObj().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		ArrayList<PostObj> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseSPostList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
			result = null;
		}

		return result;
	}

}
