/*
 * Calls two SOAP operations on a remote web service and turns their replies into Gift and
 * FundResult objects. Each request sends the inherited apiKey as parameter "pk", uses baseUrl as
 * both namespace and SOAP action prefix, and is posted to serviceUrl in a .NET-style envelope.
 * getGiftList passes the response to parseGiftList, which calls parseGift for each entry. sendGift
 * reads the message, result and value fields straight from the reply. Network and parsing failures
 * are caught instead of thrown.
 */
package com.eldarex.gapnhauvn.api;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Gift;

public class GiftService extends ApiConfig{
	/**
	 * Reads nine named properties from the item. If any read or number parse throws, the whole
	 * gift is dropped and null is returned, so callers must check for null.
	 */
	public static Gift parseGift(SoapObject item){
		Gift gift = new Gift();
		try
		{	
			gift.id = Integer.parseInt(item.getProperty("id").toString());
			gift.gid = Integer.parseInt(item.getProperty("gid").toString());
			gift.name = item.getProperty("gname").toString();
			gift.value = Integer.parseInt(item.getProperty("gvalue").toString());
			gift.imageName = item.getProperty("gimg").toString();
			// gDate must be a whole number that fits in a long.
			gift.sentTime = Long.parseLong(item.getProperty("gDate").toString());
			gift.sender = item.getProperty("sender").toString();
			gift.message = item.getProperty("message").toString();
			gift.receiver = item.getProperty("owner").toString();
		}
		catch(Exception exp)
		{
			return null;
		}
		return gift;
	}
	
	/**
	 * Entries that fail to parse or cast are skipped and the rest keep their order. The result is
	 * never null, and is empty when soapList holds no entries.
	 */
	public static ArrayList<Gift> parseGiftList(SoapObject soapList)
	{
		ArrayList<Gift> lst = new ArrayList<Gift>();
		for(int i = 0 ; i < soapList.getPropertyCount() ; i++)
		{
			try
			{
				// An entry that is not a SoapObject throws ClassCastException here. It is caught
				// below, so one bad entry does not abort the rest of the list.
				Gift gift = parseGift((SoapObject) soapList.getProperty(i));
				if(gift!=null)
				{
					lst.add(gift);
				}
			}
			catch(Exception e)
			{
				
			}
			
		}
		return lst;
	}
	/**
	 * Lấy danh sách quà mà user đang có
	 */
	public ArrayList<Gift> getGiftList(String username, int fromid){
		String method = "GetGiftList";
		String NAMESPACE = baseUrl;
		// The action is the namespace followed by the method name, so here it is baseUrl plus
		// "GetGiftList".
		String SOAP_ACTION = NAMESPACE + method;
		SoapObject request = new SoapObject(NAMESPACE, method);
		PropertyInfo pkParameter = new PropertyInfo();
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(pkParameter);

		PropertyInfo usernameParameter = new PropertyInfo();
		usernameParameter.setName("username");
		usernameParameter.setValue(username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(usernameParameter);
		
		PropertyInfo fromidParameter = new PropertyInfo();
		fromidParameter.setName("fromid");
		fromidParameter.setValue(fromid);
		fromidParameter.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(fromidParameter);
		// 110 is ksoap2's SoapEnvelope.VER11. Setting dotNet to true makes the parameters
		// serialize in the form .NET services expect.
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(request);
		soapEnvelope.addMapping(NAMESPACE, "Gift", new Gift().getClass());
		HttpTransportSE ht = new HttpTransportSE(serviceUrl);
		// This stays null when the call or the response cast fails. Callers therefore get null on
		// failure but an empty list when the reply has no entries.
		ArrayList<Gift> lst = null;
		try {
			ht.call(SOAP_ACTION,soapEnvelope);
			lst =  parseGiftList((SoapObject) soapEnvelope.getResponse());
		} catch (Exception e) {

		}
		return lst;
	}
	/**
	 * Gửi quà cho ai đó
	 */
	public FundResult sendGift(Gift gift)
	{
		String method = "SendGift";
		String NAMESPACE = baseUrl;
		String SOAP_ACTION = NAMESPACE + method;
		SoapObject request = new SoapObject(NAMESPACE, method);
		// The result is created before the call so that the catch block can fill in the same
		// object.
		FundResult result = new FundResult();
		
		PropertyInfo pkParameter = new PropertyInfo();
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(pkParameter);

		PropertyInfo gidParameter = new PropertyInfo();
		gidParameter.setName("gid");
		gidParameter.setValue(gift.gid);
		gidParameter.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(gidParameter);
		

		PropertyInfo gvalueParameter = new PropertyInfo();
		gvalueParameter.setName("gvalue");
		gvalueParameter.setValue(gift.value);
		gvalueParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(gvalueParameter);
		
		PropertyInfo messageParameter = new PropertyInfo();
		messageParameter.setName("message");
		messageParameter.setValue(gift.message);
		messageParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(messageParameter);
		
		PropertyInfo senderParameter = new PropertyInfo();
		senderParameter.setName("sender");
		senderParameter.setValue(gift.sender);
		senderParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(senderParameter);
		
		PropertyInfo ownerParameter = new PropertyInfo();
		ownerParameter.setName("owner");
		// The receiver is sent as "owner", the same field parseGift reads back into receiver.
		ownerParameter.setValue(gift.receiver);
		ownerParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(ownerParameter);

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(request);
		soapEnvelope.addMapping(NAMESPACE, "CommonWSResult", new FundResult().getClass());


		HttpTransportSE ht = new HttpTransportSE(serviceUrl);
		try {
			ht.call(SOAP_ACTION,soapEnvelope);
			SoapObject  root = (SoapObject) soapEnvelope.getResponse();		
			
			result.message = root.getProperty("message").toString();
			// The service's "result" field becomes code, and its "value" field becomes coins.
			result.code = Integer.parseInt(root.getProperty("result").toString());
			result.coins = Integer.parseInt(root.getProperty("value").toString());
	
		} catch (Exception e) {
			// Any failure, including a missing field or a non-numeric code, yields code -1, zero
			// coins and a fixed connection-error message.
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
	
		return result;
	}
}
