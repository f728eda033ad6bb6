/*
 * Shows a static contact screen: the layout supplies the content, initViews sets the title and
 * initListeners makes the back icon call finishSelf.
 */
package com.syderen.hl.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.contact_us);
    }

    @Override
    protected void initListeners() {
        // initListeners reads mImageBack, so it depends on initViews having run first.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Left empty: the screen loads no data beyond its layout.
     */
    @Override
    protected void initDatas() {
    }
}
