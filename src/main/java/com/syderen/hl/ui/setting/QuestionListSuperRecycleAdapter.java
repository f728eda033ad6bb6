/*
 * Lists the user's questions. Each row shows the title, a status coloured by whether it is
 * answered, a name, the time, and a delete button. The row area and the button both use this
 * adapter as their click listener and carry their position as a tag. onClick tells them apart by
 * whether the tapped view is a Button. The row opens QuestionDetailActivity with the question id,
 * and the button asks the server to delete the question, removing the row only on success.
 */
package com.syderen.hl.ui.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.QuestionListBean;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListSuperRecycleAdapter extends RecyclerView.Adapter<QuestionListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private boolean isShowStatus;
    private List<QuestionListBean> mDatas = new ArrayList<>();

    public QuestionListSuperRecycleAdapter(Context context){
        mContext = context;
    }

    /**
     * With isRefresh true the list is replaced by datas, otherwise datas is appended, and in both
     * cases every row is rebound.
     */
    public void setDatas(List<QuestionListBean> datas,boolean isRefresh){
        if (isRefresh)mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_question_list_item,parent,false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //1：未回答		2:已回答
        holder.mTv1.setText(mDatas.get(position).getTitle());

        // Only a value of exactly 1 shows the orange unanswered state. Every other value, not just
        // 2, shows the green answered state.
        if (mDatas.get(position).getIsAnswer() == 1){
            holder.mTvStatus.setText("未回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
        }else {
            holder.mTvStatus.setText("已回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        holder.mTv3.setText("畜牧师:"+mDatas.get(position).getCustomerName());
        holder.mTv4.setText(mDatas.get(position).getCreatorTime()+"");
        // Both clickable views get the same position tag, so onClick can read it whichever view
        // was tapped.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
        holder.mBt.setTag(position);
        holder.mBt.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The delete control is the only Button in the row. The LinearLayout root falls through to
        // the else branch and opens the detail screen.
        if (v instanceof Button){
            int id = mDatas.get(position).getId();
            excuteDelete(id,mDatas.get(position));
        }else {
            // The adapter's Context must be an XActivity, otherwise this cast throws
            // ClassCastException.
            XActivity  activity = (XActivity) mContext;
            int id = mDatas.get(position).getId();
            // The question id is passed as a string, with an empty string as the preceding
            // argument.
            activity.goActivity(QuestionDetailActivity.class,"",id+"");
        }

    }

    /**
     * The id goes in the URL path. On success the tapped row is removed, wherever it stands in the
     * list by then.
     */
    private void excuteDelete(int id, final QuestionListBean row) {
        HttpUtils.Load()
                .setUrl("cbCustomerConsultative/delete/"+id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String str) {
                        mDatas.remove(row);
                        // A full rebind also renews the position tags of the rows after the
                        // removed one; without it those tags would point one row too far.
                        notifyDataSetChanged();
                    }
                }).GetNetData(mContext);
    }

    /**
     * Caches the row's views once per inflated layout, so binding only sets their text and colour.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTvStatus;
        private TextView mTv3;
        private TextView mTv4;
        private Button mBt;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);
            mBt = (Button) itemView.findViewById(R.id.bt);
        }
    }
}
