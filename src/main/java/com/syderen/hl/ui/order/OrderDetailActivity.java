/*
 * Shows one order to either its seller or its buyer and lets that party take the next step the
 * order's status allows. initDatas reads the order id from the intent and requests the detail. The
 * success callback stores the status, the return status and the role in fields, fills the address,
 * ear tag, refund and HTML info sections, then labels and shows the two bottom buttons. onClick
 * reads those same fields to choose which request to post: confirm, ship, cancel, pay, confirm
 * receipt, or accept or refuse a return. Ear tags and picked photos come back through the static
 * sEarTags and SPConfig.sPhoto, which onResume copies into the views.
 */
package com.syderen.hl.ui.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.OrderDetailBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.utils.DialogUtils;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.syderen.payment.ui.PayRouteUtils;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;
import com.zzhoujay.richtext.RichText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bound views plus the order state written by the detail request. mType, mHandleType and
 * isSell keep their defaults (0, 0, false) until that response is applied, so the click handlers
 * behave as intended only after it has arrived.
 */
public class OrderDetailActivity extends XActivity implements View.OnClickListener {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mRelativeRoot;
    private ImageView mImagePicture;
    private RelativeLayout mRelativeTvAddress;
    private RelativeLayout mRelativeAddress;
    private ImageView mImage1;
    private TextView mTvNameAddress;
    private TextView mTvPhoneAddress;
    private TextView mTvDetailAddress;
    private ImageView mImage2;
    private RelativeLayout mRelativeAddressDelivery;
    private ImageView mImageDelivery;
    private TextView mTvNameAddressDelivery;
    private TextView mTvPhoneAddressDelivery;
    private TextView mTvDetailAddressDelivery;
    private ImageView mImage2Delivery;
    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinearEarTag;
    private RecyclerView mEarRecycle;
    private LinearLayout mLinearInformation;
    private TextView mContent;
    private LinearLayout mLinearSure;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private LinearLayout mLinearReturn;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomPhotoView mPhoto1;
    private Button mBtNew;
    private Button mBtSubmit;
    private LinearLayout mLinearBottom;
    private TextView mTvStatus;
    private TextView mTvDescription;
    private TextView mTvAmount;
    private TextView mTv1;
    private TextView mTv2;
    private OrderDetailSuperRecycleAdapter mAdapter;
    /**
     * Order id taken from the intent extra "id" (-1 when the extra is absent) and sent as orderId
     * in every request this screen posts.
     */
    private int mId;
    private EarTagSuperRecycleAdapter mEarTagSuperRecycleAdapter;
    /**
     * Order status from the server. The labels set in excuteNet read 0 as awaiting confirmation, 1
     * as awaiting payment, 2 as awaiting shipment, 3 as awaiting receipt and 7 as completed;
     * status 5 gets its own branch.
     */
    private int mType;
    /**
     * Set to true only for seller status 2 when some info item has tag code "3". When true,
     * shipping is blocked until the ear tag adapter returns a non-empty string.
     */
    private boolean isNeedEarTag = false;
    /**
     * True when the order's sellId equals SPConfig.USER_CUSTONER. It picks the seller or the buyer
     * branch both when the layout is set up and in onClick.
     */
    private boolean isSell;
    /**
     * Return handling status from the server, used with status 7. Going by the labels in
     * excuteNet, a negative value means no return, 0 and 2 mean a return is in progress, 1 means
     * it failed and 3 means it is done.
     */
    private int mHandleType;
    private String mEarTag;
    /**
     * Order code, set only in the buyer status 1 branch and passed to PayOffActivity as the "code"
     * extra.
     */
    private String mOrderCode;
    /**
     * The server's final price, set only in the buyer status 1 branch and passed to PayOffActivity
     * as the "amount" extra.
     */
    private long mAmount;
    /**
     * Static, so the list is shared by every instance and outlives this screen. It is cleared when
     * an order is opened and read in onResume.
     */
    public static List<String> sEarTags = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * Binds every view field by id. initDatas and initListeners dereference these fields, so they
     * rely on this method having run first.
     */
    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mImagePicture = (ImageView) findViewById(R.id.image_picture);
        mRelativeTvAddress = (RelativeLayout) findViewById(R.id.relative_tv_address);
        mRelativeAddress = (RelativeLayout) findViewById(R.id.relative_address);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mTvNameAddress = (TextView) findViewById(R.id.tv_name_address);
        mTvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mRelativeAddressDelivery = (RelativeLayout) findViewById(R.id.relative_address_delivery);
        mImageDelivery = (ImageView) findViewById(R.id.image_delivery);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvNameAddressDelivery = (TextView) findViewById(R.id.tv_name_address_delivery);
        mTvPhoneAddressDelivery = (TextView) findViewById(R.id.tv_phone_address_delivery);
        mTvDetailAddressDelivery = (TextView) findViewById(R.id.tv_detail_address_delivery);
        mImage2Delivery = (ImageView) findViewById(R.id.image2_delivery);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearEarTag = (LinearLayout) findViewById(R.id.linear_ear_tag);
        mEarRecycle = (RecyclerView) findViewById(R.id.ear_recycle);
        mLinearInformation = (LinearLayout) findViewById(R.id.linear_information);
        mContent = (TextView) findViewById(R.id.content);
        mLinearSure = (LinearLayout) findViewById(R.id.linear_sure);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mLinearReturn = (LinearLayout) findViewById(R.id.linear_return);
        mBtNew = (Button) findViewById(R.id.bt_new);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);

    }

    @Override
    protected void initDatas() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        mEarRecycle.setLayoutManager(fullyLinearLayoutManager);
        mEarRecycle.setHasFixedSize(true);
        // Nested scrolling is turned off, so the ear tag list does not act as its own nested
        // scroller inside the page.
        mEarRecycle.setNestedScrollingEnabled(false);
        mEarTagSuperRecycleAdapter = new EarTagSuperRecycleAdapter(mContext);
        mEarRecycle.setAdapter(mEarTagSuperRecycleAdapter);
        // The static list outlives the activity, and onResume loads it whenever it is non-empty.
        // Clearing it here keeps tags from a previously opened order off this one.
        sEarTags.clear();


        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.init(new FullyLinearLayoutManager(mContext), null, null);
        //禁用刷新
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        // The detail adapter is created and attached here; the detail callback later fills it with
        // setDatas.
        mAdapter = new OrderDetailSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showData();


        mTvTitle.setText("订单详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra the id stays -1, and the request goes to cbOrder/queryByID/-1.
        mId = getIntent().getIntExtra("id", -1);
        excuteNet(mId);
        // The progress view covers mRelativeRoot until the success callback calls showData on the
        // same view.
        showNetProgress(mRelativeRoot);

        // A fresh six-slot array means that whatever SPConfig.sPhoto held before is not pushed
        // into the refund photos by onResume.
        SPConfig.sPhoto = new String[6];

        mText1.setNumber();
        mText2.setNumber();
    }

    /**
     * Shared by mTv1 and mTv2, which are both TextViews, so the cast in buyer status 1 holds. The
     * branch taken depends on role, status and return status, and each branch only posts requests
     * or opens dialogs and screens. A success callback then calls finishSelf or starts a payment.
     */
    @Override
    public void onClick(View v) {
        if (isSell) {
            if (mType == 0) {
                // Seller status 0: the confirm request goes out only when isStringNull accepts the
                // price field mText1. Otherwise the method returns and nothing is sent.
                if (!isStringNull(mText1)) {
                    return;
                }
                executeSure();
            }
            if (mType == 2) {
                // Seller status 2: when an ear tag is required but the adapter's string is empty,
                // a toast asks for one and shipping is not requested.
                if (isNeedEarTag && TextUtils.isEmpty(mEarTagSuperRecycleAdapter.getEarString())) {
                    ToastUtil("请输入耳标");
                    return;
                }

                executeDelivery();


            }

            if (mType == 7) {
                // Only return status 0 gives these buttons a meaning. excuteNet labels tv_2 "同意退货"
                // (accept) and tv_1 "拒绝退货" (refuse) in that case.
                if (mHandleType == 0) {
                    if (v.getId() == R.id.tv_2) {
                        excuteReturnAccept(mId);
                    }
                    if (v.getId() == R.id.tv_1) {
                        excuteReturnRefuse(mId);
                    }
                }
            }


        } else {
            // Buyer status 0 shows only the cancel button. The cancel request is sent from the
            // dialog's sure callback, so dismissing the dialog sends nothing.
            if (mType == 0) {
                DialogUtils.load(mContext)
                        .setType(1)
                        .setLeftString("取消")
                        .setRightString("确定")
                        .setTitleString("取消订单")
                        .setContentString("是否取消该订单")
                        .setCallBack(new DialogUtils.Sure() {
                            @Override
                            public void sure() {
                                excuteCancel(mId);
                            }
                        })
                        .show();
            }
            if (mType == 1) {

                // In buyer status 1 both buttons reach this line, so the label decides. mTv1 reads
                // "取消订单", which contains "取消", and leads to the cancel dialog. mTv2 reads "立即付款",
                // which does not, and opens payment. Renaming the labels changes what they do.
                if (((TextView) v).getText().toString().contains("取消")) {
                    DialogUtils.load(mContext)
                            .setType(1)
                            .setLeftString("取消")
                            .setRightString("确定")
                            .setTitleString("取消订单")
                            .setContentString("是否取消该订单")
                            .setCallBack(new DialogUtils.Sure() {
                                @Override
                                public void sure() {
                                    excuteCancel(mId);
                                }
                            })
                            .show();
                } else {
                    // mOrderCode and mAmount are filled only in the buyer status 1 branch of
                    // excuteNet, which is the only state that reaches this line.
                    Intent intent = new Intent(mContext, PayOffActivity.class);
                    intent.putExtra("id", mId);
                    intent.putExtra("code", mOrderCode);
                    intent.putExtra("amount", mAmount);
                    startActivity(intent);
                }
            }
            if (mType == 3) {
                excuteReceivedSure(mId);
            }
            // Buyer status 7: the button labelled "申请退款" when no return exists swaps the bottom
            // bar and the info section for the return form. mBtSubmit then sends the form.
            if (mType == 7) {
                mLinearBottom.setVisibility(View.GONE);
                mLinearInformation.setVisibility(View.GONE);
                mLinearReturn.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    protected void initListeners() {
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mBtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EarTagAddActivity. onResume picks up any tags left in sEarTags when this
                // screen comes back.
                goActivity(EarTagAddActivity.class);
            }
        });
        mText1.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Total = price (mText1) + freight (mText2), written into mText3. Going through
                // BigDecimal built from Double.toString makes 0.1 + 0.2 show as 0.3 rather than
                // the double sum 0.30000000000000004.
                double price = DoubleUtils.getDouble(mText1.getRightText(false));
                double freight = DoubleUtils.getDouble(mText2.getRightText(false));
                BigDecimal priceDecimal = new BigDecimal(Double.toString(price));
                BigDecimal freightDecimal = new BigDecimal(Double.toString(freight));
                mText3.setRigntText(priceDecimal.add(freightDecimal).toString());
            }
        });
        mText2.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same calculation as the price watcher, so editing either the price or the
                // freight refreshes the total.
                double price = DoubleUtils.getDouble(mText1.getRightText(false));
                double freight = DoubleUtils.getDouble(mText2.getRightText(false));
                BigDecimal priceDecimal = new BigDecimal(Double.toString(price));
                BigDecimal freightDecimal = new BigDecimal(Double.toString(freight));
                mText3.setRigntText(priceDecimal.add(freightDecimal).toString());
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a refund from the server is displayed, setCanClick(false) is called, so
                // the picker cannot replace those photos.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // Reset before opening the picker so that onResume reads back only the photos
                // chosen this time.
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // "string" carries the comma-separated slot labels and "photo" carries mPhoto1's
                // current photo value.
                intent.putExtra("string", "照片1,照片2,照片3");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the amount and reason fields first, then the photo
                // count. The first one that fails stops the submit.
                if (!isStringNull(mText4, mText5)) {
                    return;
                }
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请上传照片");
                    return;
                }
                executeReturn("");


            }
        });
    }


    //进入该页面查询订单详情
    private void excuteNet(int id) {
        // Fetches the order detail by id. The success callback fills every section and sets mType,
        // mHandleType, isSell and, for buyer status 1, the payment fields that onClick reads
        // later.
        HttpUtils.Load()
                .setUrl("cbOrder/queryByID/" + id)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<OrderDetailBean>() {
                    @Override
                    public void success(OrderDetailBean orderDetailBean) {
                        showData(mRelativeRoot);
                        mType = orderDetailBean.getStatus();
                        mHandleType = orderDetailBean.getHandleStatus();
                        // Decides the role. A sellId equal to SPConfig.USER_CUSTONER puts the user
                        // on the seller side.
                        if (orderDetailBean.getSellId() == SPConfig.USER_CUSTONER) {
                            isSell = true;
                        } else {
                            isSell = false;
                        }



                        mAdapter.setDatas(orderDetailBean, true);
                        int lineHeight = getResources().getDimensionPixelOffset(R.dimen.y300);
                        int headHeight = getResources().getDimensionPixelOffset(R.dimen.y380);
                        // The list gets a fixed height made from a header, one row per info item
                        // and a footer. With two items it is y380 + 2 × y300 + y100 pixels.
                        mSuperRecycle.getLayoutParams().height = headHeight + lineHeight * orderDetailBean.getInfoList().size() + getResources().getDimensionPixelOffset(R.dimen.y100);
                        // If any part of the address chain throws, for example when
                        // getCbOrderAddressVo() returns null, the address title and block are
                        // hidden instead.
                        try {
                            mTvNameAddress.setText("收件人:" + orderDetailBean.getCbOrderAddressVo().getReceiver());
                            mTvPhoneAddress.setText("+86 " + orderDetailBean.getCbOrderAddressVo().getTelephone());
                            mTvDetailAddress.setText(orderDetailBean.getCbOrderAddressVo().getGrade1Name() + orderDetailBean.getCbOrderAddressVo().getGrade2Name() + orderDetailBean.getCbOrderAddressVo().getGrade3Name() + orderDetailBean.getCbOrderAddressVo().getAddress());
                        } catch (Exception e) {
                            mRelativeTvAddress.setVisibility(View.GONE);
                            mRelativeAddress.setVisibility(View.GONE);
                        }
                        // The sender block always shows the first info item's contact details.
                        mTvNameAddressDelivery.setText("发货人:" + orderDetailBean.getInfoList().get(0).getContactName());
                        mTvPhoneAddressDelivery.setText("+86 " + orderDetailBean.getInfoList().get(0).getContactTelephone());
                        mTvDetailAddressDelivery.setText("" + orderDetailBean.getInfoList().get(0).getContactAddress());


                        List<String> earTagList = orderDetailBean.getEarTagList();
                        // Tags already on the server are listed with the search icon, and the add
                        // button is hidden. A null or empty list leaves the section as it was.
                        if (earTagList != null && earTagList.size() > 0) {
                            mLinearEarTag.setVisibility(View.VISIBLE);
                            mEarTagSuperRecycleAdapter.setDatas(earTagList, true);
                            mEarTagSuperRecycleAdapter.setDrawableId(R.drawable.ic_search_order);
                            mBtNew.setVisibility(View.GONE);

                        }

                        //关于售后
                        if (orderDetailBean.getCbOrderRefundVo() != null && mHandleType >= 0) {
                            // Runs only when a refund exists and the return status is 0 or more.
                            // The form is filled read-only and its submit button is hidden. The
                            // price arrives in cents, so 1250 is divided by 100 to give 12.5
                            // before formatting and the "元" suffix.
                            mBtSubmit.setVisibility(View.GONE);
                            mLinearReturn.setVisibility(View.VISIBLE);
                            double value = orderDetailBean.getCbOrderRefundVo().getPrice() * 1.0;
                            mText4.setRigntText(DoubleUtils.getDoubleString(value / 100) + "元");
                            mText4.setLeftRequired(false);
                            mText4.setRightEditable(false);
                            mText5.setLeftRequired(false);
                            mText5.setRightEditable(false);
                            mText5.setRigntText("" + orderDetailBean.getCbOrderRefundVo().getResult());
                            // Only the first three of the six slots are filled. Adding "" to
                            // image2 and image3 turns a null into the text "null".
                            String[] strings = new String[6];
                            strings[0] = orderDetailBean.getCbOrderRefundVo().getImage1();
                            strings[1] = orderDetailBean.getCbOrderRefundVo().getImage2() + "";
                            strings[2] = orderDetailBean.getCbOrderRefundVo().getImage3() + "";
                            mPhoto1.setLeftRequired(false);
                            mPhoto1.setImage(strings);
                            mPhoto1.setCanClick(false);
                        }


                        //订单信息
                        String data = "";
                        // Builds HTML paragraphs for the info section. The "" + value checks turn
                        // a null field into the text "null", which isNull treats as empty, so that
                        // line is skipped.
                        data +=
                                "<p>订单编号:" + orderDetailBean.getCode() + "</p>";
                        if (!isNull("" + orderDetailBean.getShippingCode())) {
                            data +=
                                    "<p>发货单号:" + orderDetailBean.getShippingCode() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getPaymentTime())) {
                            data +=
                                    "<p>付款时间:" + orderDetailBean.getPaymentTime() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getCreateTime())) {
                            data +=
                                    "<p>创建时间:" + orderDetailBean.getCreateTime() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getConsignTime())) {
                            data +=
                                    "<p>发货时间:" + orderDetailBean.getConsignTime() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getReceiptTime())) {
                            data +=
                                    "<p>收货时间:" + orderDetailBean.getReceiptTime() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getShippingName())) {
                            data += "<p>物流商:" + orderDetailBean.getShippingName() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getShippingCode())) {
                            data += "<p>物流单号:" + orderDetailBean.getShippingCode() + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getShippingType())) {
                            data += "<p>运送方式:" + orderDetailBean.getShippingType() + "</p>";
                        }
                        // The payment method line is added only from status 2 upward. getPayType
                        // maps the method number to a label.
                        if (mType >= 2) {
                            data += "<p>支付方式:" + getPayType("" + orderDetailBean.getPayMethod()) + "</p>";
                        }
                        if (!isNull("" + orderDetailBean.getDescription())) {
                            data +=
                                    "<p>备注:" + orderDetailBean.getDescription() + "</p>";
                        }


                        // Renders the assembled paragraphs into mContent.
                        RichText.fromHtml(data).into(mContent);
                        // Seller branch. Each status sets the picture, the status texts and which
                        // buttons appear. onClick acts only on the seller labels for statuses 0, 2
                        // and 7 with return status 0.
                        if (isSell) {
                            if (mType == 0) {
                                mTv2.setText("确认订单");
                                mLinearSure.setVisibility(View.VISIBLE);
                                mTv2.setVisibility(View.VISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                mLinearEarTag.setVisibility(View.GONE);
                                mImagePicture.setImageResource(R.drawable.order_detail_1);
                                mTvStatus.setText("待确认");
                                mTvDescription.setText("订单已提交,请及时确认");


                                // A tag code of "4" hides the freight field mText2, and any other
                                // code shows it. Every item overwrites the visibility, so the last
                                // item in the list decides.
                                for (int i = 0; i < orderDetailBean.getInfoList().size(); i++) {
                                    if ("4".equals(orderDetailBean.getInfoList().get(i).getTagCode())) {
                                        mText2.setVisibility(View.GONE);
                                    }
                                    if (!"4".equals(orderDetailBean.getInfoList().get(i).getTagCode())) {
                                        mText2.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if (mType == 1) {
                                // Seller status 1 is waiting for the buyer's payment. Both buttons
                                // and the whole bottom bar are hidden.
                                mTv2.setText("");
                                mTv1.setText("");
                                mTv2.setVisibility(View.INVISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                mLinearEarTag.setVisibility(View.GONE);
                                mLinearSure.setVisibility(View.GONE);
                                mLinearBottom.setVisibility(View.GONE);
                                mImagePicture.setImageResource(R.drawable.order_detail_2);
                                mTvStatus.setText("待付款");
                                mTvDescription.setText("订单已确认,请等待付款");
                            } else if (mType == 2) {
                                mImagePicture.setImageResource(R.drawable.order_detail_3);
                                mTvStatus.setText("待发货");
                                mTvDescription.setText("订单已付款,请立即发货");
                                mTv2.setText("立即发货");
                                mTv1.setText("");
                                mTv2.setVisibility(View.VISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                for (int i = 0; i < orderDetailBean.getInfoList().size(); i++) {
                                    if ("3".equals(orderDetailBean.getInfoList().get(i).getTagCode())) {
                                        mLinearEarTag.setVisibility(View.VISIBLE);
                                        // Any info item with tag code "3" shows the ear tag
                                        // section and makes shipping require an ear tag string.
                                        isNeedEarTag = true;
                                    }
                                }

                            } else if (mType == 3) {
                                mImagePicture.setImageResource(R.drawable.order_detail_4);
                                mTvStatus.setText("待收货");
                                mTvDescription.setText("订单已发货,请等待收货");
                                mTv2.setText("");
                                mTv1.setText("");
                                mTv2.setVisibility(View.INVISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                mLinearBottom.setVisibility(View.GONE);
                            } else if (mType == 5) {


                            } else if (mType == 7) {
                                // Status 7 splits on the return status. Only return status 0 shows
                                // both accept and refuse buttons. The other return states hide the
                                // bottom bar.
                                if (mHandleType < 0) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_5);
                                    mTvStatus.setText("已完成");
                                    mTvDescription.setText("订单已完成");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorGreen));
                                    mTv1.setText("");
                                    mTv2.setText("");
                                    mTv2.setVisibility(View.INVISIBLE);
                                    mTv1.setVisibility(View.INVISIBLE);
                                    mLinearBottom.setVisibility(View.GONE);
                                } else if (mHandleType == 0) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_6);
                                    mTvStatus.setText("退货中");
                                    mTvDescription.setText("申请退货中,请耐心等待");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTv2.setText("同意退货");
                                    mTv1.setText("拒绝退货");
                                    mTv2.setVisibility(View.VISIBLE);
                                    mTv1.setVisibility(View.VISIBLE);

                                } else if (mHandleType == 1) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_7);
                                    mTvStatus.setText("退货失败");
                                    mTvDescription.setText("订单退货失败");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                } else if (mHandleType == 2) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_6);
                                    mTvStatus.setText("退货中");
                                    mTvDescription.setText("申请退货中,请耐心等待");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                } else if (mHandleType == 3) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_7);
                                    mTvStatus.setText("退货完成");
                                    mTvDescription.setText("订单退货成功");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                }
                            } else {
                                // Seller statuses not listed above keep both buttons invisible
                                // with empty labels.
                                mTv2.setText("");
                                mTv1.setText("");
                                mTv2.setVisibility(View.INVISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Buyer branch. The button labels set here are what onClick relies on,
                            // above all the "取消" test in status 1.
                            if (mType == 0) {
                                mTv2.setText("取消订单");
                                mTv2.setVisibility(View.VISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                mLinearEarTag.setVisibility(View.GONE);
                                mLinearSure.setVisibility(View.GONE);
                                mImagePicture.setImageResource(R.drawable.order_detail_1);
                                mTvStatus.setText("待确认");
                                mTvDescription.setText("订单已提交,请等待确认");
                            } else if (mType == 1) {
                                // Stores the code and final price that onClick forwards to
                                // PayOffActivity.
                                mOrderCode = orderDetailBean.getCode();
                                mAmount = orderDetailBean.getFinalPrice();
                                mTv2.setText("立即付款");
                                mTv1.setText("取消订单");
                                mTv2.setVisibility(View.VISIBLE);
                                mTv1.setVisibility(View.VISIBLE);
                                mLinearEarTag.setVisibility(View.GONE);
                                mLinearSure.setVisibility(View.GONE);
                                mImagePicture.setImageResource(R.drawable.order_detail_2);
                                mTvStatus.setText("待付款");
                                mTvDescription.setText("订单已确认,请付款");
                            } else if (mType == 2) {
                                mImagePicture.setImageResource(R.drawable.order_detail_3);
                                mTvStatus.setText("待发货");
                                mTvDescription.setText("订单已付款,请等待发货");
                                mTv2.setText("");
                                mTv1.setText("");
                                mTv2.setVisibility(View.INVISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                                mLinearBottom.setVisibility(View.GONE);
                            } else if (mType == 3) {
                                mImagePicture.setImageResource(R.drawable.order_detail_4);
                                mTvStatus.setText("待收货");
                                mTvDescription.setText("订单已发货,请确认收货");
                                mTv2.setText("确认收货");
                                mTv1.setText("");
                                mTv2.setVisibility(View.VISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                            } else if (mType == 5) {


                                // Buyer status 5 shows a "退货中" button, but onClick has no case for
                                // status 5, so tapping it does nothing.
                                mTv1.setText("");
                                mTv2.setText("退货中");
                                mTv1.setVisibility(View.GONE);
                                mTv2.setVisibility(View.VISIBLE);
                            } else if (mType == 7) {
                                // With no return yet, mTv2 offers a refund request. onClick
                                // handles status 7 by opening the return form.
                                if (mHandleType < 0) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_5);
                                    mTvStatus.setText("已完成");
                                    mTvDescription.setText("订单已完成");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorGreen));
                                    mTv1.setText("");
                                    mTv2.setText("申请退款");
                                    mTv2.setVisibility(View.VISIBLE);
                                    mTv1.setVisibility(View.GONE);
                                } else if (mHandleType == 0) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_6);
                                    mTvStatus.setText("退货中");
                                    mTvDescription.setText("申请退货中,请耐心等待");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);

                                } else if (mHandleType == 1) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_7);
                                    mTvStatus.setText("退货失败");
                                    mTvDescription.setText("订单退货失败");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                } else if (mHandleType == 2) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_6);
                                    mTvStatus.setText("退货中");
                                    mTvDescription.setText("申请退货中,请耐心等待");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                } else if (mHandleType == 3) {
                                    mImagePicture.setImageResource(R.drawable.order_detail_7);
                                    mTvStatus.setText("退货完成");
                                    mTvDescription.setText("订单退货成功");
                                    mTvStatus.setTextColor(getResources().getColor(R.color.colorRed));
                                    mTvDescription.setTextColor(getResources().getColor(R.color.colorRed));
                                    mLinearBottom.setVisibility(View.GONE);
                                }
                            } else {
                                // Other buyer statuses get labels but both buttons stay invisible.
                                mTv2.setText("查看详情");
                                mTv1.setText("取消订单");
                                mTv2.setVisibility(View.INVISIBLE);
                                mTv1.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * 取消订单
     *
     * @param id
     */
    private void excuteCancel(int id) {
        // Posts orderId to cancelOrder and calls finishSelf when the request succeeds.
        HttpUtils.Load()
                .setUrl("cbOrder/cancelOrder")
                .setNetData("orderId", id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();
                    }
                }).GetNetData(mContext);
    }

    /**
     * 确认订单
     */
    private void executeSure() {
        // Sends freight and total in cents, rounded rather than truncated. For example, 0.29 × 100
        // is 28.999999999999996 as a double, and Math.round gives 29.
        HttpUtils.Load()
                .setUrl("cbOrder/confirmOrder")
                .setNetData("orderId", mId)
                .setNetData("freight", Math.round(DoubleUtils.getDouble(mText2.getRightText(false)) * 100))
                .setNetData("totalPrice", Math.round(DoubleUtils.getDouble(mText3.getRightText(false)) * 100))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();
                    }
                }).GetNetData(mContext);
    }

    /**
     * 立即发货
     */
    private void executeDelivery() {
        // Ships the order with the ear tag string built by the adapter, which is empty when no tag
        // was required. Calls finishSelf on success.
        HttpUtils.Load()
                .setUrl("cbOrder/sendGoods")
                .setNetData("orderId", mId)
                .setNetData("earTag", mEarTagSuperRecycleAdapter.getEarString())
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();
                    }
                }).GetNetData(mContext);
    }

    /**
     * 退货申请单提交
     *
     * @param s
     */
    private void executeReturn(String s) {
        // Posts the return form: the amount typed in yuan converted to cents (12.5 becomes 1250),
        // the reason text and photo slots 0 to 2. Calls finishSelf on success.
        HttpUtils.Load()
                .setUrl("cbOrder/addRefund")
                .setNetData("orderId", mId)
                .setNetData("price", Math.round(DoubleUtils.getDouble(mText4.getRightText()) * 100))
                .setNetData("result", mText5.getRightText())
                .setNetData("image1", mPhoto1.getImage(0))
                .setNetData("image2", mPhoto1.getImage(1))
                .setNetData("image3", mPhoto1.getImage(2))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    /**
     * 确认收货
     *
     * @param id
     */
    private void excuteReceivedSure(int id) {
        // Confirms receipt with orderId and chanCode 16. The string returned on success is handed
        // to PayRouteUtils.startPayment under "EM_PAY", and the screen stays open.
        HttpUtils.Load()
                .setUrl("cbOrder/surePayOrder")
                .setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        PayRouteUtils.startPayment(mContext, "EM_PAY", s);
                    }
                }).GetNetData(mContext);
    }

    /**
     * 卖家同意退货
     */
    private void excuteReturnAccept(int id) {
        // The seller accepts a return with the same chanCode. The server's string starts an
        // "EM_PAY" payment flow instead of closing the screen.
        HttpUtils.Load()
                .setUrl("cbOrder/sureRefundOrder")
                .setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        PayRouteUtils.startPayment(mContext, "EM_PAY", s);
                    }
                }).LoadNetData(mContext);
    }

    /**
     * 卖家拒绝退货
     */
    private void excuteReturnRefuse(int id) {
        // The seller refuses a return, sending 16 as refuseResult, and calls finishSelf on
        // success.
        HttpUtils.Load()
                .setUrl("cbOrder/refusePayOrder")
                .setNetData("orderId", id)
                .setNetData("refuseResult", 16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }


    /**
     * Copies results back from the ear tag and photo screens each time this screen becomes visible
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty shared list replaces the adapter's tags. An empty one leaves the tags loaded
        // from the server in place.
        if (sEarTags.size() > 0) {
            mEarTagSuperRecycleAdapter.setDatas(sEarTags, true);
        }
        // Runs on every resume while the refund form can pick photos; a refund shown from the
        // server keeps its photos.
        if (mPhoto1.isCanClick()) mPhoto1.setImage(SPConfig.sPhoto);
    }


    /**
     * 获取支付方式
     */
    private String getPayType(String payMethod) {
        // Maps the method number to a label: 1 balance, 2 loan, 3 bank card, 6 credit line. Any
        // other number, and any text that does not parse such as "null", falls back to the balance
        // label.
        try {
            int m = Integer.parseInt(payMethod);
            if (m == 1) {
                return "余额支付";
            } else if (m == 2) {
                return "快贷支付";
            } else if (m == 3) {
                return "银行卡支付";
            } else if (m == 6) {
                return "授信额度支付";
            } else {
                return "余额支付";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "余额支付";
        }
    }

    /**
     * Parses an int and returns 0 on failure, so "null" or "" both give 0.
     */
    private int getInt(String data) {
        try {
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //判断文字是否为空或"null"
    private boolean isNull(String data) {
        // Treats an empty string and the literal text "null" as empty. The literal case is the one
        // that "" + null produces in excuteNet.
        if (StringUtils.isEmpty(data) || "null".equals(data)) {
            return true;
        } else {
            return false;
        }
    }

}
