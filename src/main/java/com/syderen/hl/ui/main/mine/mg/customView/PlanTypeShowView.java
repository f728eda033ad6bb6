/*
 * Builds one plan item's view from a YangZhiPlanZhenGaiItemBean and wires its two buttons. The
 * caller adds getRootView to its own layout and may register a HistoryListener to handle the
 * record-list jump.
 */
package com.syderen.hl.ui.main.mine.mg.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.ZhengGaiDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;

/**
 * 方案里的一个整改项：项目名、整改建议；"整改记录"交给 HistoryListener，"新增整改"打开新增整改记录
 */
public class PlanTypeShowView {
    private final View mRootView;
    private HistoryListener mListener;

    public PlanTypeShowView(final Context context, final YangZhiPlanZhenGaiItemBean bean) {
        // Inflated without a parent: nothing is attached, so the caller must place the view in a
        // container.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_plan_type_show, null);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(bean.getProjectName());
        ((TextView) mRootView.findViewById(R.id.tv_content)).setText(bean.getContent());
        mRootView.findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after construction; with none
                // set, the tap does nothing.
                if (mListener != null) {
                    // Arguments map in order: plan id, project id, this item's id as infoId, and
                    // project name as title.
                    mListener.historyJump(bean.getRectifyId(), bean.getProjectId(), bean.getId(), bean.getProjectName());
                }
            }
        });
        // 新增的记录属于这个整改项：id 为整改项的 id
        mRootView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhengGaiDetailActivity.startThis(context, ZhengGaiDetailActivity.TYPE_ADD_NEW, bean.getId());
            }
        });
    }

    public void setListener(HistoryListener listener) {
        mListener = listener;
    }

    public View getRootView() {
        return mRootView;
    }

    public interface HistoryListener {
        void historyJump(int rectifyId, int projectId, int infoId, String title);
    }
}
