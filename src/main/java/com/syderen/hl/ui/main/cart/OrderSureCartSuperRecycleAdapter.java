/*
 * Shows a cart grouped by customer for the order confirmation screen. Each outer row holds a
 * nested RecyclerView, driven by an inner CartItemAdapter over that row's info list. Check flags
 * and quantities live in the bean lists and are changed in place. After each change the activity
 * recomputes its total, and each change to the quantity text is also sent through excuteUpdate.
 * setActivity has to be called before rows bind, because every inner bind calls
 * mActivity.setTotalPrice(). SPConfig.FORM_DETAIL chooses between editable quantities and a
 * read-only "x" display.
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
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the listener for the shop checkbox. Both listener methods recover the row
 * from the ViewHolder stored in the view's tag, not from a captured position.
 */
public class OrderSureCartSuperRecycleAdapter extends RecyclerView.Adapter<OrderSureCartSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private List<CartListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OrderSureCartActivity mActivity;

    /**
     * With isUpdate true the contents are replaced; otherwise they are appended. For example, with
     * 3 shops held, appending 2 gives 5, while updating with 2 gives 2. Either way the whole list
     * is redrawn.
     */
    public void setDatas(List<CartListBean> datas, boolean isUpdate) {
        if (isUpdate) {
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setActivity(OrderSureCartActivity mActivity) {
        this.mActivity = mActivity;
    }

    public List<CartListBean> getDatas() {
        return mDatas;
    }

    /**
     * Keeps the caller's list object itself and does not notify, so nothing is redrawn until a
     * notify runs. Later edits to the caller's list also show up here.
     */
    public void setDatas(List<CartListBean> datas) {
        mDatas = datas;
    }

    public OrderSureCartSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvCompany.setText(mDatas.get(position).getCustomerName());
        // Each bind creates a fresh layout manager and a fresh inner adapter. The nested list is
        // therefore rebuilt from the row's info list every time the row is bound or re-bound.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        CartItemAdapter cartItemAdapter = new CartItemAdapter(mContext);
        cartItemAdapter.setDatas(mDatas.get(position).getInfoList());
        // The parent row's check state is pushed to the hidden shop checkbox here, with no
        // listener on it, so the push changes no item.
        holder.mRbOut.setOnCheckedChangeListener(null);
        if (mDatas.get(position).isCheck()) {
            holder.mRbOut.setChecked(true);
        } else {
            holder.mRbOut.setChecked(false);
        }
        // The position is stored in the holder so the listener can look up the bean at the moment
        // the checkbox changes.
        holder.position = position;
        holder.mRecycleCart.setAdapter(cartItemAdapter);
        // The tag and the listener are set after setChecked, so the listener reads the holder of
        // the current bind.
        holder.mRbOut.setTag(holder);
        holder.mRbOut.setOnCheckedChangeListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The shop checkbox is set to GONE here, so it cannot be tapped; only code changes its state.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private int position;
        private TextView mTvCompany;
        private RecyclerView mRecycleCart;
        private CheckBox mRbOut;

        public ViewHolder(View itemView) {
            super(itemView);
            mRbOut = itemView.findViewById(R.id.rb_out);
            mTvCompany = itemView.findViewById(R.id.tv_company);
            mRecycleCart = itemView.findViewById(R.id.recycle_cart);
            mRbOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Works like onCheckedChanged: every item of the row takes the checkbox's current state,
        // then the nested list and the total are refreshed.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.position;
        if (((CheckBox) v).isChecked()) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }
        } else {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        holder.mRecycleCart.getAdapter().notifyDataSetChanged();
        mActivity.setTotalPrice();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Copies the new state onto every item of the row. With an empty info list no flag
        // changes, but the total is still recomputed.
        ViewHolder holder = (ViewHolder) buttonView.getTag();
        int position = holder.position;
        if (isChecked) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }
        } else {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        // Redrawing the nested list makes its rows re-read isCheck from the beans just changed.
        holder.mRecycleCart.getAdapter().notifyDataSetChanged();
        mActivity.setTotalPrice();
    }


    /**
     * An inner, non-static class, so its listeners can reach the outer adapter's mActivity.
     */
    class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        /**
         * This list shadows the outer mDatas. After setDatas it is the bean's own info list, so
         * check and quantity edits land in the outer beans.
         */
        private List<CartListBean.InfoListBean> mDatas = new ArrayList<>();
        private Context mContext;

        public CartItemAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<CartListBean.InfoListBean> list) {
            mDatas = list;
            notifyDataSetChanged();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private LinearLayout mLinear;
            private ImageView mMinus;
            private EditText mNum;
            private ImageView mPlus;
            private ImageView mImageTag;
            /**
             * Kept per holder so a later bind can remove the watcher it added before.
             */
            private TextWatcher mWatcher;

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
                // The item checkbox is hidden; its state is only set from the bean during binding.
                mRbInside.setVisibility(View.GONE);
            }
        }

        @Override
        public CartItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CartItemAdapter.ViewHolder holder, int position) {
            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            if (TextUtils.isEmpty(mDatas.get(position).getUnitName())) {
                // The price is stored in hundredths of a yuan. For example, 1250 shows as
                // "12.5元/次" and 1200 as "12.0元/次". "次" is used when the unit name is empty.
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/次");
            } else {
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/" + mDatas.get(position).getUnitName());
            }

            // The watcher of an earlier bind comes off before the text is set, so it neither fires
            // for this item nor piles up.
            holder.mNum.removeTextChangedListener(holder.mWatcher);
            // When FORM_DETAIL is 1, the quantity is editable and the plus and minus buttons are
            // shown. Otherwise the field is disabled and shows "x" before the number.
            if (SPConfig.FORM_DETAIL == 1) {
                holder.mNum.setBackgroundResource(R.drawable.edit_text_bankground_round);
                holder.mNum.setEnabled(true);
                holder.mNum.setTextColor(0xFF111111);
                holder.mNum.clearFocus();
                holder.mPlus.setVisibility(View.VISIBLE);
                holder.mMinus.setVisibility(View.VISIBLE);
                // A quantity at or below the minimum shows the minimum and is written back to the
                // bean. For example, number 0 with minimum 1 displays 1 and stores 1.
                if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {
                    holder.mNum.setText("" + mDatas.get(position).getProductNumber());
                } else {
                    holder.mNum.setText("" + mDatas.get(position).getLeastNumber());
                    mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
                }
            } else {
                holder.mNum.setBackgroundResource(R.color.colorWhite);
                holder.mNum.setEnabled(false);
                holder.mNum.setTextColor(0xFF111111);
                holder.mNum.clearFocus();
                holder.mPlus.setVisibility(View.INVISIBLE);
                holder.mMinus.setVisibility(View.INVISIBLE);
                if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {
                    holder.mNum.setText("x" + mDatas.get(position).getProductNumber());
                } else {
                    holder.mNum.setText("x" + mDatas.get(position).getLeastNumber());
                    mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
                }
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
            // The listener is cleared before setChecked so that a recycled holder does not write
            // the previous bind's state into this bean.
            holder.mRbInside.setOnCheckedChangeListener(null);
            if (mDatas.get(position).isCheck()) {
                holder.mRbInside.setChecked(true);
            } else {
                holder.mRbInside.setChecked(false);
            }
            // Unlike mMinus and mPlus, this tag holds the position as an Integer, not the holder.
            holder.mRbInside.setTag(position);
            holder.mRbInside.setOnCheckedChangeListener(this);

            holder.mNum.setTag(position);
            // The watcher is added after the text is set. It therefore reacts to later typing and
            // to the setText calls made by the plus and minus clicks, and both pass through the
            // clamp and excuteUpdate.
            holder.mNum.addTextChangedListener(holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The position is read from the tag on every change, which each bind sets to the
                    // item now shown.
                    int pos = (int) holder.mNum.getTag();
                    // Empty text is replaced by the minimum. That setText runs the watcher again
                    // with the minimum, and that run stores and sends it.
                    if ("".equals(editable.toString().trim())) {
                        holder.mNum.setText("" + mDatas.get(pos).getLeastNumber());
                        return;
                    }
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        // Moves the cursor to the end after each change so typing continues after
                        // the existing digits.
                        holder.mNum.setSelection(editable.toString().trim().length());
                    }

                    // Clamp the entered quantity between the minimum order and the available supply
                    int num = Integer.parseInt(editable.toString());
                    // Supply is checked before the minimum, so the minimum has the last word. With
                    // supply 20 and minimum 5, typing 30 gives 20 and typing 2 gives 5. The text is
                    // set only when the clamp changed the number; that setText runs this watcher
                    // again, whose clamp then leaves the number as it is.
                    if (num > mDatas.get(pos).getSupplyNumber()) {
                        num = mDatas.get(pos).getSupplyNumber();
                    }
                    if (num < mDatas.get(pos).getLeastNumber()) {
                        num = mDatas.get(pos).getLeastNumber();
                    }
                    if (num != Integer.parseInt(editable.toString())) {
                        holder.mNum.setText("" + num);
                    }

                    // The bean is updated before the server call and the total, so setTotalPrice
                    // sees the new quantity. excuteUpdate receives the bean id, the product id and
                    // the new count.
                    mDatas.get(pos).setProductNumber(num);

                    mActivity.excuteUpdate(mDatas.get(pos).getId(), mDatas.get(pos).getProductId(), num);
                    mActivity.setTotalPrice();
                }
            });

            // Every item bind recomputes the total, so the total is refreshed as rows appear.
            mActivity.setTotalPrice();

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        @Override
        public void onClick(View v) {
            // The clicked button's tag is the holder, so holder.position identifies the bean.
            ViewHolder holder = (ViewHolder) v.getTag();
            int begin = mDatas.get(holder.position).getLeastNumber();
            switch (v.getId()) {
                case R.id.minus:
                    // Minus stops at the minimum: 6 with minimum 5 becomes 5, and at 5 nothing
                    // changes, though the total is still recomputed.
                    if (mDatas.get(holder.position).getProductNumber() > begin) {
                        mDatas.get(holder.position).setProductNumber(mDatas.get(holder.position).getProductNumber() - 1);
                        holder.mNum.setText("" + mDatas.get(holder.position).getProductNumber());
                    }
                    mActivity.setTotalPrice();
                    break;
                case R.id.plus:
                    // Plus has no upper limit here. Its setText runs the watcher, which applies
                    // the supply cap: with supply 20 and number 20, the bean briefly holds 21,
                    // then the watcher resets the text and the bean to 20.
                    mDatas.get(holder.position).setProductNumber(mDatas.get(holder.position).getProductNumber() + 1);
                    holder.mNum.setText("" + mDatas.get(holder.position).getProductNumber());
                    mActivity.setTotalPrice();
                    break;
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the Integer position set at bind, so the check state goes to the bean
            // shown in that row.
            int pos = (int) buttonView.getTag();
            mDatas.get(pos).setCheck(isChecked);
            mActivity.setTotalPrice();
        }

    }

}
