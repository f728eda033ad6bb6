/*
 * Shows a list of strings as two-column rows: each string is split at commas and its first two
 * fields fill the left and right text views. Each row's container is tagged with its position and
 * wired to the adapter's own click handler. The list is either passed in at construction or starts
 * empty.
 */
package com.syderen.hl.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CreditListSuperRecycleAdapter extends RecyclerView.Adapter<CreditListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<String> mDatas = new ArrayList<>();
    private Context mContext;

    public CreditListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so binding and the item count read whatever that
     * list holds at the time.
     */
    public CreditListSuperRecycleAdapter(Context context, List<String> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_credit_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A limit of -1 keeps trailing empty fields, so "a," gives ["a", ""]. A string with no
        // comma gives one field, and data[1] then throws ArrayIndexOutOfBoundsException.
        String[] data = mDatas.get(position).split(",", -1);
        holder.mTvLeft.setText(data[0] + "");
        holder.mTvRight.setText(data[1] + "");

        // The position tag is how the shared click handler tells which row was tapped.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvLeft, mTvRight;
        private RelativeLayout mRelative;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvLeft = (TextView) itemView.findViewById(R.id.tv_left);
            mTvRight = (TextView) itemView.findViewById(R.id.tv_right);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
        }
    }
}
