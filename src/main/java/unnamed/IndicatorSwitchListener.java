/*
 * Click handler for the chart indicator options on the contract market detail screen. The
 * constructor's index picks one of eight fixed reactions: 0 to 2 act on the main chart (MA, BOLL
 * or none) and 3 to 7 on the sub chart (MACD, KDJ, WR, RSI or none). Each reaction updates a group
 * of radio buttons on the host activity, then switches what the KLineChartView draws, then records
 * the choice through KLineIndicatorSettings. Every view is looked up by id on each click and
 * skipped when absent, but the settings call runs regardless, so the stored choice changes even
 * when the screen lacks those views.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.leverage.KLineIndicatorSettings;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus;
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus;
import com.garvarex.exchange.new_version.view.LabelRadioButton;

/**
 * One instance serves one option button, and the same class serves every option, so behaviour
 * depends only on the index. The host must be a ContractMarketDetailActivity or every case fails
 * with a ClassCastException.
 */
public final class IndicatorSwitchListener implements View.OnClickListener {
    // 0..2 pick the main chart indicator, 3..7 pick the sub chart indicator
    public final int which;
    /**
     * Held as Object and cast to ContractMarketDetailActivity inside each case, so a host of
     * another type is only caught at click time, not at construction.
     */
    public final Object host;

