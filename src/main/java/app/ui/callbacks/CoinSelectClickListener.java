/*
 * Opens SelectCoinMapActivity for OrderHistoryActivity, passing the current symbol under the
 * curSymbol extra, and expects a result back.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.ui.new_ui.OrderHistoryActivity;
import com.garvarex.exchange.ui.new_ui.main.SelectCoinMapActivity;

/**
 * 货币选择，点击事件
 * */
public final class CoinSelectClickListener implements View.OnClickListener {
    public final OrderHistoryActivity activity;

    public CoinSelectClickListener(final OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(activity.context, SelectCoinMapActivity.class);
        intent.putExtra("curSymbol", activity.selectedSymbol);
        final int requestCode = 1000;
        SelectCoinMapActivity.getMaxCoinCount();
        // The result comes back to OrderHistoryActivity's onActivityResult carrying request code
        // 1000, so both sides must use the same number.
        activity.startActivityForResult(intent, requestCode);
    }

}
