/*
 * Client for the server's post operations: uploading one post and fetching post lists from several
 * operations. Each request carries the inherited apiKey as "pk" plus operation-specific parameters
 * and is sent as SOAP 1.1 in .NET mode to serviceUrl. List replies go through parsePostList, which
 * calls parsePost for each child and skips children that fail. List methods return null when the
 * call fails and a possibly empty list otherwise. uploadPost returns a FundResult whose code is -1
 * on failure.
 */
package com.eldarex.gapnhauvn.api;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.ArrayList;

public class PostService extends ApiConfig {

    /**
     * Builds a PostObj from one reply element in two tiers. The ten properties from username to
     * comment are required: any missing one, or a non-numeric count, size, id or date, makes the
     * whole result null. The later properties are optional and each has its own try, so their
     * absence keeps the post and leaves a default. Example: a post lacking "color" is kept with
     * color 0, while one lacking "width" is dropped.
     */
    public static PostObj parsePost(SoapObject msg) {
        PostObj post = new PostObj();
        try {
            post.username = msg.getProperty("username").toString();
            post.title = msg.getProperty("title").toString();
            post.id = Integer.parseInt(msg.getProperty("id").toString());
            post.url = msg.getProperty("url").toString();
            post.thumb = msg.getProperty("thumburl").toString();
            post.postedTime = Long.parseLong(msg.getProperty("posteddate").toString());
            post.height = Integer.parseInt(msg.getProperty("height").toString());
            post.width = Integer.parseInt(msg.getProperty("width").toString());
            post.likeCount = Integer.parseInt(msg.getProperty("like").toString());
            post.commentCount = Integer.parseInt(msg.getProperty("comment").toString());

            // This inner try matters because without it a missing postType would reach the outer
            // catch and discard the whole post. postType defaults to 1.
            try {
                post.postType = Integer.parseInt(msg.getProperty("postType").toString());
            } catch (Exception e) {
                post.postType = 1;
            }

            try {
                post.color = Integer.parseInt(msg.getProperty("color").toString());
            } catch (Exception e) {
                post.color = 0;
            }

            // ksoap2 renders an empty XML element as the text "anyType{}". Mapping that text to ""
            // makes an empty element and a missing one both end up as an empty string. The same
            // rule holds for the four string properties that follow.
            try {
                post.tagId = msg.getProperty("tagUrl").toString();
                if (post.tagId.compareTo("anyType{}") == 0)
                    post.tagId = "";
            } catch (Exception e) {
                post.tagId = "";
            }

            try {
                post.tagName = msg.getProperty("tagName").toString();
                if (post.tagName.compareTo("anyType{}") == 0)
                    post.tagName = "";
            } catch (Exception e) {
                post.tagName = "";
            }

            try {
                post.parentTagUrl = msg.getProperty("parentTagUrl").toString();
                if (post.parentTagUrl.compareTo("anyType{}") == 0)
                    post.parentTagUrl = "";
            } catch (Exception e) {
                post.parentTagUrl = "";
            }

            try {
                post.parentTagName = msg.getProperty("parentTagName").toString();
                if (post.parentTagName.compareTo("anyType{}") == 0)
                    post.parentTagName = "";
            } catch (Exception e) {
                post.parentTagName = "";
            }

            try {
                post.location = msg.getProperty("location").toString();
                if (post.location.compareTo("anyType{}") == 0)
                    post.location = "";

            } catch (Exception e) {
                post.location = "";
            }

        } catch (Exception e) {
            post = null;
        }
        return post;
    }

    /**
     * Converts each child with parsePost. A child that is not a SoapObject fails the cast and is
     * skipped, and so is any child parsePost rejects. Example: five children with one lacking
     * "title" yield four posts. A reply with no children gives an empty list.
     */
    public static ArrayList<PostObj> parsePostList(SoapObject soapList) {
        ArrayList<PostObj> posts = new ArrayList<PostObj>();
        for (int i = 0; i < soapList.getPropertyCount(); i++) {
            try {
                PostObj post = parsePost((SoapObject) soapList.getProperty(i));
                if (post != null)
                    posts.add(post);
            } catch (Exception e) {
            }
        }
        return posts;
    }

