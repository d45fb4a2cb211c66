/*
 * A SOAP client that logs users in, registers Facebook users, fetches single profiles and member
 * lists, pushes profile and location updates, and queries coin balances on a remote service. Each
 * instance method builds a SoapObject named after one server operation in the baseUrl namespace,
 * adds the apiKey as "pk" first, and then adds its own parameters. It wraps the request in a SOAP
 * 1.1 envelope and posts it synchronously to serviceUrl, using baseUrl plus the operation name as
 * the SOAP action. Profile replies go through parseUser or parseUserList; status replies are
 * copied into a FundResult. Network, fault and parse failures are caught, so callers get null or a
 * FundResult with code -1 instead of an exception.
 */
package com.eldarex.gapnhauvn.api;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Keeps no state of its own; every request reads the inherited baseUrl, serviceUrl and apiKey, so
 * these must be set up in ApiConfig before any call.
 */
public class UserWebService extends ApiConfig
{
	public UserWebService()
	{		
	}

	/**
	 * Parse SOAP result to a user obj
	 * 
	 * @param soapResult
	 * @return
	 */
	public static UserProfile parseUser(SoapObject soapResult)
	{
		// The profile is built field by field, but any failure in a required field makes the
		// method return null, so a partly filled profile never reaches the caller.
		UserProfile user = new UserProfile();	
		
		// Parse SOAP result and create new user from result
		try
		{
			// Required fields are id, username, email, dob, gender, fgroup, latitude, longitude,
			// lastchange, likes, coins, height and weight. If any is missing or not numeric, the
			// outer catch fires; for example, likes = "12a" throws NumberFormatException and the
			// method returns null.
			user.id = Integer.parseInt(soapResult.getProperty("id").toString());			
			user.username = soapResult.getProperty("username").toString();			
			user.email = soapResult.getProperty("email").toString();		
			// The "dob" property arrives as a number and is parsed as a long into birthday.
			user.birthday = Long.parseLong(soapResult.getProperty("dob").toString());		
			
			// Optional text field: a missing property or the placeholder text anyType{} both
			// become null. The same pattern is used for blast, favor, location, slogan and fbid.
			try {
				user.phone = soapResult.getProperty("phone").toString();				
				if (user.phone.compareTo("anyType{}") == 0)
					user.phone = null;
			}
			catch (Exception ex) { user.phone = null; }			
			
			// Passwords are never read from the reply, so every parsed profile carries an empty
			// password, including the one returned by authenticate.
			user.password = "";			
			user.gender = Integer.parseInt(soapResult.getProperty("gender").toString());			
			
			try {
				user.blast = soapResult.getProperty("blast").toString();				
				if (user.blast.compareTo("anyType{}") == 0)
					user.blast = null;	
			}
			catch (Exception ex) { user.blast = null; }		
			
			try {
				user.favor = soapResult.getProperty("favor").toString();				
				if (user.favor.compareTo("anyType{}") == 0)
					user.favor = null;
			}
			catch (Exception ex) { user.favor = null; }			
				
			// The server calls this property "fgroup"; it is stored in group, and updateUserInfo
			// sends it back under the same name.
			user.group = Integer.parseInt(soapResult.getProperty("fgroup").toString());
			
			user.latitude = Double.parseDouble(soapResult.getProperty("latitude").toString());			
			user.longitude = Double.parseDouble(soapResult.getProperty("longitude").toString());			
			
			try {
				user.location = soapResult.getProperty("location").toString();				
				if (user.location.compareTo("anyType{}") == 0)
					user.location = null;
			}
			catch (Exception ex) { user.location = null; }		
			
			user.lastActiveTime = Long.parseLong(soapResult.getProperty("lastchange").toString());
			
			user.likes = Integer.parseInt(soapResult.getProperty("likes").toString());
			user.coins = Integer.parseInt(soapResult.getProperty("coins").toString());

            // Height and weight are required integers here, even though updateUserInfo sends them
            // to the server as text.
            user.height = Integer.parseInt(soapResult.getProperty("height").toString());
            user.weight = Integer.parseInt(soapResult.getProperty("weight").toString());
            // Slogan follows the optional-field rule: null when it is absent or anyType{}.
            try {
                user.slogan = soapResult.getProperty("slogan").toString();

                if (user.slogan.compareTo("anyType{}") == 0)
                    user.slogan = null;
            }
            catch (Exception ex)
            {
                user.slogan = null;
            }

			// Status and avatar share one try block. If status is missing or not numeric, avatar
			// is also reset to "" even when the reply contains one. Unlike the other optional text
			// fields, avatar is never mapped from anyType{} to null.
			try
			{
				user.status = Integer.parseInt(soapResult.getProperty("status").toString());
				user.avatar = soapResult.getProperty("avatar").toString();
			}
			catch (Exception ex)
			{
				// Defaults here are 0 and an empty string rather than null.
				user.status = 0;
				user.avatar = "";
			}

			try
			{
				// The Facebook id is optional; it is null for accounts the reply does not link to
				// one.
				user.fbId = soapResult.getProperty("fbid").toString();

				if (user.fbId.compareTo("anyType{}") == 0)
					user.fbId = null;
			}
			catch (Exception ex)
			{
				user.fbId = null;
			}
		}
		catch (Exception ex)
		{
			// The partially built object is dropped here, which is what turns any required-field
			// failure into a null result.
			user = null;
		}
		
		return user;
	}

