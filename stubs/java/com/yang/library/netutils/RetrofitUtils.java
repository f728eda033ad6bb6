// Stand-in for the outside network library: the one transport under HttpUtils and NetUtils, over OkHttp.
package com.yang.library.netutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RetrofitUtils {

    /** The parameter key that replaces the base URL of one request; it is not sent. */
    public static final String BASE_URL_KEY = "BaseUrl";
    /** Headers sent with every request (the login token). */
    public static final Map<String, String> HEADERS = new ConcurrentHashMap<>();

    public static String sHttpsCertificateName;
    public static String sBaseUrl;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static OkHttpClient sClient;

    public static synchronized RetrofitUtils getInstance(Context context, String baseUrl) {
        if (sClient == null) {
            // one call at a time: replies come back in the order the calls were sent
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            sClient = new OkHttpClient.Builder().dispatcher(dispatcher).cookieJar(new MemoryCookieJar()).build();
        }
        sBaseUrl = baseUrl;
        return new RetrofitUtils();
    }

    public static void changeApiBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /**
     * Requests sent whose reply has not yet been handed to its callbacks.
     */
    public static int pendingCalls() {
        return PENDING.get();
    }

    public NetAPI createNetAPI() {
        return new NetAPI(sBaseUrl);
    }

    /**
     * The setting hl.server (scheme://host:port) points every base URL at another server; the
     * path stays.
     */
    static HttpUrl resolve(String baseUrl, String url, Map<String, ?> map) {
        Object base = map.get(BASE_URL_KEY);
        HttpUrl target = HttpUrl.get(base != null ? base.toString() : baseUrl).resolve(url);
        String server = System.getProperty("hl.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl to = HttpUrl.get(server);
            target = target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        return target;
    }

    public static class NetAPI {
        private final String mBaseUrl;

        NetAPI(String baseUrl) {
            mBaseUrl = baseUrl;
        }

        public void getData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl.Builder builder = resolve(mBaseUrl, url, map).newBuilder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!BASE_URL_KEY.equals(entry.getKey())) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            send(new Request.Builder().url(builder.build()).get(), subscriber);
        }

        public void postData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!BASE_URL_KEY.equals(entry.getKey())) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            send(new Request.Builder().url(resolve(mBaseUrl, url, map)).post(form.build()), subscriber);
        }

        public void uploadIcon(String url, Map<String, Object> map, MultipartBody.Part file,
                               BaseSubscriber<BaseResponse> subscriber) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(file);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!BASE_URL_KEY.equals(entry.getKey())) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            send(new Request.Builder().url(resolve(mBaseUrl, url, map)).post(body.build()), subscriber);
        }

        public void postJson(String url, Map<String, Object> map, RequestBody json,
                             BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl.Builder builder = resolve(mBaseUrl, url, map).newBuilder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!BASE_URL_KEY.equals(entry.getKey())) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            send(new Request.Builder().url(builder.build()).post(json), subscriber);
        }
    }

    /**
     * Sends the request; the reply reaches the subscriber on the main thread, after the replies to the requests sent
     * before it.
     */
    private static void send(Request.Builder request, final BaseSubscriber<BaseResponse> subscriber) {
        for (Map.Entry<String, String> header : HEADERS.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        PENDING.incrementAndGet();
        sClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            subscriber.onError(new ExceptionHandle.ResponeThrowable(e, -1));
                        } finally {
                            PENDING.decrementAndGet();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                BaseResponse reply = null;
                IOException failure = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    reply = GsonUtils.parse(response.body().string(), Object.class, false);
                } catch (IOException | RuntimeException e) {
                    failure = e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    response.close();
                }
                final BaseResponse result = reply;
                final IOException error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (error != null) {
                                subscriber.onError(new ExceptionHandle.ResponeThrowable(error, -1));
                            } else {
                                subscriber.onSuccess(result);
                            }
                        } finally {
                            PENDING.decrementAndGet();
                        }
                    }
                });
            }
        });
    }

    /**
     * Keeps the server's cookies (the session) for the life of the process.
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> mCookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> kept = new ArrayList<>();
            List<Cookie> old = mCookies.get(url.host());
            if (old != null) {
                for (Cookie cookie : old) {
                    boolean replaced = false;
                    for (Cookie added : cookies) {
                        replaced |= added.name().equals(cookie.name());
                    }
                    if (!replaced) {
                        kept.add(cookie);
                    }
                }
            }
            kept.addAll(cookies);
            mCookies.put(url.host(), kept);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            List<Cookie> stored = mCookies.get(url.host());
            if (stored != null) {
                for (Cookie cookie : stored) {
                    if (cookie.expiresAt() > System.currentTimeMillis()) {
                        cookies.add(cookie);
                    }
                }
            }
            return cookies;
        }
    }
}
