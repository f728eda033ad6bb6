/*
 * Binds loan list rows (code, raw creation time, amount in yuan, status text) and opens
 * LoanDetailActivity with the loan id when a row is tapped. setDatas replaces or appends rows and
 * redraws the whole list. The adapter is the one click and long-click listener for every row; each
 * row's position, stored as a tag when it is bound, leads back to its entry in mDatas.
 */
package com.syderen.hl.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.LoanListBean;
import com.syderen.hl.utils.DoubleUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 快贷
 */
public class LoanSuperRecycleAdapter extends RecyclerView.Adapter<LoanSuperRecycleAdapter.ViewHolder> implements   View.OnClickListener ,View.OnLongClickListener{
	private Context           mContext;
	private List<LoanListBean> mDatas  = new ArrayList<>();

	public LoanSuperRecycleAdapter(Context context) {
		mContext = context;
	}

	public void setDatas(List<LoanListBean> datas, boolean isReplace) {
		if (isReplace)
			mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_insurance_item, parent, false);
		ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		holder.mTvName.setText("" + mDatas.get(position).getCode());
		holder.mTvTime.setText(""+ mDatas.get(position).getCreatorTime());
		// value is in hundredths: 150000 becomes 1500.0, then is formatted and followed by 元.
		holder.mTvStatus.setText(DoubleUtils.getDoubleString(  mDatas.get(position).getValue()*1.0/100.0) +"元");
		// Status 0 and any unknown status both show "处理中". Only 1 shows completed and only 2 shows
		// rejected.
		if( mDatas.get(position).getStatus()==0){
             holder.mTvNum.setText("处理中");
		}else if( mDatas.get(position).getStatus()==1){
			holder.mTvNum.setText("已完成");
		}else if( mDatas.get(position).getStatus()==2){
			holder.mTvNum.setText("已驳回");
		}else{
			holder.mTvNum.setText("处理中");
		}
      // The tag is the bind-time position, which onClick uses to index mDatas.
      holder.mRelative.setTag(position);
		holder.mRelative.setOnClickListener(this);
		holder.mRelative.setOnLongClickListener(this);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout mRelative;
		private TextView mTvName;
		private TextView mTvTime;
		private TextView mTvStatus;
		private TextView mTvNum;

		public ViewHolder(View view) {
			super(view);
			mRelative = (RelativeLayout) view.findViewById(R.id.relative);
			mTvName = (TextView) view.findViewById(R.id.tv_name);
			mTvTime = (TextView) view.findViewById(R.id.tv_time);
			mTvStatus = (TextView) view.findViewById(R.id.tv_status);
			mTvNum = (TextView) view.findViewById(R.id.tv_num);
		}
	}

	@Override
	public void onClick(View view) {
		int position = (int) view.getTag();
      Intent intent=new Intent(mContext,LoanDetailActivity.class);
		intent.putExtra("id",mDatas.get(position).getId());
		mContext.startActivity(intent);
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed, so releasing it still fires onClick
		// and opens the detail screen.
		return false;
	}

	private void excuteDelete(int id,int position) {
	}
}
