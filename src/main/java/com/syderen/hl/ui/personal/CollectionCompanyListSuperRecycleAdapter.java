/*
 * Binds collected-company beans to rows showing logo, name, region and main business, each with a
 * checkbox shown only in selection mode. Selection lives in each bean's check flag rather than in
 * the views, so it survives row recycling and getCheckIds reads it back. Row views carry their
 * position as a tag, which lets this adapter act as the single listener for every checkbox and
 * collection text. Every change to data, selection or mode calls notifyDataSetChanged, which
 * rebinds all rows and refreshes those tags.
 */
package com.syderen.hl.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CollectionCompanyListBean;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CollectionCompanyListSuperRecycleAdapter
        extends RecyclerView.Adapter<CollectionCompanyListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Owned here; setDatas copies the given rows in rather than keeping the caller's list.
     */
    private List<CollectionCompanyListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnTextClick mOnTextClick;
    private boolean isShowCheck;

    public CollectionCompanyListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isPullDown true replaces the rows and false appends; for example, 10 rows plus a page of 10
     * makes 20.
     */
    public void setDatas(List<CollectionCompanyListBean> datas, boolean isPullDown) {
        if (isPullDown) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int p) {
        // Shows the default head icon when there is no logo; the loader clears the logo a recycled
        // row showed before.
        if (DataUtils.isStringNull(mDatas.get(p).getLogoImage())) {
            GlideUtils.load(mContext, null, holder.mImageLeft);
            holder.mImageLeft.setBackgroundResource(R.drawable.icon_head);
        } else {
            GlideUtils.load(mContext, mDatas.get(p).getLogoImage(), holder.mImageLeft);
        }

        holder.mTv1.setText(mDatas.get(p).getCustomerName());
        // The three region names are joined with no separator after the "地区:" label.
        holder.mTv2.setText("地区:" + mDatas.get(p).getGrade1Name() + mDatas.get(p).getGrade2Name() + mDatas.get(p).getGrade3Name());
        holder.mTv3.setText("主营业务:" + mDatas.get(p).getMajorBusiness());

        // detach the old listener so restoring the state does not toggle the previously bound item
        holder.mCheckBox.setOnCheckedChangeListener(null);
        if (mDatas.get(p).isCheck()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }

        if (isShowCheck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures this position. The cast requires the
        // constructor's context to be an XActivity. The page opened is keyed by
        // collectionCustomerId, not by the id used for removal.
        holder.mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((XActivity) mContext).goActivity(CompanyMainActivity.class, "", "" + mDatas.get(p).getCollectionCustomerId());
            }
        });

        holder.mLinearRight.setVisibility(View.VISIBLE);

        // The tag is this bind's position; it stays valid because every list change rebinds all
        // rows.
        holder.mCheckBox.setTag(p);
        holder.mCheckBox.setOnCheckedChangeListener(this);

        holder.mTvCollection.setTag(p);
        holder.mTvCollection.setOnClickListener(this);


    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Joins the ids of checked rows with commas and drops the trailing one: checked ids 3 and 7
     * give "3,7", and none gives "".
     */
    public String getCheckIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isCheck()) {
                stringBuilder.append(mDatas.get(i).getId()+",");
            }
        }
        if (stringBuilder.length() <= 0) {
            return "";
        } else {
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLinearRoot;
        private ImageView mImageLeft;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;

        private CheckBox mCheckBox;

        public ViewHolder(View v) {
            super(v);
            mLinearRoot = (RelativeLayout) v.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) v.findViewById(R.id.image_left);
            mTv1 = (TextView) v.findViewById(R.id.tv_1);
            mTv2 = (TextView) v.findViewById(R.id.tv_2);
            mTv3 = (TextView) v.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) v.findViewById(R.id.linear_right);
            mTvCollection = (TextView) v.findViewById(R.id.tv_collection);

            mCheckBox = (CheckBox) v.findViewById(R.id.check_box);
        }
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        // Rebinding every row applies the new checkbox visibility to rows already on screen.
        notifyDataSetChanged();
    }


    public void setAllCheck(boolean checkAll) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(checkAll);
        }
        // The rebind shows the new state, and because the listener is detached while a row is
        // restored, it does not flip the flags again.
        notifyDataSetChanged();
    }

    /**
     * Only the collection text is registered with this listener, so the instanceof test passes for
     * it. mOnTextClick must be set before a tap.
     */
    @Override
    public void onClick(View v) {
        int p = (int) v.getTag();
        if (v instanceof TextView) {
            mOnTextClick.click(mDatas.get(p).getId());
        }
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        mOnTextClick = onTextClick;
    }

    interface OnTextClick {
        void click(int id);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int p = (int) buttonView.getTag();
        // Flips the stored flag instead of copying isChecked. Binding sets the box from the flag
        // with the listener detached, so each user tap fires once and the flag and box stay in
        // step.
        mDatas.get(p).setCheck(mDatas.get(p).isCheck() ? false : true);
    }

}
