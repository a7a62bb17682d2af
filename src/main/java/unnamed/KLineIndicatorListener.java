/*
 * Applies a k-line indicator choice from a RadioGroup to the v_kline chart of a
 * HorizonContractMarketDetailActivity and saves it in KLineIndicatorSettings. Type 1 handles the
 * secondary indicators (WR, RSI, KDJ, MACD or none), and type 0 handles the main overlay (BOLL, MA
 * or none). Any other type throws a NullPointerException. Each branch updates the chart first, if
 * the view is found, and then stores the matching status, so the saved choice is written even when
 * the chart view is missing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.HorizonContractMarketDetailActivity;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus;
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus;

import app.leverage.KLineIndicatorSettings;

public final class KLineIndicatorListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    /**
     * Cast to HorizonContractMarketDetailActivity on each callback to look up the chart.
     */
    public final Object activity;

    public KLineIndicatorListener(final int i, final Object obj) {
        this.type = i;
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        switch(this.type) {
            default: {
                throw null;
            }
            // Secondary (vice) indicator selection
            case 1: {
                // Case labels on R.id values compile only while those ids are constant
                // expressions. An unknown checkedId reaches default and changes neither the chart
                // nor the settings.
                switch (checkedId) {
                    default: {
                        break;
                    }
                    case R.id.rb_wr: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            // Each secondary button maps to a fixed setChildDraw index: WR 3, RSI
                            // 2, KDJ 1, MACD 0. Each index must stay paired with the
                            // ViceViewStatus saved after it.
                            kLineChartView.setChildDraw(3);
                        }
                        KLineIndicatorSettings.instance.setViceStatus(ViceViewStatus.WR.getStatus());
                        break;
                    }
                    case R.id.rb_rsi: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            kLineChartView.setChildDraw(2);
                        }
                        KLineIndicatorSettings.instance.setViceStatus(ViceViewStatus.RSI.getStatus());
                        break;
                    }
                    case R.id.rb_kdj: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            kLineChartView.setChildDraw(1);
                        }
                        KLineIndicatorSettings.instance.setViceStatus(ViceViewStatus.KDJ.getStatus());
                        break;
                    }
                    case R.id.rb_macd: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            kLineChartView.setChildDraw(0);
                        }
                        KLineIndicatorSettings.instance.setViceStatus(ViceViewStatus.MACD.getStatus());
                        break;
                    }
                    case R.id.rb_hide_vice: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            // Hiding clears the secondary drawing instead of passing an index, and
                            // saves ViceViewStatus.NONE.
                            kLineChartView.clearChildDraw();
                        }
                        KLineIndicatorSettings.instance.setViceStatus(ViceViewStatus.NONE.getStatus());
                        break;
                    }
                }
                // Returns here while case 0 breaks; either way onCheckedChanged does no further
                // work.
                return;
            }
            // Main chart indicator selection
            case 0: {
                // Only rb_boll, rb_hide_main and rb_ma are handled; other checked ids are ignored.
                switch (checkedId) {
                    default: {
                        break;
                    }
                    case R.id.rb_boll: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            // The chart takes the MainKlineViewStatus value itself, while the
                            // settings store its getStatus() result.
                            kLineChartView.setMainDraw(MainKlineViewStatus.BOLL);
                        }
                        KLineIndicatorSettings.instance.setMainStatus(MainKlineViewStatus.BOLL.getStatus());
                        break;
                    }
                    case R.id.rb_hide_main: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            // NONE is passed like any other status, rather than clearing the
                            // drawing as the secondary hide does.
                            kLineChartView.setMainDraw(MainKlineViewStatus.NONE);
                        }
                        KLineIndicatorSettings.instance.setMainStatus(MainKlineViewStatus.NONE.getStatus());
                        break;
                    }
                    case R.id.rb_ma: {
                        final KLineChartView kLineChartView = (KLineChartView)((HorizonContractMarketDetailActivity)this.activity).findViewCached(R.id.v_kline);
                        if (kLineChartView != null) {
                            kLineChartView.setMainDraw(MainKlineViewStatus.MA);
                        }
                        KLineIndicatorSettings.instance.setMainStatus(MainKlineViewStatus.MA.getStatus());
                        break;
                    }
                }
                break;
            }
        }
    }
}
