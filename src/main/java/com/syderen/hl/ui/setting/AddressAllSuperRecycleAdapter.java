/*
 * Recycler adapter for the saved address list. Each row shows the receiver, phone and full
 * address, and offers edit, delete, set-default and a whole-row tap. The adapter is the click
 * listener for all four views. Each view carries its row position as a tag, and onClick routes on
 * the view id. Edit hands the row to AddressAddActivity through the static
 * AddressControlActivity.sUpdateBean, and delete removes the row locally and calls the delete
 * endpoint. Set-default resends the row with status 1 and, on success, makes it the only default
 * in the list.
 */
package com.syderen.hl.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.AddressListBean;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAllSuperRecycleAdapter extends RecyclerView.Adapter<AddressAllSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list. setDatas appends pages into it, and getDatas returns this same list object.
     */
    private List<AddressListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClick mOnItemClick;

    public AddressAllSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isHead true replaces the list, as for a first page or a refresh; false appends, so 10 rows
     * plus a second page of 4 gives 14. In both cases the whole list is redrawn.
     */
    public void setDatas(List<AddressListBean> datas, boolean isHead) {
        if (isHead) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public List<AddressListBean> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_address_all_item, parent, false);
        // Scales the inflated row with ScreenAdapterTools before the holder looks up its views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTvName.setText(mDatas.get(position).getReceiver());
        holder.mTvPhone.setText(mDatas.get(position).getTelephone());
        // The grade names and the detailed address are joined with no separator between them.
        holder.mTvAddress.setText(mDatas.get(position).getGrade1Name() + mDatas.get(position).getGrade2Name() + mDatas.get(position).getGrade3Name() + mDatas.get(position).getAddress());
        // Both branches set the box, because holders are reused and would otherwise keep a
        // previous row's state.
        if (mDatas.get(position).getStatus() == 1) {
            holder.mCbDefault.setChecked(true);
        } else {
            holder.mCbDefault.setChecked(false);
        }
        // Tags are set again on every bind, so after a delete and a redraw each view holds its
        // row's current position.
        holder.mTvEdit.setTag(position);
        holder.mTvEdit.setOnClickListener(this);
        holder.mTvDelete.setTag(position);
        holder.mTvDelete.setOnClickListener(this);
        holder.mCbDefault.setTag(position);
        holder.mCbDefault.setOnClickListener(this);

        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.cb_default:
                // The box is unchecked at once. It becomes checked only after the update succeeds
                // and the redraw reads status 1.
                excuteUpdate(position);
                ((CheckBox) view).setChecked(false);
                break;
            case R.id.tv_edit:
                AddressControlActivity.sUpdateBean = mDatas.get(position);
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
            case R.id.tv_delete:
                excuteDelete(mDatas.get(position).getId());
                // The row is removed without waiting for the server reply. The full redraw
                // renumbers the tags of the rows after it.
                mDatas.remove(position);
                notifyDataSetChanged();
                break;
            case R.id.linear:
                // With no callback set, a row tap does nothing.
                if (mOnItemClick == null) {
                    return;
                } else {
                    mOnItemClick.itemClick(position);
                    break;
                }
        }
    }

    public interface OnItemClick {
        public void itemClick(int position);
    }

    /**
     * Sends a GET to the delete path with the id appended. The success result is ignored.
     */
    private void excuteDelete(int id) {
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/delete/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                    }
                })
                .GetNetData(mContext);
    }


    /**
     * Resends every stored field of the row unchanged, except status, which is forced to 1.
     */
    private void excuteUpdate(final int pos) {
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/update")
                .setNetData("receiver", mDatas.get(pos).getReceiver())
                .setNetData("address", mDatas.get(pos).getAddress())
                .setNetData("telephone", mDatas.get(pos).getTelephone())
                .setNetData("zipCode", mDatas.get(pos).getZipCode())
                .setNetData("grade1", mDatas.get(pos).getGrade1())
                .setNetData("grade2", mDatas.get(pos).getGrade2())
                .setNetData("grade3", mDatas.get(pos).getGrade3())
                .setNetData("status", 1)
                .setNetData("id", mDatas.get(pos).getId())
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        // This runs only after success. Every row's status goes to 0 and the
                        // chosen row's to 1, so with three rows and pos 1 the statuses become 0,
                        // 1, 0.
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setStatus(0);
                        }
                        mDatas.get(pos).setStatus(1);
                        notifyDataSetChanged();
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Holds one row's views, looked up once per inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvPhone;
        private TextView mTvAddress;
        private CheckBox mCbDefault;
        private TextView mTvEdit;
        private TextView mTvDelete;
        private LinearLayout mLinear;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mCbDefault = (CheckBox) itemView.findViewById(R.id.cb_default);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            mLinear = (LinearLayout) itemView.findViewById(R.id.linear);

        }
    }
}
