package com.eldarex.gapnhauvn.api;

import java.util.ArrayList;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Gift;

public class GiftService extends ApiConfig{
	/**
	 * Any absent or non-numeric field makes this return null, so callers never get a partly filled
	 * Gift. The date field comes from the "gDate" key.
	 */
	public static Gift parseGift(g k){
		Gift e = new Gift();
		try
		{	
			e.id = Integer.parseInt(k.a("id").toString());
			e.gid = Integer.parseInt(k.a("gid").toString());
			e.name = k.a("gname").toString();
			e.value = Integer.parseInt(k.a("gvalue").toString());
			e.imageName = k.a("gimg").toString();
			e.sentTime = Long.parseLong(k.a("gDate").toString());
			e.sender = k.a("sender").toString();
			e.message = k.a("message").toString();
			e.receiver = k.a("owner").toString();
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
	public static ArrayList<Gift> parseGiftList(g k)
	{
		ArrayList<Gift> lst = new ArrayList<Gift>();
		for(int i = 0 ; i < k.a() ; i++)
		{
			try
			{
				Gift a = parseGift((g) k.a(i));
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
		g request = new g(NAMESPACE, method);
		f property1 = new f();
		property1.a("pk");
		property1.b(apiKey);
		property1.a(f.b);
		request.a(property1);

		f property2 = new f();
		property2.a("username");
		property2.b(username);
		property2.a(f.b);
		request.a(property2);
		
		f property3 = new f();
		property3.a("fromid");
		property3.b(fromid);
		property3.a(f.c);
		request.a(property3);
		i soapEnvelope = new i(110);
		soapEnvelope.p = true;
		soapEnvelope.a(request);
		soapEnvelope.a(NAMESPACE, "Gift", new Gift().getClass());
		a_2 ht = new a_2(serviceUrl);
		// lst stays null when the call or the parse throws, so callers can tell a failure (null)
		// from a user with no gifts (empty list).
		ArrayList<Gift> lst = null;
		try {
			ht.a(SOAP_ACTION,soapEnvelope);
			lst =  parseGiftList((g) soapEnvelope.a());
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
		g request = new g(NAMESPACE, method);
		// This is created before the call so that sendGift never returns null.
		FundResult result = new FundResult();
		
		f property1 = new f();
		property1.a("pk");
		property1.b(apiKey);
		property1.a(f.b);
		request.a(property1);

		f property2 = new f();
		property2.a("gid");
		property2.b(gift.gid);
		property2.a(f.c);
		request.a(property2);
		

		f property3 = new f();
		property3.a("gvalue");
		property3.b(gift.value);
		property3.a(f.b);
		request.a(property3);
		
		f property4 = new f();
		property4.a("message");
		property4.b(gift.message);
		property4.a(f.b);
		request.a(property4);
		
		f property5 = new f();
		property5.a("sender");
		property5.b(gift.sender);
		property5.a(f.b);
		request.a(property5);
		
		f property6 = new f();
		property6.a("owner");
		property6.b(gift.receiver);
		property6.a(f.b);
		request.a(property6);

		i soapEnvelope = new i(110);
		soapEnvelope.p = true;
		soapEnvelope.a(request);
		soapEnvelope.a(NAMESPACE, "CommonWSResult", new FundResult().getClass());


		a_2 ht = new a_2(serviceUrl);
		try {
			// A failure in the call or in reading the reply falls into the catch, which replaces
			// message with a connection-error text.
			ht.a(SOAP_ACTION,soapEnvelope);
			g  root = (g) soapEnvelope.a();		
			
			result.message = root.a("message").toString();
			result.code = Integer.parseInt(root.a("result").toString());
			result.coins = Integer.parseInt(root.a("value").toString());
	
		} catch (Exception e) {
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
	
		return result;
	}
}
