/*
 * RecyclerView adapter for company search results. setDatas replaces or appends rows, each bound
 * row shows a logo, name and main business, and tapping a row opens CompanyMainActivity with that
 * company's id. The context passed in must be an XActivity, because onClick casts it to call
 * goActivity.
 */
package com.syderen.hl.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CompanyListBean;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业搜索结果：logo、名称、主营业务，点击进入商家主页
 */
public class CompanyListSuperRecycleAdapter extends RecyclerView.Adapter<CompanyListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private List<CompanyListBean> mDatas = new ArrayList<>();

    public CompanyListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isReplace 为 true 时先清空（刷新），否则接在后面（加载更多）
     */
    public void setDatas(List<CompanyListBean> datas, boolean isReplace) {
        if (isReplace) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_search_item, parent, false);
        // The inflated row is passed to ScreenAdapterTools' loadView before it is wrapped in a
        // holder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CompanyListBean bean = mDatas.get(position);
        // Setting the default icon outright, instead of leaving the view as it is, also clears a
        // logo left in a recycled row.
        if (DataUtils.isStringNull(bean.getLogoImage())) {
            holder.mImageLeft.setImageResource(R.drawable.icon_head);
        } else {
            GlideUtils.load(mContext, bean.getLogoImage(), holder.mImageLeft);
        }
        holder.mTvName.setText(bean.getName());
        holder.mTvBusiness.setText("主营业务:" + bean.getMajorBusiness());
        // The position tag lets one shared listener, this adapter, find the bean that was tapped.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The company id is sent as the second string argument, with an empty first argument.
        int position = (int) v.getTag();
        ((XActivity) mContext).goActivity(CompanyMainActivity.class, "", "" + mDatas.get(position).getId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private ImageView mImageLeft;
        private TextView mTvName;
        private TextView mTvBusiness;

        ViewHolder(View view) {
            super(view);
            mLinearRoot = (LinearLayout) view.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) view.findViewById(R.id.image_left);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvBusiness = (TextView) view.findViewById(R.id.tv_business);
        }
    }
}
