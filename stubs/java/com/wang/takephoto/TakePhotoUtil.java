// Stand-in for the com.wang photo library: no camera or album here; it writes a small image into the app's cache dir and hands its path back.
package com.wang.takephoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoUtil {
    private static TakePhotoUtil sInstance;
    private AppCompatActivity mActivity;

    public static TakePhotoUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TakePhotoUtil();
        }
        return sInstance;
    }

    public TakePhotoUtil attach(AppCompatActivity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * requestCode 区分相机/相册(调用方定义); 两者在这里都生成一张 64x64 的纯色 PNG,
     * 像相机/相册返回结果那样在主线程稍后回调。
     */
    public void requestPhoto(final int requestCode, final TakePhotoResult result) {
        final AppCompatActivity activity = mActivity;
        if (activity == null || result == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File file = new File(activity.getCacheDir(), "photo_" + requestCode + "_" + System.currentTimeMillis() + ".png");
                if (writeImage(file)) {
                    result.takeSuccess(file.getAbsolutePath());
                } else {
                    Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean writeImage(File file) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 160, 90));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
