package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.ChatMessage2;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.ArrayList;

/**
 * Every call builds its own request, envelope and transport as locals, so no request state carries
 * over between calls on one instance.
 */
public class MessageService extends ApiConfig{
	/**
	 * Returns null if any of the five fields is missing or if id or posted_time is not numeric. A
	 * partly filled message is never returned. status is always set to 0 for a parsed message.
	 */
	public static ChatMessage2 parseMessage(g msg) {
		ChatMessage2 message = new ChatMessage2();
		try {
			message.id	= Integer.parseInt(msg.a("id").toString());
			message.receiver	= msg.a("t_user").toString();
			message.sender	= msg.a("f_user").toString();
			message.content	= msg.a("message").toString();
			message.time	= Long.parseLong(msg.a("posted_time").toString());
			message.status   = 0;
		} catch (Exception e) {
			message = null;
		}
		return message;
	}

	/**
	 * Entries that fail the cast or the parse are dropped, so the list can be shorter than the
	 * reply. It is never null and keeps the reply order.
	 */
	public static ArrayList<ChatMessage2> parseMessageList(g soapList) {
		ArrayList<ChatMessage2> messages = new ArrayList<ChatMessage2>();
		for (int i = 0; i < soapList.a(); i++) {
			try {
				g soapMessage = (g) soapList.a(i);
				ChatMessage2 message = parseMessage(soapMessage);
				if (message != null)
					messages.add(message);
			} catch (Exception e) {
			}
		}
		return messages;
	}
	/**
	 * Never throws for a failed call: any transport or reply-parsing error gives result -1, value
	 * 0 and the fixed text below. A reply that arrives but lacks value, or has a non-numeric
	 * result or value, also ends in that branch.
	 */
	public FundResult sendMessage(ChatMessage2 message) {
		// The action is baseUrl plus the same method name given to the request below, so the two
		// strings must change together.
		String SOAP_ACTION	= baseUrl + "SendIM";
		
		g valueRequest		= new g(baseUrl, "SendIM");
		FundResult funRet = new FundResult();
		
		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);

		f f_user = new f();
		f_user.a("f_user");
		f_user.b(message.sender);
		f_user.a(f.b);
		valueRequest.a(f_user);

		f t_user = new f();
		t_user.a("t_user");
		t_user.b(message.receiver);
		t_user.a(f.b);
		valueRequest.a(t_user);

		f mess = new f();
		mess.a("message");
		mess.b(message.content);
		mess.a(f.d);
		valueRequest.a(mess);

		i envolope = new i(110);

		envolope.p = true;
		envolope.a(valueRequest);

		envolope.a(baseUrl, "CommonWSResult", funRet.getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		try {	
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result = (g) envolope.a();	
			funRet.message	= result.a("message").toString();
			funRet.code	= Integer.parseInt(result.a("result").toString());
			funRet.coins	= Integer.parseInt(result.a("value").toString());
		}catch (Exception e) {
			funRet.message	= "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			funRet.code	= -1;
			funRet.coins	=  0;
		}

		return funRet;
	
	}
	/**
	 * The parameters sent here are named fuser, tuser and readid, not the f_user/t_user spelling
	 * used by sendMessage. funRet.coins is not set in this method on either path.
	 */
	public FundResult markMessageRead(String fromUserName,String toUserName,int messageId) {
		String SOAP_ACTION	= baseUrl + "ReadMessage";
		
		g valueRequest		= new g(baseUrl, "ReadMessage");
		FundResult funRet = new FundResult();
		
		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);

		f fuser = new f();
		fuser.a("fuser");
		fuser.b(fromUserName);
		fuser.a(f.b);
		valueRequest.a(fuser);

		f tuser = new f();
		tuser.a("tuser");
		tuser.b(toUserName);
		tuser.a(f.b);
		valueRequest.a(tuser);

		f readid = new f();
		readid.a("readid");
		readid.b(messageId);
		readid.a(f.c);
		valueRequest.a(readid);

		i envolope = new i(110);

		envolope.p = true;
		envolope.a(valueRequest);

		envolope.a(baseUrl, "CommonWSResult", funRet.getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		try {	
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result = (g) envolope.a();	
			funRet.message	= result.a("message").toString();
			funRet.code	= Integer.parseInt(result.a("result").toString());
		}catch (Exception e) {
			funRet.message	= "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			funRet.code	= -1;
		}

		return funRet;
	
	}
	/**
	 * Returns null when the call fails and an empty list when the reply holds no parseable
	 * message. Callers must tell these two cases apart.
	 */
	public ArrayList<ChatMessage2> getUnreadMessages(String userName,int afterMessageId) {
		String SOAP_ACTION	= baseUrl + "GetUnreadMessage";
		
		g valueRequest		= new g(baseUrl, "GetUnreadMessage");

		f pkPro = new f();
		pkPro.a("pk");
		pkPro.b(apiKey);
		pkPro.a(f.b);
		valueRequest.a(pkPro);

		f username = new f();
		username.a("username");
		username.b(userName);
		username.a(f.b);
		valueRequest.a(username);

		f fromid = new f();
		fromid.a("fromid");
		fromid.b(afterMessageId);
		fromid.a(f.b);
		valueRequest.a(fromid);

		i envolope = new i(110);

		envolope.p = true;
		envolope.a(valueRequest);

		envolope.a(baseUrl, "InstantMessage", new ChatMessage2().getClass());
		a_2 androidHttpTransport = new a_2(serviceUrl);

		ArrayList<ChatMessage2> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envolope);
			g result_soap = (g) envolope.a();
			result = parseMessageList(result_soap);
		} catch (Exception e) {
			result = null;
		}

		return result;
	}


	
}
