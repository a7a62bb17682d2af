/*
 * Turns a date chosen in a picker into a yyyy-MM-dd string and writes it as either the begin time
 * or the end time of a SelectDateView, depending on pickType. The same string is then put into a
 * PwdSettingView's text. After that, the date view's listener, if one is set, is given the current
 * begin and end times together.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.SelectDateView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.main.core.widget.picker.DatePickCallback;

import r2.j.b.Intrinsics;

/**
 * description： 选择日期Callback
 */
public final class DateSelectCallback implements DatePickCallback {
    public final SelectDateView dateView;
    // 0：开始时间，1：结束时间
    public final int pickType;
    public final PwdSettingView pwdView;

    @Override
    public final void onDateSelected(Date date) {
        String dateStr;
        try {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Intrinsics.b(dateStr, "SimpleDateFormat(\"yyyy-MM-dd\").format(date)");
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting throws, for example on a null date, an empty string is stored and
            // shown instead.
            dateStr = "";
        }
        // A pickType other than 0 or 1 changes neither time, but the text field and the listener
        // below are still updated.
        if (pickType == 0) {
            dateView.setBeginTime(dateStr);
        } else if (pickType == 1) {
            dateView.setEndTime(dateStr);
        }
        pwdView.setEditText(dateStr);
        SelectDateView.DateListener dateListener = dateView.getDateListener();
        if (dateListener != null) {
            dateListener.onDateChanged(dateView.getBeginTime(), dateView.getEndTime());
        }
    }

    public DateSelectCallback(SelectDateView dateView, int pickType, PwdSettingView pwdView) {
        this.dateView = dateView;
        this.pickType = pickType;
        this.pwdView = pwdView;
    }
}
