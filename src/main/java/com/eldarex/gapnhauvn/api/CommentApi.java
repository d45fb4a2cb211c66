package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Record;
import java.util.ArrayList;

public class CommentApi extends ApiConfig {
	public static Record parseComment(a.a.a.g item) {
		Record record = new Record();
		try {
			record.title = item.a("fuser").toString();
			record.url = item.a("message").toString();
			record.kind = Integer.parseInt(item.a("id").toString());
			record.rowId = Integer.parseInt(item.a("imgId").toString());
			record.timestamp = Long.parseLong(item.a("dpost")
					.toString());
		} catch (Exception e) {
			record = null;
		}
		return record;
	}

	public static ArrayList<Record> parseCommentList(a.a.a.g item) {
		ArrayList<Record> result = new ArrayList<Record>();
		for (int i = 0; i < item.a(); i++) {
			try {
				Record entry = parseComment((g) item.a(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public FundResult sendComment(Record ir) {

		String SOAP_ACTION = baseUrl + "SendComment";
		g request = new g(baseUrl, "SendComment");
		FundResult result = new FundResult();
		f param1 = new f();
		param1.a("pk");
		param1.b(apiKey);
		param1.a(f.b);
		request.a(param1);

		param1 = new f();
		param1.a("fuser");
		param1.b(ir.title);
		param1.a(f.b);
		request.a(param1);

		param1 = new f();
		param1.a("message");
		param1.b(ir.url);
		param1.a(f.b);
		request.a(param1);

		param1 = new f();
		param1.a("imgid");
		param1.b(ir.rowId);
		param1.a(f.c);
		request.a(param1);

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
		} catch (Exception e) {

			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		return result;
	}

	public ArrayList<Record> getCommentList(int imgId, String objType) {
		String SOAP_ACTION = baseUrl + "GetCommentList";
		g request = new g(baseUrl, "GetCommentList");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);
		param = new f();
		param.a("imgId");
		param.b(imgId);
		param.a(f.c);
		request.a(param);
		param = new f();
		param.a("objType");
		param.b(objType);
		param.a(f.b);
		request.a(param);
		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "Comment", new Record().getClass());

		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<Record> result = null;
		try {

			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseCommentList((g) envelope.a());

		} catch (Exception e) {

		}
		return result;
	}

	public FundResult sendCommentWithObjType(Record ir) {
		String SOAP_ACTION = baseUrl + "SendComment";
		g request = new g(baseUrl, "SendComment");
		FundResult result = new FundResult();

		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("fuser");
		param.b(ir.title);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("message");
		param.b(ir.url);
		param.a(f.b);
		request.a(param);

		param = new f();
		param.a("imgid");
		param.b(ir.rowId);
		param.a(f.c);
		request.a(param);

		param = new f();
		param.a("objType");
		param.b("3");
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
		} catch (Exception e) {

			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		return result;
	}
}
