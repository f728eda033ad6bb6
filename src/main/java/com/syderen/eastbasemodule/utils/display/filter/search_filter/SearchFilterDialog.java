/*
 * Bottom-anchored filter dialog built with chained add calls. Each add inflates a section into
 * linear_content and queues a Runnable that reports that section's result. Clicking tv_sure runs
 * the queued Runnables in the order the sections were added, dismisses the dialog, then calls the
 * submit listener. submitCallback both wires the button and shows the dialog, so every section
 * must be added before it. Each section's state lives in local finals captured by its listeners,
 * not in fields.
 */
package com.syderen.eastbasemodule.utils.display.filter.search_filter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterDialogSubmitListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectCustomItemListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectDateListener;
import com.syderen.eastbasemodule.utils.mg_plugins.dateSelect.SelectToolsLit;
import com.syderen.hl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选框：依次加选项组、日期段，submitCallback 结束并显示。点"确定"时，这次动过的各项回调结果，
 * 然后回调 submit；没动过的项不回调（页面保留上次的条件）
 */
public class SearchFilterDialog extends Dialog {
    private final LinearLayout mLinearContent;
    /** 点"确定"时依次执行：各项的回调 */
    private final List<Runnable> mResults = new ArrayList<>();

    public SearchFilterDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_search_filter);
        mLinearContent = (LinearLayout) findViewById(R.id.linear_content);
        // The window is full width with wrap-content height and pinned to the bottom of the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 单选的选项组；第一项为"全部"，选它时回调 null
     */
    public SearchFilterDialog addFilterSelectCustomItem(String title, final SearchFilterSelectCustomItemListener listener,
                                                        final SelectCustomItemBean... items) {
        View section = LayoutInflater.from(getContext()).inflate(R.layout.item_search_filter_select, mLinearContent, false);
        ((TextView) section.findViewById(R.id.tv_title)).setText(title);
        final LinearLayout linearItems = (LinearLayout) section.findViewById(R.id.linear_items);
        // A one-element array lets the click listeners and the result Runnable share a mutable
        // selection. -1 means no option was tapped, and the Runnable then skips the callback.
        final int[] selected = {-1};
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_search_filter_option, linearItems, false);
            item.setText(items[i].getName());
            final int pos = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped option is marked selected. For example, tapping index 2 of 4
                    // sets child 2 selected and children 0, 1 and 3 unselected.
                    selected[0] = pos;
                    for (int j = 0; j < linearItems.getChildCount(); j++) {
                        linearItems.getChildAt(j).setSelected(j == pos);
                    }
                }
            });
            linearItems.addView(item);
        }
        mLinearContent.addView(section);
        mResults.add(new Runnable() {
            @Override
            public void run() {
                if (selected[0] >= 0) {
                    // Index 0 maps to null, so the bean at items[0] is never passed to the
                    // listener; any other index passes its own bean.
                    listener.callback(selected[0] == 0 ? null : items[selected[0]]);
                }
            }
        });
        return this;
    }

    /**
     * 日期段：开始、结束两个日期，点击选择
     */
    public SearchFilterDialog addFilterSelectDate(String title, final SearchFilterSelectDateListener listener) {
        View section = LayoutInflater.from(getContext()).inflate(R.layout.item_search_filter_date, mLinearContent, false);
        ((TextView) section.findViewById(R.id.tv_title)).setText(title);
        final TextView tvStart = (TextView) section.findViewById(R.id.tv_start);
        final TextView tvEnd = (TextView) section.findViewById(R.id.tv_end);
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends share one listener, and the TextView that was tapped receives the
                // picked date.
                SelectToolsLit.chooseTime(getContext(), null, (TextView) v);
            }
        };
        tvStart.setOnClickListener(choose);
        tvEnd.setOnClickListener(choose);
        mLinearContent.addView(section);
        mResults.add(new Runnable() {
            @Override
            public void run() {
                String start = tvStart.getText().toString();
                String end = tvEnd.getText().toString();
                // The listener is called when at least one end is set, with the other end as "".
                // If both ends are empty the listener is not called.
                if (start.length() > 0 || end.length() > 0) {
                    listener.callback(start, end);
                }
            }
        });
        return this;
    }

    /**
     * 最后一步：设"确定"的回调并显示
     */
    public void submitCallback(final SearchFilterDialogSubmitListener listener) {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results are delivered before dismiss and the submit callback, so the submit
                // callback sees every updated condition.
                for (Runnable result : mResults) {
                    result.run();
                }
                dismiss();
                listener.callback();
            }
        });
        // Calling this again replaces the confirm listener and shows the dialog again.
        show();
    }
}
