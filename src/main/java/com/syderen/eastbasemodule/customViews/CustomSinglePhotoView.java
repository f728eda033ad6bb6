/*
 * Photo row for a single image that starts non-clickable and becomes clickable only once a
 * right-side click listener is set. setImage(url) wraps the url in a one-element array for the
 * superclass.
 */
package com.syderen.eastbasemodule.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syderen.hl.views.CustomPhotoView;

/**
 * 只有一张图片的图片行（签名等）：只看不改，设了点击动作后可点
 */
public class CustomSinglePhotoView extends CustomPhotoView {

    public CustomSinglePhotoView(Context context) {
        this(context, null);
    }

    public CustomSinglePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanClick(false);
    }

    public void setImage(String url) {
        setImage(new String[]{url});
    }

    @Override
    public void setRightOnClickListenser(View.OnClickListener listener) {
        super.setRightOnClickListenser(listener);
        setCanClick(true);
    }
}
