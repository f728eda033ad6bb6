// Stand-in for the outside network library: the fluent request builder most screens use.
package com.yang.library.netutils.third;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.GsonUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    private static final int GET = 0, POST = 1;
    private static String sBaseUrl;

    private final Map<String, Object> mMap = new LinkedHashMap<>();
    private String mUrl;
    private String mUploadKey = "files";
    private boolean isShow = true, isShowToast = true, isQueryPage;
    private SuperRefreshRecyclerView mRecycle;
    private NetDataBack mNetDataBack;
    private NetCallBack mNetCallBack;
    private ProgressDialog mDialog;

    public static void init(String baseUrl, Context context) {
        sBaseUrl = baseUrl;
    }

    public static void addHeaders(Map<String, String> headers) {
        RetrofitUtils.HEADERS.putAll(headers);
    }

    public static HttpUtils Load() {
        return new HttpUtils();
    }

    public HttpUtils setUrl(String url) {
        mUrl = url;
        return this;
    }

    public HttpUtils setNetData(String key, Object value) {
        mMap.put(key, value == null ? "" : value);
        return this;
    }

    /**
     * The value is put only when include is true.
     */
    public HttpUtils setNetData(String key, Object value, boolean include) {
        return include ? setNetData(key, value) : this;
    }

    public HttpUtils setMap(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            setNetData(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public HttpUtils setRecycle(SuperRefreshRecyclerView recycle) {
        mRecycle = recycle;
        return this;
    }

    public HttpUtils isShow(boolean show) {
        isShow = show;
        return this;
    }

    public HttpUtils isShowToast(boolean showToast) {
        isShowToast = showToast;
        return this;
    }

    /**
     * The reply is a page: its records are handed on.
     */
    public HttpUtils isQueryPage(boolean queryPage) {
        isQueryPage = queryPage;
        return this;
    }

    public HttpUtils setUploadKey(String key) {
        mUploadKey = key;
        return this;
    }

    public <T> HttpUtils setCallBack(NetDataBack<T> back) {
        mNetDataBack = back;
        return this;
    }

    public HttpUtils setCallBack(NetCallBack back) {
        mNetCallBack = back;
        return this;
    }

    public void GetNetData(Context context) {
        send(context, GET, null);
    }

    public void LoadNetData(Context context) {
        send(context, POST, null);
    }

    public void UpLoadData(Context context, File file) {
        send(context, POST, file);
    }

    private void send(final Context context, final int method, final File file) {
        if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) {
            mDialog = ProgressDialog.show(context, null, "加载中...", true, true);
        }
        BaseSubscriber<BaseResponse> subscriber = new BaseSubscriber<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse response) {
                reply(context, method, file, response);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                fail(context, method, file, -1, "请求超时,请重试");
            }
        };
        RetrofitUtils.NetAPI api = RetrofitUtils.getInstance(context, sBaseUrl).createNetAPI();
        if (file != null) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            api.uploadIcon(mUrl, mMap, MultipartBody.Part.createFormData(mUploadKey, file.getName(), body), subscriber);
        } else if (method == GET) {
            api.getData(mUrl, mMap, subscriber);
        } else {
            api.postData(mUrl, mMap, subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    private void reply(Context context, int method, File file, BaseResponse response) {
        hideDialog();
        if (mNetCallBack != null) {
            mNetCallBack.onSuccess(response.getJson());
        }
        if (response.getStautscode() != 200) {
            fail(context, method, file, response.getStautscode(), response.getMsg());
            return;
        }
        if (mRecycle != null) {
            mRecycle.setRefreshing(false);
            mRecycle.setLoadingMore(false);
            mRecycle.showData();
        }
        Object payload = null;
        if (mNetDataBack != null) {
            Type superType = mNetDataBack.getClass().getGenericSuperclass();
            Type type = superType instanceof ParameterizedType
                    ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
            payload = GsonUtils.parse(response.getJson(), type, isQueryPage).getData();
        }
        if (mRecycle != null && isEmpty(response)) {
            mRecycle.showEmpty(null);
        }
        if (mNetCallBack != null) {
            Object rs = GsonUtils.parse(response.getJson(), String.class, false).getData();
            mNetCallBack.onBoolean(rs == null ? null : rs.toString());
        }
        if (mNetDataBack != null) {
            mNetDataBack.success(payload);
        }
    }

    /**
     * A page with total 0, or an empty list.
     */
    private boolean isEmpty(BaseResponse response) {
        Object rs = response.getData();
        if (rs instanceof Map && ((Map) rs).containsKey("total")) {
            return ((Number) ((Map) rs).get("total")).intValue() == 0;
        }
        return rs instanceof List && ((List) rs).isEmpty();
    }

    private void fail(final Context context, final int method, final File file, int code, String msg) {
        hideDialog();
        if (isShowToast && msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        if (mRecycle != null) {
            mRecycle.showData();
            mRecycle.setRefreshing(false);
            mRecycle.setLoadingMore(false);
            if (mRecycle.getItemCount() == 0) {
                mRecycle.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecycle.showProgress();
                        isShow(false).send(context, method, file);
                    }
                });
            }
        }
        if (mNetCallBack != null) {
            mNetCallBack.onDo(code, msg);
        }
    }

    private void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (RuntimeException ignored) {
                // 界面已关闭
            }
        }
        mDialog = null;
    }
}
