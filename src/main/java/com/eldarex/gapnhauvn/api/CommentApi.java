/*
 * Sends and fetches comments through the SOAP service, mapping between Record objects and the
 * service's comment fields. Both send methods fill request parameters from a Record (title as
 * "fuser", url as "message", rowId as "imgid") and read a message and a numeric result back into a
 * FundResult. getCommentList fetches the comments for an imgId and object type and passes the
 * response through parseCommentList, which calls parseComment for each child. Every request
 * carries the inherited apiKey as "pk" and targets a SOAP action formed from baseUrl and the
 * operation name.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Record;
import java.util.ArrayList;

public class CommentApi extends ApiConfig {
	/**
	 * The mapping is the reverse of the send methods: "fuser" goes into title, "message" into url,
	 * "id" into kind, "imgId" into rowId, and "dpost" is parsed as a long into timestamp. A
	 * failure on any one field returns null for the whole comment.
	 */
	public static Record parseComment(SoapObject item) {
		Record record = new Record();
		try {
			record.title = item.getProperty("fuser").toString();
			record.url = item.getProperty("message").toString();
			record.kind = Integer.parseInt(item.getProperty("id").toString());
			record.rowId = Integer.parseInt(item.getProperty("imgId").toString());
			record.timestamp = Long.parseLong(item.getProperty("dpost")
					.toString());
		} catch (Exception e) {
			record = null;
		}
		return record;
	}

	public static ArrayList<Record> parseCommentList(SoapObject item) {
		ArrayList<Record> result = new ArrayList<Record>();
		// Children that fail the SoapObject cast or parse to null are skipped, so the result holds
		// only complete comments and is empty, not null, for a response with no children.
		for (int i = 0; i < item.getPropertyCount(); i++) {
			try {
				Record entry = parseComment((SoapObject) item.getProperty(i));
				if (entry != null)
					result.add(entry);
			} catch (Exception e) {
				continue;
			}
		}
		return result;
	}

	/**
	 * Exceptions during the call or while reading the response are caught and reported as code -1
	 * with a fixed error message instead of being thrown, so callers must check code.
	 */
	public FundResult sendComment(Record comment) {

		String SOAP_ACTION = baseUrl + "SendComment";
		SoapObject request = new SoapObject(baseUrl, "SendComment");
		FundResult result = new FundResult();
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("fuser");
		param.setValue(comment.title);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("message");
		param.setValue(comment.url);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("imgid");
		// rowId goes out under the lowercase name "imgid", while parseComment reads it back from
		// "imgId".
		param.setValue(comment.rowId);
		param.setType(PropertyInfo.INTEGER_CLASS);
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
		} catch (Exception e) {

			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		return result;
	}

	/**
	 * Returns null when the call or the response cast fails, unlike the send methods, which report
	 * failure through a result code; objType is passed through unchanged.
	 */
	public ArrayList<Record> getCommentList(int imgId, String objType) {
		String SOAP_ACTION = baseUrl + "GetCommentList";
		SoapObject request = new SoapObject(baseUrl, "GetCommentList");
		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("imgId");
		param.setValue(imgId);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);
		param = new PropertyInfo();
		param.setName("objType");
		param.setValue(objType);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		envelope.addMapping(baseUrl, "Comment", new Record().getClass());

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				serviceUrl);
		ArrayList<Record> result = null;
		try {

			androidHttpTransport.call(SOAP_ACTION, envelope);
			result = parseCommentList((SoapObject) envelope.getResponse());

		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Builds the same request as sendComment on the same SendComment action, plus an objType
	 * parameter fixed to "3" whatever the Record holds, with the same code -1 fallback on failure.
	 */
	public FundResult sendCommentWithObjType(Record comment) {
		String SOAP_ACTION = baseUrl + "SendComment";
		SoapObject request = new SoapObject(baseUrl, "SendComment");
		FundResult result = new FundResult();

		PropertyInfo param = new PropertyInfo();
		param.setName("pk");
		param.setValue(apiKey);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("fuser");
		param.setValue(comment.title);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("message");
		param.setValue(comment.url);
		param.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("imgid");
		param.setValue(comment.rowId);
		param.setType(PropertyInfo.INTEGER_CLASS);
		request.addProperty(param);

		param = new PropertyInfo();
		param.setName("objType");
		param.setValue("3");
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
		} catch (Exception e) {

			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		return result;
	}
}
