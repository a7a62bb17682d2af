/*
 * Stores a date range picked in the selector on the screening popup: the start string becomes the
 * begin time, then the end string becomes the end time.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.new_version.view.SelectDateView;

import org.jetbrains.annotations.NotNull;

public final class HistoryDateRangeListener  implements SelectDateView.OnDateSelectListener {

    public final ScreeningPopupWindowView view;

    public HistoryDateRangeListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onDateSelected(@NotNull String startTime, @NotNull String endTimes) {
        view.getTAG();
        view.getEndTime();
        view.setBeginTime(startTime);
        // Neither value is parsed or checked against the other here.
        view.setEndTime(endTimes);
    }
}
