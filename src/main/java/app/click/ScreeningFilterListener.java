/*
 * Applies a new screening filter to CashFlow4Activity. It stores the symbol and water type,
 * restarts paging at page "1", and picks the scene whose key matches. It then reloads the cash
 * flow with the begin and end bounds.
 */
package app.click;

import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.NotNull;

public final class ScreeningFilterListener implements ScreeningPopupWindowView.OnFilterChangedListener {

    public ScreeningFilterListener(CashFlow4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(@NotNull String symbol, @NotNull String waterType, @NotNull String begin, @NotNull String end) {
        this.activity.symbol = symbol;
        this.activity.page = "1";
        this.activity.waterType = waterType;

        // The loop has no break, so when several scenes share the key the last one wins. With no
        // match, keyText and selectedScene keep their previous values.
        for (CashFlowSceneBean.Scene scene : this.activity.scenes) {
            if (r2.j.b.g.a(scene.getKey(), this.activity.waterType)) {
                CashFlow4Activity cashFlowActivity = this.activity;
                String keyText = scene.getKeyText();
                // A null key text is stored as an empty string, so the reload never receives null
                // for it.
                if (keyText == null) {
                    keyText = "";
                }

                cashFlowActivity.keyText = keyText;
                this.activity.selectedScene = scene;
            }
        }

        CashFlow4Activity cashFlowActivity = this.activity;
        cashFlowActivity.loadCashFlow(symbol, cashFlowActivity.waterType, cashFlowActivity.page, begin, end, cashFlowActivity.keyText);
    }

    public final CashFlow4Activity activity;
}
