/*
 * Lets the current customer view, create or edit one farm profile. initDatas loads every farm with
 * queryAll. When the list has entries, the first one fills five fields, which are then locked, and
 * the header shows an edit link; when it is empty, the edit link is hidden and the submit button
 * is shown for a new entry. The edit link unlocks the fields and sets isUpdate, which makes
 * excuteSubmit post to the update endpoint with the stored record id instead of the add endpoint.
 * A successful submit closes the screen.
 */
package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XPhotoActivity;
import com.syderen.hl.bean.PastureInformationBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PastureInformationActivity extends XPhotoActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mHeadBar;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomPhotoView mPhoto1;
    private Button mButtonSubmit;
    /**
     * Five farm-type choices, ids 0 to 4, filled in initDatas and read by the single-choice picker
     * each time the first field is tapped.
     */
    private List<PopTempletBean> mOneType = new ArrayList<>();
    /**
     * True between a tap on the edit link and the next submit that passes validation; decides
     * which endpoint excuteSubmit uses.
     */
    private boolean isUpdate;
    /**
     * Id of the first record from queryAll, sent with update requests; stays 0 when the list was
     * empty.
     */
    private int mUpdateId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_information;
    }

    @Override
    protected void initListeners() {
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择
                PopUtils.getInstance().setMultiple(false).setTempletBeans(mOneType).setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int position,String content) {
                        mText1.setRigntText(content);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });
        mText6.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的牲畜
                goActivity(PastureListActivity.class);
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if(!isStringNull(mText1,mText2,mText3,mText4,mText5)){
                    return;
                }
                // Checks the phone field's text with StringUtils.isPhoneNumber and stops with a
                // toast when the check fails.
                if(!StringUtils.isPhoneNumber(mText3.getRightText(false))){
                    ToastUtil("请输入正确格式的电话号码");
                    return;
                }
                excuteSubmit();
                // Cleared only after excuteSubmit has read it while building the request, so the
                // endpoint and id choice are already fixed; clearing it first would turn an edit
                // into an add.
                if(isUpdate){
                    isUpdate = false;
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the same five fields the load locked; mText6 and the photo stay as the
                // load left them. isUpdate is set here and cleared only by a submit that passes
                // validation.
                mTvRight.setText("编辑中...");
                isUpdate = true;
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText1.setEditClickStyle(true);
                mText1.getRightView().setEnabled(true);
                mText2.setRightEditable(true);
                mText3.setRightEditable(true);
                mText4.setRightEditable(true);
                mText5.setRightEditable(true);
            }
        });
    }

    @Override
    protected void initDatas() {
        //查询
        excuteSafe();

        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);

        mOneType.add(new PopTempletBean(0,"大型牧场",false));
        mOneType.add(new PopTempletBean(1,"家庭牧场",false));
        mOneType.add(new PopTempletBean(2,"合作联社",false));
        mOneType.add(new PopTempletBean(3,"合作社",false));
        mOneType.add(new PopTempletBean(4,"其他",false));
        // The phone field accepts digits only; the format check happens on submit.
        mText3.setOnlyNumber();
    }

    public void excuteSubmit() {
        //customerId  客户ID
        //farmType  主营产品
        //factoryManager  厂长
        //telephone  联系电话
        //technologyManager  技术员
        //positionDes  地址描述
        HttpUtils.Load().setUrl(isUpdate?"cbCustomerFarm/update":"cbCustomerFarm/add").setNetData("id",mUpdateId,isUpdate).setNetData("customerId", SPConfig.USER_CUSTONER)
                .setNetData("farmType",mText1.getRightText()).setNetData("factoryManager", mText2.getRightText())
                .setNetData("telephone", mText3.getRightText()).setNetData("technologyManager", mText4.getRightText())
                .setNetData("positionDes", mText5.getRightText()).setCallBack(new NetDataBack<String>() {
            @Override
            public void success(String s) {
                finishSelf();
            }
        }).LoadNetData(mContext);
    }


    private void excuteSafe() {
        HttpUtils.Load().setUrl("cbCustomerFarm/queryAll").isShow(false).isShowToast(false).setCallBack(new NetDataBack<ArrayList<PastureInformationBean>>() {
            @Override
            public void success(ArrayList<PastureInformationBean> data) {

                // Null or empty lists take the else branch; with several entries only the first is
                // shown and its id kept for updates.
                if (null != data && data.size()>0) {
                    mUpdateId = data.get(0).getId();
                    mText1.setRigntText(data.get(0).getFarmType());
                    mText2.setRigntText(data.get(0).getFactoryManager());
                    mText3.setRigntText(data.get(0).getTelephone());
                    mText4.setRigntText(data.get(0).getTechnologyManager());
                    mText5.setRigntText(data.get(0).getPositionDes());
                    // Locks the loaded values; the edit link reverses this for the five text
                    // fields.
                    mText1.setRightEditable(false);
                    mText1.setEditClickStyle(false);
                    mText1.getRightView().setEnabled(false);
                    mText2.setRightEditable(false);
                    mText3.setRightEditable(false);
                    mText4.setRightEditable(false);
                    mText5.setRightEditable(false);
                    mText6.setRightEditable(false);
                    mPhoto1.setCanClick(false);


                } else {
                    // No record yet, so the form is for a new entry: submit shows and the edit
                    // link hides, leaving isUpdate false and the add endpoint in use.
                    mButtonSubmit.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.GONE);
                }
            }
        }).GetNetData(mContext);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);

        mTvTitle.setText("牧场管理");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
