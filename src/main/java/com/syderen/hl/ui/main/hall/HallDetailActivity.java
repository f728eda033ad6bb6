/*
 * Shows one supply or purchase entry, either from a "preview" list of eight strings or by loading
 * it by id from the server. After loading, excuteNet fills eight label/value rows and sets a
 * single button's text. The click handler then picks its action from that text alone, so the
 * labels set in the callback and the strings compared on click must match exactly. In owner mode,
 * chosen by a "true" string extra, the button follows the entry's status. Otherwise it links to
 * the product or to the seller's homepage. A rejected entry is kept in the public static sHallBean
 * until this screen is destroyed.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.HallDetailBean;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.publish.PublishSACActivity;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class HallDetailActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private Button mBtSubmit;
    private RelativeLayout mHeadBar;
    /**
     * The id of the loaded entry, from the int extra; it is reused by the withdraw and republish
     * calls. It stays 0 in preview mode.
     */
    private int mId;
    private boolean isShowStatus;//是否显示“重新编辑”
    /**
     * Set only when the status is rejected, which is the same case that shows "重新编辑". onDestroy
     * clears it.
     */
    public static HallDetailBean sHallBean;
    private TextView mTvReason;
    /**
     * Set after loading; 0 is the only value that allows opening a business homepage.
     */
    private int mCustomerType;
    private int mSourceType;//0，商品
    /**
     * Holds the product id when the entry has a product, otherwise the customer id. Which one it
     * holds matches the button label chosen in excuteNet.
     */
    private int mTempId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_detail;
    }

    @Override
    protected void initListeners() {
        // Every branch compares the current label; "审批中" and the preview state match none, so a
        // tap then does nothing.
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button bt = (Button) v;
                if ("撤销发布".equals(bt.getText())) {
                    excuteDown(mId);
                }
                if ("重新编辑".equals(bt.getText())) {
                    // Entries generated from a product (source type 0) cannot be re-edited here.
                    if (mSourceType == 0) {
                        ToastUtil("由商品生成的供采信息无法编辑");
                        return;
                    }
                    // No extras are passed; the rejected entry is available in sHallBean, which is
                    // set together with this label.
                    goActivity(PublishSACActivity.class);
                }
                if ("重新发布".equals(bt.getText())) {
                    excuteUp(mId);
                }
                if ("进入商家主页".equals(bt.getText())) {
                    if (mCustomerType == 0) {
                        // mTempId holds the customer id here, because this label is only set when
                        // productId is not positive.
                        goActivity(CompanyMainActivity.class, "", "" + mTempId);
                    } else {
                        ToastUtil("该用户为个人用户，没有商家主页");
                    }
                }
                if ("查看商品详情".equals(bt.getText())) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // In this branch mTempId is the product id, passed as an int extra under "id".
                    intent.putExtra("id", mTempId);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void initDatas() {
        //预览模式
        ArrayList<String> strings = getIntent().getStringArrayListExtra("preview");
        // The preview list needs eight entries in display order. An empty fifth entry
        // means long-term sale. The button is hidden because there is no saved entry to act on.
        if (strings != null) {
            mText1.setRigntText(strings.get(0));
            mText2.setRigntText(strings.get(1));
            mText3.setRigntText(strings.get(2));
            mText4.setRigntText(strings.get(3));
            if (TextUtils.isEmpty(strings.get(4))) {
                mText5.setRigntText("长期售卖");
            } else {
                mText5.setRigntText(strings.get(4));
            }
            mText6.setRigntText(strings.get(5));
            mText7.setRigntText(strings.get(6));
            mText8.setRigntText(strings.get(7));
            mBtSubmit.setVisibility(View.GONE);
        } else {
            // The int extra is the entry id, and the string extra is "true" only in owner mode.
            mId = getExtraInt();
            if ("true".equals(getExtraString())) {
                isShowStatus = true;
            } else {
                isShowStatus = false;
            }
            excuteNet(mId);
        }
    }

    /**
     * Loads the entry by id. On success it fills the rows, then picks the button label: first by
     * product versus customer, then, in owner mode, it overwrites that label by status.
     */
    private void excuteNet(int id) {
        HttpUtils.Load().setUrl("cbProductServices/nlg/queryByID/" + id)
                .isShow(true)
                .setCallBack(new NetDataBack<HallDetailBean>() {
                    @Override
                    public void success(HallDetailBean t) {
                        mText1.setRigntText(t.getTypeName());
                        mText2.setRigntText(t.getName());
                        // The three region names are joined with no separator.
                        mText3.setRigntText(t.getGrade1Name() + t.getGrade2Name() + t.getGrade3Name());
                        mText4.setRigntText(DateUtils.getDateDay(t.getCreatorTime()));
                        if (t.getSaleType() == 1) {
                            mText5.setRigntText("长期售卖");
                        } else {
                            // The end date is turned into a string before DateUtils formats it to
                            // a day.
                            mText5.setRigntText(DateUtils.getDateDay(t.getSaleEndDate() + ""));
                        }
                        mText6.setRigntText(t.getCustomerName());
                        mText7.setRigntText(t.getContactTelephone());
                        mText8.setRigntText(t.getDescription());
                        if (t.getPurpose() == 2) {
                            mText1.setLeftText("服务分类");
                        } else {
                            mText1.setLeftText("商品分类");
                        }
                        // A positive productId means the entry came from a product, so the button
                        // leads to product details; 0 or a negative id leads to the seller's
                        // homepage.
                        if (t.getProductId() > 0) {
                            mBtSubmit.setText("查看商品详情");
                            mTempId = t.getProductId();
                        } else {
                            mBtSubmit.setText("进入商家主页");
                            mTempId = t.getCustomerId();
                        }
                        // Owner mode: status 0 is pending (restyled, no action), 1 is withdraw, 2
                        // is republish, and any other value is rejected, which shows the approval
                        // comments and stores the bean.
                        if (isShowStatus) {
                            if (t.getStatus() == 0) {
                                mBtSubmit.setText("审批中");
                                mBtSubmit.setTextColor(getResources().getColor(R.color.colorOrange));
                                mBtSubmit.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                            } else if (t.getStatus() == 1) {
                                mBtSubmit.setText("撤销发布");
                            } else if (t.getStatus() == 2) {
                                mBtSubmit.setText("重新发布");
                            } else {
                                mBtSubmit.setText("重新编辑");
                                mTvReason.setVisibility(View.VISIBLE);
                                mTvReason.setText("" + t.getApprovalComments());
                                HallDetailActivity.sHallBean = t;
                            }
                        } else {
                            // Viewer mode: the button is hidden for any non-business customer
                            // type, even when it was labelled for a product.
                            if (t.getCustomerType() != 0) {
                                mBtSubmit.setVisibility(View.GONE);
                            }
                        }
                        // Stored last, but only the click handler reads them, so they are in place
                        // before any tap.
                        mCustomerType = t.getCustomerType();
                        mSourceType = t.getSourceType();
                    }
                }).GetNetData(mContext);
    }

    /**
     * Sends the republish request for the entry and closes the screen on success.
     */
    private void excuteUp(int id) {
        HttpUtils.Load().setUrl("cbProductServices/updateForOn/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String t) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Sends the withdraw request for the entry and closes the screen on success.
     */
    private void excuteDown(int id) {
        HttpUtils.Load().setUrl("cbProductServices/updateForOff/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String t) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }


    @Override
    protected void onDestroy() {
        // Clears the static reference before the activity is torn down, so the rejected entry does
        // not outlive this screen.
        sHallBean = null;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mText7 = findViewById(R.id.text_7);
        mText8 = findViewById(R.id.text_8);
        mBtSubmit = findViewById(R.id.bt_submit);
        mTvReason = findViewById(R.id.tv_reason);
        // The title is fixed for every entry, whether it is supply, purchase or a preview.
        mTvTitle.setText("采购详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
