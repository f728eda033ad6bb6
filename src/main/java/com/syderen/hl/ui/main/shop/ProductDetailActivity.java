/*
 * Shows one product's details, filled from up to three sources that initDatas applies in turn: an
 * owner listing held in MineProductListActivity.sProductBean, a product fetched by the "id" intent
 * extra, or a positional "preview" string list. A later source overwrites the text set by an
 * earlier one. The server fetch fills mProductDetailBean plus seller, price and quantity fields,
 * which the click handlers then read; buy, collect and call return early while the bean is still
 * null. Calling the supplier and saving the enlarged picture both wait for a Permissions4M result,
 * which arrives through onRequestPermissionsResult and the proxy, reaching granted with code 114
 * or 115.
 */
package com.syderen.hl.ui.main.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.bean.ProductDetailBean;
import com.syderen.hl.bean.ShopListBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.cart.OrderSureCartActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;
import com.syderen.hl.ui.publish.PublishProductActivity;
import com.syderen.hl.utils.DialogUtils;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.utils.HtmlUtils;
import com.syderen.hl.utils.ImageUtils;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsNonRationale;
import com.joker.annotation.PermissionsRationale;
import com.joker.api.Permissions4M;
import com.wang.rollviewpager.OnItemClickListener;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc :商品详情
 */
public class ProductDetailActivity extends XActivity {

