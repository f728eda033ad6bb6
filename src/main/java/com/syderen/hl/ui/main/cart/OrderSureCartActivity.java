/*
 * Order confirmation screen that lists the items staged in SPConfig.TEMP_LIST, totals the checked
 * ones, loads the default shipping address and submits the order. initDatas fills the adapter from
 * that shared list, computes the total and starts the address query. The submit button branches on
 * SPConfig.FORM_DETAIL: buy-now mode posts the first item to cbOrder/add, and any other value
 * joins the checked cart item ids and posts them to cbProductCart/addByCart. The address fields
 * are filled either by the default-address query or, after AddressControlActivity returns, from
 * the positional list in SPConfig.TEMP_ADDRESS. onDestroy resets FORM_DETAIL so the mode does not
 * outlive this screen.
 */
package com.syderen.hl.ui.main.cart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.AddressListBean;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.order.OrderCenterActivity;
import com.syderen.hl.ui.setting.AddressControlActivity;
import com.syderen.hl.utils.DialogUtils;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.views.CustomTextView;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:确认订单
 */
public class OrderSureCartActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinear;
    private CheckBox mCheckboxAll;
    private LinearLayout mLinearPrice;
    private TextView mTvTotal;
    private Button mBtSubmit;
    private RelativeLayout mRelativeAddress;
    private CustomTextView mTextRemark;
    private TextView mTvNameAddress;
    private TextView mTvPhoneAddress;
    private TextView mTvDetailAddress;
    private RelativeLayout mRelativeRadio;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    /**
     * Given a reference to this activity in initDatas; setTotalPrice reads the item list back from
     * it.
     */
    private OrderSureCartSuperRecycleAdapter mAdapter;
    //提交的总额
    private double mTotalPrice;
    //收货地址
    private int mAddressId;
    //省id
    private int mProvinceId;
    //市id
    private int mCityId;
    /**
     * Filled by both excuteAddress and onActivityResult together with mAddressId, so it always
     * matches the currently shown address.
     */
    private String mAddressName;//收件人姓名
    private String mAddressPhone;//收件人电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_sure_cart;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mLinearPrice = (LinearLayout) findViewById(R.id.linear_price);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mRelativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
        mTextRemark = (CustomTextView) findViewById(R.id.text_remark);
        mTvNameAddress = (TextView) findViewById(R.id.tv_name_address);
        mTvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mRelativeRadio = (RelativeLayout) findViewById(R.id.relative_radio);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);

    }

    @Override
    protected void initListeners() {
        //提交订单
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rb_1 is the pickup option, which needs no address; otherwise mAddressId still at
                // its default 0 means neither the default-address query nor the address picker has
                // supplied one yet.
                if (!mRb1.isChecked() && mAddressId == 0) {
                    Toast.makeText(mContext, "请选择一个地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (SPConfig.FORM_DETAIL == 1) {//立即购买
                    excuteBuy();
                } else {//购物车
                    // Collects the ids of every checked item across all groups, each followed by a
                    // comma, e.g. checked ids 5 and 9 give "5,9,".
                    StringBuilder sb = new StringBuilder();//ids
                    List<CartListBean> datas = SPConfig.TEMP_LIST;
                    for (int i = 0; i < datas.size(); i++) {
                        for (int j = 0; j < datas.get(i).getInfoList().size(); j++) {
                            if (datas.get(i).getInfoList().get(j).isCheck()) {
                                sb.append(datas.get(i).getInfoList().get(j).getId() + ",");
                            }
                        }
                    }
                    String ids = sb.toString();
                    // Drops the trailing comma, so "5,9," is sent as "5,9".
                    excuteAdd(ids.substring(0, ids.length() - 1));
                }

            }
        });
        //选择地址
        mRelativeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on shared static state before launching so the address screen can read it;
                // the reply is matched in onActivityResult by result code 117, not by this request
                // code 115.
                SPConfig.FORM_ORDER = 1;
                startActivityForResult(new Intent(mContext, AddressControlActivity.class), 115);
            }
        });
        // Keeps the address panel in step with the delivery choice: pickup hides it, logistics
        // shows it, matching the address check on submit.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        mRelativeAddress.setVisibility(View.GONE);
                        break;
                    case R.id.rb_2:
                        mRelativeAddress.setVisibility(View.VISIBLE);
                        break;

                }

            }
        });
    }

    @Override
    protected void initDatas() {
        // The list is a fixed snapshot of the staged items, so pull-to-refresh and load-more are
        // both turned off.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        mSuperRecycle.setRefreshEnabled(false);//下拉刷新
        mSuperRecycle.setLoadingMoreEnable(false);//上拉加载
        mAdapter = new OrderSureCartSuperRecycleAdapter(mContext);
        mAdapter.setActivity(this);
        mSuperRecycle.setAdapter(mAdapter);
        // setTotalPrice must run after this call because it reads the items back through
        // mAdapter.getDatas().
        mAdapter.setDatas(SPConfig.TEMP_LIST);
        mSuperRecycle.showData();
        setTotalPrice();
        mTvTitle.setText("确认订单");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Asynchronous; until the response arrives mAddressId stays 0, so a logistics submit in
        // that window is stopped by the address toast.
        excuteAddress();
        //设置默认物流
        mRb2.setChecked(true);
        //设置不能上门自提
        if (SPConfig.FORM_DETAIL == 1 && "4".equals(SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getTagCode())) {
            // In buy-now mode the only product is the first item of the first group; when its tag
            // code is "4" the delivery choice row is hidden and logistics stays forced on.
            mRelativeRadio.setVisibility(View.GONE);
            mRb2.setChecked(true);//设置为物流
        }
        //限制备注信息
        mTextRemark.setRightMaxLength(50);


    }

    /**
     * 设置需要提交的价格
     */
    public void setTotalPrice() {
        // Prices are stored in hundredths and divided by 100 before multiplying by quantity:
        // singlePrice 1250 with productNumber 3 gives 12.5 * 3 = 37.5. The cast makes the division
        // floating-point, so 1250 becomes 12.5 rather than 12 if the price is an integer type.
        // Unchecked items add nothing.
        List<CartListBean> datas = mAdapter.getDatas();
        double totalPrice = 0;
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getInfoList().size(); j++) {
                if (datas.get(i).getInfoList().get(j).isCheck()) {
                    totalPrice += (double) datas.get(i).getInfoList().get(j).getSinglePrice() / 100 * datas.get(i).getInfoList().get(j).getProductNumber();
                }
            }
        }
        // Kept in a field as well as shown, so the latest sum survives after the loop.
        mTotalPrice = totalPrice;
        mTvTotal.setText(DoubleUtils.getDoubleString(totalPrice) + "元");
    }

    /**
     * 修改购物车数量
     */
    public void excuteUpdate(int id, int productId, int productNumber) {
        // In buy-now mode the method returns without a request; only the cart flow sends quantity
        // changes to the server. The request runs without a progress indicator and ignores its
        // result.
        if (SPConfig.FORM_DETAIL == 1) {
            return;
        }
        HttpUtils.Load()
                .setUrl("cbProductCart/update")
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setNetData("id", id)
                .setNetData("productId", productId)
                .setNetData("productNumber", productNumber)
                .isShow(false)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {

                    }
                })
                .GetNetData(mContext);
    }

    /**
     * 添加订单
     */
    public void excuteAdd(String cartIds) {
        // logisticsType is 1 unless pickup (rb_1) is checked, in which case it is 0. addressId is
        // sent in both cases, so with pickup it may be 0. The success dialog is the same as in
        // excuteBuy.
        HttpUtils.Load()
                .setUrl("cbProductCart/addByCart")
                .setNetData("cartIds", cartIds)
                .setNetData("logisticsType", !mRb1.isChecked() ? 1 : 0)
                .setNetData("addressId", mAddressId)
                .setNetData("description", mTextRemark.getRightText(false))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        DialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("查看订单")
                                .setRightString("再去逛逛")
                                .setTitleString("订单提交成功")
                                .setContentString("您已成功提交订单\n请耐心等待买家确认")
                                .setCallBack(new DialogUtils.Cancel() {
                                    @Override
                                    public void cancel() {
                                        // The left button ("查看订单") opens the order center with "2"
                                        // as its extra, then closes this screen; the right button
                                        // only closes it.
                                        goActivity(OrderCenterActivity.class, "", "2");
                                        finishSelf();
                                    }
                                })
                                .setCallBack(new DialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        finishSelf();
                                    }
                                })
                                .show();
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * 立即下单
     */
    public void excuteBuy() {
        // Sends the first item of the first group as a single product, using its getId as
        // productId, whereas the cart flow sends getId values as cart ids. Delivery type, address
        // and remark follow the same rules as excuteAdd.
        HttpUtils.Load()
                .setUrl("cbOrder/add")
                .setNetData("productId", SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getId())
                .setNetData("productNumber", SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getProductNumber())
                .setNetData("logisticsType", !mRb1.isChecked() ? 1 : 0)
                .setNetData("addressId", mAddressId)
                .setNetData("description", mTextRemark.getRightText(false))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        DialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("查看订单")
                                .setRightString("再去逛逛")
                                .setTitleString("订单提交成功")
                                .setContentString("您已成功提交订单\n请耐心等待买家确认")
                                .setCallBack(new DialogUtils.Cancel() {
                                    @Override
                                    public void cancel() {
                                        goActivity(OrderCenterActivity.class, "", "2");
                                        finishSelf();
                                    }
                                })
                                .setCallBack(new DialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        finishSelf();
                                    }
                                })
                                .show();
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * 设置默认地址
     */

    private void excuteAddress() {
        // Requests page 1 with up to 100 addresses and takes the one whose status is 1 as the
        // default. If several match, the last one in the list overwrites the earlier ones; if none
        // match, the address fields and mAddressId keep their current values.
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/queryPage")
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setCallBack(new NetDataBack<ArrayList<AddressListBean>>() {
                    @Override
                    public void success(ArrayList<AddressListBean> result) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getStatus() == 1) {
                                mTvNameAddress.setText("收件人:" + result.get(i).getReceiver());
                                mTvPhoneAddress.setText("+86" + result.get(i).getTelephone());
                                mTvDetailAddress.setText(result.get(i).getGrade1Name() + result.get(i).getGrade2Name() + result.get(i).getGrade3Name() + result.get(i).getAddress());
                                mAddressId = result.get(i).getId();
                                mProvinceId = result.get(i).getGrade1();
                                mCityId = result.get(i).getGrade2();
                                mAddressName = result.get(i).getReceiver();
                                mAddressPhone = result.get(i).getTelephone();

                            }
                        }
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 117 is handled, and requestCode and the returned Intent are ignored.
        // The chosen address arrives through SPConfig.TEMP_ADDRESS in fixed positions: 0 id, 1
        // receiver, 2 phone, 3 full address text, 4 province id, 5 city id. Positions 0, 4 and 5
        // must hold integer text, or parseInt throws.
        if (resultCode == 117) {
            mAddressId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(0));
            mTvNameAddress.setText(SPConfig.TEMP_ADDRESS.get(1));
            mTvPhoneAddress.setText(SPConfig.TEMP_ADDRESS.get(2));
            mTvDetailAddress.setText(SPConfig.TEMP_ADDRESS.get(3));
            mProvinceId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(4));
            mCityId = Integer.parseInt(SPConfig.TEMP_ADDRESS.get(5));
            mAddressName = SPConfig.TEMP_ADDRESS.get(1);
            mAddressPhone = SPConfig.TEMP_ADDRESS.get(2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Resetting to -1 keeps later screens that read FORM_DETAIL from inheriting buy-now mode.
        SPConfig.FORM_DETAIL = -1;
        super.onDestroy();
    }
}
