/*
 * A form for creating or editing a product, sent to cbProduct/add or cbProduct/update. initDatas
 * builds the category choices. When MineProductListActivity.sProductBean is set, it fills every
 * field from that bean and switches to update mode with its id. Area and photo choices come back
 * through static SPConfig fields: onResume reads the area pickers' names, while the area ids are
 * seeded here, and the picked photos are read only once isPicking is set. Preview and submit both
 * go through isFilled first. Preview passes a string list to ProductDetailActivity, while submit
 * posts the form and closes the screen on success.
 */
package com.syderen.hl.ui.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.ShopListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.AreaSelectTwoActivity;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.syderen.hl.views.TwoTypePopWindow;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品；MineProductListActivity.sProductBean 不为空时为重新编辑该商品。提交后等待审核
 */
public class PublishProductActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomTextView mText9;
    private CustomTextView mText10;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private CustomPhotoView mPhoto1;
    private TextView mTv1;
    private TextView mTv2;

    /** 大类：1 肉品，2 农资，3 活畜，4 服务 */
    private List<PopTempletBean> mTagCodes = new ArrayList<>();
    /**
     * Selected category id as a string, empty until one is chosen. isService treats "4" as the
     * service category.
     */
    private String mTagCode = "";
    /**
     * typeId from the type picker. It is reset to 0 together with mType2Id when the category
     * changes.
     */
    private int mType1Id;
    private int mType2Id;
    /**
     * Id of the product being edited. It is sent only in update mode.
     */
    private int mUpdateId;
    private boolean isUpdate;
    /** 打开了选图页，返回时取 SPConfig.sPhoto */
    private boolean isPicking;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_product;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10 = (CustomTextView) findViewById(R.id.text_10);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mTagCodes).setTitle("商品大类")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String name) {
                                // 换了大类，分类要重新选
                                if (!mTagCode.equals("" + id)) {
                                    mType1Id = 0;
                                    mType2Id = 0;
                                    mText2.setRigntText("");
                                }
                                // setTagCode runs after the comparison above, so that check still
                                // sees the old code. Picking the same category again keeps the
                                // chosen type.
                                mText1.setRigntText(name);
                                setTagCode("" + id);
                            }
                        }).showBottom(mActivity, mRootView);
            }
        });
        mText2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type picker needs the category code, which is passed to it through setTitle,
                // so it cannot open before a category is chosen.
                if (TextUtils.isEmpty(mTagCode)) {
                    ToastUtil("请先选择商品大类");
                    return;
                }
                PopUtils.getInstance().setTitle(mTagCode).showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int typeId, int rootTypeId, String typeName) {
                        mType1Id = typeId;
                        mType2Id = rootTypeId;
                        // Only the text before the first comma is shown, so a name of the form
                        // "a,b" is displayed as "a".
                        mText2.setRigntText(typeName.split(",")[0]);
                    }
                });
            }
        });
        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area picker writes its result into SPConfig, and onResume copies the names
                // into the row.
                goActivity(AreaSelectActivity.class);
            }
        });
        mText9.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AreaSelectTwoActivity.class);
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选图页提交时改写 sPhoto，返回而不提交时图片不变
                isPicking = true;
                // The picker starts from the current photos, both through sPhoto and through the
                // "photo" extra.
                SPConfig.sPhoto = mPhoto1.getPhoto();
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // 选图页只为 1 到 5 个标签显示图片位
                intent.putExtra("string", "图片1,图片2,图片3,图片4,图片5");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });
        // 预览：商品详情页的预览模式
        mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFilled()) {
                    return;
                }
                // Entries are added in a fixed order: name, type, area, origin (empty for
                // services), price with unit, comma-joined images, description.
                ArrayList<String> preview = new ArrayList<>();
                preview.add(mText3.getRightText());
                preview.add(mText2.getRightText());
                preview.add(mText8.getRightText());
                preview.add(isService() ? "" : mText9.getRightText(false));
                // The price text is parsed and formatted again, so what the user typed is shown in
                // the same form as stored prices.
                preview.add(DoubleUtils.getDoubleString(DoubleUtils.getDouble(mText4.getRightText())) + "元/" + mText5.getRightText());
                preview.add(images());
                preview.add(mText10.getRightText(false));
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putStringArrayListExtra("preview", preview);
                startActivity(intent);
            }
        });
        mTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilled()) {
                    excuteSubmit();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // The popup lists categories in this order, which is not id order: 活畜 (3) comes first and
        // 服务 (4) comes last.
        mTagCodes.add(new PopTempletBean(3, "活畜", false));
        mTagCodes.add(new PopTempletBean(1, "肉品", false));
        mTagCodes.add(new PopTempletBean(2, "农资", false));
        mTagCodes.add(new PopTempletBean(4, "服务", false));
        mText4.setNumber();
        mText6.setOnlyNumber();
        mText7.setOnlyNumber();
        // Sets numeric input on the price and quantity fields and caps the name at 60 characters.
        mText3.setRightMaxLength(60);
        ShopListBean bean = MineProductListActivity.sProductBean;
        if (bean == null) {
            mTvTitle.setText("发布商品");
            // The SPConfig area ids are static and can still hold values from an earlier form, so
            // a new product starts them at 0.
            SPConfig.ADDRESS_GRADE1_ID = 0;
            SPConfig.ADDRESS_GRADE2_ID = 0;
            SPConfig.ADDRESS_TWO_GRADE1_ID = 0;
            SPConfig.ADDRESS_TWO_GRADE2_ID = 0;
            return;
        }
        //重新编辑
        isUpdate = true;
        mTvTitle.setText("编辑商品");
        mUpdateId = bean.getId();
        // Finds the category whose id string matches the bean's tagCode. If none matches, the row
        // stays blank but mTagCode is still set below.
        for (PopTempletBean tag : mTagCodes) {
            if (("" + tag.getId()).equals(bean.getTagCode())) {
                mText1.setRigntText(tag.getContent());
            }
        }
        setTagCode(bean.getTagCode());
        mType1Id = bean.getTypeId();
        mType2Id = bean.getRootTypeId();
        // Shows the root type name when there is one, otherwise the type name.
        mText2.setRigntText(TextUtils.isEmpty(bean.getRootTypeName()) ? bean.getTypeName() : bean.getRootTypeName());
        mText3.setRigntText(bean.getName());
        // Cents are turned back into yuan for editing, so 1999 is shown as 19.99.
        mText4.setRigntText(DoubleUtils.getDoubleString(bean.getSinglePrice() / 100.0));
        mText5.setRigntText(bean.getUnitName());
        mText6.setRigntText("" + bean.getLeastNumber());
        mText7.setRigntText("" + bean.getSupplyNumber());
        // Seeding the ids means that submitting without reopening the area pickers sends the
        // product's original areas.
        SPConfig.ADDRESS_GRADE1_ID = bean.getGrade1();
        SPConfig.ADDRESS_GRADE2_ID = bean.getGrade2();
        mText8.setRigntText(bean.getGrade1Name() + bean.getGrade2Name());
        SPConfig.ADDRESS_TWO_GRADE1_ID = bean.getSourceGrade1();
        SPConfig.ADDRESS_TWO_GRADE2_ID = bean.getSourceGrade2();
        mText9.setRigntText(bean.getSourceGrade1Name() + bean.getSourceGrade2Name());
        mText10.setRigntText(bean.getProductDec());
        // Any non-zero purpose checks the button. Submitting sends it back as 1, and service
        // products send 2.
        mRb1.setChecked(bean.getPurpose() != 0);
        // Stored images are one comma-separated string, and an empty one clears the photo view.
        mPhoto1.setImage(TextUtils.isEmpty(bean.getImageUrl()) ? null : bean.getImageUrl().split(","));
    }

    /**
     * 服务类商品没有原产地，也不分出售、租赁
     */
    private void setTagCode(String tagCode) {
        mTagCode = tagCode;
        // Hiding the origin and purpose rows matches isFilled, which skips the origin check, and
        // excuteSubmit, which flags the source-area fields off, for services.
        mText9.setVisibility(isService() ? View.GONE : View.VISIBLE);
        mRg.setVisibility(isService() ? View.GONE : View.VISIBLE);
    }

    private boolean isService() {
        return "4".equals(mTagCode);
    }

    /**
     * 必填项、图片、价格、数量；不全时提示
     */
    private boolean isFilled() {
        // A false result from isStringNull ends validation at once, before the more specific
        // checks below.
        if (!isStringNull(mText1, mText2, mText3, mText4, mText5, mText6, mText7, mText8)) {
            return false;
        }
        if (!isService() && !isStringNull(mText9)) {
            return false;
        }
        if (!mPhoto1.isPhotoEnougn()) {
            ToastUtil("请上传商品图片");
            return false;
        }
        // The price is checked after rounding to cents, so "0.004" rounds to 0 and is rejected.
        if (price() <= 0) {
            ToastUtil("请输入正确的价格");
            return false;
        }
        // The minimum order must be at least 1 and supply must be at least the minimum. For
        // example, minimum 5 with supply 3 fails, and so does minimum 0.
        if (DoubleUtils.getDouble(mText6.getRightText()) < 1
                || DoubleUtils.getDouble(mText7.getRightText()) < DoubleUtils.getDouble(mText6.getRightText())) {
            ToastUtil("供应数量不能少于起购数量");
            return false;
        }
        return true;
    }

    /**
     * 单价（分）
     */
    private long price() {
        // Rounding instead of truncating keeps binary float error from losing a cent: 19.99 * 100
        // evaluates to 1998.9999999999998, which rounds to 1999.
        return Math.round(DoubleUtils.getDouble(mText4.getRightText()) * 100);
    }

    private String images() {
        StringBuilder builder = new StringBuilder();
        // Empty photo slots are skipped, so slots ["a", "", "b"] give "a,b" with no stray commas.
        for (String image : mPhoto1.getPhoto()) {
            if (!TextUtils.isEmpty(image)) {
                builder.append(builder.length() > 0 ? "," : "").append(image);
            }
        }
        return builder.toString();
    }

    public void excuteSubmit() {
        HttpUtils.Load()
                .setUrl(isUpdate ? "cbProduct/update" : "cbProduct/add")
                .setNetData("id", mUpdateId, isUpdate)
                .setNetData("tagCode", mTagCode)
                .setNetData("typeId", mType1Id)
                .setNetData("rootTypeId", mType2Id)
                .setNetData("purpose", isService() ? 2 : mRb1.isChecked() ? 1 : 0)
                .setNetData("name", mText3.getRightText())
                .setNetData("singlePrice", price())
                .setNetData("unitName", mText5.getRightText())
                .setNetData("leastNumber", mText6.getRightText())
                .setNetData("supplyNumber", mText7.getRightText())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("sourceGrade1", SPConfig.ADDRESS_TWO_GRADE1_ID, !isService())
                .setNetData("sourceGrade2", SPConfig.ADDRESS_TWO_GRADE2_ID, !isService())
                .setNetData("imageUrl", images())
                .setNetData("productDec", mText10.getRightText(false))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // The list screen reloads page 1 in its onResume, so the edited or new
                        // product shows up there after this screen finishes.
                        ToastUtil(isUpdate ? "修改成功，等待审核" : "发布成功，等待审核");
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 地区选择页的结果
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText8.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME);
        }
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_TWO_GRADE1_NAME)) {
            mText9.setRigntText(SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME);
        }
        // isPicking is never reset, so after the first trip to the picker every later resume
        // applies sPhoto again.
        if (isPicking) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the area names so the next form does not show stale picks. The matching ids are
        // reset in initDatas instead.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    }
}
