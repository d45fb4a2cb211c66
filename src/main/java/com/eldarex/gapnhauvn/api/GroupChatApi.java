package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.FundResult;
import java.util.ArrayList;

public class GroupChatApi extends ApiConfig {
	public static ChatMessage parseMember(g item) {
		ChatMessage info = new ChatMessage();
		try {
			info.id = Integer.parseInt(item.a("id").toString());
			info.username = item.a("username").toString();
			info.message = item.a("status").toString();
			info.roomId = item.a("roomid").toString();
			info.timestamp = Long.parseLong(item.a("lastactive")
					.toString());
		} catch (Exception e) {
			info = null;
		}
		return info;
	}

	public static ArrayList<ChatMessage> parseMemberList(g item) {
		ArrayList<ChatMessage> result = new ArrayList<ChatMessage>();
		for (int i = 0; i < item.a(); i++) {
			try {
				ChatMessage entry = parseMember((g) item.a(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public FundResult registerGcm(ChatMessage mem) {
		String SOAP_ACTION = baseUrl + "AddGCM";
		g request = new g(baseUrl, "AddGCM");

		FundResult result = new FundResult();

		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("username");
		param.b(mem.username);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("status");
		param.b(mem.message);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("roomid");
		param.b(mem.roomId);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("roomid");
		param.b(mem.roomId);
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

			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		return result;
	}

	public ArrayList<ChatMessage> getRoomMembers(String roomId, long maxRange,
			long minRange) {
		String SOAP_ACTION = baseUrl + "FillRoomMembers";
		g request = new g(baseUrl, "FillRoomMembers");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("roomid");
		param.b(roomId);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("maxrange");
		param.b(maxRange);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("minrange");
		param.b(minRange);
		param.a(f.b);
		request.a(param);
		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "GroupChatMember", new ChatMessage().getClass());
		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<ChatMessage> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseMemberList((g) envelope.a());
		} catch (Exception e) {

		}
		return result;
	}
}
