/*
 * Shows a form row with a label and up to six remote photos, and reports whether enough of them
 * are filled. The constructor inflates the layout, caches the six slot ImageViews in SLOT_IDS
 * order, and reads the label, hint, required flag and needNum from XML. setImage replaces the
 * whole mPhotos array, and getImage, getPhoto and isPhotoEnougn all read that array, so they
 * reflect the last setImage call. Taps on the row go to the page's listener; setCanClick only
 * changes the visible cues and the flag that the page checks.
 */
package com.syderen.hl.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;

/**
 * 表单的图片行：左边标签，下面一排 6 个图片位（网络地址，空位不显示）；点击整行由页面打开选图
 */
public class CustomPhotoView extends LinearLayout {
    /**
     * Fixed slot count. SLOT_IDS, mImages and mPhotos must all have this length, because the loops
     * index all three with the same i.
     */
    private static final int SIZE = 6;
    private static final int[] SLOT_IDS = {R.id.image_photo_1, R.id.image_photo_2, R.id.image_photo_3,
            R.id.image_photo_4, R.id.image_photo_5, R.id.image_photo_6};

    private TextView mTvRequired;
    private TextView mTvLeft;
    private TextView mTvHint;
    private TextView mTvArrow;
    private LinearLayout mLinearPhoto;
    private ImageView[] mImages = new ImageView[SIZE];

    /**
     * Holds up to SIZE urls in slot order, with null for unused slots. setImage replaces it as a
     * whole; it is never resized.
     */
    private String[] mPhotos = new String[SIZE];
    private boolean isCanClick = true;
    /**
     * Minimum number of filled slots for isPhotoEnougn. It is 1 when the XML does not set needNum.
     */
    private int mNeedNum;

    public CustomPhotoView(Context context) {
        this(context, null);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_custom_photo, this, true);
        mTvRequired = (TextView) findViewById(R.id.tv_required);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mTvArrow = (TextView) findViewById(R.id.tv_arrow);
        mLinearPhoto = (LinearLayout) findViewById(R.id.linear_photo);
        for (int i = 0; i < SIZE; i++) {
            mImages[i] = (ImageView) findViewById(SLOT_IDS[i]);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPhotoView);
        mTvLeft.setText(a.getString(R.styleable.CustomPhotoView_leftText));
        String hint = a.getString(R.styleable.CustomPhotoView_rightHint);
        // Falls back to the built-in upload prompt when rightHint is absent or empty.
        mTvHint.setText(TextUtils.isEmpty(hint) ? "点击上传" : hint);
        setLeftRequired(a.getBoolean(R.styleable.CustomPhotoView_leftRequired, false));
        mNeedNum = a.getInt(R.styleable.CustomPhotoView_needNum, 1);
        a.recycle();
    }

    public void setLeftRequired(boolean required) {
        mTvRequired.setVisibility(required ? VISIBLE : GONE);
    }

    /**
     * 显示图片：取前 6 个，null、"" 和 "null" 为空位
     */
    public void setImage(String[] images) {
        // A fresh array drops urls from the previous call. With 8 images only indexes 0 to 5 are
        // copied; with 2 images, slots 2 to 5 stay null.
        mPhotos = new String[SIZE];
        if (images != null) {
            System.arraycopy(images, 0, mPhotos, 0, Math.min(images.length, SIZE));
        }
        boolean any = false;
        for (int i = 0; i < SIZE; i++) {
            // Empty slots are cleared and made INVISIBLE rather than GONE, so the filled images
            // keep their positions in the row.
            if (DataUtils.isStringNull(mPhotos[i])) {
                mImages[i].setImageDrawable(null);
                mImages[i].setVisibility(INVISIBLE);
            } else {
                any = true;
                mImages[i].setVisibility(VISIBLE);
                GlideUtils.load(getContext(), mPhotos[i], mImages[i]);
            }
        }
        // When every slot is empty the whole photo strip is hidden.
        mLinearPhoto.setVisibility(any ? VISIBLE : GONE);
    }

    public String getImage(int index) {
        // index must be 0 to 5. The value is returned exactly as setImage stored it, including
        // null.
        return mPhotos[index];
    }

    /**
     * 6 个位置的副本（空位为 null），交给选图页的 "photo"
     */
    public String[] getPhoto() {
        return mPhotos.clone();
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    /**
     * false：只看不改，隐藏"点击上传"和箭头；点击是否生效由页面看 isCanClick()
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
        mTvHint.setVisibility(canClick ? VISIBLE : INVISIBLE);
        mTvArrow.setVisibility(canClick ? VISIBLE : GONE);
    }

    /**
     * 已有图片数不少于 needNum
     */
    public boolean isPhotoEnougn() {
        int count = 0;
        for (String photo : mPhotos) {
            if (!DataUtils.isStringNull(photo)) {
                count++;
            }
        }
        // Counts only the non-empty slots. With {"a", "b", "c"} and needNum 2, count is 3 and the
        // result is true. With needNum 0 or less it is true even with no photos.
        return count >= mNeedNum;
    }

    public void setNeedNum(int needNum) {
        mNeedNum = needNum;
    }

    /**
     * 详情页：只展示图片
     */
    public void setRightShow() {
        setCanClick(false);
    }

    public void setRightOnClickListenser(View.OnClickListener listener) {
        // Registers on the row itself, so a tap anywhere in the row fires it. The listener should
        // check isCanClick(), since setCanClick does not remove it.
        setOnClickListener(listener);
    }
}
