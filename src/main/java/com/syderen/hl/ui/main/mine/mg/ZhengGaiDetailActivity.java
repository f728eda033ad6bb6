/*
 * Serves as either a form for adding a record under an item or a read-only view of an existing
 * record, chosen by the "type" extra that startThis sets. In add mode the rows become editable:
 * the status, date and deadline rows open pickers, the signature row opens a signing dialog, and
 * the submit button posts the form. In view mode the record is fetched by id and shown, and the
 * rows get listeners that do nothing. selectStatus, sign_pic_url and currentInfo are the shared
 * state that submit reads, so they must be filled before it runs. Any other type value closes the
 * screen.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.eastbasemodule.utils.mg_plugins.dateSelect.SelectToolsLit;
import com.syderen.eastbasemodule.utils.mg_plugins.signature_version_dialog.SignVersionDlg;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.SelectCallBack;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.WindowBottomSelectDlg;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.main.mine.mg.bean.Bean_ZhengGaiDetailInfo;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * The "id" extra means the parent item id in add mode, where it is sent as infoId, and the record
 * id in view mode, where it is used in the query path.
 */
public class ZhengGaiDetailActivity extends CompatibleXActivity {

    private CustomTextView statusCtv;
    private CustomTextView dateCtv;
    private CustomTextView dealLineCtv;
    private CustomTextView amountCtv;
    private CustomSinglePhotoView signCpv;
    private ImageView imageBack;
    private TextView tvTitle;
    /**
     * Built in makeStatusType and reused for every status tap; statusTypeList holds its three
     * entries.
     */
    private WindowBottomSelectDlg statusTypeDlg;
    private List<PopTempletBean> statusTypeList;
    /**
     * The chosen status entry; its id is the status code that submit sends.
     */
    private PopTempletBean selectStatus;
    private CustomTextView doDateCtv;
    private Bean_ZhengGaiDetailInfo currentInfo;
    private int id;
    private int type;
    /**
     * Set only by the signature dialog callback, so it stays null unless a signature was made on
     * this screen.
     */
    private String sign_pic_url;
    private boolean isNew = false;

    private TextView submitTv;

    //主要用于进入这个界面类型的判断
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
    public @interface typeRule {
    }

    /**
     * The two values accepted in the "type" extra. The typeRule annotation has SOURCE retention,
     * so it documents the parameter but checks nothing at runtime.
     */
    public static final int TYPE_ADD_NEW = 10001;
    public static final int TYPE_RESET = 10002;

    /**
     * Preferred way to open the screen, since it sets both extras that initDatas reads.
     */
    public static void startThis(Context context, @typeRule int type, int id) {
        Intent intent = new Intent(context, ZhengGaiDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zheng_gai_detail;
    }

    @Override
    protected void initViews() {
        submitTv = findViewById(R.id.submit_tv);
        statusCtv = findViewById(R.id.status_ctv);
        dateCtv = findViewById(R.id.date_ctv);
        dealLineCtv = findViewById(R.id.dealLine_ctv);
        amountCtv = findViewById(R.id.amount_ctv);
        signCpv = findViewById(R.id.sign_cpv);
        doDateCtv = findViewById(R.id.doDate_ctv);
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initDatas() {
        id = getIntent().getIntExtra("id", -1);
        // A missing type reads as -1, which matches neither constant and ends the screen below.
        type = getIntent().getIntExtra("type", -1);
        if (type == TYPE_ADD_NEW) {
            tvTitle.setText("新增整改建议");
            isNew = true;
            // Only add mode shows the submit button, so submit cannot be reached in view mode.
            submitTv.setVisibility(View.VISIBLE);
        } else if (type == TYPE_RESET) {
            isNew = false;
            tvTitle.setText("详情");
        } else {
            // For an unknown type, the switch in initListeners matches no case, so no edit
            // listeners are attached.
            finishSelf();
        }
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // Add mode also wires the submit button. View mode only installs the empty listeners.
        switch (type) {
            case TYPE_ADD_NEW:
                setListener(true);
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });
                break;
            case TYPE_RESET:
                setListener(false);
                break;
        }

    }

    @Override
    protected void doFunction() {
        // The status dialog is built in both modes, so it exists before any status tap can call
        // it.
        makeStatusType();
        if (type == TYPE_RESET) {
            doDateCtv.setVisibility(View.VISIBLE);
            executeNet();
        }
    }

