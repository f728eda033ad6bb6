/*
 * Lets the user fill up to six labelled photo slots by taking or picking a picture, uploading it
 * and keeping the returned string per slot. initDatas reveals one slot per comma-separated label
 * in the "string" extra, preloads any strings from the "photo" extra and publishes them to the
 * static SPConfig.sPhoto array. Tapping a slot image records its number in mSlot and opens a
 * bottom popup; its first two choices run takePhoto, whose result goes to excuteUpLoad, and any
 * other choice shows that image full size in mFrame. Submit copies all six slot strings into
 * SPConfig.sPhoto and closes the screen. The view fields used by initDatas and initListeners are
 * assigned in initViews, so that must run first.
 */
package com.syderen.hl.ui.common;

import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.wang.logger.Logger;
import com.wang.takephoto.TakePhotoResult;
import com.wang.takephoto.TakePhotoUtil;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.io.File;

public class PhotoSelectActivity extends XActivity implements View.OnClickListener {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mRelativeRoot;
    private RelativeLayout mLinear1;
    private ImageView mImage1;
    private TextView mTv1;
    private RelativeLayout mLinear2;
    private ImageView mImage2;
    private TextView mTv2;
    private RelativeLayout mLinear3;
    private ImageView mImage3;
    private TextView mTv3;
    private RelativeLayout mLinear4;
    private ImageView mImage4;
    private TextView mTv4;
    private RelativeLayout mLinear5;
    private ImageView mImage5;
    private TextView mTv5;
    private RelativeLayout mLinear6;
    private ImageView mImage6;
    private TextView mTv6;
    private Button mButtonSubmit;
    private FrameLayout mFrame;
    private ImageView mBigImage;

    /**
     * An empty string marks an unfilled slot; these six values are what submit copies out, in slot
     * order.
     */
    private String mPhoto1 = "";
    private String mPhoto2 = "";
    private String mPhoto3 = "";
    private String mPhoto4 = "";
    private String mPhoto5 = "";
    private String mPhoto6 = "";
    /**
     * A second inflation of the same layout, used only as the anchor passed to showBottom.
     */
    private View mRootView;
    /**
     * Slot number from 1 to 6, set on each image tap; it stays 0 until the first tap.
     */
    private int mSlot;

    private Uri mImageUri;

