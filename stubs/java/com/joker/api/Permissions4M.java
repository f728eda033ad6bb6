// Stand-in for the Permissions4M library: runtime permission requests answered through the activity's generated <Activity>$$PermissionsProxy.
package com.joker.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.AnnotationWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 已授权 -> granted; 否则(需要说明时先 rationale)经 ActivityCompat 向系统申请,
 * 结果由 Activity.onRequestPermissionsResult 转给 onRequestPermissionsResult():
 * 全部同意 -> granted; 否则 denied, 若系统不再弹框(永久拒绝)再给 intent(设置页)。
 */
public class Permissions4M {
    // 等待系统回答的请求: 请求码 -> 权限和设置页类型
    private static final Map<Integer, Pending> sPending = new HashMap<>();

    private static class Pending {
        final String permission;
        final int pageType;

        Pending(String permission, int pageType) {
            this.permission = permission;
            this.pageType = pageType;
        }
    }

    public static AnnotationWrapper get(Activity activity) {
        return new AnnotationWrapper(activity);
    }

    /** AnnotationWrapper.request() 调用 */
    public static void request(Activity activity, String permission, int code, boolean requestUnderM, int pageType) {
        AnnotationWrapper.PermissionsProxy<Object> proxy = findProxy(activity);
        if (proxy == null) {
            return;
        }
        // 6.0 以下安装时已授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !requestUnderM) {
            proxy.granted(activity, code);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            proxy.granted(activity, code);
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            proxy.rationale(activity, code);
            // 返回 true 表示应用自己说明并稍后再申请
            if (proxy.customRationale(activity, code)) {
                return;
            }
        }
        sPending.put(code, new Pending(permission, pageType));
        ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        Pending pending = sPending.remove(requestCode);
        AnnotationWrapper.PermissionsProxy<Object> proxy = findProxy(activity);
        if (pending == null || proxy == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            proxy.granted(activity, requestCode);
            return;
        }
        proxy.denied(activity, requestCode);
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, pending.permission)) {
            proxy.intent(activity, requestCode, settingsIntent(activity, pending.pageType));
        }
    }

    /** 单个权限的申请; permission 为 "null" 时没有要申请的 */
    public static void requestPermission(Object source, String permission, int code) {
        if (source instanceof Activity && permission != null && !"null".equals(permission)) {
            request((Activity) source, permission, code, true, 0);
        }
    }

    private static Intent settingsIntent(Activity activity, int pageType) {
        if (pageType == 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            return intent;
        }
        return new Intent(Settings.ACTION_SETTINGS);
    }

    /** 找注解处理器为该 Activity 生成的 <类名>$$PermissionsProxy */
    @SuppressWarnings("unchecked")
    private static AnnotationWrapper.PermissionsProxy<Object> findProxy(Activity activity) {
        try {
            Class<?> cls = Class.forName(activity.getClass().getName() + "$$PermissionsProxy",
                    true, activity.getClass().getClassLoader());
            return (AnnotationWrapper.PermissionsProxy<Object>) cls.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
