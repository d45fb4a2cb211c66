package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class TagService extends ApiConfig {
	/**
	 * Every field is required. One missing field, or a non-numeric chatterCount
	 * or childCount, makes the result null. Unlike the post parsers, "anyType{}" strings are kept
	 * as they are here.
	 */
	public static TagObj parseTag(g msg) {
		TagObj tagObj = new TagObj();
		try{
			tagObj.id	     = msg.a("id").toString();
			tagObj.parentId        = msg.a("objParentId").toString();
			tagObj.memberCount        = Integer.parseInt(msg.a("chatterCount").toString());
			tagObj.childCount        = Integer.parseInt(msg.a("childCount").toString());
			tagObj.name        = msg.a("tagName").toString();
			tagObj.parentName        = msg.a("tagParentName").toString();
			tagObj.tagParentUrl        = msg.a("tagParentUrl").toString();
			tagObj.code	     = msg.a("tagUrl").toString();
			tagObj.creator	     = msg.a("creator").toString();
		}catch (Exception e) {
			tagObj = null;
		}
		return tagObj;
	}
	/**
	 * Unparseable entries are dropped. The result is never null and keeps the reply order.
	 */
	public static ArrayList<TagObj> parseTagList(g soapList) {
		ArrayList<TagObj> tagObjList = new ArrayList<TagObj>();
		for(int i =0; i<soapList.a(); i++){
			try{
				g soapTagObj			= (g)soapList.a(i);
				TagObj tagObj 		= parseTag(soapTagObj);
				if(tagObj!=null) tagObjList.add(tagObj);
			}catch(Exception e){}
		}
		return tagObjList;
	}
	
	/**
	 * Returns null when the call fails and an empty list when no tag parses.
	 */
	public  ArrayList<TagObj> getSubTags(String parentTagUrl,int parentTagId) {
		String SOAP_ACTION = baseUrl + "GetSubTagList";

		g valueRequest = new g(baseUrl, "GetSubTagList");

		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);
		
		f turl = new f();
		turl.a("parentUrl");
		turl.b(parentTagUrl);
		turl.a(f.b);
		valueRequest.a(turl);

		f tid = new f();
		tid.a("parentId");
		tid.b(parentTagId);
		tid.a(f.c);
		valueRequest.a(tid);

		i envolope = new i(110);

		envolope.p = true;
		
		envolope.a(valueRequest);

		envolope.a(baseUrl, "TagObj", new TagObj().getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		ArrayList<TagObj> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result_soap = (g) envolope.a();
			result = parseTagList(result_soap);
		} catch (Exception e) {
			result = null;
		}

		return result;
	}
	
	/**
	 * quantity is passed on unchecked. The result uses the same null-versus-empty rule as
	 * getSubTags.
	 */
	public  ArrayList<TagObj> getTopActiveSubTags(String parentTagUrl,int quantity) {
		String SOAP_ACTION = baseUrl + "GetTopActiveSubTag";

		g valueRequest = new g(baseUrl, "GetTopActiveSubTag");

		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);
		
		f turl = new f();
		turl.a("parentUrl");
		turl.b(parentTagUrl);
		turl.a(f.b);
		valueRequest.a(turl);

		f tid = new f();
		tid.a("quantity");
		tid.b(quantity);
		tid.a(f.c);
		valueRequest.a(tid);

		i envolope = new i(110);

		envolope.p = true;
		
		envolope.a(valueRequest);

		envolope.a(baseUrl, "TagObj", new TagObj().getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		ArrayList<TagObj> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result_soap = (g) envolope.a();
			result = parseTagList(result_soap);
		} catch (Exception e) {
			result = null;
		}

		return result;
	}
}