    /**
     * Uploads a post and returns the server's FundResult. Only six values of post are sent:
     * username, color, title, tag url, parent tag url and location. Fields such as id, url and
     * counts are not transmitted. post must not be null, because its fields are read before the
     * try block.
     */
    public FundResult uploadPost(PostObj post) {
        String SOAP_ACTION = baseUrl + "UploadNote";

        SoapObject valueRequest = new SoapObject(baseUrl, "UploadNote");
        FundResult result = new FundResult();

        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(pkPro);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(post.username);
        username.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(username);

        PropertyInfo color = new PropertyInfo();
        color.setName("color");
        color.setValue(post.color);
        color.setType(PropertyInfo.INTEGER_CLASS);
        valueRequest.addProperty(color);

        PropertyInfo title = new PropertyInfo();
        title.setName("title");
        title.setValue(post.title);
        title.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(title);

        // post.tagId is sent under "tagurl". parsePost fills tagId from the reply's "tagUrl", so a
        // parsed post's tag can be sent back unchanged.
        PropertyInfo tagurl = new PropertyInfo();
        tagurl.setName("tagurl");
        tagurl.setValue(post.tagId);
        tagurl.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(tagurl);

        PropertyInfo parenttagurl = new PropertyInfo();
        parenttagurl.setName("parenttagurl");
        parenttagurl.setValue(post.parentTagUrl);
        parenttagurl.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(parenttagurl);

        PropertyInfo location = new PropertyInfo();
        location.setName("location");
        location.setValue(post.location);
        location.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(location);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(valueRequest);

        envelope.addMapping(baseUrl, "CommonWSResult", result.getClass());
        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            result.message = response.getProperty("message").toString();
            result.code = Integer.parseInt(response.getProperty("result").toString());
            // "value" is read as the coin amount. A missing or non-numeric value fails the whole
            // reply and leads to the failure result below.
            result.coins = Integer.parseInt(response.getProperty("value").toString());
        } catch (Exception e) {
            // On failure both code and coins are -1. sendMessage, by contrast, sets coins to 0 on
            // failure, so code is the field that signals failure consistently.
            result.message = "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i";
            result.code = -1;
            result.coins = -1;
        }

        return result;

    }

    /**
     * Sends only the "pk" parameter and registers no type mapping. The reply is still parsed from
     * the raw SoapObject by parsePostList.
     */
    public ArrayList<PostObj> getLatestPosts() {
        String SOAP_ACTION = baseUrl + "GetLastestPost";

        SoapObject valueRequest = new SoapObject(baseUrl, "GetLastestPost");
        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);

        valueRequest.addProperty(pkPro);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(valueRequest);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = parsePostList((SoapObject) envelope.getResponse());
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Sends user as "username" alongside "pk". The result is null on failure and a possibly empty
     * list otherwise.
     */
    public ArrayList<PostObj> getLatestFanPosts(String user) {
        String SOAP_ACTION = baseUrl + "GetLastestFanPost";

        SoapObject valueRequest = new SoapObject(baseUrl, "GetLastestFanPost");
        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(pkPro);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(user);
        username.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(username);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(valueRequest);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = parsePostList((SoapObject) envelope.getResponse());
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Sends the tag string as "tagUrl" and quantity as an integer. The tag string has the same
     * form parsePost stores in tagId.
     */
    public ArrayList<PostObj> getPostsByTag(String tagUrl, int quantity) {
        String SOAP_ACTION = baseUrl + "GetListPostByTag";

        SoapObject valueRequest = new SoapObject(baseUrl, "GetListPostByTag");

        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(pkPro);

        PropertyInfo turl = new PropertyInfo();
        turl.setName("tagUrl");
        turl.setValue(tagUrl);
        turl.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(turl);

        PropertyInfo quan = new PropertyInfo();
        quan.setName("quantity");
        quan.setValue(quantity);
        quan.setType(PropertyInfo.INTEGER_CLASS);
        valueRequest.addProperty(quan);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.dotNet = true;

        envelope.setOutputSoapObject(valueRequest);

        // The "UserPost" mapping is registered, but the posts are still built by parsePostList
        // from the raw reply.
        envelope.addMapping(baseUrl, "UserPost", new PostObj().getClass());
        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = parsePostList((SoapObject) envelope.getResponse());
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    // requester is the caller who loads the posts of user
    public ArrayList<PostObj> getPostsByUser(String user, String requester) {
        // Sends user and requester as separate parameters. The reply is parsed the same way as the
        // other list calls.
        String SOAP_ACTION = baseUrl + "GetListPostByUser";

        SoapObject valueRequest = new SoapObject(baseUrl, "GetListPostByUser");

        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(pkPro);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(user);
        username.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(username);

        PropertyInfo requesterParam = new PropertyInfo();
        requesterParam.setName("requester");
        requesterParam.setValue(requester);
        requesterParam.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(requesterParam);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.dotNet = true;

        envelope.setOutputSoapObject(valueRequest);

        envelope.addMapping(baseUrl, "UserPost", new PostObj().getClass());
        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = parsePostList((SoapObject) envelope.getResponse());
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Has the same shape as getLatestFanPosts, with a different operation name. The result is null
     * on failure and a possibly empty list otherwise.
     */
    public ArrayList<PostObj> getLatestIdolPosts(String user) {
        String SOAP_ACTION = baseUrl + "GetLastestIdolPost";

        SoapObject valueRequest = new SoapObject(baseUrl, "GetLastestIdolPost");
        PropertyInfo pkPro = new PropertyInfo();
        pkPro.setName("pk");
        pkPro.setValue(apiKey);
        pkPro.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(pkPro);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(user);
        username.setType(PropertyInfo.STRING_CLASS);
        valueRequest.addProperty(username);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(valueRequest);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = parsePostList((SoapObject) envelope.getResponse());
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
