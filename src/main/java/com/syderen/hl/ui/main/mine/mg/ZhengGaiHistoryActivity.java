/*
 * Lists the saved records of one item, ten per page, from
 * cbCustomerRectifyInfoRecord/queryPagePda, filtered by the "id_info" extra when it is present.
 * The first page loads in doFunction. Pulling to refresh resets mCurrentPage to 1 and loads again,
 * and the load-more listener would step the page forward. Every request passes page != 1 to the
 * adapter, so the first page is flagged differently from later ones.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.adapter.ZhengGaiHistoryAdapter;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class ZhengGaiHistoryActivity extends CompatibleXActivity {

    private ImageView imageBack;
    private TextView tvTitle, tvRight;
    /**
     * The page counter shared by both listeners and the first load; it starts at 1.
     */
    private int mCurrentPage=1;
    private SuperRefreshRecyclerView rv;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private TextView dateTv;
    private TextView dealLineTv;
    private TextView statusTv;
    private ZhengGaiHistoryAdapter adapter;
    /**
     * The rectify and project ids are read from the extras, but only info_id goes into the
     * request.
     */
    private int rectify_id;
    private int info_id;
    private int project_id;

    @Override
    protected void initViews() {
        rv = findViewById(R.id.rv);
        dateTv = findViewById(R.id.date_tv);
        dealLineTv = findViewById(R.id.deal_line_tv);
        statusTv = findViewById(R.id.status_tv);
        imageBack = findViewById(R.id.image_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
    }

    @Override
    protected void initDatas() {
        // The header labels are set in white over the main theme background set on linear_root
        // below.
        dateTv.setText("整改日期");
        dateTv.setTextColor(getResources().getColor(R.color.colorText_white));
        dealLineTv.setText("整改期限");
        dealLineTv.setTextColor(getResources().getColor(R.color.colorText_white));
        statusTv.setText("整改状态");
        statusTv.setTextColor(getResources().getColor(R.color.colorText_white));
        findViewById(R.id.linear_root).setBackgroundResource(R.color.mainTheme);

        info_id = getIntent().getIntExtra("id_info", -1);
        project_id = getIntent().getIntExtra("id_p", -1);
        rectify_id = getIntent().getIntExtra("id_r", -1);
        // If the "title" extra is absent, getStringExtra returns null and the concatenation shows
        // "null" before the suffix.
        tvTitle.setText(getIntent().getStringExtra("title") + "记录");

    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void doFunction() {
        // listeners must exist before they are handed to the list
        initSuperRecycle();
        rv.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        rv.setRefreshEnabled(true);
        rv.setLoadingMoreEnable(false);
        adapter = new ZhengGaiHistoryAdapter(mContext);
        rv.setAdapter(adapter);
        // The progress indicator is shown before the first request, and that request is passed the
        // list through setRecycle.
        rv.showProgress();
        executeNet(mCurrentPage);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1, so the adapter gets false and treats the
                // result as the first page.
                mCurrentPage = 1;
                executeNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is incremented before the request, so page 1 becomes 2 and the
                // request asks for page 2.
                mCurrentPage++;
                executeNet(mCurrentPage);
            }
        };
    }

    private void executeNet(int page) {
        // "p" is the page and "r" the page size of 10. infoId is sent only when info_id > -1, so a
        // missing extra sends no filter.
        HttpUtils.Load().setUrl("cbCustomerRectifyInfoRecord/queryPagePda")
                .setRecycle(rv).isShow(false)
                .setNetData("p", page).setNetData("r", 10)
                .setNetData("infoId", info_id, info_id>-1)
                .setCallBack(new NetDataBack<ArrayList<YangZhiPlanZhenGaiItemBean>>() {
            @Override
            public void success(ArrayList<YangZhiPlanZhenGaiItemBean> data) {
                // page is the method argument captured by the callback, so the flag matches the
                // page that was asked for, even if mCurrentPage changes before the reply.
                adapter.setDatas(data, page != 1);
            }
        }).GetNetData(this);
    }

    private void setView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zheng_gai_history;
    }
}
