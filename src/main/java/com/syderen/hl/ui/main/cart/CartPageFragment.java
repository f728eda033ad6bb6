/*
 * Hosts the cart screen: it loads cart pages from the server into CartListSuperRecycleAdapter,
 * shows the total of the checked items, and switches the bottom button between submitting an order
 * and deleting items. The adapter's list, reached through getDatas, is the shared state. The
 * select-all box, the delete and submit handlers and setTotalPrice all read or write the check
 * flags and quantities on those beans. mAdapter is created in initDatas, and setTotalPrice and the
 * network callbacks use it, so they rely on that having run. Quantity edits made in the adapter
 * reach the server through excuteUpdate.
 */
package com.syderen.hl.ui.main.cart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DoubleUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartPageFragment extends XFragment {

    private TextView mTvTitle;
    private TextView mTvEdit;
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    private LinearLayout mLinear;
    private CheckBox mCheckboxAll;
    private TextView mTvTotal;
    private Button mBtSubmit;

    private CartListSuperRecycleAdapter mAdapter;
    /**
     * The 1-based page number sent as p; a refresh resets it to 1 and a load-more increments it.
     */
    private int mCurrentPage = 1; //当前页数
    private LinearLayout mLinearPrice;
    private RelativeLayout mNumNull;


    @Override
    protected void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvEdit = findViewById(R.id.tv_edit);
        mSuperRecycle = findViewById(R.id.super_recycle);
        mLinear = findViewById(R.id.linear);
        mCheckboxAll = findViewById(R.id.checkbox_all);
        mTvTotal = findViewById(R.id.tv_total);
        mBtSubmit = findViewById(R.id.bt_submit);
        mLinearPrice = findViewById(R.id.linear_price);
        mNumNull = findViewById(R.id.num_null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }


    @Override
    protected void initListeners() {

        //下面全选情况
        mCheckboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group-level check flags and the item flags that setTotalPrice reads are
                // written together, for the groups off screen too.
                boolean checked = mCheckboxAll.isChecked();
                if (checked) {
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        mAdapter.getDatas().get(i).setCheck(true);
                        for (CartListBean.InfoListBean item : mAdapter.getDatas().get(i).getInfoList()) {
                            item.setCheck(true);
                        }
                    }
                } else {
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        mAdapter.getDatas().get(i).setCheck(false);
                        for (CartListBean.InfoListBean item : mAdapter.getDatas().get(i).getInfoList()) {
                            item.setCheck(false);
                        }
                    }
                }
                // notifyDataSetChanged rebinds the group rows, and each bind builds a new item
                // adapter, so the item checkboxes redraw from the new flags.
                mAdapter.notifyDataSetChanged();
                setTotalPrice();

            }
        });

        //编辑事件
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is keyed on the label text itself. 编辑 enters delete mode and hides the
                // price row while keeping its space; any other label returns to submit mode.
                if ("编辑".equals(mTvEdit.getText().toString())) {
                    mTvEdit.setText("完成");
                    mLinearPrice.setVisibility(View.INVISIBLE);
                    mBtSubmit.setText("删除");
                } else {
                    mTvEdit.setText("编辑");
                    mLinearPrice.setVisibility(View.VISIBLE);
                    mBtSubmit.setText("提交");
                }
            }
        });

        //提交事件
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the button label, which the edit toggle and onResume set.
                if ("删除".equals(mBtSubmit.getText().toString())) {
                    //删除的时候的提交
                    //拼接id
                    StringBuilder sb = new StringBuilder();
                    List<CartListBean> datas = mAdapter.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        for (int j = 0; j < datas.get(i).getInfoList().size(); j++) {
                            if (datas.get(i).getInfoList().get(j).isCheck()) {
                                sb.append(datas.get(i).getInfoList().get(j).getId() + ",");
                            }
                        }
                    }

                    String ids = sb.toString();
                    // An empty builder means no item was checked.
                    if (StringUtils.isEmpty(ids)) {
                        Toast.makeText(mActivity, "请至少选择一个", Toast.LENGTH_SHORT).show();
                    } else {
                        // The last character is a trailing comma: ids 3 and 7 build "3,7,", and
                        // the delete call receives "3,7".
                        excuteDelete(ids.substring(0, ids.length() - 1));
                    }
                } else {
                    //跳转到确认订单页面
                    Intent intent = new Intent(mContext, OrderSureCartActivity.class);
                    //只保留选中商品的静态数据
                    SPConfig.TEMP_LIST.clear();
                    // SPConfig.TEMP_LIST is a static list that is cleared and refilled here before
                    // the order page starts. It takes only the groups that have at least one
                    // checked item.
                    List<CartListBean> datas = mAdapter.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        List<CartListBean.InfoListBean> checked = new ArrayList<>();
                        for (int j = 0; j < datas.get(i).getInfoList().size(); j++) {
                            if (datas.get(i).getInfoList().get(j).isCheck()) {
                                checked.add(datas.get(i).getInfoList().get(j));
                            }
                        }
                        if (checked.size() > 0) {
                            // The group bean itself is changed: its item list is replaced by the
                            // checked items only. The adapter's data therefore lacks the unchecked
                            // items until page 1 is loaded again.
                            datas.get(i).getInfoList().clear();
                            datas.get(i).setInfoList(checked);
                            SPConfig.TEMP_LIST.add(datas.get(i));
                        }
                    }
                    if (SPConfig.TEMP_LIST.size() == 0) {
                        Toast.makeText(mActivity, "请至少选择一个", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(intent);
                    }
                }

            }
        });

    }


    @Override
    protected void initDatas() {

        initSuperRecycle();
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(false);
        mAdapter = new CartListSuperRecycleAdapter(mContext);
        mAdapter.setFragment(this);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

    }

    /**
     * Sums price times quantity over every checked item in every loaded group, with prices in
     * hundredths. Items of 1250×2 and 300×1 give 25.0 + 3.0 = 28.0, which is then formatted by
     * DoubleUtils.
     */
    public void setTotalPrice() {
        double price = 0.0;
        List<CartListBean> datas = mAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getInfoList().size(); j++) {
                if (datas.get(i).getInfoList().get(j).isCheck()) {
                    //钱
                    price = price + ((double) datas.get(i).getInfoList().get(j).getSinglePrice() / 100) * datas.get(i).getInfoList().get(j).getProductNumber();
                }
            }
        }
        mTvTotal.setText(DoubleUtils.getDoubleString(price) + "元");
    }

    @Override
    public void onResume() {
        // The cart is fetched only when logged in. Page 1 is reloaded on every resume,
        // including the return from the order page.
        if (SPConfig.IS_LOGIN) {
            excuteNet(1);
        }
        //恢复为非编辑状态
        mTvEdit.setText("编辑");
        mLinearPrice.setVisibility(View.VISIBLE);
        mBtSubmit.setText("提交");
        super.onResume();
    }

    /**
     * 初始化下拉刷新和上拉加载监听
     */
    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from page 1 and clears select-all, matching the
                // page-1 branch of the callback.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
                mCheckboxAll.setChecked(false);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so the callback receives the new
                // page.
                mCurrentPage++;
                excuteNet(mCurrentPage);

            }
        };
    }


    private void excuteNet(final int page) {
        // r is the page size of 10 groups. p is the page passed in, which the callback uses to
        // choose between replacing the list and appending to it.
        HttpUtils.Load().setUrl("cbProductCart/queryAll").setRecycle(mSuperRecycle)
                .setNetData("p", page)
                .setNetData("r", 10)
                .isShow(false)
                .setCallBack(new NetDataBack<ArrayList<CartListBean>>() {
                    @Override
                    public void success(ArrayList<CartListBean> data) {
                        // Page 1 replaces the adapter's list and shows the empty-cart view when no
                        // groups came back; later pages append.
                        if (page == 1) {
                            //表示下拉刷新过来
                            mCheckboxAll.setChecked(false);
                            mSuperRecycle.setRefreshing(false);
                            if (data.size() == 0) {
                                mNumNull.setVisibility(View.VISIBLE);
                            } else {
                                mNumNull.setVisibility(View.GONE);
                            }
                            mAdapter.setDatas(data, true);
                        } else {
                            //表示上拉加载更多过来
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(data, false);
                        }
                    }

                }).GetNetData(mContext);
    }

    private void excuteDelete(String id) {
        // The ids travel in the URL path as a comma-separated list.
        HttpUtils.Load().setUrl("cbProductCart/delete/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // After a delete, page 1 is reloaded and the displayed total is set to
                        // 0.0元 rather than recomputed.
                        excuteNet(1);
                        mTvTotal.setText("0.0元");
                    }

                }).GetNetData(mContext);

    }

    public void excuteUpdate(int id, int productId, int productNum) {
        // Sends one item's new quantity. The success callback is empty, so the local bean, already
        // updated by the adapter, is left as it is.
        HttpUtils.Load().setUrl("cbProductCart/update")
                .setNetData("id", id)
                .setNetData("productId", productId)
                .setNetData("productNumber", productNum)
                .isShow(false)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {

                    }
                })
                .LoadNetData(mContext);
    }
}
