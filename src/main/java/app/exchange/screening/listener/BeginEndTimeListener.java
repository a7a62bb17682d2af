/*
 * Takes the start and end strings chosen in a date selector and writes both into the screening
 * popup, setting the begin time before the end time and replacing any earlier range.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.new_version.view.SelectDateView;

import org.jetbrains.annotations.NotNull;

/**
 * 选择开始->结束时间监听事件
 */
public final class BeginEndTimeListener implements SelectDateView.OnDateSelectListener {

    public final ScreeningPopupWindowView view;

    public BeginEndTimeListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onDateSelected(@NotNull String startTime, @NotNull String endTimes) {
        view.getTAG();
        view.getEndTime();
        // Both values are stored as given, with no parsing or check on their order.
        view.setBeginTime(startTime);
        view.setEndTime(endTimes);
    }
}
