/*
 * Shows the user's collected products as a paged, pull-to-refresh list and lets them remove
 * products, either one row at a time or several at once through checkboxes. initViews binds the
 * views, initDatas sets up the list and adapter and loads page 1, and initListeners wires the
 * select-all box and the submit button. Every fetch goes through excuteNet and every removal
 * through excuteCancelProduct, which reloads page 1 when it succeeds. Refresh, load-more and
 * search all share mCurrentPage and mSearchName.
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
import com.syderen.hl.bean.CollectionProductListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;

public class CollectionProductFragment extends XFragment {

  private SuperRefreshRecyclerView mSuperRecycle;
  /**
   * Last page that arrived; load-more asks for the page after it.
   */
  private int mCurrentPage = 1;
  private OnRefreshListener mOnRefreshListener;
  private OnLoadMoreListener mOnLoadMoreListener;
  private CollectionProductListSuperRecycleAdapter mAdapter;
  private LinearLayout mLinearBottom;
  private CheckBox mCheckboxAll;
  private Button mBtSubmit;
  private Button mBtDelete;
  /**
   * Name filter kept across refreshes and load-more; while null or empty, no filter is sent.
   */
  private String mSearchName;

  @Override protected void initListeners() {
    mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Marks or clears every loaded row, including rows that are off screen.
        mAdapter.setAllCheck(isChecked);
      }
    });

    mBtSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Comma-joined ids of the checked rows, for example "3,7", or "" when none are checked;
        // all of them go to the server as one path segment.
        String productIds = mAdapter.getCheckIds();
        if (StringUtils.isEmpty(productIds)){
          // The toast asks the user to choose at least one product.
          ToastUtil("请至少选择一个商品");
        }else {
          excuteCancelProduct(productIds);
        }
      }
    });

  }

  /**
   * Switches selection mode from outside the fragment, showing or hiding the row checkboxes
   * together with the bottom bar that holds select-all and submit. It uses mAdapter, so it needs
   * initDatas to have run first.
   */
  public void setCheckBoxVisiable(boolean check) {
    mAdapter.setShowCheck(check);
    if (check) {
      mLinearBottom.setVisibility(View.VISIBLE);
    } else {
      mLinearBottom.setVisibility(View.GONE);
    }
  }

  @Override protected void initDatas() {
    initSuperRecycle();
    // The adapter is set after the recycler is initialised and before the first request, so the
    // callback always has a target.
    mAdapter = new CollectionProductListSuperRecycleAdapter(mContext);

    mSuperRecycle.setAdapter(mAdapter);
    mSuperRecycle.showProgress();

    excuteNet(1);

    mAdapter.setOnTextClick(new CollectionProductListSuperRecycleAdapter.OnTextClick() {
      @Override public void click(int id) {
        // A row's remove control cancels only that row, using the same request as a batch of one.
        excuteCancelProduct(id + "");
      }
    });
  }

  /**
   * The search restarts at page 1, so its results replace the list instead of being appended to
   * it.
   */
  public void startSearchName(String productName) {
    this.mSearchName = productName;
    excuteNet(1);
  }

  /**
   * Page 1 (first load, refresh, search or a reload after cancelling) restarts the page count,
   * replaces the adapter data and ends the refresh spinner; any later page becomes the page
   * count, appends and ends the load-more spinner. The name filter is only sent when it is
   * non-empty.
   */
  private void excuteNet(final int page) {
    // p carries the requested page number and r a page size of 10 rows.
    HttpUtils.Load().setUrl("cbCollectionProduct/queryCollection")
        .setRecycle(mSuperRecycle)
        .isShow(false)
        .isQueryPage(true)
        .setNetData("p", page)
        .setNetData("r", 10)
        .setNetData("productName", mSearchName, !TextUtils.isEmpty(mSearchName))
        .setCallBack(new NetDataBack<ArrayList<CollectionProductListBean>>() {
          @Override public void success(ArrayList<CollectionProductListBean> result) {
            if (page == 1) {
              mCurrentPage = 1;
              mSuperRecycle.setRefreshing(false);
              mAdapter.setDatas(result, true);
            } else {
              mCurrentPage = page;
              mSuperRecycle.setLoadingMore(false);
              mAdapter.setDatas(result, false);
            }
          }
        })
        .GetNetData(mContext);
  }

  /**
   * Takes a single id or a comma-joined list. On success it reloads page 1, which replaces the
   * adapter data and resets the page count.
   */
  private void excuteCancelProduct(String productId){
    HttpUtils.Load().setUrl("cbCollectionProduct/NoCollection/" + productId)
      .setCallBack(new NetDataBack<String>() {
        @Override public void success(String result) {
          excuteNet(1);
        }
      }).GetNetData(mContext);
  }

  @Override protected void initViews() {
    mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
    mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
    mBtSubmit = (Button) findViewById(R.id.bt_submit);
    mBtDelete= (Button) findViewById(R.id.bt_delete);
    // INVISIBLE keeps the button's space in the bottom bar, so the other controls do not shift.
    mBtDelete.setVisibility(View.INVISIBLE);
  }

  private void initSuperRecycle() {
    mOnRefreshListener = new OnRefreshListener() {
      @Override public void onRefresh() {
        // A refresh starts over at page 1, whatever was loaded before.
        mCurrentPage = 1;
        excuteNet(mCurrentPage);
      }
    };
    mOnLoadMoreListener = new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        // The page number advances when the page arrives, so a page that failed is asked again.
        excuteNet(mCurrentPage + 1);
      }
    };
    // Both listeners are registered here, and each one sends its request through excuteNet.
    mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
    mSuperRecycle.setRefreshEnabled(true);
    mSuperRecycle.setLoadingMoreEnable(true);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_collection_list;
  }
}
