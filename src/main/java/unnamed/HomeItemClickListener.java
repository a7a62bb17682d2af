/*
 * Turns a tap on a ranking row into the market detail screen for that row's pair. The item is read
 * from the adapter's data at the tapped position, and its name and symbol travel to the detail
 * screen as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.newhomepage.HomepageTradeBean;
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity;
import com.garvarex.exchange.ui.fragment.NewHomeDetailFragment;

/**
 * Ranking row click on the homepage (type 0 deal list, 1 rising/falling list): opens the pair's
 * market detail, as the homepage route "coinmap_details" does.
 */
public final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final NewHomeDetailFragment fragment;

    public HomeItemClickListener(int type, NewHomeDetailFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        // A position outside the data, such as a stale one after the list shrank, is ignored
        // rather than throwing IndexOutOfBoundsException.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        Object item = adapter.getData().get(position);
        FragmentActivity activity = fragment.getActivity();
        // An item of another type, or a fragment no longer attached to an activity, ends the
        // click.
        if (!(item instanceof HomepageTradeBean) || activity == null) {
            return;
        }
        HomepageTradeBean bean = (HomepageTradeBean) item;
        Intent intent = new Intent(activity, MarketDetail4Activity.class);
        // MarketDetail4Activity receives the pair under these two keys, "name" and "symbol".
        intent.putExtra("name", bean.getName());
        intent.putExtra("symbol", bean.getSymbol());
        // Request code 0, as the homepage route uses: MainActivity then switches to the trade tab.
        activity.startActivityForResult(intent, 0);
    }
}
