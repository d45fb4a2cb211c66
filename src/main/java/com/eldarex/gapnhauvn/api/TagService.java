/*
 * Fetches tag lists from the server: the sub-tags of a parent tag, and the top active sub-tags
 * limited by a quantity. Both requests carry the inherited apiKey as "pk" and the parent tag url
 * as "parentUrl". They are sent as SOAP 1.1 in .NET mode, and their replies go through
 * parseTagList, which calls parseTag for each child. Each request method returns null when the
 * call fails and a possibly empty list otherwise.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

public class TagService extends ApiConfig {
	/**
	 * Every field is required. One missing field, or a non-numeric chatterCount
	 * or childCount, makes the result null. Unlike the post parsers, "anyType{}" strings are kept
	 * as they are here.
	 */
	public static TagObj parseTag(SoapObject msg) {
		// Reply names differ from the field names. memberCount comes from "chatterCount", code
		// from "tagUrl", and parentId from "objParentId". id and parentId are kept as strings, and
		// only the two counts are parsed as numbers.
		TagObj tagObj = new TagObj();
		try{
			tagObj.id	     = msg.getProperty("id").toString();
			tagObj.parentId        = msg.getProperty("objParentId").toString();
			tagObj.memberCount        = Integer.parseInt(msg.getProperty("chatterCount").toString());
			tagObj.childCount        = Integer.parseInt(msg.getProperty("childCount").toString());
			tagObj.name        = msg.getProperty("tagName").toString();
			tagObj.parentName        = msg.getProperty("tagParentName").toString();
			tagObj.tagParentUrl        = msg.getProperty("tagParentUrl").toString();
			tagObj.code	     = msg.getProperty("tagUrl").toString();
			tagObj.creator	     = msg.getProperty("creator").toString();
		}catch (Exception e) {
			tagObj = null;
		}
		return tagObj;
	}
	/**
	 * Skips children that are not SoapObjects or that parseTag rejects. Example: four children
	 * with one missing "creator" yield three tags. A reply with no children gives an empty list.
	 */
	public static ArrayList<TagObj> parseTagList(SoapObject soapList) {
		ArrayList<TagObj> tagObjList = new ArrayList<TagObj>();
		for(int i =0; i<soapList.getPropertyCount(); i++){
			try{
				TagObj tagObj 		= parseTag((SoapObject)soapList.getProperty(i));
				if(tagObj!=null) tagObjList.add(tagObj);
			}catch(Exception e){}
		}
		return tagObjList;
	}
	
	/**
	 * Identifies the parent in two forms, sending its url as "parentUrl" and its numeric id as
	 * "parentId".
	 */
	public  ArrayList<TagObj> getSubTags(String parentTagUrl,int parentTagId) {
		String SOAP_ACTION = baseUrl + "GetSubTagList";

		SoapObject valueRequest = new SoapObject(baseUrl, "GetSubTagList");

		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);
		
		PropertyInfo turl = new PropertyInfo();
		turl.setName("parentUrl");
		turl.setValue(parentTagUrl);
		turl.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(turl);

		PropertyInfo tid = new PropertyInfo();
		tid.setName("parentId");
		tid.setValue(parentTagId);
		tid.setType(PropertyInfo.INTEGER_CLASS);
		valueRequest.addProperty(tid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

		envelope.dotNet = true;
		
		envelope.setOutputSoapObject(valueRequest);

		// The "TagObj" mapping is registered, but the tags are still built by parseTagList from
		// the raw reply.
		envelope.addMapping(baseUrl, "TagObj", new TagObj().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		ArrayList<TagObj> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseTagList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
			result = null;
		}

		return result;
	}
	
	/**
	 * Sends the parent url with an integer "quantity". The reply is parsed the same way as in
	 * getSubTags.
	 */
	public  ArrayList<TagObj> getTopActiveSubTags(String parentTagUrl,int quantity) {
		String SOAP_ACTION = baseUrl + "GetTopActiveSubTag";

		SoapObject valueRequest = new SoapObject(baseUrl, "GetTopActiveSubTag");

		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);
		
		PropertyInfo turl = new PropertyInfo();
		turl.setName("parentUrl");
		turl.setValue(parentTagUrl);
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

		envelope.addMapping(baseUrl, "TagObj", new TagObj().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		ArrayList<TagObj> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseTagList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
			result = null;
		}

		return result;
	}
}
