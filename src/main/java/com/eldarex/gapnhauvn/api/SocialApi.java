package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;
import java.util.ArrayList;

public class SocialApi extends ApiConfig {
	public static Fan parseFan(g item) {
		Fan fan = new Fan();
		try {
			fan.id = Integer.parseInt(item.a("id").toString());
			fan.fromUser = item.a("fuser").toString();
			fan.toUser = item.a("tuser").toString();
			fan.postedAt = Long.parseLong(item.a("dpost").toString());
		} catch (Exception e) {
			fan = null;
		}
		return fan;
	}

	public static LikeRequest parseLike(g item) {
		LikeRequest like = new LikeRequest();
		try {
			like.id = Integer.parseInt(item.a("id").toString());
			like.username = item.a("username").toString();
			like.objType = Integer.parseInt(item.a("objtype").toString());
			like.objId = Integer.parseInt(item.a("objId").toString());
			like.postedAt = Long.parseLong(item.a("dpost").toString());
		} catch (Exception e) {
			like = null;
		}
		return like;
	}

	public static ArrayList<Fan> parseFanList(g item) {
		ArrayList<Fan> result = new ArrayList<Fan>();
		for (int i = 0; i < item.a(); i++) {
			try {
				Fan entry = parseFan((g) item.a(i));
				if (entry != null) {
					result.add(entry);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public static ArrayList<LikeRequest> parseLikeList(g item) {
		ArrayList<LikeRequest> result = new ArrayList<LikeRequest>();
		for (int i = 0; i < item.a(); i++) {
			try {
				LikeRequest entry = parseLike((g) item.a(i));
				if (entry != null) {
					result.add(entry);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public FundResult addFan(Fan fan) {
		String SOAP_ACTION = baseUrl + "AddFan";
		g request = new g(baseUrl, "AddFan");
		FundResult result = new FundResult();
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("fuser");
		param.b(fan.fromUser);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("tuser");
		param.b(fan.toUser);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("dpost");
		param.b(fan.postedAt);
		param.a(f.d);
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
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}

	public FundResult addLike(LikeRequest like) {

		String SOAP_ACTION = baseUrl + "AddLike";
		g request = new g(baseUrl, "AddLike");
		FundResult result = new FundResult();
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("username");
		param.b(like.username);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("objId");
		param.b(like.objId);
		param.a(f.c);
		request.a(param);

		param = new f();
		param.a("dpost");
		param.b(like.postedAt);
		param.a(f.d);
		request.a(param);

		param = new f();
		param.a("objtype");
		param.b(like.objType);
		param.a(f.c);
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
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}

	public ArrayList<LikeRequest> getLikeListByUser(String userName, int fromId) {
		String SOAP_ACTION = baseUrl + "GetLikeListByUser";
		g request = new g(baseUrl, "GetLikeListByUser");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("username");
		param.b(userName);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("fromid");
		param.b(fromId);
		param.a(f.c);
		request.a(param);
		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "ObjLike", new LikeRequest().getClass());
		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<LikeRequest> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseLikeList((g) envelope.a());

		} catch (Exception e) {

		}
		return result;
	}

	public ArrayList<Fan> getFanList(String userName, int fromId) {

		String SOAP_ACTION = baseUrl + "GetFanList";
		g request = new g(baseUrl, "GetFanList");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("username");
		param.b(userName);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("fromid");
		param.b(fromId);
		param.a(f.c);
		request.a(param);
		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "Fan", new Fan().getClass());
		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<Fan> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseFanList((g) envelope.a());

		} catch (Exception e) {

		}
		return result;
	}
}
