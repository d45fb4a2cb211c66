package com.eldarex.gapnhauvn.api;

import java.util.ArrayList;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Client calls for the user service. Every call sends "pk" with apiKey first, then its own
 * parameters. Failures never throw out of a call: they come back as null or as a result of -1.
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
	public static UserProfile parseUser(g soapResult)
	{
		// Required fields are read first. If any of them is missing or fails to parse, the outer
		// catch discards the partly filled user and the method returns null.
		UserProfile user = new UserProfile();	
		
		// Parse SOAP result and create new user from result
		try
		{
			user.id = Integer.parseInt(soapResult.a("id").toString());			
			user.username = soapResult.a("username").toString();			
			user.email = soapResult.a("email").toString();		
			user.birthday = Long.parseLong(soapResult.a("dob").toString());		
			
			// Optional text field. A missing value and the literal text "anyType{}" both become
			// null, and neither one fails the whole user.
			try {
				user.phone = soapResult.a("phone").toString();				
				if (user.phone.compareTo("anyType{}") == 0)
					user.phone = null;
			}
			catch (Exception ex) { user.phone = null; }			
			
			// The password is never taken from the response, so a parsed user always has an empty
			// password.
			user.password = "";			
			user.gender = Integer.parseInt(soapResult.a("gender").toString());			
			
			try {
				user.blast = soapResult.a("blast").toString();				
				if (user.blast.compareTo("anyType{}") == 0)
					user.blast = null;	
			}
			catch (Exception ex) { user.blast = null; }		
			
			try {
				user.favor = soapResult.a("favor").toString();				
				if (user.favor.compareTo("anyType{}") == 0)
					user.favor = null;
			}
			catch (Exception ex) { user.favor = null; }			
				
			user.group = Integer.parseInt(soapResult.a("fgroup").toString());
			
			// Double.parseDouble accepts both "10.5" and "1.0E-4", so coordinates sent as
			// Double.toString text parse back here.
			user.latitude = Double.parseDouble(soapResult.a("latitude").toString());			
			user.longitude = Double.parseDouble(soapResult.a("longitude").toString());			
			
			try {
				user.location = soapResult.a("location").toString();				
				if (user.location.compareTo("anyType{}") == 0)
					user.location = null;
			}
			catch (Exception ex) { user.location = null; }		
			
			user.lastActiveTime = Long.parseLong(soapResult.a("lastchange").toString());
			
			user.likes = Integer.parseInt(soapResult.a("likes").toString());
			user.coins = Integer.parseInt(soapResult.a("coins").toString());

            user.height = Integer.parseInt(soapResult.a("height").toString());
            user.weight = Integer.parseInt(soapResult.a("weight").toString());
            try {
                user.slogan = soapResult.a("slogan").toString();

                if (user.slogan.compareTo("anyType{}") == 0)
                    user.slogan = null;
            }
            catch (Exception ex)
            {
                user.slogan = null;
            }

			// Status and avatar share one try block. If status parses but avatar fails, status is
			// still reset to 0 along with avatar "".
			try
			{
				user.status = Integer.parseInt(soapResult.a("status").toString());
				user.avatar = soapResult.a("avatar").toString();
			}
			catch (Exception ex)
			{
				user.status = 0;
				user.avatar = "";
			}

			try
			{
				user.fbId = soapResult.a("fbid").toString();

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
			// Any required-field failure lands here, so callers cannot tell a malformed user from
			// an absent one.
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
	public static ArrayList<UserProfile> parseUserList(g soapObject)
	{
		// An empty response gives an empty list. Entries that fail the cast or parse to null are
		// skipped, so the list can be shorter than the response.
		ArrayList<UserProfile> users = new ArrayList<UserProfile>();
		
		// Convert soapObject to users list
		for (int i = 0; i < soapObject.a(); i++)
		{
			// A bad entry is dropped without stopping the loop. An exception from the loop bound
			// itself is not caught here and reaches the caller.
			try
			{
				UserProfile user = parseUser((g) soapObject.a(i));
				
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
		
		// The method name given here must match the one appended to methodURL above.
		g request = new g(baseUrl, "UpdateUserLocation");		
		FundResult result = new FundResult();		
	
		f pkParameter = new f();
		
		pkParameter.a("pk");
		pkParameter.b(apiKey);
		pkParameter.a(f.b);		
		request.a(pkParameter);
		
		f usernameParameter = new f();
		
		usernameParameter.a("username");
		usernameParameter.b(user.username);
		usernameParameter.a(f.b);		
		request.a(usernameParameter);
		
		f latitudeParameter = new f();
		
		latitudeParameter.a("latitude");
		// The double goes as its Double.toString text, for example 10.5 becomes "10.5" and 0.0001
		// becomes "1.0E-4".
		latitudeParameter.b(user.latitude + "");
		latitudeParameter.a(f.b);		
		request.a(latitudeParameter);
		
		f longitudeParameter = new f();
		
		longitudeParameter.a("longitude");
		longitudeParameter.b(user.longitude + "");
		longitudeParameter.a(f.b);		
		request.a(longitudeParameter);
		
		// Begin request (SOAP 1.1 envelope)
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);				
		envelope.a(baseUrl, "CommonWSResult", result.getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		try
		{
			// Network, fault and parse errors all end in the catch below. The message and result
			// are only written once the call and both reads succeed.
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			result.message = response.a("message").toString();
			result.code = Integer.parseInt(response.a("result").toString());
		}
		catch (Exception ex)
		{
			// A fixed message with result -1 marks a local failure, whatever the server would have
			// said.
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
		
		g request = new g(baseUrl, "getSMSRequestId");		
		FundResult result = new FundResult();		
	
		f pkParameter = new f();
		
		pkParameter.a("pk");
		pkParameter.b(apiKey);
		pkParameter.a(f.b);		
		request.a(pkParameter);		
		
		f numberParameter = new f();
		
		numberParameter.a("number");
		numberParameter.b(number);
		numberParameter.a(f.b);		
		request.a(numberParameter);
		
		f objIdParameter = new f();
		
		objIdParameter.a("objid");
		objIdParameter.b(objId);
		objIdParameter.a(f.c);		
		request.a(objIdParameter);
		
		f usernameParameter = new f();
		
		usernameParameter.a("username");
		usernameParameter.b(username);
		usernameParameter.a(f.b);		
		request.a(usernameParameter);
		
		// Begin request (SOAP 1.1 envelope)
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);				
		envelope.a(baseUrl, "CommonWSResult", result.getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			result.message = response.a("message").toString();
			result.code = Integer.parseInt(response.a("result").toString());
			// The value is parsed only after message and result. If it fails, the catch overwrites
			// all three, including a result that was already parsed.
			result.coins = Integer.parseInt(response.a("value").toString());
		}
		catch (Exception ex)
		{
			// On failure value is 0 here. getRemainMac uses -1 instead.
			result.message = "Kết nối có lỗi";
			result.code = -1;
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
		
		g request = new g(baseUrl, "getFBUser");
		
		f fbidParameter = new f(); 
		
		// The variable name is reused: this first parameter is "pk", and the fbid parameter
		// follows as a new instance.
		fbidParameter.a("pk");
		fbidParameter.b(apiKey);
		fbidParameter.a(f.b);		
		request.a(fbidParameter);
		
		fbidParameter = new f(); 
		
		fbidParameter.a("fbid");
		fbidParameter.b(fbid);
		fbidParameter.a(f.b);		
		request.a(fbidParameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();			
			
			// A null user comes back both on a transport failure and on a response missing
			// required fields.
			user = parseUser(response);		
		}
		catch (Exception ex)
		{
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
		
		g request = new g(baseUrl, "Authenticate");
		
		f parameter = new f(); 
		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 
		
		parameter.a("username");
		parameter.b(username);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 
		
		parameter.a("password");
		// The password goes as given. parseUser never copies it back, so the returned user has an
		// empty password.
		parameter.b(password);
		parameter.a(f.b);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();			
			
			user = parseUser(response);	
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
		String methodURL = baseUrl + "RegisFBUser";
		
		g request = new g(baseUrl, "RegisFBUser");
		
		f parameter = new f(); 	
		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f();
		
		parameter.a("username");
		parameter.b(username);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f();
		
		parameter.a("fbid");
		parameter.b(fbid);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f();
		
		parameter.a("gender");
		// Gender and dob are passed as numbers, gender with f.c and dob with f.d, not as text like
		// the coordinates.
		parameter.b(gender);
		parameter.a(f.c);		
		request.a(parameter);
		
		parameter = new f();
		
		parameter.a("dob");
		parameter.b(dob);
		parameter.a(f.d);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());
		
		a_2 transport = new a_2(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			transport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			user = parseUser(response);	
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
		
		g request = new g(baseUrl, "GetListMember");
		
		f parameter = new f(); 		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 		
		parameter.a("group");
		parameter.b(groupId);
		parameter.a(f.c);		
		request.a(parameter);
		
		parameter = new f(); 		
		parameter.a("gender");
		// The type marker is set before the value here, while the other parameters set the value
		// first.
		parameter.a(f.c);
		parameter.b(gender);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());

		a_2 httpTransport = new a_2(serviceUrl);
		
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();	
			
			// A failed call returns null, not an empty list, so null and "no members" stay
			// distinct for the caller.
			lstUser = parseUserList(response);	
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
		g request = new g(baseUrl, "GetLastestChangeMembers");
		
		f parameter = new f(); 		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 		
		parameter.a("quantity");
		parameter.b(quantity);
		parameter.a(f.c);		
		request.a(parameter);
		
		parameter = new f(); 
		parameter.a("lastchange");
		// The long lastChange is sent with f.d, the same marker registerFbUser uses for dob.
		parameter.b(lastChange);
		parameter.a(f.d);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);		
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			lstUser = parseUserList(response);	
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
		
		g request = new g(baseUrl, "UpdateUserInfo");		
		FundResult result = new FundResult();		
	
		f pkParameter = new f();
		
		pkParameter.a("pk");
		pkParameter.b(apiKey);
		pkParameter.a(f.b);		
		request.a(pkParameter);
		
		f usernameParameter = new f();
		
		usernameParameter.a("username");
		usernameParameter.b(user.username);
		usernameParameter.a(f.b);		
		request.a(usernameParameter);
		
		f blastParameter = new f();
		
		blastParameter.a("blast");
		// Blast, favor and slogan can be null after parseUser maps "anyType{}" or a missing value
		// to null, and they are passed on as they are.
		blastParameter.b(user.blast);
		blastParameter.a(f.b);		
		request.a(blastParameter);
		
		f favorParameter = new f();
		
		favorParameter.a("favor");
		favorParameter.b(user.favor);
		favorParameter.a(f.b);		
		request.a(favorParameter);
		
		f fgroupParameter = new f();
		
		fgroupParameter.a("fgroup");
		// The group is sent as an int with f.c, while height and weight below go as text.
		fgroupParameter.b(user.group);
		fgroupParameter.a(f.c);		
		request.a(fgroupParameter);
		
		f latitudeParameter = new f();
		
		latitudeParameter.a("latitude");
		latitudeParameter.b(user.latitude + "");
		latitudeParameter.a(f.b);		
		request.a(latitudeParameter);
		
		f longitudeParameter = new f();
		
		longitudeParameter.a("longitude");
		longitudeParameter.b(user.longitude + "");
		longitudeParameter.a(f.b);		
		request.a(longitudeParameter);
		
		f heightParameter = new f();
		
		heightParameter.a("height");
		// Height and weight are sent as decimal text, for example 170 becomes "170".
		heightParameter.b(user.height + "");
		heightParameter.a(f.b);
		request.a(heightParameter);
		
		f weightParameter = new f();
		
		weightParameter.a("weight");
		weightParameter.b(user.weight + "");
		weightParameter.a(f.b);
		request.a(weightParameter);
		
		f sloganParameter = new f();
		
		sloganParameter.a("slogan");
		sloganParameter.b(user.slogan);
		sloganParameter.a(f.b);		
		request.a(sloganParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);				
		envelope.a(baseUrl, "CommonWSResult", result.getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			result.message = response.a("message").toString();
			result.code = Integer.parseInt(response.a("result").toString());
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
		
		g request = new g(baseUrl, "GetUserInfo");
		
		f parameter = new f(); 		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 		
		parameter.a("username");
		parameter.b(username);
		parameter.a(f.b);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());

		a_2 httpTransport = new a_2(serviceUrl);
		
		UserProfile user = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();	
			
			user = parseUser(response);	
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
		g request = new g(baseUrl, "GetOldMembersByID");
		
		f parameter = new f(); 		
		parameter.a("pk");
		parameter.b(apiKey);
		parameter.a(f.b);		
		request.a(parameter);
		
		parameter = new f(); 		
		parameter.a("quantity");
		parameter.b(quantity);
		parameter.a(f.c);		
		request.a(parameter);
		
		parameter = new f(); 
		parameter.a("maxid");
		parameter.b(maxId);
		parameter.a(f.c);		
		request.a(parameter);
		
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);		
		envelope.a(baseUrl, "GnUser", new UserProfile().getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);		
		ArrayList<UserProfile> lstUser = null;
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			lstUser = parseUserList(response);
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
		
		g request = new g(baseUrl, "CheckFundingChange");		
		FundResult result = new FundResult();		
	
		f pkParameter = new f();
		
		pkParameter.a("pk");
		pkParameter.b(apiKey);
		pkParameter.a(f.b);		
		request.a(pkParameter);
		
		f usernameParameter = new f();
		
		usernameParameter.a("username");
		usernameParameter.b(user.username);
		usernameParameter.a(f.b);		
		request.a(usernameParameter);
		
		f oldValParameter = new f();
		
		oldValParameter.a("oldval");
		// The coins the client currently holds are sent as "oldval" for the server to compare
		// against.
		oldValParameter.b(user.coins);
		oldValParameter.a(f.c);		
		request.a(oldValParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);				
		envelope.a(baseUrl, "CommonWSResult", result.getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			result.message = response.a("message").toString();
			result.code = Integer.parseInt(response.a("result").toString());
			// If value is missing, the whole result falls into the catch, even when message and
			// result were read.
			result.coins = Integer.parseInt(response.a("value").toString());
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
		
		g request = new g(baseUrl, "GetRemainMAC");		
		FundResult result = new FundResult();		
	
		f pkParameter = new f();
		
		pkParameter.a("pk");
		pkParameter.b(apiKey);
		pkParameter.a(f.b);		
		request.a(pkParameter);
		
		f usernameParameter = new f();
		
		usernameParameter.a("username");
		usernameParameter.b(username);
		usernameParameter.a(f.b);		
		request.a(usernameParameter);		
		
		// Begin request (SOAP 1.1 envelope)
		i envelope = new i(110);
		
		envelope.p = true;
		envelope.a(request);				
		envelope.a(baseUrl, "CommonWSResult", result.getClass());
		
		a_2 httpTransport = new a_2(serviceUrl);
		
		try
		{
			httpTransport.a(methodURL, envelope);
			
			g response = (g)envelope.a();
			
			result.message = response.a("message").toString();
			result.code = Integer.parseInt(response.a("result").toString());
			result.coins = Integer.parseInt(response.a("value").toString());
		}
		catch (Exception ex)
		{
			result.message = "Kết nối có lỗi";
			result.code = -1;
			// Unlike the other value-returning calls, a failure here sets value to -1 rather than
			// 0.
			result.coins = -1;
		}
		
		return result;
	}
}
