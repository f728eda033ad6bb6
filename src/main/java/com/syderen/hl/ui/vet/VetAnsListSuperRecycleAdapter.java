/*
 * Fills a RecyclerView with question entries, one row each, showing the title, the content of the
 * last element of the entry's nested list, the asker and the creation day. setDatas either
 * replaces or appends rows and then redraws them all. Every row shares this adapter as its click
 * listener, and each row's view carries its position as a tag. A click reads that position back
 * and opens QuestionDetailActivity with the entry's id, so the context must be an XActivity.
 */
package com.syderen.hl.ui.vet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.VetAnsListBean;
import com.syderen.hl.ui.setting.QuestionDetailActivity;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.HideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * A single listener serves every row, because the position travels on the clicked view's tag
 * rather than in a per-row listener.
 */
public class VetAnsListSuperRecycleAdapter extends RecyclerView.Adapter<VetAnsListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<VetAnsListBean> mDatas = new ArrayList<>();

    public VetAnsListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * true replaces the rows and false appends them. The list must not be null because addAll
     * reads it. Even an append redraws every row.
     */
    public void setDatas(List<VetAnsListBean> list, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_ans_list_item, parent, false);
        // ScreenAdapterTools is applied to the freshly inflated row before ViewHolder looks up its
        // children.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VetAnsListSuperRecycleAdapter.ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTitle());

        // Shows the content of the last element, so a list of 3 shows index 2. A null or empty
        // list writes blank text, which also clears text left over in a recycled row.
        if (mDatas.get(position).getList() != null && mDatas.get(position).getList().size() > 0) {
            holder.mTv2.setText("" + mDatas.get(position).getList().get(mDatas.get(position).getList().size() - 1).getContent());
        } else {
            holder.mTv2.setText("");
        }

        // problemType 0 shows name1. Any other value shows the telephone passed through
        // HideUtils.getSentivePhoneNumber, with a null telephone first turned into the text "null"
        // by the concatenation.
        if (mDatas.get(position).getProblemType() == 0) {
            holder.mTv3.setText("提问人:" + mDatas.get(position).getName1());
        } else {
            holder.mTv3.setText("提问人:" + HideUtils.getSentivePhoneNumber("" + mDatas.get(position).getTelephone()));
        }

        holder.mTv4.setText("" + DateUtils.getDateDay(mDatas.get(position).getCreatorTime()));

        // The tag is the position at bind time. The listener is set again on each bind because
        // holders are reused across positions.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder. The id goes out as a string, with "nlg"
        // as the other argument.
        int position = (int) v.getTag();
        ((XActivity)mContext).goActivity(QuestionDetailActivity.class, "nlg", mDatas.get(position).getId() + "");
    }

    /**
     * Looks up the five row views once per inflated row so that binding does no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);
        }
    }
}
