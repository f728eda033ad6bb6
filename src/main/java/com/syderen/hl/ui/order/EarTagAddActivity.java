/*
 * Lets the user build a list of ear tag numbers one at a time and hand it back to the order detail
 * screen through the static list OrderDetailActivity.sEarTags. initDatas seeds a local list from
 * that static list and shows it through EarTagSuperRecycleAdapter. Each add trims the input,
 * rejects empty or repeated numbers, and refreshes the adapter with the whole local list. Only the
 * Done button writes the local list back, so leaving with the back arrow drops the changes.
 */
package com.syderen.hl.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增耳标：逐个录入耳标号，点完成后交给订单详情（OrderDetailActivity.sEarTags）
 */
public class EarTagAddActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEditEar;
    private Button mBtAdd;
    private RecyclerView mEarRecycle;
    private EarTagSuperRecycleAdapter mAdapter;
    /**
     * Working copy of the tags. The adapter keeps its own copy, so every change here is followed
     * by setDatas with clear set.
     */
    private List<String> mEarTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ear_tag_add;
    }

    @Override
    protected void initViews() {
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEditEar = findViewById(R.id.edit_ear);
        mBtAdd = findViewById(R.id.bt_add);
        mEarRecycle = findViewById(R.id.ear_recycle);
        mTvTitle.setText("新增耳标");
        mTvRight.setText("完成");
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        //添加一个耳标
        mBtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ear = mEditEar.getText().toString().trim();
                if (ear.isEmpty()) {
                    ToastUtil("请输入耳标号");
                    return;
                }
                // Tags are compared after trimming, so " A1 " entered after "A1" is rejected.
                if (mEarTags.contains(ear)) {
                    ToastUtil("该耳标已添加");
                    return;
                }
                mEarTags.add(ear);
                // Passing true replaces the adapter's list. Appending the whole local list again
                // would repeat every earlier tag.
                mAdapter.setDatas(mEarTags, true);
                mEditEar.setText("");
            }
        });
        //完成：交给订单详情，返回后显示
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first makes the static list equal the local list, including tags that
                // were already there before this screen opened.
                OrderDetailActivity.sEarTags.clear();
                OrderDetailActivity.sEarTags.addAll(mEarTags);
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starting from the tags already handed over lets a reopened screen continue the earlier
        // list.
        mEarTags.addAll(OrderDetailActivity.sEarTags);
        mAdapter = new EarTagSuperRecycleAdapter(mContext);
        mEarRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mEarRecycle.setAdapter(mAdapter);
        mAdapter.setDatas(mEarTags, true);
    }
}
