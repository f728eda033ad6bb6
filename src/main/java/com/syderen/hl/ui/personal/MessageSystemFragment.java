/*
 * Loads system messages ten per page into a pull-to-refresh list, replacing the list on page 1 and
 * appending later pages. The host activity turns edit mode on and off through setCheckBoxVisiable.
 * In edit mode, rows show checkboxes and a bottom bar with a select-all box plus mark-read and
 * delete buttons, which act on the adapter's comma-joined checked ids. Mark-read and delete post
 * those ids and reload page 1 on success, and tapping a row marks its single id read the same way.
 * The listeners and data setup use views found in initViews, and setCheckBoxVisiable needs the
 * adapter that initDatas creates.
 */
package com.syderen.hl.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.SysMessageListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class MessageSystemFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;
    private MessageSysListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Last page loaded successfully; load-more asks for the page after it.
     */
    private int mCurrentPage = 1;
    /**
     * Optional name filter, sent only when it is non-empty.
     */
    private String mSearchName;
    private CheckBox mCheckboxAll;
    private Button mBtSubmit, btDelete;
    private LinearLayout mLinearBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void initListeners() {
        mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking or unchecking marks every loaded row the same way and keeps applying to
                // pages loaded later.
                mAdapter.setAllCheck(b);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the ids string is empty, and it is still sent.
                excuteBatchRead(mAdapter.getCheckIds());
            }
        });
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excuteDelete(mAdapter.getCheckIds());
            }
        });
    }

    /**
     * Calls into the adapter, so it must run after initDatas has created it.
     */
    public void setCheckBoxVisiable(boolean visiable) {
        mAdapter.setShowCheck(visiable);
        if (visiable) {
            mLinearBottom.setVisibility(View.VISIBLE);
        } else {
            mLinearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        // The recycler gets its refresh and load-more listeners before the adapter is attached and
        // the first page is requested.
        initSuperRecycle();
        mAdapter = new MessageSysListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        excuteNet(1);
        mAdapter.setOnTextClick(new MessageSysListSuperRecycleAdapter.OnTextClick() {
            @Override
            public void click(int id) {
                excuteBatchRead(id + "");
            }
        });

        mBtSubmit.setText("设为已读");
    }

    /**
     * Stores the filter and reloads from page 1, which replaces the current list.
     */
    public void startSearchName(String searchName) {
        mSearchName = searchName;
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        // Asks for the given page with 10 rows per page, and adds the name filter only when
        // mSearchName is non-empty. The recycler is passed along with the request.
        HttpUtils.Load()
                .setUrl("cbMessageSys/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<ArrayList<SysMessageListBean>>() {
                    @Override
                    public void success(ArrayList<SysMessageListBean> sysMessageListBeans) {
                        // Page 1 restarts the page count, ends the refresh spinner and replaces
                        // the list. A later page becomes the page count, ends load-more and
                        // appends.
                        if (page == 1) {
                            mCurrentPage = 1;
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(sysMessageListBeans, true);
                        } else {
                            mCurrentPage = page;
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(sysMessageListBeans, false);
                        }
                    }
                }).GetNetData(mContext);
    }

    private void excuteBatchRead(String ids) {
        HttpUtils.Load()
                .setUrl("cbMessageSys/batchRead")
                .isShow(false)
                .isShowToast(false)
                .setNetData("ids", ids)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        // Reloading page 1 replaces the beans, so checks held on the old beans are
                        // gone. While select-all is on, setDatas checks the new beans again.
                        excuteNet(1);
                    }
                }).GetNetData(mContext);
    }

    private void excuteDelete(String ids) {
        HttpUtils.Load()
                .setUrl("cbMessageSys/batchRemove")
                .isShow(false).isShowToast(false)
                .setNetData("ids", ids)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        // Reloads page 1 after removal so the list shows the server's current
                        // first page.
                        excuteNet(1);
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        btDelete = (Button) findViewById(R.id.bt_delete);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the counter before asking for page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the counter, so the first load-more asks for
                // page 2; the counter moves when the page arrives, so a page that failed is asked
                // again.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
