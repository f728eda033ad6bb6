/*
 * Binds collected-product beans to rows that show an image, a name, a price, an optional checkbox
 * and a remove control; the selection state is kept in the beans themselves. setDatas replaces or
 * appends the list, and select-all, row checkbox changes and getCheckIds all read or write the
 * same beans. Tapping the image opens product detail with the product id, while tapping remove
 * passes the bean's own id to the OnTextClick callback. Each row's position is stored as a view
 * tag when it is bound and read back by the shared click and check listeners.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.CollectionProductListBean;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CollectionProductListSuperRecycleAdapter
    extends RecyclerView.Adapter<CollectionProductListSuperRecycleAdapter.ViewHolder>
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  private Context mContext;
  /**
   * Each bean's check flag is the source of truth for selection, so it survives view recycling.
   */
  private List<CollectionProductListBean> mDatas = new ArrayList<>();
  private OnTextClick mOnTextClick;
  private boolean isShowCheck;

  public CollectionProductListSuperRecycleAdapter(Context context) {
    mContext = context;
  }

  /**
   * isClear true replaces the list, as for page 1; false appends a later page to the end.
   */
  public void setDatas(List<CollectionProductListBean> datas, boolean isClear) {
    if (isClear){
      mDatas.clear();
    }
    mDatas.addAll(datas);
    notifyDataSetChanged();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View root = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_list_item, viewGroup, false);
    ScreenAdapterTools.getInstance().loadView((ViewGroup) root);
    return new ViewHolder(root);
  }

  @Override public void onBindViewHolder(ViewHolder holder, final int position) {
    GlideUtils.load(mContext, mDatas.get(position).getImageUrl(),holder.mImageLeft);
    holder.mTv1.setText(mDatas.get(position).getProductName());
    holder.mTv2.setVisibility(View.GONE);
    // The price is stored in hundredths: 1999 becomes 19.99 before formatting. The * 1.0 makes the
    // division floating point, so the result is not truncated to 19.
    holder.mTv3.setText("¥" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100));
    // Detach the listener so restoring the bound state does not toggle an item's data
    holder.mCheckBox.setOnCheckedChangeListener(null);
    // The box takes its state from the bean, because a recycled view may still show another row's
    // state.
    if (mDatas.get(position).isCheck()){
      holder.mCheckBox.setChecked(true);
    } else {
      holder.mCheckBox.setChecked(false);
    }
    if (isShowCheck){
      holder.mCheckBox.setVisibility(View.VISIBLE);
    } else {
      holder.mCheckBox.setVisibility(View.GONE);
    }

    holder.mImageLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mContext,ProductDetailActivity.class);
        // The detail screen receives the product id, whereas removal and getCheckIds use the
        // bean's own id.
        intent.putExtra("id",mDatas.get(position).getProductId());
        mContext.startActivity(intent);
      }
    });

    holder.mLinearRight.setVisibility(View.VISIBLE);
    // The position is stored as a tag so the single shared listener can tell which bean to change.
    holder.mCheckBox.setTag(position);
    holder.mCheckBox.setOnCheckedChangeListener(this);

    holder.mTvCollection.setTag(position);
    holder.mTvCollection.setOnClickListener(this);
  }

  @Override public int getItemCount() {
    return mDatas.size();
  }

  /**
   * With ids 3 and 7 checked, the builder holds "3,7," and the trailing comma is cut, giving
   * "3,7". With nothing checked the result is "".
   */
  public String getCheckIds() {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < mDatas.size(); i++) {
      if (mDatas.get(i).isCheck()){
        builder.append(mDatas.get(i).getId() + ",");
      }
    }
    if (builder.length() > 0){
      return builder.substring(0,builder.length() - 1);
    } else {
      return "";
    }
  }

  public void setShowCheck(boolean check) {
    this.isShowCheck = check;
    // Rebinds every row so each checkbox picks up the new visibility.
    notifyDataSetChanged();
  }

  public void setAllCheck(boolean check) {
    for (int i = 0; i < mDatas.size(); i++) {
      mDatas.get(i).setCheck(check);
    }
    notifyDataSetChanged();
  }

  @Override public void onClick(View v) {
    // The tag is the position set in onBindViewHolder. Only the remove text view is registered
    // here, and setOnTextClick must have been called before any tap.
    int position = (int) v.getTag();
    if (v instanceof TextView) {
      mOnTextClick.click(mDatas.get(position).getId());
    }
  }

  interface OnTextClick {
    void click(int id);
  }

  public void setOnTextClick(OnTextClick onTextClick) {
    this.mOnTextClick = onTextClick;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int position = (int) buttonView.getTag();
    // The flag is flipped rather than copied from isChecked. It stays in step with the box only
    // because bind detaches this listener while restoring the box from the flag, so each user tap
    // flips the bean exactly once.
    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout mLinearRoot;
    private LinearLayout mLinearRight;
    private ImageView mImageLeft;
    private TextView mTvCollection;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private CheckBox mCheckBox;

    public ViewHolder(View itemView) {
      super(itemView);
      mLinearRoot = (RelativeLayout) itemView.findViewById(R.id.linear_root);
      mImageLeft = (ImageView) itemView.findViewById(R.id.image_left);
      mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
      mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
      mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
      mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
      mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);
      mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
    }
  }
}
