/*
 * Reacts to taps on the k-line indicator buttons of MarketDetail4Activity, using the indicator
 * code fixed at construction. Codes 0 to 2 pick the main-chart overlay (MA, BOLL or none), and
 * codes 3 to 7 pick the sub-chart (MACD, KDJ, WR, RSI or none). Each branch first sets the
 * buttons' checked state and label highlight, then redraws the KLineChartView, then saves the
 * choice through KLineIndicatorSettings. Every view comes from findCachedView and is null-checked,
 * so a missing view is skipped while the rest of the branch still runs.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus;
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus;
import com.garvarex.exchange.new_version.view.LabelRadioButton;

import app.leverage.KLineIndicatorSettings;

// Switches the main and sub-chart indicators of the k-line view and stores the choice
public final class KLineIndicatorClickListener implements View.OnClickListener {
    /**
     * This code is the only input that selects the branch; the view passed to onClick is ignored.
     */
    public final int indicator;
    /**
     * It is held as Object and cast to MarketDetail4Activity on every lookup, so a host of another
     * type fails with a ClassCastException at the first cast.
     */
    public final Object activity;

    public KLineIndicatorClickListener(int indicator, Object activity) {
        this.indicator = indicator;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.indicator;

        // In the MA branch, MA's label turns on, BOLL's label turns off and hide-main is
        // unchecked. The checked state of rb_ma and rb_boll is not set here, unlike in the hide
        // branch below.
        if (index == 0) {
            LabelRadioButton rb_ma = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_ma);
            if (rb_ma != null) {
                rb_ma.setLabelEnable(true);
            }

            LabelRadioButton rb_boll = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_boll);
            if (rb_boll != null) {
                rb_boll.setLabelEnable(false);
            }

            // Code 2 checks hide-main, so choosing an overlay clears that state again.
            RadioButton rb_hide_main = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_main);

            if (rb_hide_main != null) {
                rb_hide_main.setChecked(false);
            }
            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);

            // capitaldraw takes the MainKlineViewStatus value directly, so the chart and the saved
            // status use the same enum constant.
            if (v_kline != null) v_kline.capitaldraw(MainKlineViewStatus.MA);

            // The status is saved after the draw call and is saved even when v_kline is null. The
            // stored choice can therefore differ from what is on screen if the chart view is
            // missing.
            KLineIndicatorSettings.saveMainStatus(MainKlineViewStatus.MA.getStatus());

        } else if (index == 1) {
            LabelRadioButton rb_boll = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_boll);

            if (rb_boll != null) {
                rb_boll.setLabelEnable(true);
            }

            LabelRadioButton rb_ma = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_ma);

            if (rb_ma != null) {
                rb_ma.setLabelEnable(false);
            }

            RadioButton rb_hide_main = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_main);
            if (rb_hide_main != null) {
                rb_hide_main.setChecked(false);
            }
            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);
            if (v_kline != null) v_kline.capitaldraw(MainKlineViewStatus.BOLL);

            KLineIndicatorSettings.saveMainStatus(MainKlineViewStatus.BOLL.getStatus());

        } else if (index == 2) {
            RadioButton rb_hide_main = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_main);

            if (rb_hide_main != null) {
                rb_hide_main.setChecked(true);
            }
            // Each overlay button is looked up twice, once stored as RadioButton and once as
            // LabelRadioButton. The first assignment compiles because LabelRadioButton is a
            // RadioButton subclass.
            RadioButton rb_boll = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_boll));
            if (rb_boll != null) {
                rb_boll.setChecked(false);
            }
            LabelRadioButton rb_boll2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_boll);
            if (rb_boll2 != null) {
                rb_boll2.setLabelEnable(false);
            }
            RadioButton rb_ma = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_ma));
            if (rb_ma != null) {
                rb_ma.setChecked(false);
            }
            LabelRadioButton rb_ma2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_ma);
            if (rb_ma2 != null) {
                rb_ma2.setLabelEnable(false);
            }
            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);
            if (v_kline != null) v_kline.capitaldraw(MainKlineViewStatus.NONE);


            // NONE is saved as the main status, so it is stored like any other overlay choice.
            KLineIndicatorSettings.saveMainStatus(MainKlineViewStatus.NONE.getStatus());
        } else if (index == 3) {
            RadioButton rb_macd = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd));
            if (rb_macd != null) {
                rb_macd.setChecked(true);
            }
            LabelRadioButton rb_macd2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd);
            if (rb_macd2 != null) {
                rb_macd2.setLabelEnable(true);
            }
            RadioButton rb_kdj = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj));
            if (rb_kdj != null) {
                rb_kdj.setChecked(false);
            }
            LabelRadioButton rb_kdj2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj);
            if (rb_kdj2 != null) {
                rb_kdj2.setLabelEnable(false);
            }
            RadioButton rb_wr = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr));
            if (rb_wr != null) {
                rb_wr.setChecked(false);
            }
            LabelRadioButton rb_wr2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr);
            if (rb_wr2 != null) {
                rb_wr2.setLabelEnable(false);
            }
            RadioButton rb_rsi = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi));
            if (rb_rsi != null) {
                rb_rsi.setChecked(false);
            }
            LabelRadioButton rb_rsi2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi);
            if (rb_rsi2 != null) {
                rb_rsi2.setLabelEnable(false);
            }
            // Code 7 checks hide-vice, so choosing any sub-chart indicator unchecks it again.
            RadioButton rb_hide_vice = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_vice);
            if (rb_hide_vice != null) {
                rb_hide_vice.setChecked(false);
            }

            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);

            // The setChildDraw index differs from the click code: MACD 0, KDJ 1, RSI 2, WR 3. For
            // example, code 5 (WR) passes 3 and code 6 (RSI) passes 2, so reordering the buttons
            // means checking both numbers.
            if (v_kline != null) v_kline.setChildDraw(0);

            // The saved value comes from ViceViewStatus, not from the setChildDraw index, so the
            // two numbering schemes stay separate.
            KLineIndicatorSettings.saveViceStatus(ViceViewStatus.MACD.getStatus());
        } else if (index == 4) {
            RadioButton rb_macd = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd));
            if (rb_macd != null) {
                rb_macd.setChecked(false);
            }
            LabelRadioButton rb_macd2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd);
            if (rb_macd2 != null) {
                rb_macd2.setLabelEnable(false);
            }
            RadioButton rb_kdj = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj));
            if (rb_kdj != null) {
                rb_kdj.setChecked(true);
            }
            LabelRadioButton rb_kdj2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj);
            if (rb_kdj2 != null) {
                rb_kdj2.setLabelEnable(true);
            }
            RadioButton rb_wr = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr));
            if (rb_wr != null) {
                rb_wr.setChecked(false);
            }
            LabelRadioButton rb_wr2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr);
            if (rb_wr2 != null) {
                rb_wr2.setLabelEnable(false);
            }
            RadioButton rb_rsi = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi));
            if (rb_rsi != null) {
                rb_rsi.setChecked(false);
            }
            LabelRadioButton rb_rsi2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi);
            if (rb_rsi2 != null) {
                rb_rsi2.setLabelEnable(false);
            }
            RadioButton rb_hide_vice = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_vice);
            if (rb_hide_vice != null) {
                rb_hide_vice.setChecked(false);
            }

            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);

            if (v_kline != null) v_kline.setChildDraw(1);

            KLineIndicatorSettings.saveViceStatus(ViceViewStatus.KDJ.getStatus());
        } else if (index == 5) {
            RadioButton rb_macd = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd));
            if (rb_macd != null) {
                rb_macd.setChecked(false);
            }
            LabelRadioButton rb_macd2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd);
            if (rb_macd2 != null) {
                rb_macd2.setLabelEnable(false);
            }
            RadioButton rb_kdj = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj));
            if (rb_kdj != null) {
                rb_kdj.setChecked(false);
            }
            LabelRadioButton rb_kdj2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj);
            if (rb_kdj2 != null) {
                rb_kdj2.setLabelEnable(false);
            }
            RadioButton rb_wr = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr));
            if (rb_wr != null) {
                rb_wr.setChecked(true);
            }
            LabelRadioButton rb_wr2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr);
            if (rb_wr2 != null) {
                rb_wr2.setLabelEnable(true);
            }
            RadioButton rb_rsi = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi));
            if (rb_rsi != null) {
                rb_rsi.setChecked(false);
            }
            LabelRadioButton rb_rsi2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi);
            if (rb_rsi2 != null) {
                rb_rsi2.setLabelEnable(false);
            }
            RadioButton rb_hide_vice = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_vice);
            if (rb_hide_vice != null) {
                rb_hide_vice.setChecked(false);
            }
            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);
            // WR draws at index 3, while RSI, one click code later, draws at index 2.
            if (v_kline != null) v_kline.setChildDraw(3);

            // The value saved is ViceViewStatus.WR's status, whatever the child index is.
            KLineIndicatorSettings.saveViceStatus(ViceViewStatus.WR.getStatus());
        } else if (index == 6) {
            RadioButton rb_macd = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd));

            if (rb_macd != null) {
                rb_macd.setChecked(false);
            }
            LabelRadioButton rb_macd2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd);
            if (rb_macd2 != null) {
                rb_macd2.setLabelEnable(false);
            }
            RadioButton rb_kdj = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj));
            if (rb_kdj != null) {
                rb_kdj.setChecked(false);
            }
            LabelRadioButton rb_kdj2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj);
            if (rb_kdj2 != null) {
                rb_kdj2.setLabelEnable(false);
            }
            RadioButton rb_wr = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr));
            if (rb_wr != null) {
                rb_wr.setChecked(false);
            }
            LabelRadioButton rb_wr2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr);
            if (rb_wr2 != null) {
                rb_wr2.setLabelEnable(false);
            }
            RadioButton rb_rsi = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi));
            if (rb_rsi != null) {
                rb_rsi.setChecked(true);
            }
            LabelRadioButton rb_rsi2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi);
            if (rb_rsi2 != null) {
                rb_rsi2.setLabelEnable(true);
            }
            RadioButton rb_hide_vice = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_vice);
            if (rb_hide_vice != null) {
                rb_hide_vice.setChecked(false);
            }
            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);
            if (v_kline != null) v_kline.setChildDraw(2);

            KLineIndicatorSettings.saveViceStatus(ViceViewStatus.RSI.getStatus());
        } else if (index == 7) {
            RadioButton rb_macd = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd));
            if (rb_macd != null) {
                rb_macd.setChecked(false);
            }
            LabelRadioButton rb_macd2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_macd);
            if (rb_macd2 != null) {
                rb_macd2.setLabelEnable(false);
            }
            RadioButton rb_kdj = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj));
            if (rb_kdj != null) {
                rb_kdj.setChecked(false);
            }
            LabelRadioButton rb_kdj2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_kdj);
            if (rb_kdj2 != null) {
                rb_kdj2.setLabelEnable(false);
            }
            RadioButton rb_wr = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr));
            if (rb_wr != null) {
                rb_wr.setChecked(false);
            }
            LabelRadioButton rb_wr2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_wr);
            if (rb_wr2 != null) {
                rb_wr2.setLabelEnable(false);
            }
            RadioButton rb_rsi = ((LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi));
            if (rb_rsi != null) {
                rb_rsi.setChecked(false);
            }
            LabelRadioButton rb_rsi2 = (LabelRadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_rsi);
            if (rb_rsi2 != null) {
                rb_rsi2.setLabelEnable(false);
            }
            RadioButton rb_hide_vice = (RadioButton) ((MarketDetail4Activity) activity).findCachedView(R.id.rb_hide_vice);
            if (rb_hide_vice != null) {
                rb_hide_vice.setChecked(true);
            }

            KLineChartView v_kline = (KLineChartView) ((MarketDetail4Activity) activity).findCachedView(R.id.v_kline);

            // The sub-chart is hidden by a separate call, whereas the main-chart hide branch
            // passes NONE to capitaldraw.
            if (v_kline != null) v_kline.hideChildDraw();

            // NONE is still saved, so a stored hidden sub-chart is kept the same way as a chosen
            // indicator.
            KLineIndicatorSettings.saveViceStatus(ViceViewStatus.NONE.getStatus());
        } else {
            // Codes outside 0 to 7 reach throw null, which raises a NullPointerException.
            throw null;
        }
    }
}
