/*
 * Handles fan and like operations against the SOAP service: two write calls that report a
 * FundResult and two reads filtered by username and a starting id. addFan and addLike copy fields
 * from a Fan or LikeRequest into request parameters and read message, result and value back.
 * getFanList and getLikeListByUser pass the response to parseFanList or parseLikeList, which call
 * parseFan or parseLike once per child element. Each request begins with the inherited apiKey as
 * "pk" and uses a SOAP action formed by appending the operation name to baseUrl.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;
import java.util.ArrayList;

public class SocialApi extends ApiConfig {
	/**
	 * Reads "id" into id, "fuser" into fromUser, "tuser" into toUser, and "dpost" as a long into
	 * postedAt; a failure on any of them returns null instead of a partial Fan.
	 */
	public static Fan parseFan(SoapObject item) {
		Fan fan = new Fan();
		try {
			fan.id = Integer.parseInt(item.getProperty("id").toString());
			fan.fromUser = item.getProperty("fuser").toString();
			fan.toUser = item.getProperty("tuser").toString();
			fan.postedAt = Long.parseLong(item.getProperty("dpost").toString());
		} catch (Exception e) {
			fan = null;
		}
		return fan;
	}

	/**
	 * The property names differ in case: "objtype" is all lowercase but "objId" is not, matching
	 * the names addLike sends. A missing or non-numeric field makes the whole like null.
	 */
	public static LikeRequest parseLike(SoapObject item) {
		LikeRequest like = new LikeRequest();
		try {
			like.id = Integer.parseInt(item.getProperty("id").toString());
			like.username = item.getProperty("username").toString();
			like.objType = Integer.parseInt(item.getProperty("objtype").toString());
			like.objId = Integer.parseInt(item.getProperty("objId").toString());
			like.postedAt = Long.parseLong(item.getProperty("dpost").toString());
		} catch (Exception e) {
			like = null;
		}
		return like;
	}

	public static ArrayList<Fan> parseFanList(SoapObject item) {
		ArrayList<Fan> result = new ArrayList<Fan>();
		// Drops children that are not SoapObjects or that parseFan rejects; for five children
		// where one has a non-numeric "dpost", four Fans are returned.
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				Fan entry = parseFan((SoapObject) item.getProperty(i));
				if (entry != null) {
					result.add(entry);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public static ArrayList<LikeRequest> parseLikeList(SoapObject item) {
		ArrayList<LikeRequest> result = new ArrayList<LikeRequest>();
		// Filters the same way as parseFanList, so the list is empty rather than null when the
		// response has no usable likes.
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				LikeRequest entry = parseLike((SoapObject) item.getProperty(i));
				if (entry != null) {
					result.add(entry);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	/**
	 * fan.id is not sent; only the two users and postedAt go out, typed as strings and a long.
	 */
	public FundResult addFan(Fan fan) {
		String SOAP_ACTION = baseUrl + "AddFan";
		SoapObject request = new SoapObject(baseUrl, "AddFan");
		FundResult result = new FundResult();
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("fuser");
		param.setValue(fan.fromUser);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("tuser");
		param.setValue(fan.toUser);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("dpost");
		param.setValue(fan.postedAt);
		param.setType(PropertyInfo.LONG_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Registers FundResult for the service type "CommonWSResult" in the baseUrl namespace, the
		// same mapping the other write calls use.
		envelope.addMapping(baseUrl, "CommonWSResult", new FundResult().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		SoapObject responseData;
		// A failure at any step, including a non-numeric "value" after message and code were set,
		// resets the result to code -1, coins 0 and a fixed error message.
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			responseData = (SoapObject) envelope.getResponse();
			result.message = responseData.getProperty("message").toString();
			result.code = Integer.parseInt(responseData.getProperty("result")
					.toString());
			result.coins = Integer
					.parseInt(responseData.getProperty("value").toString());
		} catch (Exception e) {
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}

	/**
	 * Sends username, objId, dpost and objtype but not like.id; the response is handled as in
	 * addFan, with code -1 and coins 0 on failure.
	 */
	public FundResult addLike(LikeRequest like) {

		String SOAP_ACTION = baseUrl + "AddLike";
		SoapObject request = new SoapObject(baseUrl, "AddLike");
		FundResult result = new FundResult();
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("username");
		param.setValue(like.username);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("objId");
		param.setValue(like.objId);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("dpost");
		param.setValue(like.postedAt);
		param.setType(PropertyInfo.LONG_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("objtype");
		param.setValue(like.objType);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "CommonWSResult", new FundResult().getClass());

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);

		SoapObject responseData;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			responseData = (SoapObject) envelope.getResponse();
			result.message = responseData.getProperty("message").toString();
			result.code = Integer.parseInt(responseData.getProperty("result")
					.toString());
			result.coins = Integer
					.parseInt(responseData.getProperty("value").toString());
		} catch (Exception e) {
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}

	/**
	 * fromId is sent as "fromid". Null comes back when the call or the response cast fails, which
	 * differs from the empty list returned for a response with no usable likes.
	 */
	public ArrayList<LikeRequest> getLikeListByUser(String userName, int fromId) {
		String SOAP_ACTION = baseUrl + "GetLikeListByUser";
		SoapObject request = new SoapObject(baseUrl, "GetLikeListByUser");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("username");
		param.setValue(userName);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("fromid");
		param.setValue(fromId);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "ObjLike", new LikeRequest().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<LikeRequest> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseLikeList((SoapObject) envelope.getResponse());

		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Builds the same request shape as getLikeListByUser but on the GetFanList action, maps the
	 * service type "Fan" to the Fan class, and returns null on failure.
	 */
	public ArrayList<Fan> getFanList(String userName, int fromId) {

		String SOAP_ACTION = baseUrl + "GetFanList";
		SoapObject request = new SoapObject(baseUrl, "GetFanList");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("username");
		param.setValue(userName);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("fromid");
		param.setValue(fromId);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "Fan", new Fan().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<Fan> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseFanList((SoapObject) envelope.getResponse());

		} catch (Exception e) {

		}
		return result;
	}
}
