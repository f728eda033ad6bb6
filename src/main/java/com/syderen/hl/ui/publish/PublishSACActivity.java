/*
 * Shows a form for publishing a listing, or editing one when HallDetailActivity.sHallBean is
 * non-null, and sends it to the server. The views bound in initViews are used by initDatas, by the
 * listeners and by excuteSubmit. initDatas fills the form either from the bean (edit) or from user
 * defaults with two tabs (add). Area choices go through SPConfig static fields: onResume reads
 * their names back into the form, excuteSubmit sends their ids, and onDestroy clears the names.
 * The submit button validates the form and posts it. The preview button runs the same checks and
 * opens HallDetailActivity with the entered values.
 */
package com.syderen.hl.ui.publish;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.action.ClickUtil.MG_ClickTool;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.AreaSelectTwoActivity;
import com.syderen.hl.ui.common.EmptyFragment;
import com.syderen.hl.ui.main.hall.HallDetailActivity;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.FormatUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.CustomTextView;
import com.syderen.hl.views.TwoTypePopWindow;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 服务发布
 */
public class PublishSACActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mTextName;
    private CustomTextView mTextPhone;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private CustomTextView mTextAddress;

    /**
     * Tab titles. Index 0 is supply and index 1 is purchase, and that index becomes mServiceStatus
     * when a new listing is added.
     */
    private List<String> mTypes = new ArrayList<>();
    /**
     * One EmptyFragment per tab title. The pages carry no content; only their position matters.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private LinearLayout mLinearBottom;
    private TextView mTv1;
    private TextView mTv2;
    /**
     * Set from the text after the comma in the picked type name, or from the bean when editing.
     * Sent as tagCode.
     */
    private String mTagCode;//服务品类
    /**
     * Sent as typeId. Filled from the type picker's typeId or from the bean.
     */
    private int mType1Id;
    /**
     * Sent as rootTypeId. Filled from the type picker's rootTypeId or from the bean.
     */
    private int mType2Id;
    private int mServiceStatus;//供应或采购 默认0
    /**
     * Chooses the title and mOneCode in initDatas: 0 and 1 both give code "3", and any other value
     * gives "4".
     */
    private int mPurpose;//用途 0 租牛 1活畜 其他服务
    private TextView mTvRgLeft;
    public String mTempTime;
    private int mUpdateId;
    /**
     * True only when initDatas found a non-null sHallBean. It picks the update path, keeps the
     * bean's service status and hides the tab strip.
     */
    private boolean isUpdate;
    /**
     * Passed to PopUtils.setTitle before the type picker is shown.
     */
    private String mOneCode;

    @Override
    protected void initListeners() {
        // Date row for the sale end date. It is only used when the second radio button is checked.
        mText4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The picker opens on today. The listener writes year-month-day with no zero
                // padding. DatePicker months are zero-based, so month index 2 with day 5 ends the
                // text as -3-5.
                DatePickerDialog pickDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        mText4.setRigntText(year + "-" + (month + 1) + "-" + day);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // Not cancelable, so the dialog closes only through its own buttons.
                pickDialog.setCancelable(false);
                pickDialog.show();
            }
        });

        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's typeName holds the display name and the tag code, separated by a
                // comma. For example "A,B" shows A and stores B as mTagCode.
                PopUtils.getInstance().setTitle(mOneCode).showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int typeId, int rootTypeId, String typeName) {
                        mType1Id = typeId;
                        mType2Id = rootTypeId;
                        String[] typeNameSplit = typeName.split(",");
                        mText1.setRigntText(typeNameSplit[0]);
                        mTagCode = typeNameSplit[1];
                    }
                });
            }
        });

        mText3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is read here. On return, onResume rebuilds this row from the SPConfig
                // ADDRESS_GRADE names when the first of them is non-empty.
                goActivity(AreaSelectActivity.class);
            }
        });

        mTextAddress.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact address row works the same way, through the SPConfig
                // ADDRESS_TWO_GRADE names.
                goActivity(AreaSelectTwoActivity.class);
            }
        });

        mTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttles repeated taps so that a double tap cannot post the form twice.
                if (MG_ClickTool.isFastClick()) {
                    ToastUtil("点击频率过高，请稍后再试");
                    return;
                }
                // A false result from isStringNull stops the submit. The date row is left out here
                // because it only matters when the listing is not long-term.
                if (!isStringNull(mText1, mText2, mText3, mText5, mTextName, mTextPhone, mTextAddress)) {
                    return;
                }
                // The first radio button means long-term sale (saleType 1), so no end date is
                // needed. Otherwise the date must be filled in, and its parsed time must not be
                // earlier than the current instant.
                if (!mRb1.isChecked()) {
                    if (!isStringNull(mText4)) {
                        return;
                    } else {
                        if (DateUtils.getPointTime(mText4.getRightText()).getTime() < System.currentTimeMillis()) {
                            ToastUtil("请选择今天以后的日期");
                            return;
                        }
                    }
                }
                // Accepted name lengths run from 5 through 60: 4 characters are rejected, 5 and 60
                // pass. The upper check matches the max length set on this row in initDatas.
                if (mText2.getRightText().length() < 5) {
                    ToastUtil("商品名称字数需大于5位");
                    return;
                }
                if (mText2.getRightText().length() > 60) {
                    ToastUtil("商品名称字数需小于60位");
                    return;
                }

                // In edit mode the tab strip is hidden and mServiceStatus keeps the bean's value.
                // A new listing takes the page index instead, 0 for supply and 1 for purchase.
                if (!isUpdate) {//新增时以当前页作为供应或采购状态
                    mServiceStatus = mViewpager.getCurrentItem();
                }
                excuteSubmit();
            }
        });

        // Preview button. It runs the same validation as submit but without the tap throttle, and
        // it never posts anything.
        mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStringNull(mText1, mText2, mText3, mText5, mTextName, mTextPhone, mTextAddress)) {
                    return;
                }
                if (!mRb1.isChecked()) {
                    if (!isStringNull(mText4)) {
                        return;
                    } else {
                        if (DateUtils.getPointTime(mText4.getRightText()).getTime() < System.currentTimeMillis()) {
                            ToastUtil("请选择今天以后的日期");
                            return;
                        }
                    }
                }
                if (mText2.getRightText().length() < 5) {
                    ToastUtil("商品名称字数需大于5位");
                    return;
                }
                if (mText2.getRightText().length() > 60) {
                    ToastUtil("商品名称字数需小于60位");
                    return;
                }

                // Entries are identified only by their position. The order is type, name, area,
                // today, end date or the long-term label, contact name, phone, description.
                ArrayList<String> pData = new ArrayList<>();
                pData.add(mText1.getRightText(false));
                pData.add(mText2.getRightText(false));
                pData.add(mText3.getRightText(false));
                // Today's date fills the publish-date slot, since the listing has not been
                // published yet.
                pData.add(DateUtils.getCurrentDay());
                // A long-term listing previews the long-term label in place of any date that may
                // still sit in the hidden date row.
                pData.add(mRb1.isChecked() ? "长期售卖" : mText4.getRightText(false));
                pData.add(mTextName.getRightText(false));
                pData.add(mTextPhone.getRightText(false));
                pData.add(mText5.getRightText(false));

                Intent in = new Intent(mContext, HallDetailActivity.class);
                in.putStringArrayListExtra("preview", pData);
                startActivity(in);

            }
        });

        // Only shows or hides the date row. Validation and saleType read mRb1 directly, not this
        // state.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        mText4.setVisibility(View.GONE);
                        break;
                    case R.id.rb_2:
                        mText4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Both titles are added in either mode, but only add mode builds pages and the tab strip
        // from them.
        mTypes.add("供应发布");
        mTypes.add("采购发布");
        if (HallDetailActivity.sHallBean != null) {
            //修改
            isUpdate = true;
            // Kept for the update request, which sends it as id.
            mUpdateId = HallDetailActivity.sHallBean.getId();
            mIndicator.setVisibility(View.GONE);
            mPurpose = HallDetailActivity.sHallBean.getPurpose();
            mServiceStatus = HallDetailActivity.sHallBean.getServiceStatus();
            mTagCode = HallDetailActivity.sHallBean.getTagCode();
            mType1Id = HallDetailActivity.sHallBean.getTypeId();
            mType2Id = HallDetailActivity.sHallBean.getRootTypeId();

            // The bean's area ids are copied into the shared SPConfig fields, so a submit without
            // a new area choice sends them unchanged.
            SPConfig.ADDRESS_GRADE1_ID = HallDetailActivity.sHallBean.getGrade1();
            SPConfig.ADDRESS_GRADE2_ID = HallDetailActivity.sHallBean.getGrade2();
            SPConfig.ADDRESS_GRADE3_ID = HallDetailActivity.sHallBean.getGrade3();

            SPConfig.ADDRESS_TWO_GRADE1_ID = HallDetailActivity.sHallBean.getContactGrade1();
            SPConfig.ADDRESS_TWO_GRADE2_ID = HallDetailActivity.sHallBean.getContactGrade2();
            SPConfig.ADDRESS_TWO_GRADE3_ID = HallDetailActivity.sHallBean.getContactGrade3();

            // Shows type and root type names joined by a slash. Picking a new type replaces this
            // with only the picked name.
            mText1.setRigntText(HallDetailActivity.sHallBean.getTypeName() + "/" + HallDetailActivity.sHallBean.getRootTypeName());
            mText2.setRigntText(HallDetailActivity.sHallBean.getName());
            mText3.setRigntText(HallDetailActivity.sHallBean.getGrade1Name() + HallDetailActivity.sHallBean.getGrade2Name() + HallDetailActivity.sHallBean.getGrade3Name());
            mText4.setRigntText(HallDetailActivity.sHallBean.getSaleEndDate() + "");
            mText5.setRigntText(HallDetailActivity.sHallBean.getDescription());
            mTextName.setRigntText(HallDetailActivity.sHallBean.getContactName());
            mTextPhone.setRigntText(HallDetailActivity.sHallBean.getContactTelephone());
            mTextAddress.setRigntText(HallDetailActivity.sHallBean.getContactGrade1Name() + HallDetailActivity.sHallBean.getContactGrade2Name() + HallDetailActivity.sHallBean.getContactGrade3Name());

            // saleType 1 marks a long-term listing: its radio button is checked and the date row
            // is hidden. Any other value shows the end date.
            if (HallDetailActivity.sHallBean.getSaleType() == 1) {
                mRb1.setChecked(true);
                mText4.setVisibility(View.GONE);
            } else {
                mText4.setRigntText(HallDetailActivity.sHallBean.getSaleEndDate() + "");
                mText4.setVisibility(View.VISIBLE);
            }

            // Same mapping as add mode. Purpose 0 or 1 loads the type picker with code "3";
            // anything else uses "4".
            if (mPurpose == 0) {
                mTvTitle.setText("租牛发布");
                mOneCode = "3";
            } else if (mPurpose == 1) {
                mTvTitle.setText("活畜发布");
                mOneCode = "3";
            } else {
                mTvTitle.setText("服务发布");
                mOneCode = "4";
            }
        } else {
            isUpdate = false;
            //添加
            mPurpose = getExtraInt();

            if (mPurpose == 0) {
                mTvTitle.setText("租牛发布");
                mOneCode = "3";
            } else if (mPurpose == 1) {
                mTvTitle.setText("活畜发布");
                mOneCode = "3";
            } else {
                mTvTitle.setText("服务发布");
                mOneCode = "4";
            }

            // Builds one page per tab title, so the pager and the tab strip have the same count
            // (two).
            for (int i = 0; i < mTypes.size(); i++) {
                mFragments.add(EmptyFragment.newInstance(i));
            }

            // The limit equals the page count, so both pages are kept alive while swiping.
            mViewpager.setOffscreenPageLimit(mFragments.size());
            mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }
            });

            initMagicIndicator(mTypes);

            // Contact fields default to the current user's stored name, phone and area names.
            mTextName.setRigntText(SPConfig.CREAT_NAME);
            mTextPhone.setRigntText(SPConfig.CREAT_PHONE);
            mTextAddress.setRigntText(SPConfig.USER_GRADE1_NAME + SPConfig.USER_GRADE2_NAME + SPConfig.USER_GRADE3_NAME);

            // Seeds the contact area ids with the user's own area ids, so they are sent unless the
            // contact address is chosen again.
            SPConfig.ADDRESS_TWO_GRADE1_ID = SPConfig.USER_GRADE1_ID;
            SPConfig.ADDRESS_TWO_GRADE2_ID = SPConfig.USER_GRADE2_ID;
            SPConfig.ADDRESS_TWO_GRADE3_ID = SPConfig.USER_GRADE3_ID;

        }

        //联系人和电话不可编辑
        mTextName.setRightEditable(false);
        mTextPhone.setRightEditable(false);

        FormatUtils.setTextRequire(mTvRgLeft);

        // Both rows are capped at 60 characters. That limit matches the upper name check in the
        // submit and preview handlers.
        mText2.setRightMaxLength(60);
        mText5.setRightMaxLength(60);
    }

    public void excuteSubmit() {
        // isUpdate picks the endpoint. Both area id sets come from the SPConfig statics,
        // saleEndDate is sent even for long-term listings, and status is always 1.
        String path = isUpdate ? "cbProductServices/update" : "cbProductServices/add";
        HttpUtils.Load()
                .setUrl(path)
                .setNetData("id", mUpdateId, isUpdate)
                .setNetData("tagCode", mTagCode)
                .setNetData("typeId", mType1Id)
                .setNetData("rootTypeId", mType2Id)
                .setNetData("purpose", mPurpose)
                .setNetData("serviceStatus", mServiceStatus)
                .setNetData("name", mText2.getRightText())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("saleType", mRb1.isChecked() ? 1 : 0)
                .setNetData("saleEndDate", mText4.getRightText(false))
                .setNetData("description", mText5.getRightText())
                .setNetData("contactName", mTextName.getRightText())
                .setNetData("contactTelephone", mTextPhone.getRightText())
                .setNetData("contactGrade1", SPConfig.ADDRESS_TWO_GRADE1_ID)
                .setNetData("contactGrade2", SPConfig.ADDRESS_TWO_GRADE2_ID)
                .setNetData("contactGrade3", SPConfig.ADDRESS_TWO_GRADE3_ID)
                .setNetData("status", 1)
                .setCallBack(new NetDataBack<String>() {
                    // Closes the screen once the server reports success.
                    @Override
                    public void success(String data) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sac;
    }

    /**
     * Runs after each return from an area picker. An empty first name leaves the current text, so
     * the bean's text stays in edit mode until a new area is picked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Three names are concatenated with no separator. For example "A", "B" and "C" display as
        // ABC.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText3.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_TWO_GRADE1_NAME)) {
            mTextAddress.setRigntText(SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME + SPConfig.ADDRESS_TWO_GRADE3_NAME);
        }
    }

    /**
     * Only the names are cleared, so a later visit does not show stale area text. The ADDRESS id
     * fields keep their values.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    }

    /**
     * Binds every view used by the other methods and makes the back image close the screen.
     */
    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mTextName = (CustomTextView) findViewById(R.id.text_name);
        mTextPhone = (CustomTextView) findViewById(R.id.text_phone);
        mTvRgLeft = (TextView) findViewById(R.id.tv_rg_left);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
        mTextAddress = (CustomTextView) findViewById(R.id.text_address);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds the tab strip: one title per entry in types, with a line indicator, and tapping a
     * title switches the pager page.
     */
    private void initMagicIndicator(List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Normal and selected colors are both orange, so the tab text does not change
                // color and only the indicator line shows the selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);

                // The text size is taken as raw pixels from the x50 dimension. Without the pixel
                // unit it would be treated as scaled points.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider has no color, but its intrinsic width of 15dp puts a gap between
        // neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });

        // Keeps the indicator's position in step with swipes on the pager.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}
