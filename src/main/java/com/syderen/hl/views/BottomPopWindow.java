/*
 * Shows a bottom sheet of option rows built from PopTempletBean items, with the selection state
 * stored on the beans themselves. setDatas inflates one row per bean and keeps mItems parallel to
 * mDatas, so a row's tag is its index in both lists. In single mode a tap marks only that bean,
 * closes the sheet and reports the bean's id. In multiple mode taps toggle beans, and the sure
 * button joins the checked ones. Cancel only dismisses.
 */
package com.syderen.hl.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择框。单选：点一项即回调 (id, 文字) 并关闭；多选：勾选后点"确定"，回调文字为 "id,id;名称,名称"
 */
public class BottomPopWindow extends PopupWindow {
    private Activity mActivity;
    private View mContentView;
    private TextView mTvTitle;
    private TextView mTvSure;
    private LinearLayout mLinearContent;
    private List<PopTempletBean> mDatas = new ArrayList<>();
    /**
     * Row views in the same order as mDatas; refreshItem indexes both lists with one position.
     */
    private List<TextView> mItems = new ArrayList<>();
    /**
     * Set by setMultiple, which also shows or hides the sure button; defaults to single choice.
     */
    private boolean isMultiple;
    private OnItemClick mOnItemClick;

    public BottomPopWindow(Activity activity) {
        this.mActivity = activity;
        mContentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_bottom, null);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mTvSure = (TextView) mContentView.findViewById(R.id.tv_sure);
        mLinearContent = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the sheet takes key events and the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets outside touches dismiss the window on platform versions that need one
        // for that; it is transparent so only the layout shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);

        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureMultiple();
            }
        });
    }

    public BottomPopWindow setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BottomPopWindow setMultiple(boolean multiple) {
        this.isMultiple = multiple;
        mTvSure.setVisibility(multiple ? View.VISIBLE : View.GONE);
        return this;
    }

    public BottomPopWindow setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
        return this;
    }

    /**
     * 选项的选中状态记在各个 bean 上，再次打开时保持
     */
    public BottomPopWindow setDatas(List<PopTempletBean> datas) {
        // A null list becomes an empty one; a given list is kept by reference, so the check flags
        // change the caller's beans.
        mDatas = datas == null ? new ArrayList<PopTempletBean>() : datas;
        mLinearContent.removeAllViews();
        mItems.clear();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < mDatas.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.pop_bottom_item, mLinearContent, false);
            item.setText(mDatas.get(i).getContent());
            // The index, read back in the click listener, points into both mDatas and mItems.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem((Integer) v.getTag());
                }
            });
            mItems.add(item);
            mLinearContent.addView(item);
            // Colors the row from the bean's saved check state, so earlier selections show again
            // when the sheet reopens.
            refreshItem(i);
        }
        return this;
    }

    public void showPopupWindow(View parent) {
        // Calling again while the sheet is shown closes it instead.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    private void clickItem(int pos) {
        PopTempletBean bean = mDatas.get(pos);
        if (isMultiple) {
            // Multiple mode only toggles and recolors; nothing is reported until sure is tapped.
            bean.setCheck(!bean.isCheck());
            refreshItem(pos);
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            // Clears every other bean so only one stays checked for the next opening; the rows are
            // not recolored because the sheet is dismissed next.
            mDatas.get(i).setCheck(i == pos);
        }
        dismiss();
        if (mOnItemClick != null) {
            mOnItemClick.onClick(bean.getId(), bean.getContent());
        }
    }

    private void sureMultiple() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (PopTempletBean bean : mDatas) {
            if (bean.isCheck()) {
                // With beans id 2 "A" and id 5 "B" checked, the lists become "2,5" and "A,B",
                // reported as "2,5;A,B".
                ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
                names.append(names.length() > 0 ? "," : "").append(bean.getContent());
            }
        }
        if (ids.length() == 0) {
            // With nothing checked, the sheet stays open and a toast names the title.
            Toast.makeText(mActivity, "请选择" + mTvTitle.getText(), Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (mOnItemClick != null) {
            // -1 marks a multiple-choice result, since no single id applies.
            mOnItemClick.onClick(-1, ids + ";" + names);
        }
    }

    private void refreshItem(int pos) {
        boolean check = mDatas.get(pos).isCheck();
        TextView item = mItems.get(pos);
        item.setTextColor(ContextCompat.getColor(mActivity, check ? R.color.colorPrimary : R.color.colorText));
        item.setBackgroundColor(ContextCompat.getColor(mActivity, check ? R.color.colorBackground : R.color.colorWhite));
    }

    /**
     * 单选：id 为所选项的 id（不是位置），text 为其文字；多选：id 为 -1，text 为 "id,id;名称,名称"
     */
    public interface OnItemClick {
        void onClick(int id, String text);
    }
}
