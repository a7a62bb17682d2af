/*
 * Handles a tap on one coin row: it hides the soft keyboard of the search field, then hands the
 * row's coin name and logo back through SelectCoinActivity.returnResult.
 */
package app.click;

import android.view.View;

import app.keyboard.KeyboardHelper;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.ruffian.library.widget.REditText;

/**
 * 币种选择点击监听器
 */
public final class CoinSelectClickListener implements View.OnClickListener {

    /**
     * Row data captured when the listener is created; its name and logo are what a tap returns.
     */
    public final FundCoinInfoBean bean;
    public final SelectCoinActivity activity;

    public CoinSelectClickListener(FundCoinInfoBean bean, SelectCoinActivity activity) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden before the result is returned; the cast requires the cached
        // et_search view to be an REditText.
        KeyboardHelper.hideSoftInput((REditText) activity.findCachedView(R.id.et_search));
        // 返回具体币种
        SelectCoinActivity.returnResult(activity, bean.getCoinName(), bean.getCoinLogo());
    }
}