    /**
     * Stores both values unchecked, so an index outside 0..7 is only detected once the listener is
     * clicked.
     */
    public IndicatorSwitchListener(int i, Object obj) {
        this.which = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its settings call, so no case falls through into the next
        // one.
        switch (this.which) {
            case 0:
                // Selecting MA only turns the MA label on and the BOLL label off. Unlike case 2,
                // it never calls setChecked on these two buttons, so their checked state is left
                // to whatever else reacts to the click.
                LabelRadioButton labelRadioButton = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_ma);
                // findCachedViewById can return null when the id is absent from the current
                // layout. The check skips just that widget and carries on, so a partial layout
                // still receives the rest of the update and the stored setting.
                if (labelRadioButton != null) {
                    labelRadioButton.setLabelEnable(true);
                }
                LabelRadioButton labelRadioButton2 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_boll);
                if (labelRadioButton2 != null) {
                    labelRadioButton2.setLabelEnable(false);
                }
                // Unchecking the hide option keeps it from staying checked next to a visible main
                // indicator.
                RadioButton radioButton = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_main);
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
                // The chart is switched directly before the choice is stored, so the redraw does
                // not wait on or read back the stored setting.
                KLineChartView kLineChartView = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView != null) {
                    kLineChartView.setMainStatus(MainKlineViewStatus.MA);
                }
                // Persists the status value of MA rather than the enum itself, so any reader of
                // this setting gets the status value back, not the enum.
                KLineIndicatorSettings.setMainIndicator(MainKlineViewStatus.MA.getStatus());
                return;
            case 1:
                // Mirror of case 0 with the two buttons' roles swapped: the BOLL label is turned
                // on and the MA label off.
                LabelRadioButton labelRadioButton3 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_boll);
                if (labelRadioButton3 != null) {
                    labelRadioButton3.setLabelEnable(true);
                }
                LabelRadioButton labelRadioButton4 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_ma);
                if (labelRadioButton4 != null) {
                    labelRadioButton4.setLabelEnable(false);
                }
                // As in case 0, choosing an indicator always unchecks the hide option.
                RadioButton radioButton2 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_main);
                if (radioButton2 != null) {
                    radioButton2.setChecked(false);
                }
                KLineChartView kLineChartView2 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView2 != null) {
                    kLineChartView2.setMainStatus(MainKlineViewStatus.BOLL);
                }
                // The BOLL status value is stored through the same setter as MA, so the last main
                // choice made overwrites the earlier one.
                KLineIndicatorSettings.setMainIndicator(MainKlineViewStatus.BOLL.getStatus());
                return;
            // The only main-chart case that checks the hide option and also calls
            // setChecked(false) on both indicator buttons, besides turning their labels off.
            case 2:
                RadioButton radioButton3 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_main);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
                LabelRadioButton labelRadioButton5 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_boll);
                if (labelRadioButton5 != null) {
                    labelRadioButton5.setChecked(false);
                }
                // rb_boll is fetched again for the label call; setChecked and setLabelEnable are
                // separate calls, each guarded by its own null check.
                LabelRadioButton labelRadioButton6 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_boll);
                if (labelRadioButton6 != null) {
                    labelRadioButton6.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton7 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_ma);
                if (labelRadioButton7 != null) {
                    labelRadioButton7.setChecked(false);
                }
                LabelRadioButton labelRadioButton8 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_ma);
                if (labelRadioButton8 != null) {
                    labelRadioButton8.setLabelEnable(false);
                }
                // NONE goes to the chart and into the settings the same way as a real indicator,
                // so hiding uses the same status path rather than a separate flag.
                KLineChartView kLineChartView3 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView3 != null) {
                    kLineChartView3.setMainStatus(MainKlineViewStatus.NONE);
                }
                KLineIndicatorSettings.setMainIndicator(MainKlineViewStatus.NONE.getStatus());
                return;
            // Sub chart cases set all four indicator buttons explicitly: the chosen one is checked
            // with its label on, and the other three are unchecked with labels off. The group
            // therefore ends in the same state whatever was selected before.
            case 3:
                LabelRadioButton labelRadioButton9 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton9 != null) {
                    labelRadioButton9.setChecked(true);
                }
                // The checked state and the label are set through two separate lookups of the same
                // id, so either call is skipped independently if the view is missing.
                LabelRadioButton labelRadioButton10 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton10 != null) {
                    labelRadioButton10.setLabelEnable(true);
                }
                LabelRadioButton labelRadioButton11 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton11 != null) {
                    labelRadioButton11.setChecked(false);
                }
                LabelRadioButton labelRadioButton12 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton12 != null) {
                    labelRadioButton12.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton13 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton13 != null) {
                    labelRadioButton13.setChecked(false);
                }
                LabelRadioButton labelRadioButton14 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton14 != null) {
                    labelRadioButton14.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton15 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton15 != null) {
                    labelRadioButton15.setChecked(false);
                }
                LabelRadioButton labelRadioButton16 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton16 != null) {
                    labelRadioButton16.setLabelEnable(false);
                }
                // Unchecking the sub chart hide option here pairs with case 7, the only case that
                // checks it.
                RadioButton radioButton4 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_vice);
                if (radioButton4 != null) {
                    radioButton4.setChecked(false);
                }
                KLineChartView kLineChartView4 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView4 != null) {
                    // Child draw indexes do not follow the case order: MACD is 0, KDJ 1, RSI 2 and
                    // WR 3. So case 5 passes 3 and case 6 passes 2, and changing these numbers
                    // changes which sub chart is drawn.
                    kLineChartView4.setChildDraw(0);
                }
                // Stored through setViceIndicator, the sub chart counterpart of the
                // setMainIndicator call used in cases 0 to 2, so the two choices are kept apart.
                KLineIndicatorSettings.setViceIndicator(ViceViewStatus.MACD.getStatus());
                return;
            // Same pattern as case 3, with KDJ as the chosen indicator and MACD now cleared.
            case 4:
                LabelRadioButton labelRadioButton17 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton17 != null) {
                    labelRadioButton17.setChecked(false);
                }
                LabelRadioButton labelRadioButton18 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton18 != null) {
                    labelRadioButton18.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton19 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton19 != null) {
                    labelRadioButton19.setChecked(true);
                }
                LabelRadioButton labelRadioButton20 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton20 != null) {
                    labelRadioButton20.setLabelEnable(true);
                }
                LabelRadioButton labelRadioButton21 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton21 != null) {
                    labelRadioButton21.setChecked(false);
                }
                LabelRadioButton labelRadioButton22 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton22 != null) {
                    labelRadioButton22.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton23 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton23 != null) {
                    labelRadioButton23.setChecked(false);
                }
                LabelRadioButton labelRadioButton24 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton24 != null) {
                    labelRadioButton24.setLabelEnable(false);
                }
                RadioButton radioButton5 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_vice);
                if (radioButton5 != null) {
                    radioButton5.setChecked(false);
                }
                KLineChartView kLineChartView5 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView5 != null) {
                    // KDJ maps to child draw index 1, one above MACD.
                    kLineChartView5.setChildDraw(1);
                }
                KLineIndicatorSettings.setViceIndicator(ViceViewStatus.KDJ.getStatus());
                return;
            // WR is chosen here; its child draw index below is 3 even though it is the third sub
            // chart option.
            case 5:
                LabelRadioButton labelRadioButton25 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton25 != null) {
                    labelRadioButton25.setChecked(false);
                }
                LabelRadioButton labelRadioButton26 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton26 != null) {
                    labelRadioButton26.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton27 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton27 != null) {
                    labelRadioButton27.setChecked(false);
                }
                LabelRadioButton labelRadioButton28 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton28 != null) {
                    labelRadioButton28.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton29 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton29 != null) {
                    labelRadioButton29.setChecked(true);
                }
                LabelRadioButton labelRadioButton30 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton30 != null) {
                    labelRadioButton30.setLabelEnable(true);
                }
                LabelRadioButton labelRadioButton31 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton31 != null) {
                    labelRadioButton31.setChecked(false);
                }
                LabelRadioButton labelRadioButton32 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton32 != null) {
                    labelRadioButton32.setLabelEnable(false);
                }
                RadioButton radioButton6 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_vice);
                if (radioButton6 != null) {
                    radioButton6.setChecked(false);
                }
                KLineChartView kLineChartView6 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView6 != null) {
                    // For example, clicking WR draws child 3, while RSI in the next case draws
                    // child 2, so the indexes cannot be derived from the case number minus 3.
                    kLineChartView6.setChildDraw(3);
                }
                KLineIndicatorSettings.setViceIndicator(ViceViewStatus.WR.getStatus());
                return;
            // RSI is chosen; the other three buttons are cleared exactly as in cases 3 to 5.
            case 6:
                LabelRadioButton labelRadioButton33 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton33 != null) {
                    labelRadioButton33.setChecked(false);
                }
                LabelRadioButton labelRadioButton34 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton34 != null) {
                    labelRadioButton34.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton35 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton35 != null) {
                    labelRadioButton35.setChecked(false);
                }
                LabelRadioButton labelRadioButton36 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton36 != null) {
                    labelRadioButton36.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton37 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton37 != null) {
                    labelRadioButton37.setChecked(false);
                }
                LabelRadioButton labelRadioButton38 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton38 != null) {
                    labelRadioButton38.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton39 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton39 != null) {
                    labelRadioButton39.setChecked(true);
                }
                LabelRadioButton labelRadioButton40 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton40 != null) {
                    labelRadioButton40.setLabelEnable(true);
                }
                RadioButton radioButton7 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_vice);
                if (radioButton7 != null) {
                    radioButton7.setChecked(false);
                }
                KLineChartView kLineChartView7 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView7 != null) {
                    // RSI uses child draw index 2 (case 6 minus 4), while WR above used 3.
                    kLineChartView7.setChildDraw(2);
                }
                KLineIndicatorSettings.setViceIndicator(ViceViewStatus.RSI.getStatus());
                return;
            // Hiding the sub chart unchecks all four indicator buttons, turns off all their labels
            // and checks the hide option.
            case 7:
                LabelRadioButton labelRadioButton41 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton41 != null) {
                    labelRadioButton41.setChecked(false);
                }
                LabelRadioButton labelRadioButton42 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_macd);
                if (labelRadioButton42 != null) {
                    labelRadioButton42.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton43 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton43 != null) {
                    labelRadioButton43.setChecked(false);
                }
                LabelRadioButton labelRadioButton44 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_kdj);
                if (labelRadioButton44 != null) {
                    labelRadioButton44.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton45 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton45 != null) {
                    labelRadioButton45.setChecked(false);
                }
                LabelRadioButton labelRadioButton46 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_wr);
                if (labelRadioButton46 != null) {
                    labelRadioButton46.setLabelEnable(false);
                }
                LabelRadioButton labelRadioButton47 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton47 != null) {
                    labelRadioButton47.setChecked(false);
                }
                LabelRadioButton labelRadioButton48 = (LabelRadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_rsi);
                if (labelRadioButton48 != null) {
                    labelRadioButton48.setLabelEnable(false);
                }
                // The hide option is checked here, and only in this case, as the last button step
                // before the chart is cleared.
                RadioButton radioButton8 = (RadioButton) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.rb_hide_vice);
                if (radioButton8 != null) {
                    radioButton8.setChecked(true);
                }
                KLineChartView kLineChartView8 = (KLineChartView) ((ContractMarketDetailActivity) this.host).findCachedViewById(R.id.v_kline);
                if (kLineChartView8 != null) {
                    // Instead of selecting a child index, the chart's child drawing is cleared,
                    // and then NONE is stored as the sub chart choice.
                    kLineChartView8.clearChildDraw();
                }
                KLineIndicatorSettings.setViceIndicator(ViceViewStatus.NONE.getStatus());
                return;
            // An index outside 0..7 reaches here and raises a NullPointerException on click.
            default:
                throw null;
        }
    }
}
