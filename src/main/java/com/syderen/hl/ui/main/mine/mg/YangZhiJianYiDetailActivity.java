/*
 * Shows one plan record as read-only rows, using the "id" intent extra to request
 * cbCustomerRectify/queryByID/{id} and then filling the views bound in initViews. The response is
 * kept in currentInfo and drawn by setView. The status code becomes a coloured label through
 * setStatus. Each entry of the record's info list becomes a PlanTypeShowView added to planContent,
 * and each one can open ZhengGaiHistoryActivity for its own entry. The extras it passes match the
 * keys that activity reads.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanListItemBean;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.syderen.hl.ui.main.mine.mg.customView.PlanTypeShowView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

public class YangZhiJianYiDetailActivity extends CompatibleXActivity {

    private ImageView imageBack;
    private TextView tvTitle, tvRight;
    private CustomTextView codeCtv;
    private CustomTextView statusCtv;
    private LinearLayout planContent;
    private CustomTextView rDateCtv;
    private CustomTextView rDealLineCtv;
    private CustomSinglePhotoView signCpv;
    private CustomTextView nameCtv;
    private CustomTextView phoneCtv;
    private CustomTextView serverNameCtv;
    private CustomTextView serverPhoneCtv;
    private CustomTextView dateCtv;

    /**
     * Record id from the "id" extra, or -1 when the extra is absent; the -1 is still placed in the
     * request path.
     */
    private int id;
    /**
     * Null until the request succeeds; setView reads only this field.
     */
    private YangZhiPlanListItemBean currentInfo;

    @Override
    protected void initViews() {
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        codeCtv = findViewById(R.id.code_ctv);
        statusCtv = findViewById(R.id.status_ctv);
        planContent = findViewById(R.id.plan_content);
        rDateCtv = findViewById(R.id.r_date_ctv);
        rDealLineCtv = findViewById(R.id.r_deal_line_ctv);
        signCpv = findViewById(R.id.sign_cpv);
        nameCtv = findViewById(R.id.name_ctv);
        phoneCtv = findViewById(R.id.phone_ctv);
        serverNameCtv = findViewById(R.id.server_name_ctv);
        serverPhoneCtv = findViewById(R.id.server_phone_ctv);
        dateCtv = findViewById(R.id.date_ctv);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("养殖建议");
        id = getIntent().getIntExtra("id", -1);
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
        executeNet();
    }

    private void executeNet() {
        // Only success is overridden, so a failed request leaves the rows as the layout drew them.
        HttpUtils.Load().setUrl("cbCustomerRectify/queryByID/" + id).isShow(false).setCallBack(new NetDataBack<YangZhiPlanListItemBean>() {
            @Override
            public void success(YangZhiPlanListItemBean data) {
                currentInfo = data;
                setView();
            }
        }).GetNetData(this);
    }

    private void setView() {
        // A success with no body leaves the screen unfilled instead of throwing on the getters
        // below.
        if (currentInfo == null) {
            return;
        }
        codeCtv.setRigntText(currentInfo.getCode());
        // The status goes through setStatus on the row's right view, not setRigntText, so the text
        // colour changes along with the label.
        setStatus(currentInfo.getStatus(), statusCtv.getRightView());
        rDateCtv.setRigntText(currentInfo.getRectifyDate());
        rDealLineCtv.setRigntText(currentInfo.getRectifyLastDate());
        nameCtv.setRigntText(currentInfo.getCustomerName());
        phoneCtv.setRigntText(currentInfo.getTelephone());
        serverNameCtv.setRigntText(currentInfo.getCreatorName());
        serverPhoneCtv.setRigntText(currentInfo.getCreatorTelephone());
        dateCtv.setRigntText(currentInfo.getCreatorTime());
        // A null list is skipped and an empty one adds nothing. planContent is only appended to
        // and never cleared, so one response builds each entry's view once.
        if (currentInfo.getInfoList() != null) {
            for (YangZhiPlanZhenGaiItemBean info : currentInfo.getInfoList()) {
                PlanTypeShowView planTypeShowView = new PlanTypeShowView(this, info);
                planTypeShowView.setListener(new PlanTypeShowView.HistoryListener() {

                    @Override
                    public void historyJump(int rectifyId, int projectId, int infoId,String title) {
                        Intent intent = new Intent(mContext, ZhengGaiHistoryActivity.class);
                        intent.putExtra("id_info", infoId);
                        intent.putExtra("id_r", rectifyId);
                        intent.putExtra("id_p", projectId);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                });
                planContent.addView(planTypeShowView.getRootView());
            }
        }
        // The signature image is set after the list has been built, so a long list does not hold
        // it back.
        signCpv.setImage(currentInfo.getSignUrl());
    }

    /**
     * Maps a status code to a label and a text colour: 0, 1 and 2 each have their own label and
     * colour, and any other value shows "undefine" in black. For example, 2 gives the third label
     * in argb(255, 255, 85, 85). ZhengGaiDetailActivity uses the same codes, and its picker
     * assigns ids 0–2 in the same order.
     */
    private void setStatus(int status, TextView view) {
        String label;
        int color;
        switch (status) {
            case 0:
                color = Color.argb(255, 33, 33, 33);
                label = "整改中";
                break;
            case 1:
                color = Color.argb(255, 100, 185, 100);
                label = "整改完成";
                break;
            case 2:
                color = Color.argb(255, 255, 85, 85);
                label = "整改失败";
                break;
            default:
                color = Color.BLACK;
                label = "undefine";
                break;
        }
        view.setText(label);
        view.setTextColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yang_zhi_detail;
    }
}
