/*
 * Calls two no-argument SOAP operations that return lists of apps and turns each child of the
 * response into an AppInfo. Both public methods build a request in the baseUrl namespace that
 * carries only the inherited apiKey as "pk". They post it to serviceUrl with a fresh transport and
 * pass the response to parseAppList, which calls parseApp for each child. A null return means the
 * call or the response cast threw; an empty list means the service answered with no parseable
 * apps.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.eldarex.gapnhauvn.obj.AppInfo;
import java.util.ArrayList;
import java.util.List;

public class AppApi extends ApiConfig {

	/**
	 * Any exception while reading or parsing a field, such as a missing property or a non-numeric
	 * totalinstalls, discards the whole entry by returning null instead of a half-filled object.
	 */
	public static AppInfo parseApp(SoapObject item) {
		AppInfo info = new AppInfo();
		try {
			info.packageName = item.getProperty("packagename").toString();
			info.label = item.getProperty("label").toString();
			info.totalInstalls = Integer.parseInt(item
					.getProperty("totalinstalls").toString());
		} catch (Exception e) {
			info = null;
		}
		return info;
	}

	public static ArrayList<AppInfo> parseAppList(SoapObject item) {
		ArrayList<AppInfo> result = new ArrayList<AppInfo>();
		// A child that fails the SoapObject cast is skipped, and so is one that parseApp returns
		// as null; for example, three children where the second has totalinstalls "abc" yield a
		// list of two.
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				AppInfo entry = parseApp((SoapObject) item.getProperty(i));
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
		SoapObject request = new SoapObject(baseUrl, "GetTopApp");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "AppStore", new AppInfo().getClass());

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<AppInfo> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseAppList((SoapObject) envelope.getResponse());
		} catch (Exception e) {
		}
		return result;
	}

	public List<AppInfo> getTodayApps() {
		String SOAP_ACTION = baseUrl + "GetTodayApp";
		SoapObject request = new SoapObject(baseUrl, "GetTodayApp");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "AppStore", new AppInfo().getClass());

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<AppInfo> result = null;
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseAppList((SoapObject) envelope.getResponse());

		} catch (Exception e) {
		}
		return result;
	}
}
