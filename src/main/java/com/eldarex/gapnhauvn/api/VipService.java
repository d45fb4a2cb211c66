/*
 * Calls the SOAP service for VIP data and turns the answers into plain objects. Both requests send
 * the api key as pk and use a .NET-style envelope. fetchCategories returns a list built by
 * parseVipList, which uses parseVip for each child. checkVip returns a FundResult in which coins
 * holds the VIP level.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.eldarex.gapnhauvn.obj.Category;
import com.eldarex.gapnhauvn.obj.FundResult;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * VIP calls. GetVipLevel answers a CommonWSResult whose value is the user's VIP level (0 = not
 * VIP); GetVipList answers the VIP members, each with username and level.
 */
public class VipService extends ApiConfig {
	/**
	 * The third value is the current day count since the epoch in GMT: milliseconds divided by
	 * 1000, 60, 60 and 24. For example, 172,800,000 ms gives day 2. A missing property or a
	 * non-numeric level returns null.
	 */
	public static Category parseVip(SoapObject item) {
		Category vip;
		try {
			vip = new Category(item.getProperty("username").toString(),
					Integer.parseInt(item.getProperty("level").toString()),
					Calendar.getInstance(TimeZone.getTimeZone("GMT"))
							.getTimeInMillis() / 1000 / 60 / 60 / 24);
		} catch (Exception e) {
			vip = null;
		}
		return vip;
	}

	/**
	 * Children that are not SoapObjects or that fail parsing are skipped. A response with no
	 * children gives an empty list, never null.
	 */
	public static ArrayList<Category> parseVipList(SoapObject item) {
		ArrayList<Category> result = new ArrayList<Category>();
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				Category entry = parseVip((SoapObject) item.getProperty(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public ArrayList<Category> fetchCategories() {
		String SOAP_ACTION = baseUrl + "GetVipList";
		SoapObject request = new SoapObject(baseUrl, "GetVipList");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		// Stays null if the call or the parse throws. Callers therefore get null on failure and an
		// empty list when no VIPs are returned.
		ArrayList<Category> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseVipList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
		}
		return result;
	}

	public FundResult checkVip(String username) {
		String SOAP_ACTION = baseUrl + "GetVipLevel";
		SoapObject request = new SoapObject(baseUrl, "GetVipLevel");
		FundResult result = new FundResult();
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("username");
		param.setValue(username);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// The mapping is registered but the response is still read property by property below.
		envelope.addMapping(baseUrl, "CommonWSResult", new FundResult().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		SoapObject responseData;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			responseData = (SoapObject) envelope.getResponse();
			// If any property is missing or not numeric, the catch overwrites message, code and
			// coins. For example, a bad "value" after a good "result" still ends with code -1 and
			// coins 0.
			result.message = responseData.getProperty("message").toString();
			result.code = Integer.parseInt(responseData.getProperty("result")
					.toString());
			result.coins = Integer
					.parseInt(responseData.getProperty("value").toString());
		} catch (Exception e) {
			result.message = "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}
}
