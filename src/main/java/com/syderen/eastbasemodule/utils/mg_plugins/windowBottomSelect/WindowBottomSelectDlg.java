/*
 * Wraps a BottomPopWindow shown on the activity's decor view. On any item click it collects each
 * bean in mDatas whose isCheck() is true and passes that list to the callback. setDatas hands the
 * same list object to the window, so both look at the same beans.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect;

import android.app.Activity;
import android.content.Context;

import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.views.BottomPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择框（即 hl 的 BottomPopWindow，挂在页面底部）；选项可在 show 之后再设
 */
public class WindowBottomSelectDlg {
    private final Activity mActivity;
    private final BottomPopWindow mWindow;
    private List<PopTempletBean> mDatas = new ArrayList<>();
    private SelectCallBack mCallBack;

    public WindowBottomSelectDlg(Context context) {
        // The context must be an Activity; anything else throws ClassCastException at this cast.
        mActivity = (Activity) context;
        mWindow = new BottomPopWindow(mActivity);
        mWindow.setOnItemClick(new BottomPopWindow.OnItemClick() {
            @Override
            public void onClick(int id, String text) {
                // The clicked id and text are ignored and the result is rebuilt from the check
                // flags, so it can be empty.
                List<PopTempletBean> selected = new ArrayList<>();
                for (PopTempletBean bean : mDatas) {
                    if (bean.isCheck()) {
                        selected.add(bean);
                    }
                }
                if (mCallBack != null) {
                    mCallBack.select(selected);
                }
            }
        });
    }

    public void setMultipleSelection(boolean multiple) {
        mWindow.setMultiple(multiple);
    }

    public void setCallBack(SelectCallBack callBack) {
        mCallBack = callBack;
    }

    public void setDatas(List<PopTempletBean> datas) {
        // A null list becomes an empty one, so the click handler can always iterate over mDatas.
        mDatas = datas == null ? new ArrayList<PopTempletBean>() : datas;
        mWindow.setDatas(mDatas);
    }

    public void show() {
        // This guard stops a second show() from showing a window that is already open.
        if (!mWindow.isShowing()) {
            mWindow.showPopupWindow(mActivity.getWindow().getDecorView());
        }
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
