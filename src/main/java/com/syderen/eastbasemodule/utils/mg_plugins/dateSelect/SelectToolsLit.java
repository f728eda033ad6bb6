/*
 * Shows a DatePickerDialog seeded from the date already in a TextView and writes the chosen date
 * back into that view as yyyy-MM-dd.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.dateSelect;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选日期
 */
public class SelectToolsLit {

    /**
     * 日期选择框，选好的日期（"yyyy-MM-dd"）写进 textView；context、title 为 null 时用 textView 的、不加标题。
     * 框里先显示 textView 现有的日期，没有则今天
     */
    public static void chooseTime(Context context, String title, final TextView textView) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // Empty or non-date text makes parse throw ParseException, which leaves calendar at
            // the current time.
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // 还没有日期：今天
        }
        DatePickerDialog dialog = new DatePickerDialog(context == null ? textView.getContext() : context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        // DatePicker and Calendar both count months from 0, so month passes
                        // straight through; March arrives as 2 and is formatted as "03".
                        picked.set(year, month, dayOfMonth);
                        textView.setText(format.format(picked.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
