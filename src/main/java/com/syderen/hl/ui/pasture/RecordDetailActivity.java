/*
 * Shows the details of one livestock record that the server returns. initDatas takes the record id
 * from the launching intent and uses the static SPConfig.MENU_TYPE to pick one of five record
 * kinds: quarantine (3), breeding (4), disease (5), fattening (6) or inspection (7). It then calls
 * that kind's queryByID endpoint through HttpUtils. The success callback copies the bean's fields
 * into the generic labelled rows through setText, and setText makes each row it writes visible.
 * The callbacks write into view fields bound in initViews, so the views must be bound before any
 * response arrives.
 */
package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.BreedRecordDetailBean;
import com.syderen.hl.bean.DiseaseRecordDetailBean;
import com.syderen.hl.bean.FattenRecordDetailBean;
import com.syderen.hl.bean.InspectionRecordDetailBean;
import com.syderen.hl.bean.QuarantineRecordDetailBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

public class RecordDetailActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * These rows are shared by every record kind, and each kind gives them its own labels. For
     * example, mText1 is the immunization date for kind 3 but the parity for kind 4. Breeding
     * records fill all 17 rows, inspection records fill the first six, and fattening records fill
     * the first five.
     */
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
    private CustomTextView mText11;
    private CustomTextView mText12;
    private CustomTextView mText13;
    private CustomTextView mText14;
    private CustomTextView mText15;
    private CustomTextView mText16;
    private CustomTextView mText17;
    private CustomPhotoView mPhoto1;
    private Button mBtSubmit;
    /**
     * The id read from the intent extra "id". It is -1 when the extra is absent.
     */
    private int mId;

    /**
     * Supplies the layout that holds the head bar, the 17 rows, the photo view and the submit
     * button.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    /**
     * Binds every view field used later. The network callbacks write only to mText1 through
     * mText17, which must all be found in activity_record_detail.
     */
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
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10= (CustomTextView) findViewById(R.id.text_10);
        mText11 = (CustomTextView) findViewById(R.id.text_11);
        mText12 = (CustomTextView) findViewById(R.id.text_12);
        mText13 = (CustomTextView) findViewById(R.id.text_13);
        mText14 = (CustomTextView) findViewById(R.id.text_14);
        mText15 = (CustomTextView) findViewById(R.id.text_15);
        mText16 = (CustomTextView) findViewById(R.id.text_16);
        mText17 = (CustomTextView) findViewById(R.id.text_17);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        // The back arrow in the head bar closes the screen through the base class's finishSelf.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvTitle.setText("详情");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        // When the extra is missing, the request still goes out with -1, for example
        // "cbCustomerLivestockTreatment/queryByID/-1".
        mId = getIntent().getIntExtra("id",-1);
        // Every branch compares the same value with a different constant, so at most one request
        // is sent. A MENU_TYPE outside 3 to 7 sends none, and the rows stay as the layout inflated
        // them.
        if (SPConfig.MENU_TYPE == 3) {
            excuteQuarantine(mId);
        }
        if (SPConfig.MENU_TYPE == 4) {
            excuteBreed(mId);
        }
        if (SPConfig.MENU_TYPE == 5) {
            excuteDisease(mId);
        }
        if (SPConfig.MENU_TYPE == 6) {
            excuteFatten(mId);
        }
        if (SPConfig.MENU_TYPE == 7) {
            excuteInspection(mId);
        }
    }

    /**
     * 免疫记录
     */
    private void excuteQuarantine(int id) {
        // The id is appended to the path, so id 42 gives
        // "cbCustomerLivestockQuarantine/queryByID/42". GetNetData uses mContext for the request,
        // and the response is parsed into QuarantineRecordDetailBean.
        HttpUtils.Load().setUrl("cbCustomerLivestockQuarantine/queryByID/" + id).setCallBack(new NetDataBack<QuarantineRecordDetailBean>() {
            @Override
            public void success(QuarantineRecordDetailBean bean) {
                // Prefixing with "" turns each value into a String. A null field becomes the text
                // "null", which the date helper and setText show as empty.
                setText(mText1, "免疫日期", DateUtils.getDateDay("" + bean.getQuarantineDate()));
                // Rows 1 to 10 are filled in a fixed label order. Only the first row goes through
                // the date formatter.
                setText(mText2, "免疫名称", "" + bean.getName());
                setText(mText3, "疫苗试剂名称", "" + bean.getMedicineName());
                setText(mText4, "剂量", "" + bean.getDosage());
                setText(mText5, "检疫结果", "" + bean.getResult());
                setText(mText6, "注射部位", "" + bean.getPart());
                setText(mText7, "检疫方法", "" + bean.getMethod());
                setText(mText8, "操作员", "" + bean.getOpName());
                setText(mText9, "备注说明", "" + bean.getDescription());
                setText(mText10, "消毒记录", "" + bean.getDisinfection());
            }
        }).GetNetData(mContext);
    }

    /**
     * 繁育记录
     */
    private void excuteBreed(int id) {
        // Breeding detail is the only kind that uses all 17 rows. Six of them hold dates (calving,
        // breeding, latest delivery, abortion, expected delivery and weaning), and each is
        // formatted by DateUtils.getDateDay.
        HttpUtils.Load().setUrl("cbCustomerLivestockReproduction/queryByID/" + id).setCallBack(new NetDataBack<BreedRecordDetailBean>() {
            @Override
            public void success(BreedRecordDetailBean bean) {
                setText(mText1, "胎次", "" + bean.getFetalTimes());
                setText(mText2, "产犊日期", DateUtils.getDateDay("" + bean.getProduceDate()));
                setText(mText3, "空怀天数", "" + bean.getGestation());
                setText(mText4, "配种日期", DateUtils.getDateDay("" + bean.getBreedingDate()));
                setText(mText5, "配种员", "" + bean.getBreeder());
                setText(mText6, "配种次数", "" + bean.getBreederNum());
                setText(mText7, "种牛牛号", "" + bean.getBullEarTag());
                setText(mText8, "妊娠天数", "" + bean.getPregnancy());
                setText(mText9, "繁殖状态", "" + bean.getReproductionStatus());
                setText(mText10, "产犊间隔", "" + bean.getCalvingInterval());
                setText(mText11, "最近分娩日期", DateUtils.getDateDay("" + bean.getRecentProduceDate()));
                setText(mText12, "流产日期", DateUtils.getDateDay("" + bean.getAbortionDate()));
                setText(mText13, "流产原因", "" + bean.getAbortionReason());
                setText(mText14, "预产期", DateUtils.getDateDay("" + bean.getExpectedDate()));
                setText(mText15, "犊牛性别", "" + bean.getCalfSex());
                setText(mText16, "犊牛编号", "" + bean.getCalfEarTag());
                setText(mText17, "断奶日期", DateUtils.getDateDay("" + bean.getCalfWeaningDate()));
            }
        }).GetNetData(mContext);
    }

    /**
     * 疾病防治
     */
    private void excuteDisease(int id) {
        // Disease records fill rows 1 to 7. Only the outbreak time, in row 2, is passed through
        // the date formatter.
        HttpUtils.Load().setUrl("cbCustomerLivestockTreatment/queryByID/" + id).setCallBack(new NetDataBack<DiseaseRecordDetailBean>() {
            @Override
            public void success(DiseaseRecordDetailBean bean) {
                setText(mText1, "疾病类型", "" + bean.getTreatmentType());
                setText(mText2, "发病时间", DateUtils.getDateDay("" + bean.getOutbreakDate()));
                setText(mText3, "并发症状", "" + bean.getSymptom());
                setText(mText4, "发病原因", "" + bean.getReason());
                setText(mText5, "治疗方案", "" + bean.getSuggestion());
                setText(mText6, "主治畜牧师", "" + bean.getVeterinary());
                setText(mText7, "治疗结果", "" + bean.getResult());
            }
        }).GetNetData(mContext);
    }

    /**
     * 育肥记录
     */
    private void excuteFatten(int id) {
        // Fattening records fill rows 1 to 5, with the weighing time in row 1 formatted as a date.
        // Unit, weight and monthly gain are shown as plain concatenated strings.
        HttpUtils.Load().setUrl("cbCustomerLivestockFattening/queryByID/" + id).setCallBack(new NetDataBack<FattenRecordDetailBean>() {
            @Override
            public void success(FattenRecordDetailBean bean) {
                setText(mText1, "称重时间", DateUtils.getDateDay("" + bean.getWeighingTime()));
                setText(mText2, "称重单位", "" + bean.getWeightingUnit());
                setText(mText3, "称重重量", "" + bean.getWeighingWeight());
                setText(mText4, "月增重", "" + bean.getMonthWeight());
                setText(mText5, "操作人", "" + bean.getOpName());
            }
        }).GetNetData(mContext);
    }

    /**
     * 巡检记录
     */
    private void excuteInspection(int id) {
        // Inspection records fill rows 1 to 6. The operation time is placed last, in row 6, and
        // formatted as a date.
        HttpUtils.Load().setUrl("cbCustomerLivestockOthers/queryByID/" + id).setCallBack(new NetDataBack<InspectionRecordDetailBean>() {
            @Override
            public void success(InspectionRecordDetailBean bean) {
                setText(mText1, "项目", "" + bean.getTitle());
                setText(mText2, "状态", "" + bean.getStatus());
                setText(mText3, "内容", "" + bean.getContent());
                setText(mText4, "备注", "" + bean.getDescription());
                setText(mText5, "操作人", "" + bean.getOpName());
                setText(mText6, "操作时间", DateUtils.getDateDay("" + bean.getOpTime()));
            }
        }).GetNetData(mContext);
    }

    /**
     * Writes one label and value pair and forces the row visible. Rows that the chosen callback
     * never passes here keep the visibility set by the layout.
     */
    private void setText(CustomTextView tv, String leftContent, String rightContent){
        tv.setVisibility(View.VISIBLE);
        tv.setLeftText(leftContent);
        // The value side is blanked to "" whenever DataUtils.isStringNull reports the string as
        // null-like; otherwise the concatenated text is shown unchanged.
        tv.setRigntText(DataUtils.isStringNull(rightContent) ? "" : rightContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
