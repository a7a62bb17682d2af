/*
 * Handles every click on the cash-flow filter screen with one listener class. The caseId fixed at
 * construction picks the action, and target is always cast to NewCashFlowActivity, whose public
 * fields and cached views each branch reads or writes. Cases 0 and 1 open the begin and end date
 * pickers. Their hasLoaded and isRequesting flags make the first opening start at a default date
 * and later ones at the date shown in the field. Case 2 toggles the expand state, case 3 starts
 * CoinActivity with the current coin, case 4 resets the filters, and case 5 returns them to the
 * caller and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.NewCashFlowActivity;
import com.garvarex.exchange.ui.new_ui.main.CoinActivity;
import com.garvarex.exchange.widget.LineAdaptiveLayout;

import app.common.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public final class CashFlowClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select a branch of onClick; any other value makes onClick throw a
     * NullPointerException.
     */
    public final int caseId;
    /**
     * Held as Object but cast to NewCashFlowActivity in every branch, so any other type fails with
     * ClassCastException on the first click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw null;
                            }
                            // Return the chosen filter to the caller
                            Intent intent = new Intent();
                            // The symbol, begin and end times come from the activity's fields, not
                            // from the text views; only the choice type below is read from a view.
                            intent.putExtra("selected_coin", ((NewCashFlowActivity) this.target).selectedSymbol);
                            intent.putExtra("cash_flow_begin_time", ((NewCashFlowActivity) this.target).beginTime);
                            intent.putExtra("cash_flow_end_time", ((NewCashFlowActivity) this.target).endTime);
                            LineAdaptiveLayout layout = (LineAdaptiveLayout) ((NewCashFlowActivity) this.target).findCachedView(R.id.ll_total_title);
                            r2.j.b.g.b(layout, "ll_total_title");
                            // The choice type is the key of the label currently held by the
                            // ll_total_title layout, and the result code -1 set next is the value
                            // of Activity.RESULT_OK.
                            intent.putExtra("cash_flow_choose_type", layout.getLables().getKey());
                            ((NewCashFlowActivity) this.target).setResult(-1, intent);
                            ((NewCashFlowActivity) this.target).finish();
                        } else {
                            // The ll_total_title layout must be present, otherwise a
                            // NullPointerException is thrown before anything is reset.
                            if (((LineAdaptiveLayout) ((NewCashFlowActivity) this.target).findCachedView(R.id.ll_total_title)) == null) {
                                throw null;
                            }
                            NewCashFlowActivity newCashFlowActivity = (NewCashFlowActivity) this.target;
                            // The coin label is reset only while isClickable is true, but the
                            // selected symbol and coin id below are cleared either way.
                            if (newCashFlowActivity.isClickable) {
                                TextView textView = (TextView) newCashFlowActivity.findCachedView(R.id.tv_change_symbol);
                                r2.j.b.g.b(textView, "tv_change_symbol");
                                textView.setText(((NewCashFlowActivity) this.target).getString(R.string.cash_flow_all_coins));
                            }
                            TextView textView2 = (TextView) ((NewCashFlowActivity) this.target).findCachedView(R.id.tv_begin_time);
                            r2.j.b.g.b(textView2, "tv_begin_time");
                            textView2.setText(CommonUtils.getDefaultBeginTime());
                            TextView textView3 = (TextView) ((NewCashFlowActivity) this.target).findCachedView(R.id.tv_end_time);
                            r2.j.b.g.b(textView3, "tv_end_time");
                            textView3.setText(CommonUtils.getDefaultEndTime());
                            ((ImageView) ((NewCashFlowActivity) this.target).findCachedView(R.id.iv_show_more)).setImageDrawable(((NewCashFlowActivity) this.target).getDrawable(R.mipmap.ic_expand_more));
                            // The icon and label return to the expand-more icon and the more text,
                            // the same look as the non-expanded branch of case 2.
                            TextView textView4 = (TextView) ((NewCashFlowActivity) this.target).findCachedView(R.id.tv_show_more);
                            r2.j.b.g.b(textView4, "tv_show_more");
                            textView4.setText(((NewCashFlowActivity) this.target).getString(R.string.cash_flow_more));
                            NewCashFlowActivity newCashFlowActivity2 = (NewCashFlowActivity) this.target;
                            if (newCashFlowActivity2 != null) {
                                r2.j.b.g.f("", "<set-?>");
                                // An empty symbol together with coin id 0 is the cleared
                                // selection, and case 3 then passes exactly these to CoinActivity.
                                newCashFlowActivity2.selectedSymbol = "";
                                ((NewCashFlowActivity) this.target).selectedCoinId = 0;
                                return;
                            }
                            throw null;
                        }
                    } else {
                        CoinActivity.Companion companion = CoinActivity.instance;
                        NewCashFlowActivity newCashFlowActivity3 = (NewCashFlowActivity) this.target;
                        companion.start(newCashFlowActivity3, newCashFlowActivity3.selectedSymbol, true, newCashFlowActivity3.selectedCoinId, true, "");
                        return;
                    }
                } else {
                    NewCashFlowActivity newCashFlowActivity4 = (NewCashFlowActivity) this.target;
                    // isEmptyState is flipped first, and its new value decides the look: true
                    // shows the expand-less icon with the collapse text, false shows the
                    // expand-more icon with the more text.
                    newCashFlowActivity4.isEmptyState = !newCashFlowActivity4.isEmptyState;
                    if (newCashFlowActivity4.isEmptyState) {
                        ((ImageView) ((NewCashFlowActivity) this.target).findCachedView(R.id.iv_show_more)).setImageDrawable(((NewCashFlowActivity) this.target).getDrawable(R.mipmap.ic_expand_less));
                        TextView textView5 = (TextView) ((NewCashFlowActivity) this.target).findCachedView(R.id.tv_show_more);
                        r2.j.b.g.b(textView5, "tv_show_more");
                        textView5.setText(((NewCashFlowActivity) this.target).getString(R.string.cash_flow_collapse));
                        return;
                    }
                    ((ImageView) ((NewCashFlowActivity) this.target).findCachedView(R.id.iv_show_more)).setImageDrawable(((NewCashFlowActivity) this.target).getDrawable(R.mipmap.ic_expand_more));
                    TextView textView6 = (TextView) ((NewCashFlowActivity) this.target).findCachedView(R.id.tv_show_more);
                    r2.j.b.g.b(textView6, "tv_show_more");
                    textView6.setText(((NewCashFlowActivity) this.target).getString(R.string.cash_flow_more));
                    return;
                }
            } else {
                NewCashFlowActivity newCashFlowActivity5 = (NewCashFlowActivity) this.target;
                // isRequesting records that the end picker has been opened before, and from then
                // on the picker starts at the date parsed from the end-time field.
                if (newCashFlowActivity5.isRequesting) {
                    TextView textView7 = (TextView) newCashFlowActivity5.findCachedView(R.id.tv_end_time);
                    r2.j.b.g.b(textView7, "tv_end_time");
                    // Mode 1 is passed for the end date, while the begin-date branch passes 0 to
                    // the same picker.
                    NewCashFlowActivity.showTimePicker(newCashFlowActivity5, 1, CommonUtils.parseDate(textView7.getText().toString()));
                    return;
                }
                // On the first opening the picker starts at the current moment, and the flag is
                // set only afterwards so that later clicks use the field's date.
                Calendar instance = Calendar.getInstance();
                r2.j.b.g.b(instance, "calendar");
                Date time = instance.getTime();
                NewCashFlowActivity.showTimePicker((NewCashFlowActivity) this.target, 1, time);
                ((NewCashFlowActivity) this.target).isRequesting = true;
                return;
            }
        } else {
            NewCashFlowActivity newCashFlowActivity6 = (NewCashFlowActivity) this.target;
            if (newCashFlowActivity6.hasLoaded) {
                TextView textView8 = (TextView) newCashFlowActivity6.findCachedView(R.id.tv_begin_time);
                r2.j.b.g.b(textView8, "tv_begin_time");
                // The text in tv_begin_time must be in a form CommonUtils.parseDate accepts;
                // hasLoaded plays the same role here as isRequesting does for the end picker.
                NewCashFlowActivity.showTimePicker(newCashFlowActivity6, 0, CommonUtils.parseDate(textView8.getText().toString()));
                return;
            }
            // Default begin time is one week ago
            Calendar instance2 = Calendar.getInstance();
            // Field 6 is Calendar.DAY_OF_YEAR. Subtracting 7 on a lenient calendar rolls back
            // across month and year ends, so day 3 becomes day -4, which normalizes to late
            // December of the previous year.
            instance2.set(6, instance2.get(6) - 7);
            r2.j.b.g.b(instance2, "calendar");
            Date time2 = instance2.getTime();
            NewCashFlowActivity.showTimePicker((NewCashFlowActivity) this.target, 0, time2);
            ((NewCashFlowActivity) this.target).hasLoaded = true;
        }
    }

    public CashFlowClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
