package com.syderen.hl.ui.vet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.VetListBean;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the vet list. A click opens VetDetailActivity with the vet's id and a summary of the
 * row, one value per array element.
 */
public class VetListSuperRecycleAdapter extends RecyclerView.Adapter<VetListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<VetListBean> mDatas = new ArrayList<>();
    public VetListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * true replaces the rows and false appends. The argument must not be null.
     */
    public void setDatas(List<VetListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public VetListSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VetListSuperRecycleAdapter.ViewHolder holder, int position) {
        // A missing head image falls back to the bundled default drawable, the same fallback
        // VetDetailActivity uses.
        if (DataUtils.isStringNull(mDatas.get(position).getHeadImage())) {
            holder.mImageLeft.setImageResource(R.drawable.vet_list_head);
        } else {
            GlideUtils.load(mContext, mDatas.get(position).getHeadImage() + "", holder.mImageLeft);
        }


        holder.mTvName.setText(mDatas.get(position).getName());
        //职位
        holder.mTv2.setVisibility(View.GONE);
        //机构
        if (TextUtils.isEmpty(mDatas.get(position).getUnitName())) {
            holder.mTvBusiness.setText("");
        } else {
            holder.mTvBusiness.setText(mDatas.get(position).getUnitName() + "");
        }
        //点赞
        holder.mTvPraise.setText("" + mDatas.get(position).getPraiseNum());


        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        Intent intent = new Intent(mContext, VetDetailActivity.class);
        // VetDetailActivity reads this with getIntExtra, so it must be stored as an int or the
        // detail screen falls back to 0.
        intent.putExtra("id", mDatas.get(position).getId());
        // The field order must match the indices in VetDetailActivity.initDatas. Null values
        // become the text "null" through concatenation, which the detail screen blanks only for
        // position and unit. Each value is its own element, so a comma inside one moves nothing.
        String[] strings = {mDatas.get(position).getHeadImage() + "",
                mDatas.get(position).getName() + "",
                mDatas.get(position).getPositionDes() + "",//strings[2]
                mDatas.get(position).getUnitName() + "",//strings[3]
                mDatas.get(position).getAnswerNum() + "",//strings[4]
                mDatas.get(position).getPraiseNum() + ""};//strings[5]
        intent.putExtra("data", strings);
        mContext.startActivity(intent);

    }

    /**
     * Holds the row views. Their ids must exist in super_recycle_vet_list_item, and the root view
     * must be a RelativeLayout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLinearRoot;
        private ImageView mImageLeft;
        private TextView mTvName;
        private TextView mTvBusiness;
        private TextView mTvPraise;
        private TextView mTv2;

        public ViewHolder(View item) {
            super(item);
            mLinearRoot = (RelativeLayout) item.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) item.findViewById(R.id.image_left);
            mTvName = (TextView) item.findViewById(R.id.tv_name);
            mTvBusiness = (TextView) item.findViewById(R.id.tv_business);
            mTvPraise = (TextView) item.findViewById(R.id.tv_praise);
            mTv2 = (TextView) item.findViewById(R.id.tv_2);
        }
    }
}