    /**
     * Parse a list of users from SOAP result obj
     * 
     * @param soapObject
     * @return
     */
	public static ArrayList<UserProfile> parseUserList(SoapObject soapObject)
	{
		// Returns an empty list, not null, when the reply has no children. The list only holds the
		// children that parsed successfully, in reply order.
		ArrayList<UserProfile> users = new ArrayList<UserProfile>();
		
		// Convert soapObject to users list
		for (int i = 0; i < soapObject.getPropertyCount(); i++)
		{
			// A child that is not a SoapObject throws ClassCastException, and a child that
			// parseUser rejects comes back null; both are skipped silently, so the list can be
			// shorter than getPropertyCount().
			try
			{
				UserProfile user = parseUser((SoapObject) soapObject.getProperty(i));
				
				if (user != null)
					users.add(user);
			}
			catch (Exception ex) { }
		}
		
		return users;
	}
	
	/**
	 * Update a new location of a user to server
	 * 
	 * @param user
	 * @return
	 */
	public FundResult updateUserLocation(UserProfile user)
	{
		// Create body of soap
		String methodURL = baseUrl + "UpdateUserLocation";
		
		// The SOAP action in methodURL must match the namespace plus operation name used here, or
		// the service will not route the call.
		SoapObject request = new SoapObject(baseUrl, "UpdateUserLocation");		
		// Created before the call so that both the success and the failure paths fill and return
		// the same object.
		FundResult result = new FundResult();		
	
		PropertyInfo pkParameter = new PropertyInfo();
		
		// Every operation expects the API key as its first parameter, named "pk".
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(pkParameter);
		
		PropertyInfo usernameParameter = new PropertyInfo();
		
		usernameParameter.setName("username");
		// A null user throws NullPointerException here, outside the try block, so it is not turned
		// into a -1 result.
		usernameParameter.setValue(user.username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(usernameParameter);
		
		PropertyInfo latitudeParameter = new PropertyInfo();
		
		latitudeParameter.setName("latitude");
		// Coordinates are sent as text built with + "". For example, 10.5 becomes "10.5", but a
		// very small value such as 0.0001 becomes "1.0E-4", and the server has to accept that
		// form.
		latitudeParameter.setValue(user.latitude + "");
		latitudeParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(latitudeParameter);
		
		PropertyInfo longitudeParameter = new PropertyInfo();
		
		longitudeParameter.setName("longitude");
		longitudeParameter.setValue(user.longitude + "");
		longitudeParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(longitudeParameter);
		
		// Begin request (SOAP 1.1 envelope)
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		// dotNet makes ksoap2 qualify parameters with the namespace in the way .NET services
		// expect; without it the server may see the parameters as empty.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);				
		// The mapping registers the server type CommonWSResult, but the reply is still read below
		// as a plain SoapObject and copied field by field.
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		
		// serviceUrl is the HTTP endpoint, while baseUrl is only the XML namespace and action
		// prefix.
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			// A SOAP fault or a non-object reply throws here or at the cast and ends up in the
			// catch below.
			SoapObject response = (SoapObject)envelope.getResponse();
			
			result.message = response.getProperty("message").toString();
			// The numeric "result" property becomes code. This call reads no "value", so coins
			// keeps whatever FundResult starts with.
			result.code = Integer.parseInt(response.getProperty("result").toString());
		}
		catch (Exception ex)
		{
			// -1 together with this fixed message is the failure marker for every FundResult
			// method in this class.
			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		
		return result;
	}

    /**
     * Request a sms id
     *
     * @param number
     * @param objId
     * @param username
     * @return
     */
	public FundResult requestSmsId(String number, int objId, String username)
	{
		// Create body of soap
		String methodURL = baseUrl + "getSMSRequestId";
		
		SoapObject request = new SoapObject(baseUrl, "getSMSRequestId");		
		FundResult result = new FundResult();		
	
		PropertyInfo pkParameter = new PropertyInfo();
		
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(pkParameter);		
		
		PropertyInfo numberParameter = new PropertyInfo();
		
		numberParameter.setName("number");
		numberParameter.setValue(number);
		numberParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(numberParameter);
		
		PropertyInfo objIdParameter = new PropertyInfo();
		
		objIdParameter.setName("objid");
		// objid is the only integer parameter here; number and username go as strings.
		objIdParameter.setValue(objId);
		objIdParameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(objIdParameter);
		
		PropertyInfo usernameParameter = new PropertyInfo();
		
		usernameParameter.setName("username");
		usernameParameter.setValue(username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(usernameParameter);
		
		// Begin request (SOAP 1.1 envelope)
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);				
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			SoapObject response = (SoapObject)envelope.getResponse();
			
			result.message = response.getProperty("message").toString();
			result.code = Integer.parseInt(response.getProperty("result").toString());
			// All three properties are parsed in one try block, so a missing "value" discards the
			// message and code already read and falls back to the failure values.
			result.coins = Integer.parseInt(response.getProperty("value").toString());
		}
		catch (Exception ex)
		{
			result.message = "Kết nối có lỗi";
			result.code = -1;
			// On failure this method reports 0 coins, as checkFundingChange does; getRemainMac
			// uses -1.
			result.coins = 0;
		}
		
		return result;
	}
	