    /**
     * true makes the description editable and attaches pickers and the signature dialog. false
     * hides nothing extra but replaces each row listener with an empty one, so taps do nothing.
     */
    private void setListener(boolean isEditType) {
        if (isEditType) {
            doDateCtv.setVisibility(View.GONE);

            amountCtv.setRightEditable(true);
            statusCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is handed over on each show, so the dialog always gets the same
                    // three entries from makeStatusType.
                    statusTypeDlg.show();
                    statusTypeDlg.setDatas(statusTypeList);
                }
            });
            dateCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own right view is passed as the target, and submit later reads the
                    // text back from the same row with getRightText.
                    SelectToolsLit.chooseTime(null, null, dateCtv.getRightView());
                }
            });
            dealLineCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectToolsLit.chooseTime(null, null, dealLineCtv.getRightView());
                }
            });
            signCpv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reports the signed image through sign_call_back, which both shows
                    // it and stores its URL for submit.
                    SignVersionDlg sign_dlg = new SignVersionDlg(mContext,
                            "http://portal.example/portal/", "image");
                    sign_dlg.setCallBack(sign_call_back);
                    sign_dlg.show();

                }
            });
        } else {
            doDateCtv.setVisibility(View.VISIBLE);

            amountCtv.setRightEditable(false);
            statusCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dateCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dealLineCtv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            signCpv.setRightOnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }


    /**
     * Each entry's id is its index in the array, so the ids 0, 1 and 2 match the codes in
     * setStatus. For example, picking the third entry sets selectStatus.getId() to 2, and 2 is the
     * status that is sent.
     */
    private void makeStatusType() {
        statusTypeList = new ArrayList<>();
        String[] types = {"整改中", "整改完成", "整改失败"};
        for (int i = 0; i < types.length; i++) {
            PopTempletBean bean = new PopTempletBean();
            bean.setContent(types[i]);
            bean.setId(i);
            statusTypeList.add(bean);
        }
        statusTypeDlg = new WindowBottomSelectDlg(this);
        statusTypeDlg.setMultipleSelection(false);
        statusTypeDlg.setCallBack(new SelectCallBack() {
            @Override
            public void select(List<PopTempletBean> data) {
                // Multiple selection is off, so the first element is the single pick.
                selectStatus = data.get(0);
                statusCtv.setRigntText(selectStatus.getContent());
                statusTypeDlg.dismiss();
            }
        });
    }

    /**
     * selectStatus is set by the picker callback or setView; without it nothing is sent and the
     * status row asks for a choice. The activity finishes on success.
     */
    private void submit() {
        if (selectStatus == null) {
            statusCtv.getRightText();
            return;
        }
        // isNew picks the add URL or the update URL. The id field is sent only for updates, the
        // item id (the "id" extra) only for a new record.
        HttpUtils.Load().setUrl(isNew ? "cbCustomerRectifyInfoRecord/add" : "cbCustomerRectifyInfoRecord/update").isShow(false)
                // a new record has no loaded info, so the id is only read when updating
                .setNetData("id", isNew ? -1 : currentInfo.getId(), !isNew)
                .setNetData("infoId", id, isNew)  //新增的记录属于哪个整改项
                .setNetData("status", selectStatus.getId())
                .setNetData("rectifyDate", dateCtv.getRightText())
                .setNetData("rectifyLastDate", dealLineCtv.getRightText())
                .setNetData("description", amountCtv.getRightText())
                .setNetData("signUrl", sign_pic_url)
                .setNetData("creatorId", SPConfig.SELECTED_USER_ID)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        // Only success is handled. A failed post leaves the form open with its
                        // values unchanged.
                        finishSelf();
                    }
                }).LoadNetData(this);
    }

    /**
     * The callback updates both the visible image and sign_pic_url, so what is shown matches what
     * is sent.
     */
    SignVersionDlg.SelectCallBack sign_call_back = new SignVersionDlg.SelectCallBack() {
        @Override
        public void makeSure(String url) {
            signCpv.setImage(url);
            sign_pic_url = url;
        }
    };

    private void executeNet() {
        // View mode only: loads the record whose id came in the "id" extra, then draws it through
        // setView.
        HttpUtils.Load().setUrl("cbCustomerRectifyInfoRecord/queryByID/" + id).isShow(false).setCallBack(new NetDataBack<Bean_ZhengGaiDetailInfo>() {
            @Override
            public void success(Bean_ZhengGaiDetailInfo data) {
                currentInfo = data;
                setView();
            }
        }).GetNetData(this);
    }

    private void setView() {
        if (currentInfo == null) {
            return;
        }
        // A status entry is rebuilt from the loaded code with an id but no content, so submit's
        // null check passes with the stored status.
        selectStatus = new PopTempletBean();
        selectStatus.setId(currentInfo.getStatus());
        // This raw number is replaced by the label when setStatus runs on the same view at the end
        // of setView.
        statusCtv.setRigntText(currentInfo.getStatus() + "");
        dateCtv.setRigntText(currentInfo.getRectifyDate());
        dealLineCtv.setRigntText(currentInfo.getRectifyLastDate());
        amountCtv.setRigntText(currentInfo.getDescription());
        signCpv.setImage(currentInfo.getSignUrl());
        doDateCtv.setRigntText(currentInfo.getCreatorTime());
        setStatus(currentInfo.getStatus(), statusCtv.getRightView());
    }

    /**
     * Same code-to-label mapping as in YangZhiJianYiDetailActivity. Codes outside 0–2 show
     * "undefine" in black.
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
}
