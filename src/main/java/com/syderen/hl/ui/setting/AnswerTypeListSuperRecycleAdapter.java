/*
 * Shows question items as RecyclerView rows, each with title, answered state, content, asker and
 * creation day, and opens a detail screen when a row is tapped. The owner fills the list through
 * setDatas, and RecyclerView then calls onCreateViewHolder and onBindViewHolder. The adapter is
 * itself the click listener for every row and finds the tapped item by the position stored in the
 * row's tag.
 */
package com.syderen.hl.ui.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.AnswerListBean;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.HideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

//适配器,记得extends RecyclerView.Adapter<ViewHolder>
public class AnswerTypeListSuperRecycleAdapter extends RecyclerView.Adapter<AnswerTypeListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Must be an XActivity, because onClick casts it to open the detail screen; it is also used to
     * inflate rows and resolve colors.
     */
    private Context mContext;
    /**
     * Starts empty and changes only through setDatas, so getItemCount is 0 until the first call.
     */
    private List<AnswerListBean> mDatas = new ArrayList<>();

    public AnswerTypeListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When isRefresh is true the current items are dropped and replaced; otherwise the new items are
     * appended after them. Either way the whole list is redrawn.
     */
    public void setDatas(List<AnswerListBean> list, boolean isRefresh) {
        //如果是加载最新的,那么需要先清空集合
        if (isRefresh)
            mDatas.clear();
        //添加新的数据
        mDatas.addAll(list);
        //刷新适配器
        notifyDataSetChanged();
    }

    /* 创建ViewHolder */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_ans_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }

    /* 绑定数据 */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTv1.setText(mDatas.get(position).getTitle());
        // Only isAnswer == 1 counts as unanswered, giving an orange label and a hidden content
        // block; any other value, such as 0, gives the green answered label with the content
        // shown.
        if (mDatas.get(position).getIsAnswer() == 1) {
            holder.mTvStatus.setText("未回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
            holder.mLinearContent.setVisibility(View.GONE);
        } else {
            holder.mTvStatus.setText("已回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.mLinearContent.setVisibility(View.VISIBLE);
        }
        holder.mTv2.setText(mDatas.get(position).getContent() + "");

        // problemType 0 shows the asker's name through StringUtils.formatNull. Any other type
        // shows the telephone, turned into a String by + "" before HideUtils masks it.
        if (mDatas.get(position).getProblemType() == 0) {
            holder.mTv3.setText("提问人:" + StringUtils.formatNull(mDatas.get(position).getName1()));
        } else {
            holder.mTv3.setText("提问人:" + HideUtils.getSentivePhoneNumber(mDatas.get(position).getTelephone() + ""));
        }
        holder.mTv4.setText(DateUtils.getDateDay(mDatas.get(position).getCreatorTime()) + "");

        // The position is stored at bind time and read back in onClick. setDatas calls
        // notifyDataSetChanged, which rebinds the rows, so each tag keeps indexing the current
        // list.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);

    }

    /* 获取要绑定多少个item */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The tag set in onBindViewHolder gives the index into mDatas, and that item's id is passed
     * on. If the context is not an XActivity, the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        XActivity activity = (XActivity) mContext;
        int id = mDatas.get(pos).getId();
        // The item id goes in as the int extra, with an empty string extra.
        activity.goActivity(AnswerDetailActivity.class, "", id + "");
    }

    /* 自定义ViewHolder类 */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /* 以下是item布局中的控件 */
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTvStatus;
        private LinearLayout mLinearContent;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        /**
         * Each row view is looked up once, when the holder is made, so binding only sets text,
         * color and visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            /* 以下是item布局中的控件 */
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mLinearContent = (LinearLayout) itemView.findViewById(R.id.linear_content);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);

        }
    }

}
