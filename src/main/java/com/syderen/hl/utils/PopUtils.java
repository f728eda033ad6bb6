/*
 * Keeps one shared set of popup settings (title, single or multiple choice, option beans and item
 * callback) and opens one of four popups with them. Each setter returns the same instance for
 * chaining. The settings stay until overwritten, so a caller that skips a setter gets the previous
 * caller's value. Each show method builds a new popup window. showBottom uses every setting, while
 * the other three use only the title plus their own arguments.
 */
package com.syderen.hl.utils;

import android.app.Activity;
import android.view.View;

import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.HallSortPopWindow;
import com.syderen.hl.views.RecordSortPopWindow;
import com.syderen.hl.views.TwoTypePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗入口：先设置标题、选项、单/多选和回调，再 show
 */
public class PopUtils {
    /**
     * Created on the first getInstance call and shared by every caller.
     */
    private static PopUtils sInstance;

    private String mTitle = "";
    private boolean isMultiple;
    private List<PopTempletBean> mTempletBeans = new ArrayList<>();
    private BottomPopWindow.OnItemClick mOnItemClick;

    public static PopUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PopUtils();
        }
        return sInstance;
    }

    public PopUtils setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public PopUtils setMultiple(boolean multiple) {
        this.isMultiple = multiple;
        return this;
    }

    public PopUtils setTempletBeans(List<PopTempletBean> templetBeans) {
        // Stored by reference, so selection flags set in the popup land on the caller's own beans.
        this.mTempletBeans = templetBeans;
        return this;
    }

    public PopUtils setOnItemClick(BottomPopWindow.OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
        return this;
    }

    /**
     * 底部选择框，挂在 view 所在的窗口上
     */
    public void showBottom(Activity activity, View view) {
        // The title, mode, list and callback held at the moment of the call are handed over.
        new BottomPopWindow(activity)
                .setTitle(mTitle)
                .setMultiple(isMultiple)
                .setDatas(mTempletBeans)
                .setOnItemClick(mOnItemClick)
                .showPopupWindow(view);
    }

    /**
     * 记录筛选侧边栏：type 为记录种类 3..7（决定有哪些筛选项），回调依次为状态、内容、日期、重量范围
     */
    public void showRecordSort(Activity activity, View view, RecordSortPopWindow.Click status,
                               RecordSortPopWindow.Click content, RecordSortPopWindow.Click time,
                               RecordSortPopWindow.Click range, int type) {
        RecordSortPopWindow pop = new RecordSortPopWindow(activity);
        pop.setClick(status);
        pop.setClick2(content);
        pop.setClick3(time);
        pop.setClick4(range);
        // mTitle goes to setDatas together with type, not to a title setter.
        pop.setDatas(mTitle, type);
        pop.showPopupWindowSide(view);
    }

    /**
     * 两级品类选择：标题为大类的 tagCode（如 "3" 活畜），回调 (一级 id, 二级 id, "名称,tagCode")
     */
    public void showProductType(Activity activity, View view, TwoTypePopWindow.Click click) {
        // Here too, mTitle is passed to setDatas rather than shown as a title.
        new TwoTypePopWindow(activity)
                .setClick(click)
                .setDatas(mTitle)
                .showPopupWindow(view);
    }

    /**
     * 大厅筛选侧边栏：标题为大类的 tagCode（"3" 活畜，"4" 服务），回调依次为一级分类、二级分类、地区、长期售卖
     */
    public void showHallSort(Activity activity, View view, HallSortPopWindow.Click type1, HallSortPopWindow.Click type2,
                             HallSortPopWindow.Click grade2, HallSortPopWindow.Click saleType) {
        HallSortPopWindow pop = new HallSortPopWindow(activity);
        pop.setClick(type1);
        pop.setClick2(type2);
        pop.setClick3(grade2);
        pop.setClick4(saleType);
        pop.setDatas(mTitle);
        pop.showPopupWindowSide(view);
    }
}
