/*
 * Binds system messages into rows that show the title, the creation time and a read or unread tag,
 * with an optional checkbox. Check state lives on each bean rather than on the view, so it
 * survives view recycling. The host fragment switches checkbox visibility and select-all, and
 * reads the checked ids back as one comma-joined string. Tapping a row or its tag reports the
 * message id through OnTextClick and opens a detail screen with the title and content.
 */
package com.syderen.hl.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.SysMessageListBean;
import com.syderen.hl.ui.information.InformationDetailActivity;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class MessageSysListSuperRecycleAdapter
        extends RecyclerView.Adapter<MessageSysListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private List<SysMessageListBean> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Read on every bind, so a change only shows after notifyDataSetChanged.
     */
    private boolean isShowCheck;
    private boolean isSelectAll = false;
    /**
     * onClick calls this directly, so it has to be set through setOnTextClick before any row can
     * be tapped.
     */
    private OnTextClick mOnTextClick;

    public MessageSysListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * With refresh true the new page replaces the list, and otherwise it is appended. Either way
     * the incoming beans are pre-checked when select-all is on, and then every row is rebound.
     */
    public void setDatas(List<SysMessageListBean> list, boolean refresh) {
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        reInitALLCheck(list);
        notifyDataSetChanged();
    }

    /**
     * While select-all is on, newly loaded rows also start checked. Existing per-row checks are
     * left as they are.
     */
    private void reInitALLCheck(List<SysMessageListBean> list) {
        if (mDatas == null)
            return;
        if (isSelectAll) {
            for (SysMessageListBean data : list) {
                data.setCheck(true);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_message_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTitle());
        holder.mTv3.setText(mDatas.get(position).getCreatorTime() + "");
        // Only status 2 shows the read label in green. Any other value shows the unread label in
        // orange.
        if (mDatas.get(position).getStatus() == 2) {
            holder.mTvCollection.setText("已读");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            holder.mTvCollection.setText("未读");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
        }

        // The listener is detached before setChecked so that restoring a recycled box's state
        // cannot fire onCheckedChanged and flip a bean's flag.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(mDatas.get(position).isCheck());
        if (isShowCheck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        holder.mLinearRight.setVisibility(View.VISIBLE);

        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnCheckedChangeListener(this);
        holder.mTvCollection.setTag(position);
        holder.mTvCollection.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Joins the ids of checked beans with commas and drops the trailing comma, so checked ids 3
     * and 7 give "3,7". With nothing checked it returns an empty string.
     */
    public String getCheckIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isCheck())
                builder.append(mDatas.get(i).getId() + ",");
        }
        if (builder.length() <= 0)
            return "";
        return builder.substring(0, builder.length() - 1);
    }

    public void setShowCheck(boolean check) {
        isShowCheck = check;
        notifyDataSetChanged();
    }

    /**
     * Sets every loaded bean and the select-all flag together, so pages appended later follow the
     * same choice.
     */
    public void setAllCheck(boolean check) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(check);
        }
        isSelectAll = check;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        Intent intent = new Intent(mContext, InformationDetailActivity.class);
        intent.putExtra("title", mDatas.get(position).getTitle());
        intent.putExtra("content", mDatas.get(position).getContent());
        // The callback fires before the detail screen starts; the fragment's handler marks this id
        // read and reloads page 1.
        mOnTextClick.click(mDatas.get(position).getId()); //通知刷新未读
        mContext.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int position = (Integer) compoundButton.getTag();
        // Flips the stored flag instead of reading b. The flag and the box stay in step because
        // bind sets the box from the flag while the listener is detached.
        mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        mOnTextClick = onTextClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv1, mTv3, mTvCollection;
        private LinearLayout mLinearRight, mLinearRoot;
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);
        }
    }

    interface OnTextClick {
        void click(int id);
    }
}
