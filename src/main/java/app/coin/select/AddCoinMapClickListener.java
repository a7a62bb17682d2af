/*
 * Click handler that starts CoinMapActivity from the likes fragment's context, with the intent
 * extra "type" set to "add_coin_map".
 */
package app.coin.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.ui.activity.CoinMapActivity;
import com.garvarex.exchange.ui.fragment.LikesFragment;

/**
 * 打开添加币种页面
 */
public final class AddCoinMapClickListener implements View.OnClickListener {
    public final LikesFragment fragment;

    public AddCoinMapClickListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View it) {
        // requireContext throws IllegalStateException when the fragment is not attached, so clicks
        // must arrive while it is attached.
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, CoinMapActivity.class);
        intent.putExtra("type", "add_coin_map");
        context.startActivity(intent);
    }
}
