/*
 * Presents a full-screen side popup where the user picks record filters, and passes the chosen
 * values to up to four callbacks. The constructor inflates and wires all views, builds the three
 * status chips from mStatuses, and starts both date labels at today. Call setDatas before showing,
 * because it decides which sections are visible, and sure and reset only fire the callbacks for
 * sections that are VISIBLE at that moment. The callbacks for the shown sections, and setClick3 in
 * every case, must be set before the buttons are pressed.
 */
package com.syderen.hl.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 记录筛选（侧边弹窗）。筛选项随记录种类：各种类都有日期范围，巡检(7)另有状态和内容，育肥(6)另有称重重量范围。
 * "确定"把填了的项依次交给回调：状态 (id, 状态)、内容 (0, 内容)、重量 (0, "最小,最大"，一边可空)、日期 (1, "开始,结束")；
 * "重置"清空各项，并以空值回调让页面去掉筛选：状态和内容 ""、重量 ","、日期 (0, "")
 */
public class RecordSortPopWindow extends PopupWindow {

    private Context mContext;
    private View conentView;
    private TextView mTvTitle;   //标题
    private TextView mTvCancel;  //取消
    private LinearLayout mLinearStatus, mLinearStatusItems;  //状态
    private LinearLayout mLinearContent;  //内容
    private EditText mEditContent;
    private LinearLayout mLinearRange;  //重量范围
    private EditText mEditMin, mEditMax;
    private CheckBox mCheckTime;  //按日期筛选
    private LinearLayout mLinearTime;
    private RadioButton mStartDate, mEndDate;  //起始日期、结束日期
    private DatePicker mDatePicker;
    private TextView mTvReset;  //重置
    private TextView mTvSure;   //确定

    /**
     * Status options in chip order. Index 0, "全部" with id -1, means no status filter.
     */
    private List<PopTempletBean> mStatuses = new ArrayList<>();
    private List<TextView> mStatusViews = new ArrayList<>();
    /**
     * The chosen status entry. checkStatus(0) in the constructor sets it, so it is non-null from
     * construction on.
     */
    private PopTempletBean mStatus;
    /**
     * 1 is status, 2 is content, 3 is date and 4 is weight range, matching the calls in sure and
     * reset.
     */
    private Click mClick1, mClick2, mClick3, mClick4;

