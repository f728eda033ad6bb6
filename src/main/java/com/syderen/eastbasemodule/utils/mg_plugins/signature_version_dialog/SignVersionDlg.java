/*
 * Bottom signature dialog. Confirm renders the sign_pad view into a PNG in the cache directory and
 * uploads it through HttpUtils to the key path on baseUrl. On success it passes the returned url
 * to the callback and dismisses; cancel just dismisses. If saving fails a toast is shown and the
 * dialog stays open. A null callback only skips the notification.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.signature_version_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syderen.hl.R;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名框：签名区存为 PNG，上传到 baseUrl + key，上传得到的地址交给 makeSure 后关闭
 */
public class SignVersionDlg extends Dialog {
    private final String mBaseUrl;
    private final String mKey;
    private final View mSignPad;
    private SelectCallBack mCallBack;

    public SignVersionDlg(Context context, String baseUrl, String key) {
        super(context, R.style.MyDialog);
        mBaseUrl = baseUrl;
        mKey = key;
        setContentView(R.layout.dialog_sign_version);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mSignPad = findViewById(R.id.sign_pad);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    public void setCallBack(SelectCallBack callBack) {
        mCallBack = callBack;
    }

    private void upload() {
        File file;
        try {
            file = savePad();
        } catch (IOException e) {
            Toast.makeText(getContext(), "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The key goes in as the request url and mBaseUrl as the BaseUrl setting. Only success is
        // overridden here, so the dialog is dismissed only after an upload succeeds.
        HttpUtils.Load().setUrl(mKey)
                .setNetData("BaseUrl", mBaseUrl)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String url) {
                        if (mCallBack != null) {
                            mCallBack.makeSure(url);
                        }
                        dismiss();
                    }
                }).UpLoadData(getContext(), file);
    }

    /** 签名区画成图片，存在缓存目录 */
    private File savePad() throws IOException {
        // Width and height are at least 1 because createBitmap rejects a size of 0, which the pad
        // reports before it has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mSignPad.getWidth()), Math.max(1, mSignPad.getHeight()),
                Bitmap.Config.ARGB_8888);
        mSignPad.draw(new Canvas(bitmap));
        // The timestamp gives each confirm its own file in the cache directory.
        File file = new File(getContext().getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public interface SelectCallBack {
        void makeSure(String url);
    }
}
