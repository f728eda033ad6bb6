/*
 * Renders each order as a card with the seller name, item count, price, a status label and two
 * action buttons, and nests an ItemAdapter list of the order's products. onBindViewHolder picks
 * the label and button texts from the order status, the handle status and whether the current user
 * is the seller. onClick later reads those same button texts to decide what a tap does. Taps on
 * the card body or on its product list open OrderDetailActivity by order id. Cancel and delete
 * call the server and drop the tapped row on success, while confirming receipt calls the server
 * and starts a payment route with its reply.
 */
package com.syderen.hl.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.OrderListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DialogUtils;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.payment.ui.PayRouteUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListSuperRecycleAdapter extends RecyclerView.Adapter<OrderTypeListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener, View.OnTouchListener {

    private Context mContext;

    /**
     * Rows in display order; the positions stored as view tags index into this list.
     */
    private List<OrderListBean> mDatas = new ArrayList<>();

    /**
     * The context inflates rows and is used to show dialogs and start every activity the cards
     * open.
     */
    public OrderTypeListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isClear true replaces all rows and false appends after the existing ones. datas must not be
     * null, since addAll runs on it, and the whole list is redrawn either way.
     */
    public void setDatas(List<OrderListBean> datas, boolean isClear) {
        if (isClear) mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public OrderTypeListSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_list_item, parent, false);
        // Every inflated row is passed through ScreenAdapterTools before a holder is made for it.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new OrderTypeListSuperRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderTypeListSuperRecycleAdapter.ViewHolder holder, final int position) {
        holder.mTvCompany.setText(mDatas.get(position).getSellName() + "");
        // A new layout manager and ItemAdapter are made on every bind, so a reused card never
        // keeps the previous order's products.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        ItemAdapter adapter = new ItemAdapter(mContext);
        adapter.setDatas(mDatas.get(position).getInfoList());
        holder.position = position;
        holder.mRecycleCart.setAdapter(adapter);
        // Counts the product lines in infoList, not the sum of their quantities.
        holder.mTvNum.setText("共" + mDatas.get(position).getInfoList().size() + "件商品");

        // Prices are stored in hundredths, and the 1.0 forces floating-point division: 12345
        // becomes 123.45 before DoubleUtils formats it. Status 0 shows the order price and every
        // other status shows the final price.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mTvPrice.setText(DoubleUtils.getDoubleString(mDatas.get(position).getOrderPrice() * 1.0 / 100) + "元");
        } else {
            holder.mTvPrice.setText(DoubleUtils.getDoubleString(mDatas.get(position).getFinalPrice() * 1.0 / 100) + "元");
        }
        // Buyer side covers any order whose seller id is not the current user. Every branch sets
        // both buttons' visibility, because holders are reused across orders with different
        // states.
        if (SPConfig.USER_CUSTONER != mDatas.get(position).getSellId()) {//采购方
            if (mDatas.get(position).getStatus() == 0) {
                // While unconfirmed, the buyer only gets 取消订单, which onClick answers with a
                // confirmation dialog.
                holder.mTvStatus.setText("待确认");
                holder.mBtSure.setText("取消订单");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("待付款");
                holder.mBtSure.setText("立即付款");
                // 立即付款 contains 付款, so onClick opens PayOffActivity; 取消订单 asks before cancelling.
                holder.mBtConnect.setText("取消订单");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("待发货");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("待收货");
                // 确认收货 contains 收货, so a tap sends the receipt confirmation through
                // excuteReceivedSure.
                holder.mBtSure.setText("确认收货");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 5) {
                // status 5: the return waits for the seller, as at status 7 with handleStatus 0
                holder.mTvStatus.setText("待退货");
                // 退货中 contains none of the keys onClick matches, so a tap on it opens the detail.
                holder.mBtSure.setVisibility(View.GONE);
                holder.mBtConnect.setText("退货中");
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 7) {//交易完成
                // A negative handleStatus shows a plain completed order with 申请退款, which onClick
                // treats as opening the detail. Zero or more shows the return state instead.
                if (mDatas.get(position).getHandleStatus() < 0) {
                    holder.mTvStatus.setText("已完成");
                    holder.mBtSure.setText("申请退款");
                    holder.mBtSure.setVisibility(View.VISIBLE);
                    holder.mBtConnect.setVisibility(View.INVISIBLE);
                } else {
                    // 退货中 is only left showing for handleStatus 0 and 2; 1 and 3 hide the button
                    // again after it was made visible above.
                    holder.mBtSure.setText("");
                    holder.mBtSure.setVisibility(View.GONE);
                    holder.mBtConnect.setVisibility(View.VISIBLE);
                    if (mDatas.get(position).getHandleStatus() == 0) {
                        holder.mTvStatus.setText("待退货");
                        holder.mBtConnect.setText("退货中");
                    }
                    if (mDatas.get(position).getHandleStatus() == 1) {
                        holder.mTvStatus.setText("拒绝退货");
                        holder.mBtConnect.setVisibility(View.GONE);
                    }
                    if (mDatas.get(position).getHandleStatus() == 2) {
                        holder.mTvStatus.setText("平台沟通中");
                        holder.mBtConnect.setText("退货中");
                    }
                    if (mDatas.get(position).getHandleStatus() == 3) {
                        holder.mTvStatus.setText("退货完成");
                        holder.mBtConnect.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other status, for example 4 or 6, offers 查看详情, which opens the detail, and
                // 删除订单, which deletes without a dialog.
                holder.mTvStatus.setText("其他");
                holder.mBtSure.setText("查看详情");
                holder.mBtConnect.setText("删除订单");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            }
        }
        // The seller confirms at status 0, ships at status 2 and decides on a return at status 5
        // or at status 7 with handleStatus 0 (a pending return, as the detail screen reads it).
        // At status 1 and 3 both buttons are hidden. Any status without its own branch reads as
        // cancelled.
        if (SPConfig.USER_CUSTONER == mDatas.get(position).getSellId()) {//供货方
            if (mDatas.get(position).getStatus() == 0) {
                holder.mTvStatus.setText("待确认");
                // 确认订单 matches no key in onClick, so a tap opens the order detail.
                holder.mBtSure.setText("确认订单");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("待付款");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("待发货");
                // 立即发货 also matches no key, so it opens the detail as well.
                holder.mBtSure.setText("立即发货");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("待收货");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 5 || mDatas.get(position).getStatus() == 7 && mDatas.get(position).getHandleStatus() == 0) {//卖家待退货
                holder.mTvStatus.setText("待退货");
                holder.mBtSure.setText("同意退货");
                holder.mBtConnect.setText("拒绝退货");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 7) {//交易完成
                holder.mTvStatus.setText("已完成");
                // Texts are set, but sure is GONE and connect INVISIBLE, so a completed order
                // shows the seller no action.
                holder.mBtSure.setText("再次购买");
                holder.mBtConnect.setText("申请退款");
                holder.mBtSure.setVisibility(View.GONE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvStatus.setText("已取消");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            }
        }
        // Tags carry the adapter position so the shared click and touch handlers can find the
        // order. They are rewritten on every bind because the holder may now show another row.
        holder.mBtConnect.setTag(position);
        holder.mBtConnect.setOnClickListener(this);
        holder.mBtSure.setTag(position);
        holder.mBtSure.setOnClickListener(this);

        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
        holder.mRecycleCart.setTag(position);
        // The product list gets a touch listener rather than a click listener, so taps on it reach
        // onTouch.
        holder.mRecycleCart.setOnTouchListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Buttons act on their current label, so the texts set in onBindViewHolder decide what a tap
     * does. "取消订单" is checked first, then "删除", "付款", "收货" and "联系商家". Any other label, such as
     * "查看详情", "申请退款", "确认订单", "立即发货" or "同意退货", opens the order detail.
     */
    @Override
    public void onClick(View v) {
        // Each view given this listener has an Integer position tag set in onBindViewHolder, so
        // the unboxing cast holds.
        final int pos = (int) v.getTag();
        // The card body opens the detail directly; only the two buttons go on to the label checks
        // below.
        if (v instanceof LinearLayout || v instanceof RecyclerView) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            mContext.startActivity(intent);
            return;
        }
        Button button = (Button) v;
        // The cancellation waits for the dialog's Sure callback, and the final pos makes the
        // callback cancel the row that was tapped.
        if (button.getText().toString().contains("取消订单")) {
            DialogUtils.load(mContext)
                    .setType(1)
                    .setLeftString("取消")
                    .setRightString("确定")
                    .setTitleString("取消订单")
                    .setContentString("是否取消该订单")
                    .setCallBack(
                            new DialogUtils.Sure() {
                                @Override
                                public void sure() {
                                    excuteCancel(mDatas.get(pos).getId(), pos);

                                }
                            }
                    )
                    .show();
        } else if (button.getText().toString().contains("删除")) {
            // Deletion runs at once, with no confirmation dialog.
            excuteDelete(mDatas.get(pos).getId(), pos);
        } else if (button.getText().toString().contains("付款")) {
            Intent intent = new Intent(mContext, PayOffActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            intent.putExtra("code", mDatas.get(pos).getCode());
            // amount is the raw final price in hundredths, not the value divided by 100 that the
            // card shows; 12345 is passed as 12345L.
            intent.putExtra("amount", (long) mDatas.get(pos).getFinalPrice());
            mContext.startActivity(intent);
        } else if (button.getText().toString().contains("收货")) {
            excuteReceivedSure(mDatas.get(pos).getId(), pos);
        } else if (button.getText().toString().contains("联系商家")) {

        } else {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the detail, so any gesture ending there opens it, a scroll
        // included. Returning false leaves the event unconsumed for the list's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int pos = (int) v.getTag();
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            mContext.startActivity(intent);
        }
        return false;
    }

    /**
     * Posts orderId with a fixed chanCode of 16. On success it hands the server's reply string to
     * PayRouteUtils.startPayment with EM_PAY, and the list is not changed here.
     */
    private void excuteReceivedSure(final int id, final int pos) {
        HttpUtils.Load()
                .setUrl("cbOrder/surePayOrder")
                .setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        PayRouteUtils.startPayment(mContext, "EM_PAY", result);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * The order id goes into the URL path instead of a request parameter.
     */
    private void excuteDelete(final int id, final int pos) {
        HttpUtils.Load()
                .setUrl("cbOrder/delete/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        // Removes by the position captured at tap time, then redraws the whole
                        // list.
                        mDatas.remove(pos);
                        notifyDataSetChanged();
                    }
                })
                .GetNetData(mContext);
    }

    private void excuteCancel(final int id, final int pos) {
        HttpUtils.Load()
                .setUrl("cbOrder/cancelOrder")
                .setNetData("orderId", id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        // As in excuteDelete, the row is only removed inside success.
                        mDatas.remove(pos);
                        notifyDataSetChanged();
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Product list nested in one order card; a fresh instance is made for each bind of that card.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder>
            implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private Context mContext;
        private List<OrderListBean.InfoListBean> mDatas = new ArrayList<>();


        public ItemAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Keeps the given list itself, not a copy, so it reads the bean's infoList directly. A
         * null list would fail in getItemCount.
         */
        public void setDatas(List<OrderListBean.InfoListBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ItemAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ViewHolder holder, final int position) {
            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            // Single prices are in hundredths like the order prices, so 250 shows as ¥ followed by
            // DoubleUtils' form of 2.5.
            holder.mTvSingle.setText("¥" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100));
            holder.mTvNum.setText("x" + mDatas.get(position).getProductNumber());
            // The tag image is hidden on every product row.
            holder.mImageTag.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            ItemAdapter.ViewHolder viewHolder = (ItemAdapter.ViewHolder) v.getTag();

        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            int pos = (int) compoundButton.getTag();

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private TextView mTvNum;
            private ImageView mImageTag;

            public ViewHolder(View itemView) {
                super(itemView);
                mRbInside = (CheckBox) itemView.findViewById(R.id.rb_inside);
                mImagePicture = (ImageView) itemView.findViewById(R.id.image_picture);
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvSingle = (TextView) itemView.findViewById(R.id.tv_single);
                mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                mImageTag = (ImageView) itemView.findViewById(R.id.image_tag);
            }
        }
    }

    /**
     * Holds one card's views. position is set on bind, but the click and touch handlers read the
     * view tags instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinear;
        private TextView mTvCompany;
        private TextView mTvStatus;
        private RecyclerView mRecycleCart;
        private TextView mTvNum;
        private TextView mTv;
        private TextView mTvPrice;
        private Button mBtSure;
        private Button mBtConnect;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinear = (LinearLayout) itemView.findViewById(R.id.linear);
            mTvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mRecycleCart = (RecyclerView) itemView.findViewById(R.id.recycle_cart);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTv = (TextView) itemView.findViewById(R.id.tv);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mBtSure = (Button) itemView.findViewById(R.id.bt_sure);
            mBtConnect = (Button) itemView.findViewById(R.id.bt_connect);
        }
    }
}
