/*
 * Builds one HTTP request at a time through RetrofitUtils against a fixed portal base URL, then
 * routes the reply to caller callbacks and to list and dialog widgets. A caller chains Load(),
 * setUrl, setNetData for each parameter, any callback and display setters, and then one of
 * LoadNetData (POST), GetNetData (GET), UpLoadData (multipart file) or postJson. POST and GET
 * replies go through pretreatSuccess or pretreatError, which log the request, hide the LoadDialog,
 * check the status code, update an attached SuperRefreshRecyclerView and choose which callback
 * receives the result. The parameter map and flags live on the instance, so each Load() starts
 * with an empty map and default flags.
 */
package com.syderen.hl.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syderen.hl.utils.LoadDialog;
import com.wang.logger.Logger;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.GsonUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetUtils {

    /**
     * Holds the last instance made by Load(); free() only drops this reference, so a builder
     * already held by a caller keeps working.
     */
    private static NetUtils sNetUtils;
    /**
     * Request parameters sent with every call; a repeated key overwrites the earlier value, and
     * the send methods add loginUserId here.
     */
    private HashMap<String, Object> mMap = new HashMap<>();
    /**
     * Both flags start true; isShowProgress is set back to true after each POST or GET, so
     * isShow(false) affects only the next such request.
     */
    private boolean isShowProgress = true, isShowToast = true;
    private String mUrl;
    private Net2016Back mNet2016Back;
    private NetCallBack mNetCallBack;
    private NetDataBack mNetDataBack;
    private ErrorBack mErrorBack;
    private SuperRefreshRecyclerView mRecyclerView;

    private NetUtils() {
        // Sets a static field on RetrofitUtils, so every construction through Load() reassigns the
        // same value before any request is built.
        RetrofitUtils.sHttpsCertificateName = "www.91nlian.com.csr";
    }


    public static void free() {
        sNetUtils = null;
    }

    /**
     * Always creates a new builder and replaces the shared static one, so settings from a previous
     * request never carry over.
     */
    public static NetUtils Load() {
        sNetUtils = new NetUtils();     //返回NetUtils对象
        return sNetUtils;
    }

    public NetUtils setRecycle(SuperRefreshRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        return this;
    }
    // map设置值
    public NetUtils setNetData(String key, Object value) {
        // A null value is stored as an empty string, so the map never holds null and the logged
        // query never shows "null".
        if (value == null) {
            value = "";
        }
        mMap.put(key, value);   //将字符串与Object对象存入HashMap集合
        return this;
    }
    /**
     * Stores the pair only when isShow is true, which lets a caller add optional parameters
     * without an if around the chain.
     */
    public NetUtils setNetData(String key, Object value, boolean isShow) {
        if (isShow) {
            if (value == null) {
                value = "";
            }
            mMap.put(key, value);   //将字符串与Object对象存入HashMap集合
        }
        return this;
    }

    //设置正在请求数据
    public NetUtils setUrl(String url) {
        mUrl = url;           //方法url接收字符串，这里赋值给了字符串mUrl
        return this;
    }

    /***************************************** 监听 ***************************************/
    public interface NetCallBack {    //监听请求后的回调
        /**
         * Receives the raw response on a 200 status, and on any reply from UpLoadData or postJson.
         */
        void success(BaseResponse response);
    }
    public interface Net2016Back {
        /**
         * Called by pretreatSuccess for a status other than 200 and 500, after the message toast,
         * so the caller can still react to a rejected request.
         */
        void success(BaseResponse response);
    }           //失败会调用
    public NetUtils setCallBack(NetCallBack back) {
        mNetCallBack = back;
        return this;
    }
    public NetUtils setNet2016Back(Net2016Back back) {
        mNet2016Back = back;
        return this;
    }

    public interface ErrorBack {
        /**
         * Called by pretreatError before the list or toast handling, with no detail about the
         * failure.
         */
        void error();
    }             //失败会调用
    public NetUtils setCallBack(ErrorBack back) {
        mErrorBack = back;
        return this;
    }
    /**
     * Setting this callback makes pretreatSuccess parse the JSON into the type GsonUtils derives
     * from it and skip NetCallBack.
     */
    public NetUtils setCallBack(NetDataBack back) {
        mNetDataBack = back;
        return this;

    }

    /***************************************** 是否展示 ***************************************/
    //是否显示读取框
    public NetUtils isShow(boolean isShow) {
        isShowProgress = isShow;
        return this;
    }
    //是否显示Toast
    public NetUtils isShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
        return this;
    }

    public void LoadNetData(final Context context) {
        // Overwrites any caller value for loginUserId with the current SPConfig.USER_TOKEN; it is
        // an int that defaults to 0, so it is always present in the query.
        mMap.put("loginUserId",SPConfig.USER_TOKEN);
        if(isShowProgress){     //通过LoadNetData()方法里的isShowProgress来对请求操作进行"加载进度条展示"判断
            LoadDialog.Load(context);    //LoadDialog.Load(context)，这是一个自己封装的等待加载图
        }
        // Resets the flag before the reply arrives, so the next request on this builder shows the
        // dialog again unless isShow(false) is called again.
        isShowProgress=true;
        RetrofitUtils.getInstance(context, "https://api.example/portal/").createNetAPI()
                .postData(mUrl,mMap,new BaseSubscriber<BaseResponse>(context){
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        pretreatSuccess(baseResponse, context);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        pretreatError(context);
                    }
                });
    }

    public void GetNetData(final Context context) {
        // Same flow as LoadNetData, but the map is sent through getData instead of postData.
        mMap.put("loginUserId",SPConfig.USER_TOKEN);
        if(isShowProgress){     //通过LoadNetData()方法里的isShowProgress来对请求操作进行"加载进度条展示"判断
            LoadDialog.Load(context);    //LoadDialog.Load(context)，这是一个自己封装的等待加载图
        }
        isShowProgress=true;
        RetrofitUtils.getInstance(context, "https://api.example/portal/").createNetAPI()
                .getData(mUrl,mMap,new BaseSubscriber<BaseResponse>(context){
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        pretreatSuccess(baseResponse, context);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        pretreatError(context);
                    }
                });
    }

    public void LoadPayData(Context context){

    }

    /**
     * 上传数据
     */
    public void UpLoadData(final Context context, File file) {
        // The file becomes a multipart part named "files" carrying the file's own name; unlike
        // POST and GET, no dialog is shown and loginUserId is not added.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        RetrofitUtils.getInstance(context, "https://api.example/portal/").createNetAPI()
                .uploadIcon(mUrl,mMap,body, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Logger.e(e.message);
                    }
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Logger.e(baseResponse.getJson());
                        // The reply goes straight to NetCallBack with no status check, so
                        // setCallBack(NetCallBack) must be called before uploading; errors are
                        // only logged.
                        mNetCallBack.success(baseResponse);
                    }
                });
    }

    public void postJson(final Context context,String json){
        Logger.e(json);
        // The JSON string is the request body, while mMap still travels alongside it; as with
        // uploads, replies skip pretreatSuccess.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);  // (MediaType mediaType, String content)
        RetrofitUtils.getInstance(context, "https://api.example/portal/").createNetAPI()
                .postJson(mUrl, mMap, body, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Logger.e(e.message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Logger.e(baseResponse.getJson());
                        mNetCallBack.success(baseResponse);
                    }
                });
    }
    public void postWebData(final Context context){
    }

    public void changeUrl(String url){
        // Load() replaces the shared static builder, not this one, and then RetrofitUtils switches
        // the API base URL for later requests.
        Load();
        RetrofitUtils.changeApiBaseUrl(url);
    }

    public void pretreatSuccess(BaseResponse data,Context context){
        // Builds "key=value&" pairs for the log; map iteration order is not fixed, so the logged
        // order can differ from the order of setNetData calls.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entity : mMap.entrySet()) {
            sb.append(entity.getKey() + "=" + entity.getValue() + "&");
        }
        // The extra space means the substring below removes it rather than a real character:
        // {loginUserId=0} gives "loginUserId=0& " and then "loginUserId=0&", and an empty map
        // gives " " and then "".
        sb.append(" ");
        // Casts the context to Activity to log its class name, so the context passed to
        // LoadNetData or GetNetData must be an Activity.
        Logger.e(((Activity)context).getComponentName().getClassName()+"\n"+ RetrofitUtils.sBaseUrl + mUrl + "?" + sb.toString().substring(0, sb.length() - 1));
        Logger.e(data.getJson());

        LoadDialog.hide();
        // A 500 status shows a fixed busy message and returns before any callback or list update,
        // so callers get nothing for this case.
        if (data.getStautscode() == 500) {
            Toast.makeText(context, "服务器繁忙,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        } else if (data.getStautscode() != 200) {
            Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
            if (mNet2016Back != null) {
                mNet2016Back.success(data);
            }
            return;
        } else {
            //填充视图
            if(mRecyclerView!=null){
                // On 200 the list's load-more and refresh indicators are stopped before its data
                // is shown.
                mRecyclerView.setLoadingMore(false);
                mRecyclerView.setRefreshing(false);
            }
        }
        if(mRecyclerView!=null){
            mRecyclerView.showData();
            int n=data.getJson().indexOf("\"totalRow\":");
            // The key "\"totalRow\":" is 11 characters long, so n + 11 points at the first
            // character of its value; for "totalRow":0 that is "0" and the list shows its empty
            // view.
            String totalRow = data.getJson().substring(n + 11, n + 12);
            if ("0".equals(totalRow)) {
                mRecyclerView.showEmpty(null);
            }
        }
        //解析填充
        if(mNetDataBack==null){
            // Without a NetDataBack the raw response goes to NetCallBack, so one of the two must
            // be set when the status is 200.
            mNetCallBack.success(data);
        }else{
            // Parses the reply JSON a second time into the type GsonUtils derives from
            // mNetDataBack and passes only its data part on.
            BaseResponse res = GsonUtils.fromJson(data.getJson(), GsonUtils.getTypeClass(mNetDataBack));
            mNetDataBack.success(res.getData());
        }
    }
    public void pretreatError(final Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entity : mMap.entrySet()) {
            sb.append(entity.getKey() + "=" + entity.getValue() + "&");
        }
        // Only LoadNetData and GetNetData reach this method, and both add loginUserId, so the map
        // is never empty and substring drops only the trailing "&", as in "loginUserId=0&"
        // becoming "loginUserId=0".
        Logger.e("https://api.example/portal/"+mUrl + "?" + sb.toString().substring(0, sb.length() - 1));
        LoadDialog.hide();
        if (mErrorBack != null) {
            mErrorBack.error();
        }
        if (mRecyclerView != null) {
            mRecyclerView.showData();
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.setRefreshing(false);
            // The error view with a retry action appears only when the list has no items; a failed
            // refresh of a filled list keeps its old rows.
            if (mRecyclerView.getItemCount() == 0) {
                mRecyclerView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry hides the dialog for one call, shows the list's own progress
                        // view instead and resends with the same map through LoadNetData.
                        isShow(false).mRecyclerView.showProgress();
                        LoadNetData(context);
                    }
                });
            }
        } else {
            if (isShowToast) {
                Toast.makeText(context, "请求超时,请重试", Toast.LENGTH_SHORT).show();
            }
            // Clears the flag after the first failure, so later errors on this builder without a
            // list show no toast until a new Load().
            isShowToast = false;
        }
    }
}
