/*
 * Shows the shopping cart as a list of groups, each with a customer name, a group checkbox and a
 * nested list of item rows drawn by the inner CartItemAdapter. Every bind of a group row builds a
 * fresh item adapter over that group's own item list, so item check flags and quantities live in
 * the shared CartListBean objects. Checkbox toggles and quantity edits write into those beans and
 * then call back into the owning CartPageFragment: setTotalPrice recomputes the total and
 * excuteUpdate sends a quantity to the server. setFragment must have been called before any
 * handler runs, since each one calls mFragment directly.
 */
package com.syderen.hl.ui.main.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CartListSuperRecycleAdapter extends RecyclerView.Adapter<CartListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    /**
     * The list of groups, also handed out through getDatas, so flag changes made by the fragment
     * are seen here on the next bind.
     */
    private List<CartListBean> mDatas = new ArrayList<>();
    private CartPageFragment mFragment;

    public CartListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    //当下拉刷新或者上拉加载的时候调用的方法
    public void setDatas(List<CartListBean> datas, boolean isRefresh) {
        // With isRefresh false the new page is appended: 10 existing groups plus a page of 10
        // gives 20 rows. The groups are added into mDatas rather than the passed list being kept.
        if (isRefresh)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setFragment(CartPageFragment fragment) {
        mFragment = fragment;
    }


    public List<CartListBean> getDatas() {
        return mDatas;
    }

    /**
     * Unlike the two-argument form, this keeps the given list object itself as mDatas and triggers
     * no redraw.
     */
    public void setDatas(List<CartListBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvCompany.setText(mDatas.get(position).getCustomerName());

        // A new layout manager and item adapter are made on every bind, so a recycled row never
        // keeps the item list of the group it showed before.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        CartItemAdapter adapter = new CartItemAdapter(mContext);
        adapter.setDatas(mDatas.get(position).getInfoList());
        // The checkbox handler reads this index through the view tag to find the group.
        holder.position = position;
        if (mDatas.get(position).isCheck()) {
            holder.mRbOut.setChecked(true);
        } else {
            holder.mRbOut.setChecked(false);
        }
        holder.mRecycleCart.setAdapter(adapter);
        // The holder itself is the tag, so onCheckedChanged can reach both the group index and the
        // nested RecyclerView.
        holder.mRbOut.setTag(holder);
        holder.mRbOut.setOnCheckedChangeListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Sets every item of the tagged group to the CheckBox's current state, in the same way as
        // onCheckedChanged.
        ViewHolder tag = (ViewHolder) v.getTag();
        int position = tag.position;
        boolean checked = ((CheckBox) v).isChecked();
        if (checked) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }
        } else {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        tag.mRecycleCart.getAdapter().notifyDataSetChanged();

        mFragment.setTotalPrice();
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Sets each item in the tagged group to the new state. The group's own isCheck flag is not
        // written here.
        ViewHolder tag = (ViewHolder) v.getTag();
        int position = tag.position;
        if (isChecked) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }
        } else {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        tag.mRecycleCart.getAdapter().notifyDataSetChanged();

        // The total is rebuilt from all item flags in all groups, so it changes by the sum of this
        // group's items.
        mFragment.setTotalPrice();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mRbOut;
        private TextView mTvCompany;
        private RecyclerView mRecycleCart;
        private int position;


        public ViewHolder(View itemView) {
            super(itemView);

            mRbOut = itemView.findViewById(R.id.rb_out);
            mTvCompany = itemView.findViewById(R.id.tv_company);
            mRecycleCart = itemView.findViewById(R.id.recycle_cart);

        }
    }

    /**
     * An inner, non-static class, so its handlers can reach the enclosing adapter's mFragment.
     */
    class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * setDatas stores the group bean's own item list here, so setProductNumber and setCheck
         * change the beans that the fragment totals.
         */
        private List<CartListBean.InfoListBean> mDatas = new ArrayList<>();
        private Context mContext;

        public CartItemAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<CartListBean.InfoListBean> bean) {
            mDatas = bean;
            notifyDataSetChanged();
        }


        @Override
        public CartItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CartItemAdapter.ViewHolder holder, int position) {
            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            if (TextUtils.isEmpty(mDatas.get(position).getUnitName())) {
                // Prices are held in hundredths: a singlePrice of 1250 shows as 12.5元/次. The 次
                // suffix is used when there is no unit name.
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() / 100.0 + "元/次");
            } else {
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() / 100.0 + "元/" + mDatas.get(position).getUnitName());
            }
            // The watcher of an earlier bind comes off before the text is set, so it neither fires
            // for this item nor piles up.
            holder.mNum.removeTextChangedListener(holder.mWatcher);
            // A stored quantity at or below the minimum order quantity is shown as that minimum
            // and written back into the bean. With least 10 and stored 4, the row shows 10 and
            // productNumber becomes 10.
            if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {
                holder.mNum.setText("" + mDatas.get(position).getProductNumber());
            } else {
                holder.mNum.setText("" + mDatas.get(position).getLeastNumber());
                mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
            }

            if (mDatas.get(position).getPovertyRelief() == 1) {
                holder.mImageTag.setVisibility(View.VISIBLE);
            } else {
                holder.mImageTag.setVisibility(View.GONE);
            }

            holder.position = position;
            holder.mMinus.setTag(holder);
            holder.mMinus.setOnClickListener(this);
            holder.mPlus.setTag(holder);
            holder.mPlus.setOnClickListener(this);

            // The listener comes off before setChecked, so restoring the saved state during a
            // rebind does not fire onCheckedChanged for the old index and recompute the total.
            holder.mRbInside.setOnCheckedChangeListener(null);
            if (mDatas.get(position).isCheck()) {
                holder.mRbInside.setChecked(true);
            } else {
                holder.mRbInside.setChecked(false);
            }
            // This checkbox's tag is the plain index, while minus and plus carry the holder, and
            // each handler casts its tag accordingly.
            holder.mRbInside.setTag(position);
            holder.mRbInside.setOnCheckedChangeListener(this);


            holder.mNum.setTag(position);
            // The watcher is kept in the holder so the next bind can remove it. It is attached
            // only after the initial setText above, so binding alone sends no update.
            holder.mNum.addTextChangedListener(holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag gives the item index this row was last bound to.
                    int index = (int) holder.mNum.getTag();
                    int num;
                    // An emptied field is refilled with the minimum quantity. That setText
                    // re-enters this watcher with a number, and the return keeps parseInt off the
                    // empty text.
                    if ("".equals(s.toString().trim())) {
                        holder.mNum.setText("" + mDatas.get(index).getLeastNumber()); //起批数量
                        return;

                    }
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        // Puts the cursor at the end of the text, so digits typed after a
                        // programmatic setText land at the end.
                        holder.mNum.setSelection(s.toString().trim().length());
                    }
                    num = Integer.parseInt(s.toString());


                    // Clamps to supplyNumber first, then to leastNumber, so leastNumber wins if it
                    // is the larger. With least 10 and supply 50, typing 80 gives 50 and typing 3
                    // gives 10. The text is set only when the clamp changed the number; that setText
                    // re-enters the watcher, whose clamp then leaves the number as it is.
                    if (num > mDatas.get(index).getSupplyNumber()) {
                        num = mDatas.get(index).getSupplyNumber();
                    }
                    if (num < mDatas.get(index).getLeastNumber()) {
                        num = mDatas.get(index).getLeastNumber();
                    }
                    if (num != Integer.parseInt(s.toString())) {
                        holder.mNum.setText("" + num);
                    }
                    // A clamped entry reaches this point twice: once inside the re-entered watcher
                    // and once here. Both calls carry the clamped value, for example 50 when 80
                    // was typed against a supply of 50.
                    mDatas.get(index).setProductNumber(num);
                    mFragment.excuteUpdate(mDatas.get(index).getId(), mDatas.get(index).getProductId(), num);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            // Both buttons carry the holder as their tag, and holder.position picks the item.
            ViewHolder holder = (ViewHolder) v.getTag();
            int index = holder.position;
            int minLeastNumber = mDatas.get(index).getLeastNumber();
            int maxSupplyNumber = mDatas.get(index).getSupplyNumber();
            switch (v.getId()) {
                case R.id.minus:
                    //说明当前数量可以再减
                    if (mDatas.get(index).getProductNumber() > minLeastNumber) {
                        // The setText that follows fires the row's watcher, which clamps again and
                        // sends the new quantity through excuteUpdate.
                        mDatas.get(index).setProductNumber(mDatas.get(index).getProductNumber() - 1);
                        //修改填数量文字
                        holder.mNum.setText("" + mDatas.get(index).getProductNumber());
                    }
                    // The total is recomputed even when the quantity was already at its minimum
                    // and nothing changed.
                    mFragment.setTotalPrice();
                    break;
                case R.id.plus:
                    //说明当前数量可以再加
                    if (mDatas.get(index).getProductNumber() < maxSupplyNumber) {
                        // Plus stops at supplyNumber: with a supply of 50 and a count of 50, a
                        // press changes nothing.
                        mDatas.get(index).setProductNumber(mDatas.get(index).getProductNumber() + 1);
                        //修改填数量文字
                        holder.mNum.setText("" + mDatas.get(index).getProductNumber());
                    }
                    mFragment.setTotalPrice();
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            // Only this item's flag changes. Neither the group checkbox nor the fragment's
            // select-all box is updated.
            int index = (int) v.getTag();
            mDatas.get(index).setCheck(isChecked);
            mFragment.setTotalPrice();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private ImageView mImageTag;
            private LinearLayout mLinear;
            private ImageView mMinus;
            private EditText mNum;
            private ImageView mPlus;
            /**
             * Set on each bind and removed at the start of the next one, so at most one watcher
             * from this adapter sits on mNum.
             */
            private TextWatcher mWatcher;
            private int position;


            public ViewHolder(View itemView) {
                super(itemView);

                mRbInside = itemView.findViewById(R.id.rb_inside);
                mImagePicture = itemView.findViewById(R.id.image_picture);
                mTvName = itemView.findViewById(R.id.tv_name);
                mTvSingle = itemView.findViewById(R.id.tv_single);
                mLinear = itemView.findViewById(R.id.linear);
                mMinus = itemView.findViewById(R.id.minus);
                mNum = itemView.findViewById(R.id.num);
                mPlus = itemView.findViewById(R.id.plus);
                mImageTag = itemView.findViewById(R.id.image_tag);

                //不自动获得焦点
                mNum.clearFocus();

            }
        }
    }

}