	/**
	 * Get facebook user
	 * 
	 * @param fbid
	 * @return
	 */
	public UserProfile getFbUser(String fbid)
	{
		String methodURL = baseUrl + "getFBUser";
		
		SoapObject request = new SoapObject(baseUrl, "getFBUser");
		
		PropertyInfo fbidParameter = new PropertyInfo(); 
		
		// Despite its name, this variable first carries the API key and is then replaced with a
		// fresh PropertyInfo for fbid.
		fbidParameter.setName("pk");
		fbidParameter.setValue(apiKey);
		fbidParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(fbidParameter);
		
		fbidParameter = new PropertyInfo(); 
		
		fbidParameter.setName("fbid");
		fbidParameter.setValue(fbid);
		fbidParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(fbidParameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		// Same mapping as the other profile calls; the reply is still parsed by hand through
		// parseUser.
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			// parseUser returns null for incomplete data, so a null result can mean a network
			// failure, a fault, or a reply with no usable user, and callers cannot tell these
			// apart.
			user = parseUser((SoapObject)envelope.getResponse());		
		}
		catch (Exception ex)
		{
			// The profile calls print the stack trace before returning null; the list calls fail
			// silently.
			ex.printStackTrace();
			user = null;
		}		
	
		return user;	
	}
	
