/*
 * Shows the saved product-search history as tappable tags and opens a product result list for a
 * tapped tag. Each onResume rebuilds the tags from the stored SProductHistoryBean rows and keeps
 * the rows in mList. A tag's view tag is its index into mList, which onClick uses. The delete icon
 * clears the stored rows and the tags.
 */
package com.syderen.hl.ui.search;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.SProductHistoryBean;
import com.syderen.hl.utils.DBUtils;
import com.wang.views.WarpLinearLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchProductFragment extends XFragment implements View.OnClickListener {

    private ImageView mImageDelete;
    private WarpLinearLayout mWarp;
    private List<SProductHistoryBean> mList;

    @Override
    protected void initListeners() {
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBUtils.deleteAll(SProductHistoryBean.class);
                // Clearing the views removes the tags at once without waiting for the next
                // onResume.
                mWarp.removeAllViews();
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding from scratch on every resume keeps tags from being added again each time the
        // fragment returns to view.
        mWarp.removeAllViews();
        mList = DBUtils.findAll(SProductHistoryBean.class);
        if (mList == null)
            return;
        // show each search key only once
        Set<String> set = new HashSet<>();
        for (int i = 0; i < mList.size(); i++) {
            if (set.contains(mList.get(i).getKey()))
                continue;
            TextView textView = new TextView(mContext);
            textView.setText(mList.get(i).getKey() + "");
            set.add(mList.get(i).getKey() + "");
            textView.setBackgroundResource(R.drawable.circle_layout_background_white);
            textView.setPadding(40, 20, 40, 20);
            textView.setGravity(Gravity.CENTER);
            // The tag holds the index into mList, not the tag's position in the layout. For
            // example, keys tea, rice, tea give two tags, with tags 0 and 1.
            textView.setTag(i);
            textView.setOnClickListener(this);
            mWarp.addView(textView);
        }
    }

    @Override
    protected void initViews() {
        mImageDelete = (ImageView) findViewById(R.id.image_delete);
        mWarp = (WarpLinearLayout) findViewById(R.id.warp);
    }

    @Override
    public void onClick(View v) {
        // Reads the index stored on the tapped view and opens SearchListActivity, passing that
        // entry's key and "0" as extras.
        int pos = (Integer) v.getTag();
        ((XActivity) mContext).goActivity(SearchListActivity.class, mList.get(pos).getKey(), "0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }
}
