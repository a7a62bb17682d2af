/*
 * Reacts to selection changes in the two indicator radio groups of the market-detail chart screen:
 * kind 0 handles the main-chart group and kind 1 handles the sub-chart group. For each checked
 * button it fetches the chart view from the target activity, tells the chart what to draw, and
 * stores the choice through KLineIndicatorSettings. For the visible indicators it also bolds the
 * chosen button and resets its siblings to the default typeface. Each view lookup is null-checked,
 * so a missing view only skips that step. Ids this listener does not handle return without
 * changing anything.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.HorizonMarketDetailActivity;
import com.garvarex.exchange.new_version.kline.view.BaseKLineChartView;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus;
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus;

import app.leverage.KLineIndicatorSettings;

/**
 * One instance serves one radio group. The target must be the HorizonMarketDetailActivity that
 * owns the views, because every use casts it to that type and a different object would raise
 * ClassCastException.
 */
public final class KLineIndicatorCheckListener
implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 selects the main-indicator handling and 1 the sub-indicator handling. Any other value
     * reaches throw null, which raises a NullPointerException.
     */
    public final int kind;
    /**
     * Stored as Object and cast to HorizonMarketDetailActivity at each use.
     */
    public final Object target;

    public KLineIndicatorCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int kind = this.kind;
        // Kind 1 takes this branch; kind 0 goes to the else branch further down.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // checkedId is the id of the selected sub-indicator radio button
            switch (checkedId) {
                // Java tries every case label before it falls back to default, so the labels
                // written after default still match their ids.
                default: {
                    return;
                }
                // Each sub-indicator case pairs a setChildDraw number with a ViceViewStatus: MACD
                // 0, KDJ 1, RSI 2, WR 3. Keep both values in step when editing a case.
                case R.id.rb_wr: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.setChildDraw(3);
                    }
                    // Typefaces follow a one-bold rule: all four sub-indicator buttons are set in
                    // every case, and only the checked button gets DEFAULT_BOLD.
                    RadioButton macdButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_macd);
                    if (macdButton != null) {
                        macdButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton kdjButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_kdj);
                    if (kdjButton != null) {
                        kdjButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton rsiButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_rsi);
                    if (rsiButton != null) {
                        rsiButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton wrButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_wr);
                    if (wrButton != null) {
                        wrButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    // The setting stores the int from getStatus, not the enum constant.
                    KLineIndicatorSettings.setViceStatus(ViceViewStatus.WR.getStatus());
                    return;
                }
                // Same pattern as WR, with child draw 2 and the RSI status. In this case the
                // setting is written before the buttons are restyled; the order has no effect on
                // the result shown here.
                case R.id.rb_rsi: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.setChildDraw(2);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    KLineIndicatorSettings.setViceStatus(ViceViewStatus.RSI.getStatus());
                    RadioButton macdButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_macd);
                    if (macdButton != null) {
                        macdButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton kdjButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_kdj);
                    if (kdjButton != null) {
                        kdjButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton rsiButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_rsi);
                    if (rsiButton != null) {
                        rsiButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    RadioButton wrButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_wr);
                    if (wrButton != null) {
                        wrButton.setTypeface(Typeface.DEFAULT);
                    }
                    return;
                }
                // MACD uses child draw 0, so the rb_macd button is the one made bold.
                case R.id.rb_macd: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.setChildDraw(0);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    KLineIndicatorSettings.setViceStatus(ViceViewStatus.MACD.getStatus());
                    RadioButton macdButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_macd);
                    if (macdButton != null) {
                        macdButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    RadioButton kdjButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_kdj);
                    if (kdjButton != null) {
                        kdjButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton rsiButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_rsi);
                    if (rsiButton != null) {
                        rsiButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton wrButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_wr);
                    if (wrButton != null) {
                        wrButton.setTypeface(Typeface.DEFAULT);
                    }
                    return;
                }
                // KDJ uses child draw 1 and bolds rb_kdj.
                case R.id.rb_kdj: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.setChildDraw(1);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    KLineIndicatorSettings.setViceStatus(ViceViewStatus.KDJ.getStatus());
                    RadioButton macdButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_macd);
                    if (macdButton != null) {
                        macdButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton kdjButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_kdj);
                    if (kdjButton != null) {
                        kdjButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    RadioButton rsiButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_rsi);
                    if (rsiButton != null) {
                        rsiButton.setTypeface(Typeface.DEFAULT);
                    }
                    RadioButton wrButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_wr);
                    if (wrButton != null) {
                        wrButton.setTypeface(Typeface.DEFAULT);
                    }
                    return;
                }
                // rb_hide_vice is the last label and has no body, so control leaves the switch and
                // runs the code below. No other id gets there, because every other case and
                // default returns first.
                case R.id.rb_hide_vice: 
            }
            BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
            if (chart != null) {
                // Hiding clears the sub-chart and saves NONE but leaves all typefaces untouched,
                // so the last chosen indicator button stays bold.
                chart.hideChildDraw();
            }
            KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
            KLineIndicatorSettings.setViceStatus(ViceViewStatus.NONE.getStatus());
        } else {
            // checkedId is the id of the selected main-indicator radio button
            switch (checkedId) {
                // Unknown ids in the main group are ignored as well.
                default: {
                    return;
                }
                // The chart receives the MainKlineViewStatus constant itself, while the settings
                // receive its int from getStatus. MA bolds rb_ma and resets rb_boll.
                case R.id.rb_ma: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.changeMainDrawType(MainKlineViewStatus.MA);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    KLineIndicatorSettings.setMainStatus(MainKlineViewStatus.MA.getStatus());
                    RadioButton maButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_ma);
                    if (maButton != null) {
                        maButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    RadioButton bollButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_boll);
                    if (bollButton != null) {
                        bollButton.setTypeface(Typeface.DEFAULT);
                    }
                    return;
                }
                // Hiding the main indicator neither bolds nor resets rb_ma and rb_boll.
                case R.id.rb_hide_main: {
                    BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
                    if (chart != null) {
                        chart.changeMainDrawType(MainKlineViewStatus.NONE);
                    }
                    KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
                    KLineIndicatorSettings.setMainStatus(MainKlineViewStatus.NONE.getStatus());
                    return;
                }
                // rb_boll falls out of the switch, so the block below is its handler. It mirrors
                // the MA case with the bold button swapped.
                case R.id.rb_boll: 
            }
            BaseKLineChartView chart = (KLineChartView)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.v_kline);
            if (chart != null) {
                chart.changeMainDrawType(MainKlineViewStatus.BOLL);
            }
            KLineIndicatorSettings settings = KLineIndicatorSettings.INSTANCE;
            KLineIndicatorSettings.setMainStatus(MainKlineViewStatus.BOLL.getStatus());
            RadioButton maButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_ma);
            if (maButton != null) {
                maButton.setTypeface(Typeface.DEFAULT);
            }
            RadioButton bollButton = (RadioButton)((HorizonMarketDetailActivity)this.target).findCachedView(R.id.rb_boll);
            if (bollButton != null) {
                bollButton.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
