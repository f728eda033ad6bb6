/*
 * Shows the detail of one inspection record, fetched from cbCustomerInspect/queryByID using the id
 * passed in the launching Intent. initDatas reads the id and doFunction sends the request. The
 * success callback stores the response bean in currentInfo, and setView then copies its fields
 * into the labelled rows and the signature image. The id has to be set before the request is
 * built, and currentInfo has to be stored before setView reads it.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.bean.XunJianDetailBean;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

public class XunJianDetailActivity extends CompatibleXActivity {
    private CustomTextView nameCtv;
    private CustomTextView phoneCtv;
    private CustomTextView projectCtv;
    private CustomTextView contentCtv;
    private CustomSinglePhotoView signCpv;
    private CustomTextView serverNameCtv;
    private CustomTextView serverPhoneCtv;
    private CustomTextView dateCtv;
    private RelativeLayout headBar;
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    /**
     * Record id from the Intent extra named id. It is -1 when the extra is absent, and the request
     * then still goes out with -1 in its path.
     */
    private int id;
    /**
     * Latest response. setView reads only this field, not a parameter.
     */
    private XunJianDetailBean currentInfo;

    @Override
    protected void initViews() {
        nameCtv = (CustomTextView) findViewById(R.id.name_ctv);
        phoneCtv = (CustomTextView) findViewById(R.id.phone_ctv);
        projectCtv = (CustomTextView) findViewById(R.id.project_ctv);
        contentCtv = (CustomTextView) findViewById(R.id.content_ctv);
        signCpv = (CustomSinglePhotoView) findViewById(R.id.sign_cpv);
        serverNameCtv = (CustomTextView) findViewById(R.id.server_name_ctv);
        serverPhoneCtv = (CustomTextView) findViewById(R.id.server_phone_ctv);
        dateCtv = (CustomTextView) findViewById(R.id.date_ctv);
        headBar = (RelativeLayout) findViewById(R.id.head_bar);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("巡检详情");
        // The request URL is built from id, so this read has to happen before doFunction runs.
        id=getIntent().getIntExtra("id",-1);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void doFunction() {
        excuteNet();
    }

    private void excuteNet(){
        // The id is appended as a path segment, so id 42 requests cbCustomerInspect/queryByID/42
        // with no query parameters.
        HttpUtils.Load().setUrl("cbCustomerInspect/queryByID/"+ id)
                .isShow(true)
                .setCallBack(new NetDataBack<XunJianDetailBean>() {
                    @Override
                    public void success(XunJianDetailBean data) {
                        // The bean is stored before setView is called because setView reads
                        // currentInfo.
                        currentInfo=data;
                        setView();
                    }
                })
                .GetNetData(mContext);
    }

    private void setView(){
        // With a null response body nothing is filled in, and the rows keep their layout defaults.
        if (currentInfo==null) return;

        nameCtv.setRigntText(currentInfo.getCustomerName());
        phoneCtv.setRigntText(currentInfo.getCustomerTelephone());
        projectCtv.setRigntText(currentInfo.getProjectName());
        contentCtv.setRigntText(currentInfo.getContent());
        // The signature is loaded as an image from its URL rather than shown as text.
        signCpv.setImage(currentInfo.getSignUrl());
        serverNameCtv.setRigntText(currentInfo.getCreatorName());
        serverPhoneCtv.setRigntText(currentInfo.getCreatorTelephone());
        // The creation time is passed through DateUtils.getDateDay before display instead of being
        // shown raw.
        dateCtv.setRigntText(DateUtils.getDateDay(currentInfo.getCreatorTime()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_jian_detail;
    }
}
