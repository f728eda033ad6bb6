/*
 * Shows a full-screen filter panel where the user picks a product type on two levels and a custom
 * date range. It inflates a layout holding two three-column grids and a date picker. setDatas
 * starts two network queries keyed by a tag code, and each response fills one grid adapter with a
 * checked "全部" row followed by the returned types. Tapping a first-grid row records it and
 * refetches the second grid by the tapped id. Grid taps, the custom-time checkbox and the confirm
 * button report through four Click fields, which the handlers call directly, so each must be
 * registered before its event can fire.
 */
package com.syderen.hl.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.bean.ProductTypes;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The window is its own checkbox listener, so onCheckedChanged below is the handler the
 * constructor registers on mCheckBox.
 */
@SuppressLint("WrongConstant")
public class HallMineSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private View conentView;

    private ImageView mClose;  //关闭
    private RelativeLayout mRelative;  //  标题
    private TextView mTvTitle;  //产品类型
    private TextView mTvCancel;  //取消
    private TextView mLine;  //  分割线
    private LinearLayout mLinearType1;  //  类型1
    private RecyclerView mRecycle1;  //  选择  类型1
    private LinearLayout mLinearType2;  //  类型2
    private RecyclerView mRecycle2;  //  选择  类型2
    private CheckBox mCheckBox;  //  自定义时间 CheckBox
    private LinearLayout mLinearTime1;  //  起始日期、结束日期
    private RadioButton mStartDate, mEndDate;  //  起始日期、结束日期
    private DatePicker mDatePicker;  //  日期选择器
    private TextView mTvReset;  //  重置
    private TextView mTvSure;   //  确定

    /**
     * Two instances of the inner adapter: mAdapter1 (type 1) drives the first level and mAdapter2
     * (type 2) the second.
     */
    private TypeSortAdapter mAdapter1, mAdapter2;

    /**
     * mMonth is 1-based, as shown in the date fields, while Calendar and DatePicker use 0-based
     * months.
     */
    private int mYear, mMonth, mDay;  //  年月日

    /**
     * Last first-level row the user tapped, written by the type-1 branch of the adapter's click
     * handler.
     */
    private int mFirstId;
    private String mFirstName;

    /**
     * Must run on an Activity: it inflates through the Activity's inflater service and seeds both
     * date fields with today's date.
     */
    public HallMineSortPopWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_hall_mine_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);

        mClose = conentView.findViewById(R.id.close);
        mRelative = conentView.findViewById(R.id.relative);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mLinearType1 = conentView.findViewById(R.id.linear_type_1);
        mRecycle1 = conentView.findViewById(R.id.recycle_1);
        mLinearType2 = conentView.findViewById(R.id.linear_type_2);
        mRecycle2 = conentView.findViewById(R.id.recycle_2);
        mCheckBox = conentView.findViewById(R.id.check_box);
        mLinearTime1 = conentView.findViewById(R.id.linear_time_1);
        mStartDate = conentView.findViewById(R.id.start_date);
        mEndDate = conentView.findViewById(R.id.end_date);
        mDatePicker = conentView.findViewById(R.id.date_picker);
        mTvReset = conentView.findViewById(R.id.tv_reset);
        mTvSure = conentView.findViewById(R.id.tv_sure);

        // Both grids lay out three entries per row.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));

        mAdapter1 = new TypeSortAdapter(context);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(context);
        mAdapter2.setType(2);

        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);

        //设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable, together with the transparent background set below,
        // lets a tap outside the panel dismiss it.
        this.setOutsideTouchable(true);

        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.update();
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mCheckBox.setOnCheckedChangeListener(this);

        // The start radio begins checked, so picker changes edit the start field until the user
        // selects the end radio.
        mStartDate.setChecked(true);

        //获取当前日期

        final Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so a raw 0 becomes month 1 here. The init call below
        // subtracts 1 again before handing it to DatePicker.
        mMonth = c.get(Calendar.MONTH) + 1;

        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Both fields start on today and are written with no zero padding, so month 3 and day 7
        // print as "3" and "7".
        mStartDate.setText(mYear + "-" + mMonth + "-" + mDay);
        mEndDate.setText(mYear + "-" + mMonth + "-" + mDay);

        // One picker serves both fields; the listener writes to whichever radio is checked at the
        // moment the date changes.
        mDatePicker.init(mYear, mMonth - 1, mDay, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                if (mStartDate.isChecked()) {
                    mStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                } else {
                    mEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }

        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends id 1 and the two field texts joined by a comma, start first. The texts are
                // sent whether or not the custom-time checkbox is checked.
                mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * Acts as a toggle: a second call while showing dismisses instead. When shown, the panel is
     * placed at the parent's window coordinates, shifted up by the popup's height.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];

            parent.getLocationInWindow(location);

            int x = location[0];
            int y = location[1];
            showAtLocation(parent, Gravity.NO_GRAVITY, x, y - getHeight());

        } else {
            this.dismiss();
        }
    }

    /**
     * Same toggle, but anchored to the right edge of the parent's window with no offset.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Both queries start at once and finish asynchronously, in any order. For tag code "4" the
     * second grid's container is hidden, but its query still runs and fills mAdapter2.
     */
    public void setDatas(String tagCode) {
        excuteFirstType(tagCode);
        excuteSecondType(tagCode);
        if ("4".equals(tagCode)) {
            mLinearType2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reports the checkbox state as id -4 with the text "true" or "false".
        mClick4.onClick(-4, b + "");
    }

    /**
     * Single-choice grid: mLastPos tracks the one checked row, and mType selects which branch of
     * onClick runs.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private int mType;
        /**
         * Index of the currently checked row. It starts at 0 because every list from the fetch
         * callbacks puts the pre-checked "全部" row first.
         */
        private int mLastPos;
        private Context mContext;

        public TypeSortAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.mType = type;
        }

        /**
         * Keeps the given list itself and redraws every row. Row 0 is always the "全部" entry,
         * which the fetch callbacks create already checked, so it is the row whose check is
         * cleared on the first tap.
         */
        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            this.mLastPos = 0;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTextView.setText(mDates.get(position).getContent());
            // The row's background follows its check flag, so redrawing a row after changing the
            // flag is enough to update its look.
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // Storing the position in the holder and the holder in the root's tag lets one shared
            // listener, the adapter itself, find the tapped row.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) view.getTag();

            // Example: with mLastPos 0, tapping row 2 clears and redraws row 0, checks row 2 and
            // paints it directly, sets mLastPos to 2, refetches the second level for that row's
            // id, then calls mClick1.
            if (mType == 1) {
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;
                mFirstId = mDates.get(holder.pos).getId();
                mFirstName = mDates.get(holder.pos).getContent();
                // The refetched list replaces mAdapter2's data, which resets the second grid's
                // selection to its "全部" row.
                excuteSecondTypeById(mDates.get(holder.pos).getId());
                mClick1.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
            // Same single-choice swap as type 1, but it only reports through mClick2, with no
            // refetch.
            if (mType == 2) {
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;
                mClick2.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);

                mLinearRoot = itemView.findViewById(R.id.linear_root);
                // The row text view is looked up by the id check_box inside the item layout.
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }

    /**
     * mClick1 fires on first-grid taps, mClick2 on second-grid taps, mClick3 on confirm and
     * mClick4 on checkbox changes.
     */
    private Click mClick1, mClick2, mClick3, mClick4;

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
     * Callback shape shared by all four events. A grid tap on the "全部" row passes id -1.
     */
    public interface Click {
        void onClick(int id, String name);
    }


    /**
     * Loads first-level types for the tag code into the first grid. Only the success callback is
     * handled, so a failed request leaves the grid as it was.
     */
    private void excuteFirstType(String tagCode) {
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        // The leading "全部" row has id -1, empty extra data, and starts checked.
                        PopTempletBean allBean = new PopTempletBean(-1, "全部", true);
                        allBean.setOther("");
                        dates.add(allBean);
                        // An empty response still yields a one-row list holding only "全部".
                        for (int i = 0; i < productTypes.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(productTypes.get(i).getId(), productTypes.get(i).getName(), false);
                            bean.setOther(productTypes.get(i).getTagCode());
                            dates.add(bean);
                        }
                        mAdapter1.setDates(dates);
                    }

                }).GetNetData(mContext);
    }

    /**
     * Loads second-level types for the same tag code into the second grid. It writes the same
     * adapter as excuteSecondTypeById, so whichever response arrives last is shown.
     */
    private void excuteSecondType(String tagCode) {
        HttpUtils.Load().setUrl("cbProductType/nlg/queryTypeByTagCodeForSecond")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        PopTempletBean allBean = new PopTempletBean(-1, "全部", true);
                        allBean.setOther("");
                        dates.add(allBean);
                        for (int i = 0; i < productTypes.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(productTypes.get(i).getId(), productTypes.get(i).getName(), false);
                            bean.setOther(productTypes.get(i).getTagCode());
                            dates.add(bean);
                        }
                        mAdapter2.setDates(dates);
                    }

                }).GetNetData(mContext);
    }

    private void excuteSecondTypeById(int id) {
        // The parent id is appended to the path instead of being sent as a parameter, and no tag
        // code is sent.
        HttpUtils.Load().setUrl("cbProductType/nlg/queryByParentId/" + id)
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        PopTempletBean allBean = new PopTempletBean(-1, "全部", true);
                        allBean.setOther("");
                        dates.add(allBean);
                        for (int i = 0; i < productTypes.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(productTypes.get(i).getId(), productTypes.get(i).getName(), false);
                            bean.setOther(productTypes.get(i).getTagCode());
                            dates.add(bean);
                        }
                        mAdapter2.setDates(dates);
                    }

                }).GetNetData(mContext);
    }

}
