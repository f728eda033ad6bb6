/*
 * Binds member rows to a four-column list item: name, phone, ID card number and a delete icon,
 * with alternating row colors. The activity feeds it through setDatas, which replaces the rows for
 * page 1 and appends them for later pages. The adapter itself is the click listener of every icon.
 * A tap reads the row's position from the icon's tag, asks the server to delete that member, and
 * drops the row only on success.
 */
package com.syderen.hl.ui.pasture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.MemberListbean;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListSuperRecycleAdapter extends RecyclerView.Adapter<MemberListSuperRecycleAdapter.ViewHolder>implements View.OnClickListener {

    private List<MemberListbean> mDatas = new ArrayList();
    private Context mContext;
    /**
     * Drawable resource for the action icon; while it is zero the default icon_delete is drawn.
     */
    private int mDrawable;

    public MemberListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isClear true empties the list first and false appends; either way the whole list is redrawn.
     */
    public void setDatas(List<MemberListbean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_four_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int i) {
        viewHolder.mTv1.setText(""+mDatas.get(i).getMemberName());
        viewHolder.mTv2.setText(""+mDatas.get(i).getMemberTelephone());
        // A missing ID card, either empty or the text "null", shows a blank cell rather than that
        // text.
        if (TextUtils.isEmpty(mDatas.get(i).getMemberIdcard())||"null".equals(mDatas.get(i).getMemberIdcard())){
            viewHolder.mTv3.setText("");
        }else {
            viewHolder.mTv3.setText(""+mDatas.get(i).getMemberIdcard());
        }


        Drawable drawable = null;
        if (mDrawable > 0) {
            drawable = mContext.getResources().getDrawable(mDrawable);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_delete);
        }
        // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
        // natural size first; the icon sits above the empty text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.mTv4.setCompoundDrawables(null, drawable, null, null);
        viewHolder.mTv4.setText("");

        // Even positions are pink and odd ones white, so rows 0, 2 and 4 are pink.
        if (i % 2 == 0) {
            viewHolder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            viewHolder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        // The position at bind time lets the single shared listener find the row again in onClick.
        viewHolder.mTv4.setTag(i);

        viewHolder.mTv4.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        public ViewHolder(View view) {
            super(view);
            mLinearRoot = (LinearLayout) view.findViewById(R.id.linear_root);
            mTv1 = (TextView) view.findViewById(R.id.tv_1);
            mTv2 = (TextView) view.findViewById(R.id.tv_2);
            mTv3 = (TextView) view.findViewById(R.id.tv_3);
            mTv4 = (TextView) view.findViewById(R.id.tv_4);

            // The four columns share the row width in weights 1:2:2:1, so phone and ID card each
            // take twice the space of the name or the icon.
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mTv1.getLayoutParams();
            lp1.weight = 1;
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mTv2.getLayoutParams();
            lp2.weight = 2;
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) mTv3.getLayoutParams();
            lp3.weight = 2;
            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) mTv4.getLayoutParams();
            lp4.weight = 1;


        }
    }


    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind; the id is read here, before the request,
        // so the delete targets that member.
        int pos= (int) v.getTag();
        excuteDelete(mDatas.get(pos).getId());
    }

    /**
     * The row is removed locally only after the server confirms the delete. It is found again by
     * its id, as other deletes or a refresh may have moved it since the icon was tapped.
     */
    private void excuteDelete(int id) {
        HttpUtils.Load().setUrl("cbCustomerMember/delete"+"/"+id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // Removes the first row with the confirmed id; if none matches, the list
                        // stays as it is and is still redrawn.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getId() == id) {
                                mDatas.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    }
                }).GetNetData(mContext);
    }
}
