// Stand-in for the Permissions4M library: one permission request built by the caller, answered through the activity's generated $$PermissionsProxy.
package com.joker.api.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.joker.api.Permissions4M;

public class AnnotationWrapper {
    private final Activity mActivity;
    private boolean mRequestUnderM;
    private String[] mPermissions = new String[0];
    private int[] mCodes = new int[0];
    private int mPageType;

    /** 注解处理器生成的 <Activity>$$PermissionsProxy 实现此接口, 按请求码转到注解方法 */
    public interface PermissionsProxy<T> {
        void granted(T source, int code);

        void denied(T source, int code);

        void rationale(T source, int code);

        void intent(T source, int code, Intent intent);

        void startSyncRequestPermissionsMethod(T source);

        boolean customRationale(T source, int code);
    }

    public AnnotationWrapper(Activity activity) {
        mActivity = activity;
    }

    /** Android 6.0 以下也检查权限 */
    public AnnotationWrapper requestUnderM(boolean requestUnderM) {
        mRequestUnderM = requestUnderM;
        return this;
    }

    public AnnotationWrapper requestPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /** 与权限一一对应; 码比权限少时, 多出的权限用最后一个码 */
    public AnnotationWrapper requestCodes(int... codes) {
        mCodes = codes;
        return this;
    }

    /** 永久拒绝后给出的设置页: 0 = 本应用详情页, 其它 = 系统设置 */
    public AnnotationWrapper requestPageType(int pageType) {
        mPageType = pageType;
        return this;
    }

    public void request() {
        if (mCodes.length == 0) {
            return;
        }
        for (int i = 0; i < mPermissions.length; i++) {
            int code = mCodes[Math.min(i, mCodes.length - 1)];
            Permissions4M.request(mActivity, mPermissions[i], code, mRequestUnderM, mPageType);
        }
    }
}
