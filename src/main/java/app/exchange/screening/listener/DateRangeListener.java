/*
 * Copies a chosen start and end string into the screening popup as its begin and end times, begin
 * first, overwriting whatever range was set before.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.new_version.view.SelectDateView;

import org.jetbrains.annotations.NotNull;

/**
 * 选择开始结束时间
 */
public final class DateRangeListener implements SelectDateView.OnDateSelectListener {

    public final ScreeningPopupWindowView view;

    public DateRangeListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onDateSelected(@NotNull String startTime, @NotNull String endTimes) {
        view.getTAG();
        view.getEndTime();
        // Both strings are stored exactly as the date selector delivered them.
        view.setBeginTime(startTime);
        view.setEndTime(endTimes);
    }
}
