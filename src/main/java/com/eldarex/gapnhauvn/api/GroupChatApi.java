/*
 * Registers a chat member with the service and fetches the members of a room, mapping service
 * fields onto ChatMessage. registerGcm sends username, status and roomid taken from a ChatMessage
 * and reads message, result and value back into a FundResult. getRoomMembers requests the members
 * of a room between two range bounds and converts the response with parseMemberList, which calls
 * parseMember for each child. Every request carries the inherited apiKey as "pk".
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.FundResult;
import java.util.ArrayList;

public class GroupChatApi extends ApiConfig {
	/**
	 * Maps "id" into id, "username" into username, "status" into message, "roomid" into roomId,
	 * and "lastactive" as a long into timestamp; one bad or missing field makes the whole member
	 * null.
	 */
	public static ChatMessage parseMember(SoapObject item) {
		ChatMessage info = new ChatMessage();
		try {
			info.id = Integer.parseInt(item.getProperty("id").toString());
			info.username = item.getProperty("username").toString();
			info.message = item.getProperty("status").toString();
			info.roomId = item.getProperty("roomid").toString();
			info.timestamp = Long.parseLong(item.getProperty("lastactive")
					.toString());
		} catch (Exception e) {
			info = null;
		}
		return info;
	}

	public static ArrayList<ChatMessage> parseMemberList(SoapObject item) {
		ArrayList<ChatMessage> result = new ArrayList<ChatMessage>();
		// A child that fails the cast or parses to null is dropped; a response of four members
		// where one lacks "lastactive" gives three.
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				ChatMessage entry = parseMember((SoapObject) item.getProperty(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	/**
	 * On any exception during the call or while reading the response, code becomes -1, coins 0 and
	 * message a fixed error text; on success, coins comes from the "value" property.
	 */
	public FundResult registerGcm(ChatMessage mem) {
		String SOAP_ACTION = baseUrl + "AddGCM";
		SoapObject request = new SoapObject(baseUrl, "AddGCM");

		FundResult result = new FundResult();

		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("username");
		param.setValue(mem.username);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("status");
		param.setValue(mem.message);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("roomid");
		param.setValue(mem.roomId);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("roomid");
		param.setValue(mem.roomId);
		param.setType(PropertyInfo.STRING_CLASS);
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
			// A non-numeric "value" throws into the catch, which replaces the message and code
			// already set with the failure values.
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
	 * Returns null if the call or the response cast fails, and an empty list if the room has no
	 * parseable members; maxRange and minRange are sent as "maxrange" and "minrange".
	 */
	public ArrayList<ChatMessage> getRoomMembers(String roomId, long maxRange,
			long minRange) {
		String SOAP_ACTION = baseUrl + "FillRoomMembers";
		SoapObject request = new SoapObject(baseUrl, "FillRoomMembers");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("roomid");
		param.setValue(roomId);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("maxrange");
		param.setValue(maxRange);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("minrange");
		param.setValue(minRange);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "GroupChatMember", new ChatMessage().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<ChatMessage> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseMemberList((SoapObject) envelope.getResponse());
		} catch (Exception e) {

		}
		return result;
	}
}