    public RecordSortPopWindow(Activity context) {
        this.mContext = context;
        conentView = LayoutInflater.from(context).inflate(R.layout.pop_window_side_record_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mTvTitle = (TextView) conentView.findViewById(R.id.tv_title);
        mTvCancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        mLinearStatus = (LinearLayout) conentView.findViewById(R.id.linear_status);
        mLinearStatusItems = (LinearLayout) conentView.findViewById(R.id.linear_status_items);
        mLinearContent = (LinearLayout) conentView.findViewById(R.id.linear_content);
        mEditContent = (EditText) conentView.findViewById(R.id.edit_content);
        mLinearRange = (LinearLayout) conentView.findViewById(R.id.linear_range);
        mEditMin = (EditText) conentView.findViewById(R.id.edit_min);
        mEditMax = (EditText) conentView.findViewById(R.id.edit_max);
        mCheckTime = (CheckBox) conentView.findViewById(R.id.check_time);
        mLinearTime = (LinearLayout) conentView.findViewById(R.id.linear_time);
        mStartDate = (RadioButton) conentView.findViewById(R.id.start_date);
        mEndDate = (RadioButton) conentView.findViewById(R.id.end_date);
        mDatePicker = (DatePicker) conentView.findViewById(R.id.date_picker);
        mTvReset = (TextView) conentView.findViewById(R.id.tv_reset);
        mTvSure = (TextView) conentView.findViewById(R.id.tv_sure);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent colour, so the panel draws nothing extra behind its content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);

        mStatuses.add(new PopTempletBean(-1, "全部", true));
        mStatuses.add(new PopTempletBean(1, "正常", false));
        mStatuses.add(new PopTempletBean(2, "异常", false));
        for (int i = 0; i < mStatuses.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.pop_record_sort_item, mLinearStatusItems, false);
            item.setText(mStatuses.get(i).getContent());
            // The tag holds the index into mStatuses, so the shared click code knows which chip
            // was tapped.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkStatus((Integer) v.getTag());
                }
            });
            mStatusViews.add(item);
            mLinearStatusItems.addView(item);
        }
        // Selects "全部" at start, so mStatus is already set when sure first runs.
        checkStatus(0);

        mCheckTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The date section shows only while the box is checked, and sure reads the same
                // box to decide whether to send dates.
                mLinearTime.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        // The start date is edited first; the picker writes into whichever radio button is
        // checked.
        mStartDate.setChecked(true);
        //起止日期都从今天开始，日期选择器改的是选中的那个
        Calendar c = Calendar.getInstance();
        mStartDate.setText(day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        mEndDate.setText(mStartDate.getText());
        mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                (mStartDate.isChecked() ? mStartDate : mEndDate).setText(day(year, monthOfYear, dayOfMonth));
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure();
            }
        });
    }

    /**
     * 记录种类 3 免疫与检疫、4 繁育、5 疾病治疗、6 育肥、7 巡检；title 为空时用"筛选"
     */
    public void setDatas(String title, int type) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "筛选" : title);
        // Status and content rows appear only for type 7, and the weight range only for type 6.
        // Any other type hides all three, leaving just the date filter.
        mLinearStatus.setVisibility(type == 7 ? View.VISIBLE : View.GONE);
        mLinearContent.setVisibility(type == 7 ? View.VISIBLE : View.GONE);
        mLinearRange.setVisibility(type == 6 ? View.VISIBLE : View.GONE);
        String[] times = {"免疫日期", "预产期", "发病时间", "称重时间", "操作时间"};
        // times is indexed by type - 3: type 3 gives 免疫日期 and type 7 gives 操作时间. Types outside 3
        // to 7 use the generic 日期.
        mCheckTime.setText("按" + (type >= 3 && type <= 7 ? times[type - 3] : "日期") + "筛选");
    }

    public void showPopupWindowSide(View parent) {
        // Acts as a toggle: calling it while the panel is shown closes it.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }

    private void checkStatus(int pos) {
        // pos must be a chip index from 0 to 2.
        mStatus = mStatuses.get(pos);
        for (int i = 0; i < mStatusViews.size(); i++) {
            // Only the chosen chip gets the checked background; every other chip is reset each
            // time.
            mStatusViews.get(i).setBackgroundResource(i == pos ? R.drawable.sort_checked : R.drawable.sort_unchecked);
        }
    }

    private void sure() {
        // Both bounds are trimmed, so whitespace-only input counts as blank.
        String min = mEditMin.getText().toString().trim();
        String max = mEditMax.getText().toString().trim();
        // The popup closes before any callback runs.
        dismiss();
        // Id -1 ("全部") sends nothing, so confirming with 全部 selected reports no status at all.
        if (mLinearStatus.getVisibility() == View.VISIBLE && mStatus.getId() > -1) {
            mClick1.onClick(mStatus.getId(), mStatus.getContent());
        }
        if (mLinearContent.getVisibility() == View.VISIBLE && mEditContent.getText().toString().trim().length() > 0) {
            mClick2.onClick(0, mEditContent.getText().toString().trim());
        }
        if (mLinearRange.getVisibility() == View.VISIBLE && (min.length() > 0 || max.length() > 0)) {
            // Either bound may be blank: min 10 with an empty max gives "10,", and an empty min
            // with max 50 gives ",50".
            mClick4.onClick(0, min + "," + max);
        }
        if (mCheckTime.isChecked()) {
            // Id 1 marks an active range; the value is two day() strings joined by a comma.
            mClick3.onClick(1, mStartDate.getText() + "," + mEndDate.getText());
        }
    }

    private void reset() {
        // Clears the UI state first, then closes the popup, then reports each cleared filter to
        // the page.
        checkStatus(0);
        mEditContent.setText("");
        mEditMin.setText("");
        mEditMax.setText("");
        mCheckTime.setChecked(false);
        dismiss();
        if (mLinearStatus.getVisibility() == View.VISIBLE) {
            mClick1.onClick(-1, "");
        }
        if (mLinearContent.getVisibility() == View.VISIBLE) {
            mClick2.onClick(0, "");
        }
        if (mLinearRange.getVisibility() == View.VISIBLE) {
            mClick4.onClick(0, ",");
        }
        // Fires on every reset whatever sections are visible, with id 0 and an empty value meaning
        // no date range.
        mClick3.onClick(0, "");
    }

    private static String day(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar and DatePicker give it, hence the + 1. Month and
        // day are zero-padded, so monthOfYear 0 and dayOfMonth 5 format as 01 and 05.
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }

    public void setClick(Click click) {
        this.mClick1 = click;
    }

    public void setClick2(Click click) {
        this.mClick2 = click;
    }

    public void setClick3(Click click) {
        this.mClick3 = click;
    }

    public void setClick4(Click click) {
        this.mClick4 = click;
    }

    /**
     * 筛选结果：id 与值（见类说明）
     */
    public interface Click {
        void onClick(int id, String value);
    }
}
