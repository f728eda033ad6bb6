/*
 * Shows one mall: initDatas reads the tag extra, picks the title from it, and embeds a
 * ShopPageFragment built with the same tag into R.id.frame. That fragment then hides its own
 * header and tabs.
 */
package com.syderen.hl.ui.main.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;

/**
 * 商城（活畜、农资、服务、肉品）：首页宫格传入商品标签 getExtraString()，1 肉品 2 农资 3 活畜 4 服务
 */
public class ShopMallActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        String tagCode = getExtraString();
        // A String switch throws on null, so the extra must be present; "4" and any unknown value
        // fall to the service mall title.
        switch (tagCode) {
            case "1":
                mTvTitle.setText("肉品商城");
                break;
            case "2":
                mTvTitle.setText("农资商城");
                break;
            case "3":
                mTvTitle.setText("活畜商城");
                break;
            default:
                mTvTitle.setText("服务商城");
                break;
        }
        // The fragment gets the raw tag, so an unknown code titled as the service mall still
        // queries with that code.
        addFragment(R.id.frame, ShopPageFragment.newInstance(tagCode));
    }
}
