/*
 * Builds a fresh platform DatePicker inside an AlertDialog on every call to show. The range and
 * the start date are read when show runs, so their setters must be called before it. The range
 * runs from yearLimit years ago up to now. The confirmed day reaches onSureListener as a Date at
 * local midnight.
 */
package app.base.core.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.garvarex.exchange.widget.DataPickView.bean.DateType;

import java.util.Calendar;
import java.util.Date;

import app.main.core.widget.picker.DatePickCallback;

/**
 * A year/month/day picker dialog: starts at startDate (today when unset), lets a person go back
 * yearLimit years, and hands the confirmed date to onSureListener.
 */
public class DatePickDialog {

    private final Context context;
    /**
     * Number of years the picker may reach back from today; the default of 10 allows dates from
     * ten years ago up to now.
     */
    private int yearLimit = 10;
    private Date startDate;
    private DateType type = DateType.TYPE_YMD;
    private DatePickCallback onSureListener;

    public DatePickDialog(Context context) {
        this.context = context;
    }

    public int getYearLimit() { return yearLimit; }
    public void setYearLimit(int yearLimit) { this.yearLimit = yearLimit; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public DateType getType() { return type; }
    public void setType(DateType type) { this.type = type; }
    public DatePickCallback getOnSureListener() { return onSureListener; }
    public void setOnSureListener(DatePickCallback onSureListener) { this.onSureListener = onSureListener; }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        Calendar cal = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        // Both calendars are taken now, and cal supplies the upper bound before it is moved to
        // startDate, so the bound stays today whatever startDate is.
        min.add(Calendar.YEAR, -yearLimit);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(cal.getTimeInMillis());
        if (startDate != null) {
            cal.setTime(startDate);
        }
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show still gets the
                        // date; with no listener, OK only closes the dialog.
                        if (onSureListener != null) {
                            Calendar chosen = Calendar.getInstance();
                            // clear() zeroes the time fields, so the Date is midnight of the
                            // chosen day; the picker's months are 0-based like Calendar's and pass
                            // through unchanged.
                            chosen.clear();
                            chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            onSureListener.onDateSelected(chosen.getTime());
                        }
                    }
                })
                .show();
    }
}
