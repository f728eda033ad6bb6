// Stand-in of the app's server: one request as a handler sees it (params, path tail, session).
package com.syderen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    private final StubServer mServer;
    private final String mRoute;
    private final String mTail;
    private final Map<String, String> mParams;
    /** the tokens the request came with (header token, cookie JSESSIONID) */
    private final List<String> mTokens;
    final List<String> mSetCookies = new ArrayList<>();
    final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    String mPattern;
    String mMessage = "操作成功";

    Req(StubServer server, String route, String tail, Map<String, String> params, List<String> tokens) {
        mServer = server;
        mRoute = route;
        mTail = tail;
        mParams = params;
        mTokens = tokens;
    }

    public String route() {
        return mRoute;
    }

    /** What a "/*" pattern matched (the {id} part of the path), else null. */
    public String tail() {
        return mTail;
    }

    /** A param from the query, the urlencoded body or the multipart text fields; null when absent. */
    public String param(String name) {
        return mParams.get(name);
    }

    /** A param trimmed; "" when absent. */
    public String text(String name) {
        return mParams.get(name) == null ? "" : mParams.get(name).trim();
    }

    public Map<String, String> params() {
        return mParams;
    }

    /** The uploaded files (multipart parts with a filename), by filename. */
    public Map<String, byte[]> files() {
        return mFiles;
    }

    /** The live session's token the request came with, or null. */
    public String token() {
        for (String token : mTokens) {
            if (mServer.sessionUser(token) != null) {
                return token;
            }
        }
        return null;
    }

    /** The session user's customer record, or null when not logged in. */
    public JsonObject userOrNull() {
        String token = token();
        return token == null ? null : mServer.sessionUser(token);
    }

    /** The session user's customer record; 401 "请先登录" when not logged in. */
    public JsonObject user() throws Fail {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    /** Starts a session for the customer: the reply sets the JSESSIONID cookie; answers the same value as token. */
    public String login(JsonObject customer) {
        String token = mServer.startSession(customer);
        mSetCookies.add("JSESSIONID=" + token + "; Path=/; HttpOnly");
        return token;
    }

    /** Ends the sessions the request came with and clears the cookie. */
    public void logout() {
        for (String token : mTokens) {
            mServer.endSession(token);
        }
        mSetCookies.add("JSESSIONID=; Path=/; Max-Age=0");
    }

    /** The reply's message (default "操作成功"). */
    public void message(String message) {
        mMessage = message;
    }

    public Store store() {
        return mServer.store();
    }

    public SmsGateway sms() {
        return mServer.sms();
    }

    public StubServer server() {
        return mServer;
    }
}
