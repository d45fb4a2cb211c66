package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import com.eldarex.gapnhauvn.obj.AppInfo;
import java.util.ArrayList;
import java.util.List;

public class AppApi extends ApiConfig {

	public static AppInfo parseApp(g item) {
		AppInfo info = new AppInfo();
		try {
			info.packageName = item.a("packagename").toString();
			info.label = item.a("label").toString();
			info.totalInstalls = Integer.parseInt(item
					.a("totalinstalls").toString());
		} catch (Exception e) {
			info = null;
		}
		return info;
	}

	public static ArrayList<AppInfo> parseAppList(g item) {
		ArrayList<AppInfo> result = new ArrayList<AppInfo>();
		for (int i = 0; i < item.a(); i++) {
			try {
				AppInfo entry = parseApp((g) item.a(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	public ArrayList<AppInfo> getTopApps() {
		String SOAP_ACTION = baseUrl + "GetTopApp";
		g request = new g(baseUrl, "GetTopApp");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "AppStore", new AppInfo().getClass());

		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<AppInfo> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseAppList((g) envelope.a());
		} catch (Exception e) {
		}
		return result;
	}

	public List<AppInfo> getTodayApps() {
		String SOAP_ACTION = baseUrl + "GetTodayApp";
		g request = new g(baseUrl, "GetTodayApp");
		f param = new f();
		param.a("pk");
		param.b(apiKey);
		param.a(f.b);
		request.a(param);

		i envelope = new i(
				110);
		envelope.p = true;
		envelope.a(request);
		envelope.a(baseUrl, "AppStore", new AppInfo().getClass());

		a.a.b.a_2 androidHttpTransport = new a.a.b.a_2(
				serviceUrl);
		ArrayList<AppInfo> result = null;
		try {
			androidHttpTransport.a(SOAP_ACTION, envelope);
			result = parseAppList((g) envelope.a());

		} catch (Exception e) {
		}
		return result;
	}
}