	/**
	 * Authenticate an user
	 * 
	 * @param username
	 * @param password
	 * @return
	 */
	public UserProfile authenticate(String username, String password)
	{
		String methodURL = baseUrl + "Authenticate";
		
		SoapObject request = new SoapObject(baseUrl, "Authenticate");
		
		PropertyInfo parameter = new PropertyInfo(); 
		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 
		
		parameter.setName("username");
		parameter.setValue(username);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 
		
		parameter.setName("password");
		// The password is sent as given; the returned profile's password field is always empty
		// because parseUser blanks it.
		parameter.setValue(password);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			// A wrong username or password shows up only as null, the same as a network failure.
			httpTransport.call(methodURL, envelope);
			
			user = parseUser((SoapObject)envelope.getResponse());	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			user = null;
		}		
	
		return user;
	}
	
	/**
	 * Register a new facebook user
	 * 
	 * @param fbid
	 * @param username
	 * @param gender
	 * @param dob
	 * @return
	 */
	public UserProfile registerFbUser(String fbid, String username, int gender, long dob)
	{	
		// The arguments are sent in the order pk, username, fbid, gender, dob, which differs from
		// the order of the method's parameters.
		String methodURL = baseUrl + "RegisFBUser";
		
		SoapObject request = new SoapObject(baseUrl, "RegisFBUser");
		
		PropertyInfo parameter = new PropertyInfo(); 	
		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo();
		
		parameter.setName("username");
		parameter.setValue(username);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo();
		
		parameter.setName("fbid");
		parameter.setValue(fbid);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo();
		
		parameter.setName("gender");
		// Gender and dob are passed as numbers (INTEGER_CLASS and LONG_CLASS), not as text like
		// the coordinates.
		parameter.setValue(gender);
		parameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo();
		
		parameter.setName("dob");
		parameter.setValue(dob);
		parameter.setType(PropertyInfo.LONG_CLASS);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());
		
		HttpTransportSE transport = new HttpTransportSE(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			transport.call(methodURL, envelope);
			
			// The reply is expected to be the newly created profile, parsed by the same rules as
			// every other user reply.
			user = parseUser((SoapObject)envelope.getResponse());	
		}	
		catch (Exception ex)
		{
			ex.printStackTrace();
			user = null;
		}
		
		return user;
	}
	
	/**
	 * Get list members
	 * 
	 * @param groupId
	 * @param gender
	 * @return
	 */
	public ArrayList<UserProfile> getListMember(int groupId, int gender)
	{
		String methodURL = baseUrl + "GetListMember";
		
		SoapObject request = new SoapObject(baseUrl, "GetListMember");
		
		PropertyInfo parameter = new PropertyInfo(); 		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 		
		parameter.setName("group");
		parameter.setValue(groupId);
		parameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 		
		parameter.setName("gender");
		// Setting the type before the value has the same effect as the reverse order used
		// elsewhere.
		parameter.setType(PropertyInfo.INTEGER_CLASS);
		parameter.setValue(gender);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());

		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		// Callers must handle two empty cases: null means the call failed, while an empty list
		// means the call succeeded with no usable members.
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			lstUser = parseUserList((SoapObject)envelope.getResponse());	
		}
		catch (Exception ex) { lstUser = null; }
	
		return lstUser;
	}
	
	/**
	 * Get list latest change members
	 * 
	 * @param quantity
	 * @param lastChange
	 * @return
	 */
	public ArrayList<UserProfile> getLatestChangeMembers(int quantity, long lastChange)
	{
		String methodURL = baseUrl + "GetLastestChangeMembers";		
		SoapObject request = new SoapObject(baseUrl, "GetLastestChangeMembers");
		
		PropertyInfo parameter = new PropertyInfo(); 		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 		
		parameter.setName("quantity");
		// quantity is an int parameter; the server decides how it limits the reply.
		parameter.setValue(quantity);
		parameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 
		parameter.setName("lastchange");
		// The long lastChange is sent with LONG_CLASS, the same marker registerFbUser uses for dob.
		parameter.setValue(lastChange);
		parameter.setType(PropertyInfo.LONG_CLASS);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);		
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			// Same null-versus-empty-list rule as getListMember.
			lstUser = parseUserList((SoapObject)envelope.getResponse());	
		}
		catch (Exception ex) { lstUser = null; }
	
		return lstUser;
	}
	
	/**
	 * Update user info
	 * 
	 * @param user
	 * @return
	 */
	public FundResult updateUserInfo(UserProfile user)
	{
		// Create body of soap
		String methodURL = baseUrl + "UpdateUserInfo";
		
		SoapObject request = new SoapObject(baseUrl, "UpdateUserInfo");		
		FundResult result = new FundResult();		
	
		PropertyInfo pkParameter = new PropertyInfo();
		
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(pkParameter);
		
		PropertyInfo usernameParameter = new PropertyInfo();
		
		usernameParameter.setName("username");
		// Only username, blast, favor, fgroup, latitude, longitude, height, weight and slogan are
		// sent; email, phone, gender, birthday and avatar are not part of this update.
		usernameParameter.setValue(user.username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(usernameParameter);
		
		PropertyInfo blastParameter = new PropertyInfo();
		
		blastParameter.setName("blast");
		// blast, favor and slogan can be null after parseUser, and they are passed on unchanged.
		blastParameter.setValue(user.blast);
		blastParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(blastParameter);
		
		PropertyInfo favorParameter = new PropertyInfo();
		
		favorParameter.setName("favor");
		favorParameter.setValue(user.favor);
		favorParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(favorParameter);
		
		PropertyInfo fgroupParameter = new PropertyInfo();
		
		fgroupParameter.setName("fgroup");
		// The group is sent as an int with INTEGER_CLASS, while height and weight below go as text.
		fgroupParameter.setValue(user.group);
		fgroupParameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(fgroupParameter);
		
		PropertyInfo latitudeParameter = new PropertyInfo();
		
		latitudeParameter.setName("latitude");
		latitudeParameter.setValue(user.latitude + "");
		latitudeParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(latitudeParameter);
		
		PropertyInfo longitudeParameter = new PropertyInfo();
		
		longitudeParameter.setName("longitude");
		longitudeParameter.setValue(user.longitude + "");
		longitudeParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(longitudeParameter);
		
		PropertyInfo heightParameter = new PropertyInfo();
		
		heightParameter.setName("height");
		// Height and weight go as text; for example, 170 becomes "170".
		heightParameter.setValue(user.height + "");
		heightParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(heightParameter);
		
		PropertyInfo weightParameter = new PropertyInfo();
		
		weightParameter.setName("weight");
		weightParameter.setValue(user.weight + "");
		weightParameter.setType(PropertyInfo.STRING_CLASS);
		request.addProperty(weightParameter);
		
		PropertyInfo sloganParameter = new PropertyInfo();
		
		sloganParameter.setName("slogan");
		sloganParameter.setValue(user.slogan);
		sloganParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(sloganParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);				
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			SoapObject response = (SoapObject)envelope.getResponse();
			
			result.message = response.getProperty("message").toString();
			// The reply's "result" becomes code; this call reads no "value", so coins is left
			// unset.
			result.code = Integer.parseInt(response.getProperty("result").toString());
		}
		catch (Exception ex)
		{
			result.message = "Kết nối có lỗi";
			result.code = -1;
		}
		
		return result;
	}
	
	/**
	 * Get user info
	 * 
	 * @param username
	 * @return
	 */
	public UserProfile getUserInfo(String username)
	{
		String methodURL = baseUrl + "GetUserInfo";
		
		SoapObject request = new SoapObject(baseUrl, "GetUserInfo");
		
		PropertyInfo parameter = new PropertyInfo(); 		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 		
		parameter.setName("username");
		parameter.setValue(username);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());

		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			// Parsed with the same required and optional field rules as authenticate and
			// getFbUser.
			user = parseUser((SoapObject)envelope.getResponse());	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			user = null;
		}
	
		return user;
	}
	
	/**
	 * Get last old members by id
	 * 
	 * @param quantity
	 * @param maxId
	 * @return
	 */
	public ArrayList<UserProfile> getOldMembersById(int quantity, int maxId)
	{
		String methodURL = baseUrl + "GetOldMembersByID";		
		SoapObject request = new SoapObject(baseUrl, "GetOldMembersByID");
		
		PropertyInfo parameter = new PropertyInfo(); 		
		parameter.setName("pk");
		parameter.setValue(apiKey);
		parameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 		
		parameter.setName("quantity");
		parameter.setValue(quantity);
		parameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(parameter);
		
		parameter = new PropertyInfo(); 
		// maxid is an int, limited like quantity to the int range of the profile id.
		parameter.setName("maxid");
		parameter.setValue(maxId);
		parameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(parameter);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);		
		envelope.addMapping(baseUrl, "GnUser", new UserProfile().getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);		
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			// Same null-versus-empty-list rule as the other list calls.
			lstUser = parseUserList((SoapObject)envelope.getResponse());
		}
		catch (Exception ex) { lstUser = null; }
	
		return lstUser;
	}
	
	/**
	 * Check whether the coins of the user have changed
	 * 
	 * @param user
	 * @return
	 */
	public FundResult checkFundingChange(UserProfile user)
	{
		// Create body of soap
		String methodURL = baseUrl + "CheckFundingChange";
		
		SoapObject request = new SoapObject(baseUrl, "CheckFundingChange");		
		FundResult result = new FundResult();		
	
		PropertyInfo pkParameter = new PropertyInfo();
		
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(pkParameter);
		
		PropertyInfo usernameParameter = new PropertyInfo();
		
		usernameParameter.setName("username");
		// A null user throws NullPointerException here, outside the try block.
		usernameParameter.setValue(user.username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(usernameParameter);
		
		PropertyInfo oldValParameter = new PropertyInfo();
		
		oldValParameter.setName("oldval");
		// The coin count the client currently holds is sent as "oldval", and the server's figure
		// comes back in "value".
		oldValParameter.setValue(user.coins);
		oldValParameter.setType(PropertyInfo.INTEGER_CLASS);		
		request.addProperty(oldValParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);				
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			SoapObject response = (SoapObject)envelope.getResponse();
			
			result.message = response.getProperty("message").toString();
			result.code = Integer.parseInt(response.getProperty("result").toString());
			// The server's "value" is copied into coins; a reply missing it makes the whole call
			// report failure.
			result.coins = Integer.parseInt(response.getProperty("value").toString());
		}
		catch (Exception ex)
		{
			result.message = "Kết nối có lỗi";
			result.code = -1;
			result.coins = 0;
		}
		
		return result;
	}
	
	/**
	 * Get the remaining MAC value of the user
	 * 
	 * @param username
	 * @return
	 */
	public FundResult getRemainMac(String username)
	{
		// Create body of soap
		String methodURL = baseUrl + "GetRemainMAC";
		
		SoapObject request = new SoapObject(baseUrl, "GetRemainMAC");		
		FundResult result = new FundResult();		
	
		PropertyInfo pkParameter = new PropertyInfo();
		
		pkParameter.setName("pk");
		pkParameter.setValue(apiKey);
		pkParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(pkParameter);
		
		PropertyInfo usernameParameter = new PropertyInfo();
		
		usernameParameter.setName("username");
		usernameParameter.setValue(username);
		usernameParameter.setType(PropertyInfo.STRING_CLASS);		
		request.addProperty(usernameParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);				
		envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
		
		HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
		
		try
		{
			httpTransport.call(methodURL, envelope);
			
			SoapObject response = (SoapObject)envelope.getResponse();
			
			result.message = response.getProperty("message").toString();
			result.code = Integer.parseInt(response.getProperty("result").toString());
			// The remaining amount comes back in "value" and is stored in coins.
			result.coins = Integer.parseInt(response.getProperty("value").toString());
		}
		catch (Exception ex)
		{
			result.message = "Kết nối có lỗi";
			result.code = -1;
			// The failure value -1 differs from the 0 used by checkFundingChange and requestSmsId,
			// so code must be checked before coins is trusted.
			result.coins = -1;
		}
		
		return result;
	}
}
