package com.eldarex.gapnhauvn.api;

import a.a.a.f;
import a.a.a.g;
import a.a.a.i;
import a.a.b.a_2;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.ArrayList;

public class PostService extends ApiConfig {

    /**
     * The ten fields read first are required, and any failure among them makes the post null. The
     * fields after them are optional and default one by one. Here a location of "anyType{}"
     * becomes empty, not a fixed default.
     */
    public static PostObj parsePost(g msg) {
        PostObj post = new PostObj();
        try {
            post.username = msg.a("username").toString();
            post.title = msg.a("title").toString();
            post.id = Integer.parseInt(msg.a("id").toString());
            post.url = msg.a("url").toString();
            post.thumb = msg.a("thumburl").toString();
            post.postedTime = Long.parseLong(msg.a("posteddate").toString());
            post.height = Integer.parseInt(msg.a("height").toString());
            post.width = Integer.parseInt(msg.a("width").toString());
            post.likeCount = Integer.parseInt(msg.a("like").toString());
            post.commentCount = Integer.parseInt(msg.a("comment").toString());

            try {
                // A missing or non-numeric postType defaults to 1.
                post.postType = Integer.parseInt(msg.a("postType").toString());
            } catch (Exception e) {
                post.postType = 1;
            }

            try {
                // A missing or non-numeric color defaults to 0.
                post.color = Integer.parseInt(msg.a("color").toString());
            } catch (Exception e) {
                post.color = 0;
            }

            try {
                // "anyType{}" is the string form that is treated as no value, so it becomes empty
                // just like a missing field.
                post.tagId = msg.a("tagUrl").toString();
                if (post.tagId.compareTo("anyType{}") == 0)
                    post.tagId = "";
            } catch (Exception e) {
                post.tagId = "";
            }

            try {
                post.tagName = msg.a("tagName").toString();
                if (post.tagName.compareTo("anyType{}") == 0)
                    post.tagName = "";
            } catch (Exception e) {
                post.tagName = "";
            }

            try {
                post.parentTagUrl = msg.a("parentTagUrl").toString();
                if (post.parentTagUrl.compareTo("anyType{}") == 0)
                    post.parentTagUrl = "";
            } catch (Exception e) {
                post.parentTagUrl = "";
            }

            try {
                post.parentTagName = msg.a("parentTagName").toString();
                if (post.parentTagName.compareTo("anyType{}") == 0)
                    post.parentTagName = "";
            } catch (Exception e) {
                post.parentTagName = "";
            }

            try {
                post.location = msg.a("location").toString();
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
     * Entries that fail the cast or parse are skipped. The list is never null, can be shorter than
     * the reply, and keeps its order.
     */
    public static ArrayList<PostObj> parsePostList(g soapList) {
        ArrayList<PostObj> posts = new ArrayList<PostObj>();
        for (int i = 0; i < soapList.a(); i++) {
            try {
                g soapPost = (g) soapList.a(i);
                PostObj post = parsePost(soapPost);
                if (post != null)
                    posts.add(post);
            } catch (Exception e) {
            }
        }
        return posts;
    }

    /**
     * Never throws for a failed call. Any transport or reply-parsing error sets both result and
     * value to -1 with the fixed text below. A reply that arrives but lacks value, or has a
     * non-numeric result or value, also lands there and replaces the server's message.
     */
    public FundResult uploadPost(PostObj post) {
        // The action string and the method name in the request below must stay identical.
        String SOAP_ACTION = baseUrl + "UploadNote";

        g valueRequest = new g(baseUrl, "UploadNote");
        FundResult funRet = new FundResult();

        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);
        valueRequest.a(pkPro);

        f username = new f();
        username.a("username");
        username.b(post.username);
        username.a(f.b);
        valueRequest.a(username);

        // color is the only numeric field in this request. The rest are the post's strings as they
        // are at call time.
        f color = new f();
        color.a("color");
        color.b(post.color);
        color.a(f.c);
        valueRequest.a(color);

        f title = new f();
        title.a("title");
        title.b(post.title);
        title.a(f.b);
        valueRequest.a(title);

        // The upload parameter names are lowercase (tagurl, parenttagurl), unlike the
        // tagUrl/parentTagUrl names read back by parsePost.
        f tagurl = new f();
        tagurl.a("tagurl");
        tagurl.b(post.tagId);
        tagurl.a(f.b);
        valueRequest.a(tagurl);

        f parenttagurl = new f();
        parenttagurl.a("parenttagurl");
        parenttagurl.b(post.parentTagUrl);
        parenttagurl.a(f.b);
        valueRequest.a(parenttagurl);

        f location = new f();
        location.a("location");
        location.b(post.location);
        location.a(f.b);
        valueRequest.a(location);

        i envolope = new i(110);

        envolope.p = true;
        envolope.a(valueRequest);

        envolope.a(baseUrl, "CommonWSResult", funRet.getClass());
        a_2 androidHttpTransport = new a_2(serviceUrl);

        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result = (g) envolope.a();
            funRet.message = result.a("message").toString();
            funRet.code = Integer.parseInt(result.a("result").toString());
            funRet.coins = Integer.parseInt(result.a("value").toString());
        } catch (Exception e) {
            funRet.message = "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i";
            funRet.code = -1;
            funRet.coins = -1;
        }

        return funRet;

    }

    /**
     * Returns null when the call fails and an empty list when no post parses. Callers must handle
     * both.
     */
    public ArrayList<PostObj> getLatestPosts() {
        String SOAP_ACTION = baseUrl + "GetLastestPost";

        g valueRequest = new g(baseUrl, "GetLastestPost");
        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);

        valueRequest.a(pkPro);

        i envolope = new i(110);
        envolope.p = true;
        envolope.a(valueRequest);

        a_2 androidHttpTransport = new a_2(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result_soap = (g) envolope.a();
            result = parsePostList(result_soap);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * The result uses the same null-on-failure and empty-when-nothing-parses rule as
     * getLatestPosts.
     */
    public ArrayList<PostObj> getLatestFanPosts(String user) {
        String SOAP_ACTION = baseUrl + "GetLastestFanPost";

        g valueRequest = new g(baseUrl, "GetLastestFanPost");
        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);
        valueRequest.a(pkPro);

        f username = new f();
        username.a("username");
        username.b(user);
        username.a(f.b);
        valueRequest.a(username);

        i envolope = new i(110);
        envolope.p = true;
        envolope.a(valueRequest);

        a_2 androidHttpTransport = new a_2(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result_soap = (g) envolope.a();
            result = parsePostList(result_soap);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * quantity is sent as given, with no range check. The result uses the same null-versus-empty
     * rule as the other list calls.
     */
    public ArrayList<PostObj> getPostsByTag(String tagUrl, int quantity) {
        String SOAP_ACTION = baseUrl + "GetListPostByTag";

        g valueRequest = new g(baseUrl, "GetListPostByTag");

        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);
        valueRequest.a(pkPro);

        f turl = new f();
        turl.a("tagUrl");
        turl.b(tagUrl);
        turl.a(f.b);
        valueRequest.a(turl);

        f quan = new f();
        quan.a("quantity");
        quan.b(quantity);
        quan.a(f.c);
        valueRequest.a(quan);

        i envolope = new i(110);

        envolope.p = true;

        envolope.a(valueRequest);

        envolope.a(baseUrl, "UserPost", new PostObj().getClass());
        a_2 androidHttpTransport = new a_2(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result_soap = (g) envolope.a();
            result = parsePostList(result_soap);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    // requester is the caller who loads the posts of user
    public ArrayList<PostObj> getPostsByUser(String user, String requester) {
        // Returns null on failure and an empty list when no post parses.
        String SOAP_ACTION = baseUrl + "GetListPostByUser";

        g valueRequest = new g(baseUrl, "GetListPostByUser");

        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);
        valueRequest.a(pkPro);

        f f_user = new f();
        f_user.a("username");
        f_user.b(user);
        f_user.a(f.b);
        valueRequest.a(f_user);

        f requester_o = new f();
        requester_o.a("requester");
        requester_o.b(requester);
        requester_o.a(f.b);
        valueRequest.a(requester_o);


        i envolope = new i(110);

        envolope.p = true;

        envolope.a(valueRequest);

        envolope.a(baseUrl, "UserPost", new PostObj().getClass());
        a_2 androidHttpTransport = new a_2(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result_soap = (g) envolope.a();
            result = parsePostList(result_soap);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Returns null when the call fails and an empty list when no post parses.
     */
    public ArrayList<PostObj> getLatestIdolPosts(String user) {
        String SOAP_ACTION = baseUrl + "GetLastestIdolPost";

        g valueRequest = new g(baseUrl, "GetLastestIdolPost");
        f pkPro = new f();
        pkPro.a("pk");
        pkPro.b(apiKey);
        pkPro.a(f.b);
        valueRequest.a(pkPro);

        f username = new f();
        username.a("username");
        username.b(user);
        username.a(f.b);
        valueRequest.a(username);

        i envolope = new i(110);
        envolope.p = true;
        envolope.a(valueRequest);

        a_2 androidHttpTransport = new a_2(serviceUrl);

        ArrayList<PostObj> result = null;
        try {
            androidHttpTransport.a(SOAP_ACTION, envolope);
            g result_soap = (g) envolope.a();
            result = parsePostList(result_soap);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
