/*
 * Base fragment that inflates the subclass's layout into mRootView, runs the three init hooks on
 * it, and offers helpers that start activities and show short toasts. The helpers use the activity
 * cached in onAttach. findViewById searches mRootView, so it works only once onCreateView has run.
 */
package com.syderen.hl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 碎片基类：与 XActivity 同样依次 initViews、initListeners、initDatas
 */
public abstract class XFragment extends Fragment {

    /**
     * Same object as mActivity; both are set in onAttach.
     */
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListeners();
        initDatas();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Unchecked cast: if T is the wrong type, the ClassCastException is thrown at the caller's
        // assignment, not here.
        return (T) mRootView.findViewById(id);
    }

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void goActivity(Class<?> clazz, String extra) {
        startActivity(new Intent(mContext, clazz).putExtra(XActivity.EXTRA_STRING, extra));
    }

    public void goActivity(Class<?> clazz, String extra, String number) {
        // number is stored as a String extra under EXTRA_INT, so the receiver must read it back as
        // a string.
        startActivity(new Intent(mContext, clazz).putExtra(XActivity.EXTRA_STRING, extra)
                .putExtra(XActivity.EXTRA_INT, number));
    }

    public void ToastUtil(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
