/*
 * Form for one livestock record, used both to add an animal and to edit the one held in the static
 * PastureDetailNewActivity.sLivestockVoBean. When that bean is null, initDatas leaves the form
 * empty for adding. Otherwise it fills every row, locks the ear tag and remembers the status, sex
 * and insurance ids. Choice rows open bottom pickers built from SPConfig lists and store the
 * picked id in a field. Date rows open a date picker that writes into the row, and the breed row
 * opens a two-level type picker. Submit checks three rows, posts every row to update or add2
 * depending on the bean, and closes only on success.
 */
package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.mg_plugins.dateSelect.SelectToolsLit;
import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.PastureDetailNewBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomTextView;
import com.syderen.hl.views.TwoTypePopWindow;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.List;

/**
 * 牲畜档案表单：从动物卡片进入时编辑 PastureDetailNewActivity.sLivestockVoBean 那头牲畜（update，耳标号不可改），
 * 没有牲畜时新增（add2）。保存后关闭，卡片在 onResume 里重新加载
 */
public class PastureAddNewActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private CustomTextView mText1;   //耳标号
    private CustomTextView mText2;   //电子耳标
    private CustomTextView mText3;   //圈舍
    private CustomTextView mText4;   //状态
    private CustomTextView mText5;   //出生日期
    private CustomTextView mText6;   //性别
    private CustomTextView mText7;   //父亲耳标
    private CustomTextView mText8;   //母亲耳标
    private CustomTextView mText9;   //体重
    private CustomTextView mText10;  //毛色
    private CustomTextView mText11;  //入群日期
    private CustomTextView mText12;  //保险
    private CustomTextView mText13;  //出库原因
    private CustomTextView mText14;  //出库时间
    private CustomTextView mText15;  //出库去向
    private CustomTextView mText16;  //品种
    private Button mBtSubmit;
    /**
     * Null means adding. Non-null means editing this animal, whose id goes with the update
     * request.
     */
    private PastureDetailNewBean mBean;
    /**
     * 选择项的 id，-1 为未选
     */
    private int mStatus = -1, mSex = -1, mInsurance = -1, mTypeId = -1, mRootTypeId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_add_new;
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
        mText11 = (CustomTextView) findViewById(R.id.text_11);
        mText12 = (CustomTextView) findViewById(R.id.text_12);
        mText13 = (CustomTextView) findViewById(R.id.text_13);
        mText14 = (CustomTextView) findViewById(R.id.text_14);
        mText15 = (CustomTextView) findViewById(R.id.text_15);
        mText16 = (CustomTextView) findViewById(R.id.text_16);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mText16.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活畜类别：一级为种类（rootType），二级为品种（type）
                PopUtils.getInstance().setTitle("3").showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int rootTypeId, int typeId, String typeName) {
                        // Both ids are kept for the request, but only the text before the first
                        // comma of typeName is shown.
                        mRootTypeId = rootTypeId;
                        mTypeId = typeId;
                        mText16.setRigntText(typeName.split(",")[0]);
                    }
                });
            }
        });
        mText4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoice("状态", SPConfig.sAnimalTypes, mText4);
            }
        });
        mText6.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoice("性别", SPConfig.sAnimalSexs, mText6);
            }
        });
        mText12.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoice("保险", SPConfig.sAnimalInsurances, mText12);
            }
        });
        // The birth, group entry and outgoing date rows all share the same picker setup.
        pickDate(mText5);
        pickDate(mText11);
        pickDate(mText14);
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (!isStringNull(mText1, mText4, mText6)) {
                    return;
                }
                excuteSubmit();
            }
        });
    }

    @Override
    protected void initDatas() {
        mBean = PastureDetailNewActivity.sLivestockVoBean;
        mTvTitle.setText(mBean == null ? "新增牲畜" : "编辑牲畜");
        // Called before the early return, so the weight row gets it in both add and edit mode.
        mText9.setNumber();
        if (mBean == null) {
            return;
        }
        //编辑：耳标号是这头牲畜的标识，各条记录按它关联，不可修改
        mText1.setRigntText(mBean.getEarTag());
        mText1.setRightEditable(false);
        // Only the name is shown. mTypeId and mRootTypeId stay -1, so an unchanged breed is not
        // resent.
        mText16.setRigntText(mBean.getTypeName());
        mText2.setRigntText(mBean.getRfidLowTag());
        mText3.setRigntText(mBean.getEnclosure());
        mStatus = mBean.getStatus();
        // The row text comes from the id through name(). An id missing from the list shows an
        // empty row.
        mText4.setRigntText(name(SPConfig.sAnimalTypes, mStatus));
        // Dates from the bean go through DateUtils.getDateDay before they are shown.
        mText5.setRigntText(DateUtils.getDateDay(mBean.getBirthday()));
        mSex = mBean.getSex();
        mText6.setRigntText(name(SPConfig.sAnimalSexs, mSex));
        mText7.setRigntText(mBean.getFatherEarTag());
        mText8.setRigntText(mBean.getMotherEarTag());
        mText9.setRigntText(mBean.getKg());
        mText10.setRigntText(mBean.getHairColor());
        mText11.setRigntText(DateUtils.getDateDay(mBean.getInGroupDate()));
        mInsurance = mBean.getHasInsurance();
        mText12.setRigntText(name(SPConfig.sAnimalInsurances, mInsurance));
        mText13.setRigntText(mBean.getOutReason());
        mText14.setRigntText(DateUtils.getDateDay(mBean.getOutTime()));
        mText15.setRigntText(mBean.getOutTarget());
    }

    /**
     * One picker serves three rows, and the row passed in decides which field takes the picked id.
     */
    private void showChoice(String title, List<PopTempletBean> types, final CustomTextView textView) {
        PopUtils.getInstance().setMultiple(false).setTempletBeans(types).setTitle(title).setOnItemClick(new BottomPopWindow.OnItemClick() {
            @Override
            public void onClick(int id, String content) {
                textView.setRigntText(content);
                // Rows are compared by reference. Any row other than status or sex writes
                // mInsurance; here that is only the insurance row.
                if (textView == mText4) {
                    mStatus = id;
                } else if (textView == mText6) {
                    mSex = id;
                } else {
                    mInsurance = id;
                }
            }
        }).showBottom(mActivity, mRootView);
    }

    /**
     * 日期行：点击打开日期选择，写入 "yyyy-MM-dd"
     */
    private void pickDate(final CustomTextView textView) {
        textView.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectToolsLit.chooseTime(mContext, null, textView.getRightView());
            }
        });
    }

    /**
     * Searches the list in order for the entry with this id and returns its content. Id -1, or any
     * id not in the list, gives "". It is static and package-visible because PastureListActivity
     * uses it for its status column.
     */
    static String name(List<PopTempletBean> types, int id) {
        for (PopTempletBean type : types) {
            if (type.getId() == id) {
                return type.getContent();
            }
        }
        return "";
    }

    public void excuteSubmit() {
        // The boolean passed with id, typeId, rootTypeId and hasInsurance is true only in edit
        // mode, after a breed pick, and after an insurance choice. Status and sex carry no such
        // flag. Text rows are read as they stand, so dates go in the format written by the picker
        // or by getDateDay.
        HttpUtils.Load().setUrl(mBean != null ? "cbBaseLivestock/update" : "cbBaseLivestock/add2")
                .setNetData("id", mBean == null ? 0 : mBean.getId(), mBean != null)
                .setNetData("earTag", mText1.getRightText(false))
                .setNetData("typeId", mTypeId, mTypeId > -1)
                .setNetData("rootTypeId", mRootTypeId, mRootTypeId > -1)
                .setNetData("rfidLowTag", mText2.getRightText(false))
                .setNetData("enclosure", mText3.getRightText(false))
                .setNetData("status", mStatus)
                .setNetData("birthday", mText5.getRightText(false))
                .setNetData("sex", mSex)
                .setNetData("fatherEarTag", mText7.getRightText(false))
                .setNetData("motherEarTag", mText8.getRightText(false))
                .setNetData("kg", mText9.getRightText(false))
                .setNetData("hairColor", mText10.getRightText(false))
                .setNetData("inGroupDate", mText11.getRightText(false))
                .setNetData("hasInsurance", mInsurance, mInsurance > -1)
                .setNetData("outReason", mText13.getRightText(false))
                .setNetData("outTime", mText14.getRightText(false))
                .setNetData("outTarget", mText15.getRightText(false))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        // Only a successful response closes the form.
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }
}
