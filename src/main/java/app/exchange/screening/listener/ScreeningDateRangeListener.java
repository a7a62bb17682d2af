/*
 * Copies the start and end strings of a SelectDateView range into the screening popup view, as its
 * begin time and then its end time.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.new_version.view.SelectDateView;

import org.jetbrains.annotations.NotNull;

public final class ScreeningDateRangeListener implements SelectDateView.OnDateSelectedListener {
    public final ScreeningPopupWindowView view;

    public ScreeningDateRangeListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onDateRangeChanged(@NotNull String startTime, @NotNull String endTimes) {
        view.getTAG();
        view.getEndTime();
        // The order is begin time first, then end time; neither value is checked or transformed.
        view.setBeginTime(startTime);
        view.setEndTime(endTimes);
    }
}
