// Stand-in for the com.wang app update library: compares the server's version name with the installed one and shows the update info; it downloads nothing.
package com.wang.update.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateAppUtils {
    private Activity mActivity;
    private String mServerVersionName;
    private String mUpdateInfo;
    private boolean mIsForce;
    private int mIconRes;

    private UpdateAppUtils(Activity activity) {
        mActivity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /** 检测方式: 只按版本名比较 */
    public UpdateAppUtils checkBy(int checkBy) {
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        mServerVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
        return this;
    }

    /** 安装包地址: 此替身不下载 */
    public UpdateAppUtils apkPath(String apkPath) {
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        mIsForce = isForce;
        return this;
    }

    /** 下载方式: 此替身不下载 */
    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    /** 图标用于更新提示框 */
    public UpdateAppUtils showDownLoadProcess(Context context, int iconRes) {
        mIconRes = iconRes;
        return this;
    }

    /** 服务器版本比已安装的新时弹出更新提示 */
    public void update() {
        if (mActivity == null || mActivity.isFinishing() || mServerVersionName == null) {
            return;
        }
        if (compareVersion(mServerVersionName, installedVersionName()) <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mServerVersionName)
                .setMessage(mUpdateInfo == null ? "" : mUpdateInfo)
                .setCancelable(!mIsForce)
                // 不下载: 按钮只关闭提示
                .setPositiveButton("立即更新", null);
        if (!mIsForce) {
            builder.setNegativeButton("暂不更新", null);
        }
        if (mIconRes != 0) {
            builder.setIcon(mIconRes);
        }
        builder.show();
    }

    /** 清单没有 versionName 时按 "0" 算 */
    private String installedVersionName() {
        try {
            String name = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0).versionName;
            return name == null ? "0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** 按数字段比较, 如 1.10.0 > 1.9.3; 缺的段按 0 算 */
    private static int compareVersion(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? toNumber(pa[i]) : 0;
            long nb = i < pb.length ? toNumber(pb[i]) : 0;
            if (na != nb) {
                return na > nb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        if (part.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