    @Override
    protected void initListeners() {
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mImage3.setOnClickListener(this);
        mImage4.setOnClickListener(this);
        mImage5.setOnClickListener(this);
        mImage6.setOnClickListener(this);
        mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the full-size overlay anywhere hides it again.
                mFrame.setVisibility(View.GONE);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six entries are overwritten, unfilled ones as "", so the reader of
                // SPConfig.sPhoto sees exactly this screen's state.
                SPConfig.sPhoto[0] = mPhoto1;
                SPConfig.sPhoto[1] = mPhoto2;
                SPConfig.sPhoto[2] = mPhoto3;
                SPConfig.sPhoto[3] = mPhoto4;
                SPConfig.sPhoto[4] = mPhoto5;
                SPConfig.sPhoto[5] = mPhoto6;
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        mRootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        mImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/temp.jpg"));
        // The caller must supply this extra. String.split drops trailing empty pieces, so "A,B,"
        // yields two labels and shows slots 1 and 2, while "" yields one empty label and shows
        // slot 1 with no text.
        String[] labels = getIntent().getStringExtra("string").split(",");
        // One to six labels reveal that many slots; more than six reveal none.
        if(labels.length==1){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
        }else  if(labels.length==2){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(labels[1]);
            mLinear2.setVisibility(View.VISIBLE);
        }else  if(labels.length==3){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(labels[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(labels[2]);
            mLinear3.setVisibility(View.VISIBLE);
        }else  if(labels.length==4){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(labels[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(labels[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(labels[3]);
            mLinear4.setVisibility(View.VISIBLE);
        }else  if(labels.length==5){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(labels[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(labels[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(labels[3]);
            mLinear4.setVisibility(View.VISIBLE);
            mTv5.setText(labels[4]);
            mLinear5.setVisibility(View.VISIBLE);
        }else  if(labels.length==6){
            mTv1.setText(labels[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(labels[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(labels[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(labels[3]);
            mLinear4.setVisibility(View.VISIBLE);
            mTv5.setText(labels[4]);
            mLinear5.setVisibility(View.VISIBLE);
            mTv6.setText(labels[5]);
            mLinear6.setVisibility(View.VISIBLE);
        }
        // When present, the array needs at least six entries, index 0 to 5 matching slots 1 to 6,
        // or the reads below throw ArrayIndexOutOfBoundsException. A null array returns early
        // without touching SPConfig.sPhoto.
        String[] photos = getIntent().getStringArrayExtra("photo");
        if (photos == null) {
            return;
        }
        // An empty entry leaves the slot's image as laid out and its field as "".
        if (!TextUtils.isEmpty(photos[0])) {
            GlideUtils.load(mContext, photos[0], mImage1);
            mPhoto1=photos[0];
        }
        if (!TextUtils.isEmpty(photos[1])) {
            GlideUtils.load(mContext, photos[1], mImage2);
            mPhoto2=photos[1];
        }
        if (!TextUtils.isEmpty(photos[2])) {
            GlideUtils.load(mContext, photos[2], mImage3);
            mPhoto3=photos[2];
        }
        if (!TextUtils.isEmpty(photos[3])) {
            GlideUtils.load(mContext, photos[3], mImage4);
            mPhoto4=photos[3];
        }
        if (!TextUtils.isEmpty(photos[4])) {
            GlideUtils.load(mContext, photos[4], mImage5);
            mPhoto5=photos[4];
        }
        if (!TextUtils.isEmpty(photos[5])) {
            GlideUtils.load(mContext, photos[5], mImage6);
            mPhoto6=photos[5];
        }
        // Publishing the preloaded values here means SPConfig.sPhoto already holds them even if
        // the user leaves with the back button, which finishes without copying.
        SPConfig.sPhoto[0] = mPhoto1;
        SPConfig.sPhoto[1] = mPhoto2;
        SPConfig.sPhoto[2] = mPhoto3;
        SPConfig.sPhoto[3] = mPhoto4;
        SPConfig.sPhoto[4] = mPhoto5;
        SPConfig.sPhoto[5] = mPhoto6;
    }

    @Override
    public void onClick(View view) {
        // The popup only shows here. Its item callback runs later, after the switch below has set
        // mSlot for the tapped slot.
        PopUtils.getInstance()
                .setMultiple(false)
                .setTempletBeans(SPConfig.sSelectPhotoTypes)
                .setTitle("选择方式")
                .setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int index, String text) {
                        Logger.e(index + text);
                        // Choices come from SPConfig.sSelectPhotoTypes in order; index 0 and index
                        // 1 pass different request codes to takePhoto.
                        if (index == 0) {
                            takePhoto(102);
                        } else if (index == 1) {
                            takePhoto(101);
                        } else {
                            // view is the tapped slot image captured from the enclosing onClick,
                            // so the overlay shows whatever drawable that slot holds at the moment
                            // of the choice.
                            ImageView iv = (ImageView) view;
                            mBigImage.setImageDrawable(iv.getDrawable());
                            mFrame.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .showBottom(mActivity, mRootView);
        // Each case maps one image id to its slot number; initListeners registers this listener
        // only on the six slot images.
        switch (view.getId()) {
            case R.id.image_1:
                mSlot = 1;
                break;
            case R.id.image_2:
                mSlot = 2;
                break;
            case R.id.image_3:
                mSlot = 3;
                break;
            case R.id.image_4:
                mSlot = 4;
                break;
            case R.id.image_5:
                mSlot = 5;
                break;
            case R.id.image_6:
                mSlot = 6;
                break;
        }
    }

    /**
     * Uploads the file and writes the returned string into the slot mSlot names when the upload
     * starts, so a tap on another slot before the response arrives does not change the target.
     */
    private void excuteUpLoad(File imagePath) {
        final int slot = mSlot;
        HttpUtils.Load().setUrl("image")
                .isShow(false).setNetData("BaseUrl", "http://images.example/hl-common/image")
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String image) {
                        // An empty result leaves the slot's value as it was.
                        if (TextUtils.isEmpty(image)) {
                            ToastUtil("上传失败，请稍后再试");
                            return;
                        }
                        // Slot numbers outside 1 to 6, such as the initial 0, match no case and
                        // the returned string is dropped.
                        switch (slot) {
                            case 1:
                                mPhoto1 = image;
                                GlideUtils.load(mContext, mPhoto1, mImage1);
                                break;
                            case 2:
                                mPhoto2 = image;
                                GlideUtils.load(mContext, mPhoto2, mImage2);
                                break;
                            case 3:
                                mPhoto3 = image;
                                GlideUtils.load(mContext, mPhoto3, mImage3);
                                break;
                            case 4:
                                mPhoto4 = image;
                                GlideUtils.load(mContext, mPhoto4, mImage4);
                                break;
                            case 5:
                                mPhoto5 = image;
                                GlideUtils.load(mContext, mPhoto5, mImage5);
                                break;
                            case 6:
                                mPhoto6 = image;
                                GlideUtils.load(mContext, mPhoto6, mImage6);
                                break;
                        }
                    }
                }).UpLoadData(mContext, imagePath);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mLinear1 = (RelativeLayout) findViewById(R.id.linear_1);
        mImage1 = (ImageView) findViewById(R.id.image_1);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mLinear2 = (RelativeLayout) findViewById(R.id.linear_2);
        mImage2 = (ImageView) findViewById(R.id.image_2);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mLinear3 = (RelativeLayout) findViewById(R.id.linear_3);
        mImage3 = (ImageView) findViewById(R.id.image_3);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mLinear4 = (RelativeLayout) findViewById(R.id.linear_4);
        mImage4 = (ImageView) findViewById(R.id.image_4);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mLinear5 = (RelativeLayout) findViewById(R.id.linear_5);
        mImage5 = (ImageView) findViewById(R.id.image_5);
        mTv5 = (TextView) findViewById(R.id.tv_5);
        mLinear6 = (RelativeLayout) findViewById(R.id.linear_6);
        mImage6 = (ImageView) findViewById(R.id.image_6);
        mTv6 = (TextView) findViewById(R.id.tv_6);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);
        mFrame = (FrameLayout) findViewById(R.id.frame);
        mBigImage = (ImageView) findViewById(R.id.big_image);
        // Back finishes without writing SPConfig.sPhoto, so uploads made since initDatas are not
        // published unless submit is pressed.
        mTvTitle.setText("选择照片");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * mContext is cast to AppCompatActivity, so it must be this activity. Only the success
     * callback is handled here; it passes the local file path on to excuteUpLoad, which uploads it
     * for the slot current at that moment.
     */
    private void takePhoto(int requestCode) {
        TakePhotoUtil.getInstance()
                .attach((AppCompatActivity) mContext)
                .requestPhoto(requestCode, new TakePhotoResult() {
                    @Override
                    public void takeSuccess(String imagePath) {
                        Logger.e(imagePath);
                        excuteUpLoad(new File(imagePath));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // initDatas inflates this layout a second time to get the popup anchor.
        return R.layout.activity_select_photo;
    }
}
