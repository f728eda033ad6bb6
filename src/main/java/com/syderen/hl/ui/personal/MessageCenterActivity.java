/*
 * Hosts the system-message fragment under a title bar. The back arrow finishes the screen, and the
 * right-hand text switches the fragment in and out of edit mode. The fragment is created with the
 * activity and added into the frame during data setup.
 */
package com.syderen.hl.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;

/**
 * 我的消息
 */
public class MessageCenterActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle, mTvRight;
    /**
     * Created with the activity so the right-hand button's listener can reach it.
     */
    private MessageSystemFragment mMessageSystemFragment = new MessageSystemFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initListeners() {
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text serves as the mode flag. The first label turns on the
                // fragment's checkboxes and bottom bar and switches to the second label, and the
                // second label turns them off again.
                if (mTvRight.getText().toString().equals("编辑")) {
                    mTvRight.setText("完成");
                    mMessageSystemFragment.setCheckBoxVisiable(true);
                } else {
                    mTvRight.setText("编辑");
                    mMessageSystemFragment.setCheckBoxVisiable(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        addFragment(R.id.fragment_frame, mMessageSystemFragment);
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvTitle.setText("我的消息");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }
}
