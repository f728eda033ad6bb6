/*
 * Lets the user drill down from a first-level product category to a second-level one, and reports
 * the pair through Click. setDatas requests the first-level list for a tagCode, and fill puts one
 * row per item into the left column. Tapping a left row goes through pickFirst, which records it
 * in mFirst, highlights it, clears the right column and requests its children. Tapping a right row
 * closes the popup and calls back with mFirst's id and tagCode. Server answers arrive through
 * success callbacks, so each column fills whenever its response comes in.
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

import com.syderen.hl.R;
import com.syderen.hl.bean.ProductTypes;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级品类选择（底部弹窗）：左列为一个大类（tagCode）下的一级类别，点一项后右列列出它的二级类别，
 * 点二级类别即回调 (一级 id, 二级 id, "二级名称,tagCode") 并关闭
 */
public class TwoTypePopWindow extends PopupWindow {
    private Activity mActivity;
    private LinearLayout mLinearFirst;
    private LinearLayout mLinearSecond;
    private Click mClick;
    /**
     * The first-level type tapped last. Right-column rows exist only after pickFirst has set it,
     * and their taps read its id and tagCode.
     */
    private ProductTypes mFirst;

    public TwoTypePopWindow(Activity activity) {
        this.mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_two_type, null);
        mLinearFirst = (LinearLayout) contentView.findViewById(R.id.linear_first);
        mLinearSecond = (LinearLayout) contentView.findViewById(R.id.linear_second);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls can be chained with setDatas.
     */
    public TwoTypePopWindow setClick(Click click) {
        this.mClick = click;
        return this;
    }

    /**
     * 加载大类 tagCode 下的一级类别
     */
    public TwoTypePopWindow setDatas(String tagCode) {
        // Each call sends a new request, and on success the left column is rebuilt, replacing rows
        // from earlier calls.
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isQueryPage(true)
                .setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> types) {
                        // true makes these rows behave as first-level items.
                        fill(mLinearFirst, types, true);
                    }
                }).GetNetData(mActivity);
        return this;
    }

    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it while the popup is shown dismisses it.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    private void excuteSecondType(int parentId) {
        // parentId is appended to the path, so id 12 requests
        // cbProductType/nlg/queryByParentId/12.
        HttpUtils.Load()
                .setUrl("cbProductType/nlg/queryByParentId/" + parentId)
                .isShow(false)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> types) {
                        fill(mLinearSecond, types, false);
                    }
                }).GetNetData(mActivity);
    }

    private void fill(final LinearLayout column, List<ProductTypes> types, final boolean first) {
        // Removes the old rows so that repeated loads do not stack up.
        column.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (final ProductTypes type : types) {
            TextView item = (TextView) inflater.inflate(R.layout.pop_bottom_item, column, false);
            item.setText(type.getName());
            item.setTextColor(ContextCompat.getColor(mActivity, R.color.colorText));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (first) {
                        pickFirst(column, (TextView) v, type);
                    } else {
                        dismiss();
                        if (mClick != null) {
                            // text joins the second-level name and the first-level tagCode with a
                            // comma, so name Feed with tagCode A gives "Feed,A".
                            mClick.onClick(mFirst.getId(), type.getId(), type.getName() + "," + mFirst.getTagCode());
                        }
                    }
                }
            });
            column.addView(item);
        }
    }

    private void pickFirst(LinearLayout column, TextView picked, ProductTypes type) {
        mFirst = type;
        for (int i = 0; i < column.getChildCount(); i++) {
            // Every row's background is reset, so only the picked row is white.
            column.getChildAt(i).setBackgroundColor(ContextCompat.getColor(mActivity,
                    column.getChildAt(i) == picked ? R.color.colorWhite : R.color.colorBackground));
        }
        // Cleared at once, so the old children disappear while the new request is pending.
        mLinearSecond.removeAllViews();
        excuteSecondType(type.getId());
    }

    /**
     * typeId 为一级类别 id，rootTypeId 为二级类别 id，text 为 "二级名称,tagCode"
     */
    public interface Click {
        void onClick(int typeId, int rootTypeId, String text);
    }
}
