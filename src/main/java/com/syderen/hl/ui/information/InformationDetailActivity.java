/*
 * Shows one news item: the title goes to the header text and the content is rendered from HTML
 * with RichText. Both values arrive as the "title" and "content" intent extras set by the list
 * adapter.
 */
package com.syderen.hl.ui.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.zzhoujay.richtext.RichText;

public class InformationDetailActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvHead;
    private TextView mTvTip;
    private TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initDatas() {
        String title=getIntent().getStringExtra("title");
        String content=getIntent().getStringExtra("content");
        mTvHead.setText(title);
        // The content string is treated as HTML, so tags in it are rendered rather than shown as
        // text.
        RichText.fromHtml(content).into(mTvContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown, so RichText is cleared once this page is closed.
        RichText.recycle();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvHead = findViewById(R.id.tv_head);
        mTvTip = findViewById(R.id.tv_tip);
        mTvContent = findViewById(R.id.tv_content);
        mTvTitle.setText("详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
