/*
 * Form for adding or editing one shipping address. initDatas reads the "type" extra: 1 means edit,
 * and the fields and area IDs are prefilled from the static AddressControlActivity.sUpdateBean;
 * any other value leaves an empty add form. The area text and the grade IDs live in shared static
 * SPConfig fields. Tapping the area opens AreaSelectActivity, and onResume copies the grade names
 * from SPConfig back into the area text. Submit checks the fields, then posts to the update
 * endpoint with the stored id or to the add endpoint, and closes the screen on success.
 */
package com.syderen.hl.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.utils.FormatUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

public class AddressAddActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditName;
    private EditText mEditPhone;
    private TextView mTvArea;
    private ImageView mImage;
    private EditText mEditAreadetail;
    private CheckBox mCbDefault;
    private Button mBtSubmit;
    private EditText mEditZipCode;
    /**
     * Mode taken from the "type" extra; 1 selects edit, and -1 stands for an absent extra.
     */
    private int mType;
    /**
     * Server id of the address being edited; it is only set and sent in edit mode.
     */
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initListeners() {
        // The checks run in order and stop at the first failure with a toast: name not empty,
        // phone accepted by StringUtils.isPhoneNumber, detailed address not empty, area text not
        // empty. The zip code is not checked and may be sent empty.
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(mEditName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isPhoneNumber(mEditPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mEditAreadetail.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入收货人详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(mTvArea.getText().toString().trim())) {
                    Toast.makeText(mContext, "请选择省市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edit mode updates the existing record by mId; any other mode creates a new one.
                if (mType == 1) {
                    excuteUpdate();
                } else {
                    excuteNet();
                }

            }
        });
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's choice reaches this screen only through the SPConfig fields that
                // onResume reads.
                goActivity(AreaSelectActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        mType = getIntent().getIntExtra("type", -1);
        // Prefill happens only when the bean was set beforehand, as the list adapter's edit action
        // does. With a null bean the form stays empty, but it still submits as an update with mId
        // left at 0.
        if (mType == 1) {
            mTvTitle.setText("修改地址");
            if (AddressControlActivity.sUpdateBean != null) {
                mId = AddressControlActivity.sUpdateBean.getId();
                mEditName.setText(AddressControlActivity.sUpdateBean.getReceiver());
                mEditPhone.setText(AddressControlActivity.sUpdateBean.getTelephone());
                mEditZipCode.setText(AddressControlActivity.sUpdateBean.getZipCode());
                mEditAreadetail.setText(AddressControlActivity.sUpdateBean.getAddress());
                // The area text is the three grade names joined with no separator, so names "A",
                // "B" and "C" show as "ABC".
                mTvArea.setText(AddressControlActivity.sUpdateBean.getGrade1Name() + AddressControlActivity.sUpdateBean.getGrade2Name() + AddressControlActivity.sUpdateBean.getGrade3Name());
                mCbDefault.setChecked(AddressControlActivity.sUpdateBean.getStatus() == 1);
                // The IDs are copied into SPConfig because both submit methods read the grade IDs
                // from there, not from this screen's fields.
                SPConfig.ADDRESS_GRADE1_ID = AddressControlActivity.sUpdateBean.getGrade1();
                SPConfig.ADDRESS_GRADE2_ID = AddressControlActivity.sUpdateBean.getGrade2();
                SPConfig.ADDRESS_GRADE3_ID = AddressControlActivity.sUpdateBean.getGrade3();
            }
        }
        // Marks the four labels as required through FormatUtils. It uses views looked up in
        // initViews, so initViews must already have run.
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_1));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_2));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_3));
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from AreaSelectActivity. A non-empty grade-1 name replaces the
        // area text, including the text set in initDatas.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mTvArea.setText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the names keeps a later form's onResume from showing this screen's area text.
        // The grade ID fields are left unchanged.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    }


    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mImage = (ImageView) findViewById(R.id.image);
        mEditAreadetail = (EditText) findViewById(R.id.edit_areadetail);
        mCbDefault = (CheckBox) findViewById(R.id.cb_default);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mEditZipCode = (EditText) findViewById(R.id.edit_zip_code);
        // Default title for add mode. initDatas replaces it in edit mode, which works only if
        // initDatas runs after this method.
        mTvTitle.setText("新增地址");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Posts a new address. The grade IDs are whatever SPConfig holds at call time, and status is 1
     * when the default box is checked, otherwise 0. Only success is handled here, and it closes
     * the form.
     */
    private void excuteNet() {
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/add")
                .setNetData("receiver", mEditName.getText().toString().trim())
                .setNetData("address", mEditAreadetail.getText().toString().trim())
                .setNetData("telephone", mEditPhone.getText().toString().trim())
                .setNetData("zipCode", mEditZipCode.getText().toString().trim())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("status", mCbDefault.isChecked() ? 1 : 0)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        finishSelf();
                    }
                })
                .LoadNetData(mContext);
    }


    /**
     * Sends the same fields as excuteNet plus the id, to the update endpoint instead of the add
     * endpoint.
     */
    private void excuteUpdate() {
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/update")
                .setNetData("receiver", mEditName.getText().toString().trim())
                .setNetData("address", mEditAreadetail.getText().toString().trim())
                .setNetData("telephone", mEditPhone.getText().toString().trim())
                .setNetData("zipCode", mEditZipCode.getText().toString().trim())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("status", mCbDefault.isChecked() ? 1 : 0)
                .setNetData("id", mId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        finishSelf();
                    }
                })
                .LoadNetData(mContext);
    }
}
