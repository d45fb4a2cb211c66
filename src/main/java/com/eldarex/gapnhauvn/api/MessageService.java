/*
 * Wraps the server's private-message SOAP operations: sending a message, marking one read and
 * fetching unread ones. Each public call builds a request whose first parameter is the inherited
 * apiKey under "pk". It wraps the request in a SOAP 1.1 envelope in .NET mode, posts it to
 * serviceUrl with the SOAPAction baseUrl plus the operation name, and reads the reply by property
 * name. The static parseMessage and parseMessageList turn reply elements into PrivateMessage
 * objects for getUnreadMessages. Failures of the call or of reading the reply are caught and
 * turned into a return value rather than thrown.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.ArrayList;

public class MessageService extends ApiConfig{
	/**
	 * Builds a PrivateMessage from one reply element. All five properties are required: a missing
	 * property or a non-numeric id or posted_time sends control to the catch, and the result is
	 * null rather than a half-filled object. Example: id "42" and posted_time "120" give id 42 and
	 * time 120L. status is set to 0 for every parsed message.
	 */
	public static PrivateMessage parseMessage(SoapObject msg) {
		PrivateMessage message = new PrivateMessage();
		try {
			message.id	= Integer.parseInt(msg.getProperty("id").toString());
			message.receiver	= msg.getProperty("t_user").toString();
			message.sender	= msg.getProperty("f_user").toString();
			message.content	= msg.getProperty("message").toString();
			message.time	= Long.parseLong(msg.getProperty("posted_time").toString());
			message.status   = 0;
		} catch (Exception e) {
			message = null;
		}
		return message;
	}

	/**
	 * Converts each child of the reply and keeps only those that parse. A child that is not a
	 * SoapObject fails the cast, and the per-item catch drops just that child. Example: three
	 * children where the second lacks "f_user" yield a list of two. A reply with no children gives
	 * an empty list, not null.
	 */
	public static ArrayList<PrivateMessage> parseMessageList(SoapObject soapList) {
		ArrayList<PrivateMessage> messages = new ArrayList<PrivateMessage>();
		for (int i = 0; i < soapList.getPropertyCount(); i++) {
			try {
				PrivateMessage message = parseMessage((SoapObject) soapList.getProperty(i));
				if (message != null)
					messages.add(message);
			} catch (Exception e) {
			}
		}
		return messages;
	}
	/**
	 * Sends one message and returns the server's result. message must not be null: its fields are
	 * read before the try block, so a null argument throws instead of producing a failure result.
	 */
	public FundResult sendMessage(PrivateMessage message) {
		// The SOAPAction is the namespace followed by the operation name and must match the
		// element name given to the SoapObject below.
		String SOAP_ACTION	= baseUrl + "SendIM";
		
		SoapObject valueRequest		= new SoapObject(baseUrl, "SendIM");
		FundResult result = new FundResult();
		
		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);

		PropertyInfo f_user = new PropertyInfo();
		f_user.setName("f_user");
		f_user.setValue(message.sender);
		f_user.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(f_user);

		PropertyInfo t_user = new PropertyInfo();
		t_user.setName("t_user");
		t_user.setValue(message.receiver);
		t_user.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(t_user);

		PropertyInfo mess = new PropertyInfo();
		mess.setName("message");
		mess.setValue(message.content);
		mess.setType(PropertyInfo.LONG_CLASS);
		valueRequest.addProperty(mess);

		// 110 is ksoap2's SoapEnvelope.VER11 value, so the request is SOAP 1.1. dotNet switches
		// ksoap2 to the encoding style that .NET web services expect.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

		envelope.dotNet = true;
		envelope.setOutputSoapObject(valueRequest);

		// Registers the reply type name. The fields are still read one by one from the raw
		// response below.
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		try {	
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// The cast assumes a complex reply. Any other reply type ends in the catch block.
			SoapObject response = (SoapObject) envelope.getResponse();	
			result.message	= response.getProperty("message").toString();
			// "result" carries the status code and "value" the coin amount. A non-numeric value
			// throws NumberFormatException, which the catch below handles.
			result.code	= Integer.parseInt(response.getProperty("result").toString());
			result.coins	= Integer.parseInt(response.getProperty("value").toString());
		}catch (Exception e) {
			// On any failure the caller gets a fixed error text with code -1 and coins 0, so
			// callers test code instead of catching exceptions.
			result.message	= "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			result.code	= -1;
			result.coins	=  0;
		}

		return result;
	
	}
	/**
	 * The parameters sent here are named fuser, tuser and readid, not the f_user/t_user spelling
	 * used by sendMessage. result.coins is not set in this method on either path.
	 */
	public FundResult markMessageRead(String fromUserName,String toUserName,int messageId) {
		// Follows the same flow as sendMessage. Any failure of the call or the reply yields code
		// -1 with the fixed error text.
		String SOAP_ACTION	= baseUrl + "ReadMessage";
		
		SoapObject valueRequest		= new SoapObject(baseUrl, "ReadMessage");
		FundResult result = new FundResult();
		
		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);

		PropertyInfo fuser = new PropertyInfo();
		fuser.setName("fuser");
		fuser.setValue(fromUserName);
		fuser.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(fuser);

		PropertyInfo tuser = new PropertyInfo();
		tuser.setName("tuser");
		tuser.setValue(toUserName);
		tuser.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(tuser);

		PropertyInfo readid = new PropertyInfo();
		readid.setName("readid");
		readid.setValue(messageId);
		readid.setType(PropertyInfo.INTEGER_CLASS);
		valueRequest.addProperty(readid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

		envelope.dotNet = true;
		envelope.setOutputSoapObject(valueRequest);

		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		try {	
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject response = (SoapObject) envelope.getResponse();	
			result.message	= response.getProperty("message").toString();
			result.code	= Integer.parseInt(response.getProperty("result").toString());
		}catch (Exception e) {
			result.message	= "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			result.code	= -1;
		}

		return result;
	
	}
	/**
	 * Fetches unread messages for userName and sends afterMessageId under the name "fromid". A
	 * failed call, transport or cast returns null, while a successful reply returns a list that
	 * may be empty. Callers must therefore treat null as failure and an empty list as no messages.
	 */
	public ArrayList<PrivateMessage> getUnreadMessages(String userName,int afterMessageId) {
		String SOAP_ACTION	= baseUrl + "GetUnreadMessage";
		
		SoapObject valueRequest		= new SoapObject(baseUrl, "GetUnreadMessage");

		PropertyInfo pkPro = new PropertyInfo();
		pkPro.setName("pk");
		pkPro.setValue(apiKey);
		pkPro.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(pkPro);

		PropertyInfo username = new PropertyInfo();
		username.setName("username");
		username.setValue(userName);
		username.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(username);

		PropertyInfo fromid = new PropertyInfo();
		fromid.setName("fromid");
		fromid.setValue(afterMessageId);
		fromid.setType(PropertyInfo.STRING_CLASS);
		valueRequest.addProperty(fromid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

		envelope.dotNet = true;
		envelope.setOutputSoapObject(valueRequest);

		envelope.addMapping(baseUrl, "InstantMessage", new PrivateMessage().getClass());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

		ArrayList<PrivateMessage> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseMessageList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
			result = null;
		}

		return result;
	}


	
}
