/*
 * Renders a view into a bitmap, and saves bitmaps as JPEG files in the public Pictures/hl folder,
 * then asks the media scanner to index them.
 */
package com.syderen.hl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把 view 当前显示的样子画成图片；还没有大小时为 null
     */
    public static Bitmap getBitmapFromView(View view) {
        // Before layout the size is zero, and createBitmap rejects zero dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and its children onto the bitmap's canvas from the view's own
        // origin.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 存为相册（Pictures/hl）里的 jpg，并通知系统图库；成功返回 true
     */
    @SuppressWarnings("deprecation")
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hl");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 out of 100. A false from compress or an IOException yields false, and
            // try-with-resources closes the stream in both cases.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // The scan broadcast lets gallery apps see the new file without a full rescan of storage.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
