/*
 * A menu for choosing what to publish. Each of the four rows opens a publishing form, and the menu
 * then closes itself, so backing out of a form does not return to it.
 */
package com.syderen.hl.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;

/**
 * 选择发布类型：租牛、活畜、服务发布（PublishSACActivity，用途为 int 参数 0/1/2）或发布商品（PublishProductActivity）
 */
public class PublishSACSelectedActivity extends XActivity implements View.OnClickListener {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sac_selected;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mTvTitle.setText("发布");
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1://租牛发布
                // The purpose code travels as the second string argument of goActivity, with an
                // empty first argument.
                goActivity(PublishSACActivity.class, "", "0");
                break;
            case R.id.tv_2://活畜发布
                goActivity(PublishSACActivity.class, "", "1");
                break;
            case R.id.tv_3://服务发布
                goActivity(PublishSACActivity.class, "", "2");
                break;
            case R.id.tv_4://发布商品
                goActivity(PublishProductActivity.class);
                break;
        }
        // Runs after every click, including ids no case matches.
        finishSelf();
    }
}