    /**
     * Container for the load states: showNetProgress while fetching, showNetError with a retry,
     * showData after success.
     */
    private RelativeLayout mRelativeRoot;
    private ImageView mImageDetailIcon;
    private RollPagerView mRollPager;
    private ImageView mImageBack;
    private ImageView mImageTag;
    private ImageView mImageCode;
    private TextView mTvDetailName;
    private TextView mTvDetailPrice;
    private TextView mTvDetailType;
    private TextView mTvDetailCompany;
    private TextView mTvSaleNum;
    private TextView mTvDetailBaozhiqi;
    private TextView mTvDetailSave;
    private TextView mTvDetailCity;
    private TextView mTv1;
    private TextView mTv2;
    private RelativeLayout mRelativeCompany;
    private ImageView mImageCompany;
    private TextView mNameCompany;
    private TextView mLevelCompany;
    private TextView mEnterCompany;
    private TextView mTvCompleteName;
    private TextView mTvDetailContent;
    private LinearLayout mLinear;
    private TextView mTvDetailCollection;
    private TextView mTvDetailConnection;
    private TextView mTvDetailAdd;
    private TextView mTvDetailBuy;
    private LinearLayout mLinearBottom;
    private TextView mTvLeft;
    private TextView mTvRight;
    /**
     * Product id put into every product, cart and favourite URL. It is set from sProductBean or
     * from the "id" extra, and stays 0 in preview-only mode.
     */
    private int mId;
    /**
     * Stays null until excuteNet succeeds, so buy, collect and contact clicks do nothing in owner
     * and preview modes.
     */
    private ProductDetailBean mProductDetailBean;
    /**
     * Image URLs split on commas; for example "a.jpg,b.jpg" gives two pager pages. The array backs
     * PictureAdapter and the pager-click enlargement, and stays null when every source has an
     * empty image URL.
     */
    private String[] mPictures;
    /**
     * Full-screen overlay holding mBigImage. The code icon and pager clicks show it, and a tap on
     * the overlay hides it.
     */
    private FrameLayout mFrame;
    private ImageView mBigImage;
    /**
     * Server-side favourite state for this product; it decides whether a collection click adds or
     * removes the favourite.
     */
    private boolean isCollection = false;
    /**
     * Raw price from the server. Displays divide it by 100 before formatting, so 1250 becomes
     * 12.5.
     */
    private long mSinglePrice;
    /**
     * Quantity chosen in the add-to-cart dialog, sent as productNumber.
     */
    private int mNum;
    /**
     * Lower bound for the dialog's minus button, taken from leastNumber.
     */
    private int mLeastNum;
    /**
     * Upper bound for the plus button and for typed quantities, taken from supplyNumber.
     */
    private int mMaxNum;
    /**
     * Seller id, 0 until excuteNet succeeds. Compared with SPConfig.USER_TOKEN to refuse buying
     * one's own product, and with SPConfig.USER_CUSTONER to hide mLinear.
     */
    private int mCustomerId;
    /**
     * Filled only from the collectionId in the excuteHasCollection response.
     */
    private int mCollectionId;
    /**
     * 0 lets Enter open CompanyMainActivity; any other value hides Enter, and a click on it only
     * toasts.
     */
    private int mCustomerType;
    private String mCustomerName;
    /**
     * Supplier number shown in the call confirmation and dialed through a tel: URI.
     */
    private String mCompanyPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Binds every view field. initListeners and initDatas dereference these fields, so this must
     * run before either of them.
     */
    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mImageDetailIcon = (ImageView) findViewById(R.id.image_detail_icon);
        mRollPager = (RollPagerView) findViewById(R.id.roll_pager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mImageTag = (ImageView) findViewById(R.id.image_tag);
        mImageCode = (ImageView) findViewById(R.id.image_code);
        mTvDetailName = (TextView) findViewById(R.id.tv_detail_name);
        mTvDetailPrice = (TextView) findViewById(R.id.tv_detail_price);
        mTvDetailType = (TextView) findViewById(R.id.tv_detail_type);
        mTvDetailCompany = (TextView) findViewById(R.id.tv_detail_company);
        mTvSaleNum = (TextView) findViewById(R.id.tv_sale_num);
        mTvDetailBaozhiqi = (TextView) findViewById(R.id.tv_detail_baozhiqi);
        mTvDetailSave = (TextView) findViewById(R.id.tv_detail_save);
        mTvDetailCity = (TextView) findViewById(R.id.tv_detail_city);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mRelativeCompany = (RelativeLayout) findViewById(R.id.relative_company);
        mImageCompany = (ImageView) findViewById(R.id.image_company);
        mNameCompany = (TextView) findViewById(R.id.name_company);
        mLevelCompany = (TextView) findViewById(R.id.level_company);
        mEnterCompany = (TextView) findViewById(R.id.enter_company);
        mTvCompleteName = (TextView) findViewById(R.id.tv_complete_name);
        mTvDetailContent = (TextView) findViewById(R.id.tv_detail_content);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mTvDetailCollection = (TextView) findViewById(R.id.tv_detail_collection);
        mTvDetailConnection = (TextView) findViewById(R.id.tv_detail_connection);
        mTvDetailAdd = (TextView) findViewById(R.id.tv_detail_add);
        mTvDetailBuy = (TextView) findViewById(R.id.tv_detail_buy);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mFrame = (FrameLayout) findViewById(R.id.frame);
        mBigImage = (ImageView) findViewById(R.id.big_image);

    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.this.finish();
            }
        });
        /*点击加入购物车*/
        mTvDetailAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-to-cart gate, checked in order: not logged in opens LoginActivity; buyer
                // equal to seller is refused; otherwise only auth status 1 or 4 reaches the
                // quantity dialog.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (SPConfig.USER_TOKEN == mCustomerId) {
                    ToastUtil("您不能购买自己的商品");
                    return;
                }
                if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                    AddToCart();
                } else {
                    ToastUtil("您还未完善信息或者信息审核未通过");
                }

            }
        });
        /*收藏*/
        mTvDetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to log in instead of toggling.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }

                // Ignores clicks until the product and its collectionStatus have loaded, so the
                // toggle never acts on an unknown state.
                if (mProductDetailBean == null) {
                    return;
                }
                // Removes the favourite when one exists and adds it otherwise. Each request's
                // success flips isCollection and the icon, so a failed request leaves both as they
                // were.
                if (isCollection) {
                    excuteCancelProduct();
                } else {
                    excuteCollection();
                }
            }
        });
        /*购买*/
        mTvDetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buy-now uses the same login and own-product checks as add-to-cart, and also
                // needs the loaded bean because every order field is copied from it.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (SPConfig.USER_TOKEN == mCustomerId) {
                    ToastUtil("您不能购买自己的商品");
                    return;
                }
                if (mProductDetailBean == null) {
                    return;
                }
                // Builds a one-seller, one-item cart in SPConfig.TEMP_LIST. Clearing the list
                // first makes this product the only entry handed to OrderSureCartActivity, which
                // receives nothing through intent extras.
                if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                    SPConfig.TEMP_LIST.clear();
                    CartListBean cartListBean = new CartListBean();
                    List<CartListBean.InfoListBean> list = new ArrayList<>();
                    CartListBean.InfoListBean infoListBean = new CartListBean.InfoListBean();
                    cartListBean.setCustomerName(mProductDetailBean.getCustomerName());
                    infoListBean.setCheck(true);
                    // Quantity starts at 0 here, unlike AddToCart, which starts at mLeastNum.
                    // Least and supply numbers are copied so the bounds travel with the item.
                    infoListBean.setProductNumber(0);
                    infoListBean.setProductName(mProductDetailBean.getName());
                    infoListBean.setId(mProductDetailBean.getId());
                    infoListBean.setImageUrl(mProductDetailBean.getImageUrl());
                    infoListBean.setSinglePrice(mProductDetailBean.getSinglePrice());
                    infoListBean.setUnitName(mProductDetailBean.getUnitName());
                    infoListBean.setCustomerId(mProductDetailBean.getCustomerId());
                    infoListBean.setBuyerId(SPConfig.USER_TOKEN);
                    infoListBean.setLeastNumber(mProductDetailBean.getLeastNumber());
                    infoListBean.setSupplyNumber(mProductDetailBean.getSupplyNumber());
                    infoListBean.setTagCode(mProductDetailBean.getTagCode());
                    list.add(infoListBean);
                    cartListBean.setInfoList(list);
                    SPConfig.TEMP_LIST.add(cartListBean);
                    // Set just before navigation so OrderSureCartActivity can read it together
                    // with TEMP_LIST.
                    SPConfig.FORM_DETAIL = 1;
                    goActivity(OrderSureCartActivity.class);
                } else {
                    ToastUtil("您还未完善信息或者信息审核未通过");
                }


            }
        });
        /*联系供应商*/
        mTvDetailConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (mProductDetailBean == null) {
                    return;
                }
                // Asks for CALL_PHONE under request code 114. The outcome comes back as granted,
                // denied, rationale or nonRationale with that code, and the call dialog opens only
                // from granted.
                Permissions4M.get(mActivity)
                        .requestUnderM(true)
                        .requestPermissions(Manifest.permission.CALL_PHONE)
                        .requestCodes(114)
                        .requestPageType(1)
                        .requestPageType(0)
                        .request();
            }
        });
        mEnterCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only customer type 0 opens the seller home page, passing the seller id as a
                // string extra.
                if (mCustomerType == 0) {
                    goActivity(CompanyMainActivity.class, "", "" + mCustomerId);
                } else {
                    ToastUtil("该用户为个人用户，没有商家主页");
                }

            }
        });

        // Shows the overlay with whatever mBigImage last loaded; only pager clicks load a picture
        // into it.
        mImageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFrame.setVisibility(View.VISIBLE);
            }
        });
        mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFrame.setVisibility(View.GONE);
            }
        });
        // Acts only when the label contains "编辑" ("重新编辑" from initDatas) and an owner listing is
        // present, then opens PublishProductActivity.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvLeft.getText().toString().contains("编辑") && MineProductListActivity.sProductBean != null) {
                    goActivity(PublishProductActivity.class);
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the label set in initDatas. "上架" contains "上" and sends status 2;
                // "删除" deletes; "下架" or an empty label falls through and sends status 1. For
                // example, a listing with status 0 shows "上架", so a tap calls executeUpdate(mId,
                // 2).
                if (mTvRight.getText().toString().contains("上")) {
                    executeUpdate(mId, 2);
                } else if (mTvRight.getText().toString().contains("删除")) {
                    executeDelete(mId);
                } else {
                    executeUpdate(mId, 1);
                }
            }
        });
        // Long-press on the enlarged picture asks for storage write access under code 115;
        // granted(115) then saves mBigImage's bitmap.
        mBigImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Permissions4M.get(mActivity)
                        .requestUnderM(true)
                        .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestCodes(115)
                        .requestPageType(1)
                        .requestPageType(0)
                        .request();
                return true;
            }
        });
        // The pager only has an adapter once mPictures is set, so i is an index into that array.
        mRollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mFrame.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mPictures[i], mBigImage);
            }
        });
    }

    /**
     * Owner mode (sProductBean set) hides the company block and mLinear, shows the status buttons,
     * and never sets mProductDetailBean. The "id" extra then triggers a fetch, and a "preview"
     * list overwrites the texts and hides every action area.
     */
    @Override
    protected void initDatas() {
        if (MineProductListActivity.sProductBean != null) {
            mRelativeCompany.setVisibility(View.GONE);
            mLinear.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.VISIBLE);
            ShopListBean bean = MineProductListActivity.sProductBean;
            mId = bean.getId();
            GlideUtils.load(mContext, bean.getImageUrl(), mImageDetailIcon);
            // An empty image URL leaves mPictures and the pager adapter untouched, while the icon
            // load above still gets the raw value.
            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                mPictures = bean.getImageUrl().split(",");
                mRollPager.setAdapter(new PictureAdapter(mRollPager));
            }
            mTvSaleNum.setText(bean.getSalesNum() + "人付款");
            mTvDetailName.setText(bean.getName());
            mTvCompleteName.setText(bean.getName());
            // Tag "4" prices per "次" and hides the origin line; any other tag prices per unit name
            // and shows the origin. Either way the price is divided by 100, so 990 becomes 9.9
            // before DoubleUtils formats it.
            if ("4".equals(bean.getTagCode())) {
                mTvDetailType.setText(bean.getTypeName());
                mTvDetailCompany.setText("发货地:" + bean.getGrade1Name() + bean.getGrade2Name());
                mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString((bean.getSinglePrice() * 1.0 / 100.0)) + "元/次");
                mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
            } else {
                mTvDetailType.setText(bean.getTypeName() + "/" + bean.getRootTypeName());
                mTvDetailCompany.setText("发货地:" + bean.getGrade1Name() + bean.getGrade2Name());
                mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString((bean.getSinglePrice() * 1.0 / 100.0)) + "元/" + bean.getUnitName());
                mTvDetailBaozhiqi.setText("原产地:" + bean.getSourceGrade1Name() + bean.getSourceGrade2Name());
            }
            // Tag "3" greys add-to-cart and makes it unclickable.
            if ("3".equals(bean.getTagCode())) {
                mTvDetailAdd.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextGray));
                mTvDetailAdd.setClickable(false);
            }

            HtmlUtils.Load(bean.getProductDec(), mTvDetailContent);
            // status 0 gives "上架" with "重新编辑"; status 2 gives "删除" with "重新编辑". Otherwise
            // handleStatus decides: 0 hides both buttons, 1 shows only "下架", 2 shows "删除" with
            // "重新编辑". Any other pair keeps the layout defaults. The mTvRight and mTvLeft listeners
            // match on these labels.
            if (bean.getStatus() == 0) {
                mTvRight.setText("上架");
                mTvLeft.setText("重新编辑");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 2) {
                mTvRight.setText("删除");
                mTvLeft.setText("重新编辑");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.VISIBLE);
            } else if (bean.getHandleStatus() == 0) {
                mTvRight.setText("");
                mTvLeft.setText("");
                mTvRight.setVisibility(View.INVISIBLE);
                mTvLeft.setVisibility(View.INVISIBLE);
            } else if (bean.getHandleStatus() == 1) {
                mTvRight.setText("下架");
                mTvLeft.setText("");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.INVISIBLE);
            } else if (bean.getHandleStatus() == 2) {
                mTvRight.setText("删除");
                mTvLeft.setText("重新编辑");
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.VISIBLE);
            }
        }
        // -1 stands for a missing extra. Any id from 0 upward starts the fetch and the progress
        // view.
        int id = getIntent().getIntExtra("id", -1);
        if (id >= 0) {
            mId = id;
            excuteNet(id);
            showNetProgress(mRelativeRoot);
        }
        // Positional list that must hold at least 7 entries: 0 name, 1 type, 2 ship-from, 3
        // origin, 4 price text already formatted (only "¥" is prepended), 5 comma-separated image
        // URLs, 6 HTML description.
        ArrayList<String> preview = getIntent().getStringArrayListExtra("preview");
        if (preview != null) {
            mTvDetailName.setText(preview.get(0));
            mTvDetailType.setText(preview.get(1));
            mTvDetailCompany.setText("发货地:" + preview.get(2));
            // An empty origin hides its line rather than showing a bare "原产地:" label.
            if (TextUtils.isEmpty(preview.get(3))) {
                mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
            } else {
                mTvDetailBaozhiqi.setText("原产地:" + preview.get(3));
            }
            mTvDetailPrice.setText("¥" + preview.get(4));
            if (!TextUtils.isEmpty(preview.get(5))) {
                mPictures = preview.get(5).split(",");
                mRollPager.setAdapter(new PictureAdapter(mRollPager));
            }
            HtmlUtils.Load(preview.get(6), mTvDetailContent);
            // Preview is display-only: the company block, the owner buttons and mLinear are all
            // hidden.
            mRelativeCompany.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            mLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the product by id and fills the page. On failure the NetCallBack shows an error view
     * whose retry refetches mId and restores the progress view.
     */
    private void excuteNet(int id) {
        HttpUtils.Load()
                .setUrl("cbProduct/nlg/queryByID/" + id)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetCallBack(2016) {
                    @Override
                    public void onDo(int state, String msg) {
                        // Retry reads the field mId rather than the id parameter; both hold the
                        // same value because initDatas sets mId before calling this.
                        showNetError(mRelativeRoot, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                excuteNet(mId);
                                showNetProgress(mRelativeRoot);
                            }
                        });
                    }
                })
                .setCallBack(new NetDataBack<ProductDetailBean>() {
                    @Override
                    public void success(ProductDetailBean result) {
                        // Leaves the loading state before filling the views.
                        showData(mRelativeRoot, 1000);
                        // From here the buy, collect and contact handlers stop returning early.
                        mProductDetailBean = result;
                        GlideUtils.load(mContext, result.getImageUrl(), mImageDetailIcon);
                        if (!TextUtils.isEmpty(result.getImageUrl())) {
                            mPictures = result.getImageUrl().split(",");
                            mRollPager.setAdapter(new PictureAdapter(mRollPager));
                        }
                        mTvSaleNum.setText(result.getSalesNum() + "人付款");
                        mTvDetailName.setText(result.getName());
                        mTvCompleteName.setText(result.getName());
                        // Same tag "4" / other split as owner mode, including the division by 100.
                        if ("4".equals(result.getTagCode())) {
                            mTvDetailType.setText(result.getTypeName());
                            mTvDetailCompany.setText("发货地:" + result.getGrade1Name() + result.getGrade2Name());
                            mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString((result.getSinglePrice() * 1.0 / 100.0)) + "元/次");
                            mTvDetailBaozhiqi.setVisibility(View.INVISIBLE);
                        } else {
                            mTvDetailType.setText(result.getTypeName() + "/" + result.getRootTypeName());
                            mTvDetailCompany.setText("发货地:" + result.getGrade1Name() + result.getGrade2Name());
                            mTvDetailPrice.setText("¥" + DoubleUtils.getDoubleString((result.getSinglePrice() * 1.0 / 100.0)) + "元/" + result.getUnitName());
                            mTvDetailBaozhiqi.setText("原产地:" + result.getSourceGrade1Name() + result.getSourceGrade2Name());
                        }
                        // Tag "3" disables add-to-cart, as in owner mode.
                        if ("3".equals(result.getTagCode())) {
                            mTvDetailAdd.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextHint));
                            mTvDetailAdd.setClickable(false);
                        }
                        mNameCompany.setText(result.getCustomerName());
                        mLevelCompany.setText(result.getContactGrade1Name() + result.getContactGrade2Name() + result.getContactGrade3Name());
                        // collectionStatus 1 means already favourited; any other value shows the
                        // empty icon. setBounds is required because setCompoundDrawables draws
                        // nothing without bounds.
                        if (1 == result.getCollectionStatus()) {
                            isCollection = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.collection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                            mTvDetailCollection.setText("已收藏");
                        } else {
                            isCollection = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                            mTvDetailCollection.setText("收藏");
                        }
                        HtmlUtils.Load(result.getProductDec(), mTvDetailContent);
                        // Stores the fields that the click handlers and the quantity dialog read
                        // later.
                        mSinglePrice = result.getSinglePrice();
                        mLeastNum = result.getLeastNumber();
                        mMaxNum = result.getSupplyNumber();
                        mCustomerId = result.getCustomerId();
                        mCustomerType = result.getCustomerType();
                        mCustomerName = result.getCustomerName();
                        mCompanyPhone = result.getCompanyContactTelephone();
                        // A seller with no home page gets its Enter link hidden.
                        if (mCustomerType != 0) {
                            mEnterCompany.setVisibility(View.INVISIBLE);
                        }
                        // The viewer is the seller, so mLinear is hidden.
                        if (SPConfig.USER_CUSTONER == mCustomerId) {
                            mLinear.setVisibility(View.GONE);
                        }
                    }
                })
                .GetNetData(this);
    }

    /**
     * Posts the product id and the dialog quantity mNum to the cart endpoint, then calls
     * excuteCartNum on success.
     */
    private void excuteCart() {
        HttpUtils.Load()
                .setUrl("cbProductCart/add")
                .setNetData("productId", mId)
                .setNetData("productNumber", mNum)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        excuteCartNum();
                    }
                })
                .LoadNetData(this);
    }

    private void excuteCartNum() {

    }

    private void excuteDelete(int id) {

    }

    /**
     * Posts the new listing status for the given id and closes the page on success. Status 2 comes
     * from the "上架" label and 1 from any other non-delete label.
     */
    public void executeUpdate(int id, int status) {
        HttpUtils.Load()
                .setUrl("cbProduct/updateStatus")
                .setNetData("id", id)
                .setNetData("status", status)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        finishSelf();
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Deletes the listing by id through a GET URL and closes the page on success.
     */
    public void executeDelete(int id) {
        HttpUtils.Load()
                .setUrl("cbProduct/delete/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        finishSelf();
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Bottom-sheet quantity picker. Minus never goes below mLeastNum and plus never above mMaxNum.
     * A typed value above mMaxNum is cut back to it, while a typed value below mLeastNum is kept.
     * For example, with least 5 and max 20, typing 25 first sets mNum to 25, then setText("20")
     * runs the watcher again and leaves mNum at 20.
     */
    private void AddToCart() {
        mNum = 0;
        Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        // Back and outside taps cannot dismiss it; only the close icon or a confirmed quantity do.
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_add_to_cart, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
        ImageView minus = (ImageView) view.findViewById(R.id.minus);
        EditText num = (EditText) view.findViewById(R.id.num);
        ImageView plus = (ImageView) view.findViewById(R.id.plus);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // The watcher is not attached yet, so this setText does not update mNum; the next line
        // sets it explicitly.
        num.setText("" + mLeastNum);
        mNum = mLeastNum;
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum > mLeastNum) {
                    mNum--;
                    num.setText("" + mNum);
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNum < mMaxNum) {
                    mNum++;
                    num.setText("" + mNum);
                }
            }
        });
        // Runs again after each setText below, including the ones made by the plus and minus
        // buttons, so mNum is re-read from the text every time.
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared input becomes "0". That setText re-enters this method and sets mNum to
                // 0, which the confirm button then refuses.
                if ("".equals(s.toString().trim())) {
                    num.setText("0");
                    return;
                }
                // Moves the cursor to the end after the text is replaced.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    num.setSelection(s.toString().trim().length());
                }
                mNum = Integer.parseInt(s.toString().trim());
                // Rewriting the text to mMaxNum re-enters the watcher, which sets mNum to mMaxNum
                // on that pass.
                if (mNum > mMaxNum) {
                    num.setText("" + mMaxNum);
                }
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full-width and pinned to the bottom of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Showing a dialog on a finishing activity throws a window token error. The cast also
        // requires mContext to be an Activity.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero is refused; any other current mNum, even one typed below mLeastNum, is
                // sent.
                if (mNum == 0) {
                    Toast.makeText(mContext, "请输入购买数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                excuteCart();
            }
        });
    }

    /**
     * Marks the product as a favourite. The id goes both in the path and as productId, and only
     * success flips isCollection and the icon.
     */
    private void excuteCollection() {
        HttpUtils
                .Load()
                .setUrl("cbCollectionProduct/add/" + mId)
                .setNetData("productId", mId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        isCollection = true;
                        Drawable drawable = getResources().getDrawable(R.drawable.collection);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                        mTvDetailCollection.setText("已收藏");
                    }
                })
                .GetNetData(this);
    }

    /**
     * Removes the favourite by product id; only success flips the state back to "收藏".
     */
    private void excuteCancelProduct() {
        HttpUtils
                .Load()
                .setUrl("cbCollectionProduct/NoCollection/" + mId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        isCollection = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                        mTvDetailCollection.setText("收藏");
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Queries favourite state through NetUtils with access_token, and also records collectionId.
     */
    private void excuteHasCollection() {
        NetUtils.Load()
                .setUrl("nxmUserCollection/isCollection/" + mId)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // A non-200 status only toasts the server message, leaving the icon and
                        // isCollection as they were.
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject object = new JSONObject(response.getJson()).getJSONObject("data");
                                // Expects data.isCollection as a boolean and data.collectionId as
                                // an int. A missing key throws JSONException, which is only
                                // printed, leaving the state partly updated.
                                isCollection = object.getBoolean("isCollection");
                                mCollectionId = object.getInt("collectionId");
                                if (isCollection) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.collection);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                                    mTvDetailCollection.setText("已收藏");
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mTvDetailCollection.setCompoundDrawables(null, drawable, null, null);
                                    mTvDetailCollection.setText("收藏");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Looping pager over mPictures. Both methods read the field when called, so initDatas and
     * excuteNet set a new adapter after replacing the array.
     */
    class PictureAdapter extends LoopPagerAdapter {
        public PictureAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Wraps each picture in a LinearLayout, centre-cropped to fill the page.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            LinearLayout linear = new LinearLayout(container.getContext());
            ImageView img = new ImageView(container.getContext());
            GlideUtils.load(mContext, mPictures[position], img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linear.addView(img);
            return linear;
        }

        /**
         * 0 when no pictures have been split yet, so an adapter created early shows no pages.
         */
        @Override
        public int getRealCount() {
            if (mPictures == null) {
                return 0;
            }
            return mPictures.length;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Permissions4M runs first so the annotated granted, denied, rationale and nonRationale
     * methods receive the result through the proxy.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Permissions4M.onRequestPermissionsResult(mActivity, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Code 114 asks for confirmation before dialing mCompanyPhone with ACTION_CALL, which needs
     * the CALL_PHONE permission just granted. Code 115 saves the bitmap of mBigImage to the
     * gallery and toasts the result.
     */
    @PermissionsGranted({114, 115})
    public void granted(int code) {
        if (code == 114) {
            DialogUtils.load(mContext).setType(1)
                    .setLeftString("取消")
                    .setRightString("拨打")
                    .setTitleString("提示")
                    .setContentString("即将拨打电话\n" + mCompanyPhone)
                    .setCallBack(new DialogUtils.Sure() {
                        @Override
                        public void sure() {
                            // ACTION_CALL starts the call at once instead of opening the dialer,
                            // so the dialog above is the only confirmation step.
                            Intent intent = new Intent();
                            //执行动作
                            intent.setAction(Intent.ACTION_CALL);
                            //执行的数据类型
                            intent.setData(Uri.parse("tel:" + mCompanyPhone));
                            startActivity(intent);
                        }
                    })
                    .show();
        }
        if (code == 115) {
            if (ImageUtils.saveImageToGallery(mContext, ImageUtils.getBitmapFromView(mBigImage))) {
                ToastUtil("保存成功");
            } else {
                ToastUtil("保存失败");
            }
        }
    }

    /**
     * Both codes give the same toast, and no action is taken.
     */
    @PermissionsDenied({114, 115})
    public void denied(int code) {
        ToastUtil("权限被拒绝");
    }

    /**
     * Only toasts; the request is not repeated here.
     */
    @PermissionsRationale({114, 115})
    public void rationale(int code) {
        Toast.makeText(mContext, "请同意该权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the intent supplied by Permissions4M for either code 114 or 115, without telling the
     * two apart.
     */
    @PermissionsNonRationale({114, 115})
    public void nonRationale(int code, Intent intent) {
        startActivity(intent);
    }
}
