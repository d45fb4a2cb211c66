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
	 * Any absent or non-numeric field makes this return null, so callers never get a partly filled
	 * Gift. The date field comes from the "gDate" key.
	 */
	public static Gift parseGift(SoapObject k){
		Gift e = new Gift();
		try
		{	
			e.id = Integer.parseInt(k.getProperty("id").toString());
			e.gid = Integer.parseInt(k.getProperty("gid").toString());
			e.name = k.getProperty("gname").toString();
			e.value = Integer.parseInt(k.getProperty("gvalue").toString());
			e.imageName = k.getProperty("gimg").toString();
			e.sentTime = Long.parseLong(k.getProperty("gDate").toString());
			e.sender = k.getProperty("sender").toString();
			e.message = k.getProperty("message").toString();
			e.receiver = k.getProperty("owner").toString();
		}
		catch(Exception exp)
		{
			return null;
		}
		return e;
	}
	
	/**
	 * Entries that fail to parse or cast are skipped and the rest keep their order. The result is
	 * never null, and is empty when k holds no entries.
	 */
	public static ArrayList<Gift> parseGiftList(SoapObject k)
	{
		ArrayList<Gift> lst = new ArrayList<Gift>();
		for(int i = 0 ; i < k.getPropertyCount() ; i++)
		{
			try
			{
				Gift a = parseGift((SoapObject) k.getProperty(i));
				if(a!=null)
				{
					lst.add(a);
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
		String SOAP_ACTION = NAMESPACE + method;
		SoapObject request = new SoapObject(NAMESPACE, method);
		PropertyInfo property1 = new PropertyInfo();
		property1.setName("pk");
		property1.setValue(apiKey);
		property1.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property1);

		PropertyInfo property2 = new PropertyInfo();
		property2.setName("username");
		property2.setValue(username);
		property2.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property2);
		
		PropertyInfo property3 = new PropertyInfo();
		property3.setName("fromid");
		property3.setValue(fromid);
		property3.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(property3);
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(request);
		soapEnvelope.addMapping(NAMESPACE, "Gift", new Gift().getClass());
		HttpTransportSE ht = new HttpTransportSE(serviceUrl);
		// lst stays null when the call or the parse throws, so callers can tell a failure (null)
		// from a user with no gifts (empty list).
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
		// This is created before the call so that sendGift never returns null.
		FundResult result = new FundResult();
		
		PropertyInfo property1 = new PropertyInfo();
		property1.setName("pk");
		property1.setValue(apiKey);
		property1.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property1);

		PropertyInfo property2 = new PropertyInfo();
		property2.setName("gid");
		property2.setValue(gift.gid);
		property2.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(property2);
		

		PropertyInfo property3 = new PropertyInfo();
		property3.setName("gvalue");
		property3.setValue(gift.value);
		property3.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property3);
		
		PropertyInfo property4 = new PropertyInfo();
		property4.setName("message");
		property4.setValue(gift.message);
		property4.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property4);
		
		PropertyInfo property5 = new PropertyInfo();
		property5.setName("sender");
		property5.setValue(gift.sender);
		property5.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property5);
		
		PropertyInfo property6 = new PropertyInfo();
		property6.setName("owner");
		property6.setValue(gift.receiver);
		property6.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(property6);

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(request);
		soapEnvelope.addMapping(NAMESPACE, "CommonWSResult", new FundResult().getClass());


		HttpTransportSE ht = new HttpTransportSE(serviceUrl);
		try {
			// A failure in the call or in reading the reply falls into the catch, which replaces
			// message with a connection-error text.
			ht.call(SOAP_ACTION,soapEnvelope);
			SoapObject  root = (SoapObject) soapEnvelope.getResponse();		
			
			result.message = root.getProperty("message").toString();
			result.code = Integer.parseInt(root.getProperty("result").toString());
			result.coins = Integer.parseInt(root.getProperty("value").toString());
	
		} catch (Exception e) {
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
	
		return result;
	}
}
