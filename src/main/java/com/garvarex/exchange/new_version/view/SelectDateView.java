/*
 * Builds a horizontal row of two equal-width fields separated by a dash, where a tap on either
 * field opens a date picker. The chosen begin and end texts live in beginTime and endTime. The
 * picker's confirm callback gets this view, a pick type (0 for begin, 1 for end) and the tapped
 * field. Each picker is seeded from the stored text of its own side.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.base.core.widget.picker.DatePickDialog;
import app.exchange.screening.listener.DateSelectCallback;

/**
 * A begin-date and an end-date field of a screening popup. A tap on either opens a date picker
 * (DateSelectCallback stores the date, shows it and tells dateListener); reset() clears both.
 */
public class SelectDateView extends LinearLayout {

    /** Told the chosen range by the popup that owns this view. */
    public interface OnDateSelectListener {
        void onDateSelected(String startTime, String endTimes);
    }

    /** Told the range when it changes (screening popups). */
    public interface OnDateSelectedListener {
        void onDateRangeChanged(String startTime, String endTimes);
    }

    /** Told the range after each pick. */
    public interface DateListener {
        void onDateChanged(String beginTime, String endTime);
    }

    /**
     * Both times start as "" rather than null, and the setters turn null into "", so the getters
     * and parse never receive null from this class.
     */
    private String beginTime = "";
    private String endTime = "";
    private DateListener dateListener;
    private OnDateSelectListener selectListener;
    private final PwdSettingView beginView;
    private final PwdSettingView endView;

    public SelectDateView(Context context) {
        this(context, null);
    }

    public SelectDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        beginView = new PwdSettingView(context);
        endView = new PwdSettingView(context);
        TextView dash = new TextView(context);
        dash.setText("-");
        dash.setPadding(12, 0, 12, 0);
        // Zero width with weight 1 on both fields splits the leftover space evenly between them
        // once the dash has taken its wrapped width.
        addView(beginView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(dash, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(endView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wire(beginView, 0);
        wire(endView, 1);
    }

    /**
     * pickType 0 reads and seeds beginTime; any other value uses endTime. The same listener is set
     * on the inner input and on the whole field, so a tap anywhere on the field opens the picker.
     */
    private void wire(final PwdSettingView field, final int pickType) {
        View input = field.findViewById(com.garvarex.exchange.R.id.et_pwd);
        OnClickListener open = new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dialog = new DatePickDialog(getContext());
                // Empty or unparsable text becomes null here, so the picker gets no start date.
                dialog.setStartDate(parse(pickType == 0 ? beginTime : endTime));
                dialog.setOnSureListener(new DateSelectCallback(SelectDateView.this, pickType, field));
                dialog.show();
            }
        };
        if (input != null) {
            // With the inner input unfocusable, a tap arrives as a click rather than focusing the
            // input for typing.
            input.setFocusable(false);
            input.setOnClickListener(open);
        }
        field.setOnClickListener(open);
    }

    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and ignores trailing text, so an out-of-range
            // day rolls into the next month instead of throwing.
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Clears both dates and their fields. */
    public void reset() {
        // Neither dateListener nor selectListener is told about this clearing.
        beginTime = "";
        endTime = "";
        beginView.setEditText("");
        endView.setEditText("");
    }

    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime == null ? "" : beginTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime == null ? "" : endTime; }
    public DateListener getDateListener() { return dateListener; }
    public void setDateListener(DateListener dateListener) { this.dateListener = dateListener; }
    public OnDateSelectListener getSelectListener() { return selectListener; }
    public void setSelectListener(OnDateSelectListener selectListener) { this.selectListener = selectListener; }
}
