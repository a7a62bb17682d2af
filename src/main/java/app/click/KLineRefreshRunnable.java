/*
 * Adds one K-line entry to the chart adapter, then tells the chart view that its data changed and
 * that refreshing is complete.
 */
package app.click;

import com.garvarex.exchange.new_version.kline.entity.KLineEntity;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;
import com.garvarex.exchange.new_version.kline.view.BaseKLineChartView;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;

/**
 * K线图表刷新 Runnable
 */
public final class KLineRefreshRunnable implements Runnable {

    public final ContractMarketDetailActivity activity;
    public final KLineEntity data;

    public KLineRefreshRunnable(ContractMarketDetailActivity activity, KLineEntity data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        // The entity is added before notifyDataChanged, so the redraw includes it.
        ContractMarketDetailActivity.getKLineAdapter(activity).addEntity(data);
        BaseKLineChartView chartView = ((KLineChartView) activity.findCachedView(R.id.v_kline));
        // Both view lookups are null-checked, so when v_kline is absent from the layout only the
        // adapter is updated.
        if (chartView != null) {
            chartView.notifyDataChanged();
        }
        KLineChartView kLineChartView = (KLineChartView) activity.findCachedView(R.id.v_kline);
        if (kLineChartView != null) {
            kLineChartView.refreshComplete();
        }
    }
}
