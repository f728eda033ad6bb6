/*
 * Shows a list of ear tag strings, one per row, with an optional leading icon shared by every row.
 * setDatas copies the caller's list into the adapter's own list, either replacing or appending,
 * and triggers a full redraw. setDrawableId changes the icon for all rows in the same way.
 * getEarString joins the held tags into one string.
 */
package com.syderen.hl.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳标号列表，每行一个耳标；setDrawableId 设置行首图标（0 为不显示）
 */
public class EarTagSuperRecycleAdapter extends RecyclerView.Adapter<EarTagSuperRecycleAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mDatas = new ArrayList<>();
    private int mDrawableId;

    public EarTagSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * 复制一份，传入的列表之后再改也不影响这里
     */
    public void setDatas(List<String> datas, boolean isClear) {
        // With isClear false the new items are appended after the existing ones, with no duplicate
        // check.
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
        // Rebinds the existing rows so the icon change shows at once.
        notifyDataSetChanged();
    }

    /**
     * 全部耳标号，逗号分隔；没有时为 ""
     */
    public String getEarString() {
        // For example ["A1", "B2"] gives "A1,B2", in insertion order.
        return TextUtils.join(",", mDatas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_ear_tag_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvEar.setText(mDatas.get(position));
        // One resource id applies to every row. With 0 the icon is set to GONE, so it takes no
        // space.
        if (mDrawableId == 0) {
            holder.mImageIcon.setVisibility(View.GONE);
        } else {
            holder.mImageIcon.setVisibility(View.VISIBLE);
            holder.mImageIcon.setImageResource(mDrawableId);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageIcon;
        private TextView mTvEar;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            mTvEar = (TextView) itemView.findViewById(R.id.tv_ear);
        }
    }
}
