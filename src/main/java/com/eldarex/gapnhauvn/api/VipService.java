package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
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
	public static Category parseVip(g item) {
		Category vip;
		try {
			vip = new Category(item.a("username").toString(),
					Integer.parseInt(item.a("level").toString()),
					Calendar.getInstance(TimeZone.getTimeZone("GMT"))
							.getTimeInMillis() / 1000 / 60 / 60 / 24);
		} catch (Exception e) {
			vip = null;
		}
		return vip;
	}

	public static ArrayList<Category> parseVipList(g item) {
		ArrayList<Category> result = new ArrayList<Category>();
		for (int i = 0; i < item.a(); i++) {
			try {
				Category entry = parseVip((g) item.a(i));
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
		g request = new g(baseUrl, "GetVipList");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);

		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<Category> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseVipList((g) envelope.a());
		} catch (Exception e) {
		}
		return result;
	}

	public FundResult checkVip(String username) {
		String SOAP_ACTION = baseUrl + "GetVipLevel";
		g request = new g(baseUrl, "GetVipLevel");
		FundResult result = new FundResult();
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("username");
		param.b(username);
		param.a(f.b);
		request.a(param);

		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "CommonWSResult", new FundResult().getClass());
		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		g responeData;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			responeData = (g) envelope.a();
			result.message = responeData.a("message").toString();
			result.code = Integer.parseInt(responeData.a("result")
					.toString());
			result.coins = Integer
					.parseInt(responeData.a("value").toString());
		} catch (Exception e) {
			result.message = "K\u1ebft n\u1ed1i c\u00f3 l\u1ed7i";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}
}
