/*
 * Base activity that applies a stored language before super.onCreate, registers itself with
 * AppManager, inflates getLayoutId() into mRootView and calls initViews, initListeners and
 * initDatas in that order. It also provides Intent helpers that pass one string extra and one
 * numeric string extra, toasts, and fragment add, show and hide. Its loading and error overlay is
 * added to a given ViewGroup and found again by the tag net_cover.
 */
package com.syderen.hl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.views.CustomTextView;
import com.yang.library.utils.AppManager;
import com.yang.library.utils.SPUtils;

import java.util.Locale;

/**
 * 界面基类：setContentView(getLayoutId()) 之后依次 initViews、initListeners、initDatas
 */
public abstract class XActivity extends AppCompatActivity {

    /** goActivity 传递的参数 */
    public static final String EXTRA_STRING = "extra_string", EXTRA_INT = "extra_int";

    protected Context mContext;
    protected Activity mActivity;
    /**
     * The inflated content view, kept so subclasses can reach the whole layout.
     */
    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置里选的语言 (mn / zh), 未选时跟随系统
        String language = (String) SPUtils.get(this, "language", "");
        if (!TextUtils.isEmpty(language)) {
            // Changing the configuration before super.onCreate means the layout inflated below
            // uses the chosen locale's resources.
            Configuration config = getResources().getConfiguration();
            config.setLocale(new Locale(language));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        mRootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(mRootView);
        // initListeners runs before initDatas here, the reverse of CompatibleXActivity, so
        // listener setup cannot rely on values loaded in initDatas.
        initViews();
        initListeners();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void goActivity(Class<?> clazz, String extra) {
        startActivity(new Intent(this, clazz).putExtra(EXTRA_STRING, extra));
    }

    public void goActivity(Class<?> clazz, String extra, String number) {
        // The number travels as a String under EXTRA_INT, and getExtraInt parses it back.
        startActivity(new Intent(this, clazz).putExtra(EXTRA_STRING, extra).putExtra(EXTRA_INT, number));
    }

    public String getExtraString() {
        return getIntent().getStringExtra(EXTRA_STRING);
    }

    /**
     * 0 when the extra is missing or not a number.
     */
    public int getExtraInt() {
        return parseInt(getIntent().getStringExtra(EXTRA_INT));
    }

    /**
     * Any RuntimeException maps to 0. For example, " 12 " gives 12, "abc" gives 0 through
     * NumberFormatException, "2147483648" gives 0 by overflow, and null gives 0 through the
     * NullPointerException from trim.
     */
    static int parseInt(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void finishSelf() {
        finish();
    }

    public void ToastUtil(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        ToastUtil(text);
    }

    /**
     * true when every row has a value; an empty row shows its own hint and stops the check.
     */
    public boolean isStringNull(CustomTextView... views) {
        for (CustomTextView view : views) {
            // Stops at the first empty row and returns false. It returns true only if every view
            // has text, and also when no views are passed.
            if ("".equals(view.getRightText())) {
                return false;
            }
        }
        return true;
    }

    public void addFragment(int containerId, Fragment fragment) {
        // commit() schedules the transaction, so the fragment is attached once the transaction
        // runs rather than immediately.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    public void hideFragment(Fragment fragment) {
        // Only fragments that are already added get a hide transaction; any other fragment is left
        // alone.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /******************************** 加载、错误、数据的遮罩 ********************************/
    public void showNetProgress(ViewGroup root) {
        FrameLayout cover = cover(root);
        // Clearing first lets the same cover switch between progress and error content without
        // stacking them.
        cover.removeAllViews();
        cover.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showNetError(ViewGroup root, View.OnClickListener retry) {
        FrameLayout cover = cover(root);
        cover.removeAllViews();
        TextView error = new TextView(this);
        error.setText("加载失败，点击重试");
        // The cover stays in place, showing this retry text, until showData removes it.
        error.setOnClickListener(retry);
        cover.addView(error, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showData(ViewGroup root) {
        // Removing the cover shows the views beneath again; a root without a cover is left
        // unchanged.
        View cover = root.findViewWithTag(COVER_TAG);
        if (cover != null) {
            root.removeView(cover);
        }
    }

    public void showData(final ViewGroup root, int delayMillis) {
        // Posted to the main looper. For example, showData(root, 500) removes the cover half a
        // second later on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showData(root);
            }
        }, delayMillis);
    }

    private static final String COVER_TAG = "net_cover";

    private FrameLayout cover(ViewGroup root) {
        // The existing cover is reused, so repeated calls never add a second one to the same root.
        FrameLayout cover = (FrameLayout) root.findViewWithTag(COVER_TAG);
        if (cover == null) {
            cover = new FrameLayout(this);
            cover.setTag(COVER_TAG);
            // Clickable so taps land on the cover instead of the views under it, while the white
            // background hides those views.
            cover.setClickable(true);
            cover.setBackgroundColor(Color.WHITE);
            // Added as root's last child at match-parent size; in a FrameLayout root that draws it
            // over the content.
            root.addView(cover, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return cover;
    }
}
