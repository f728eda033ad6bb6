/*
 * Loads a URL into an ImageView with Glide, skipping pages that are closing and clearing the image
 * for empty URLs.
 */
package com.syderen.hl.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载
 */
public class GlideUtils {

    /**
     * 把 url 的图片加载进 imageView；url 为空或 "null" 时清空图片。页面已关闭时不加载
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with rejects a destroyed Activity, so the load is dropped instead.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(DataUtils.isStringNull(url) ? null : url).into(imageView);
    }
}
