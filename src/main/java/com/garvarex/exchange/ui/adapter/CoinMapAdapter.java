/*
 * Shows trading pairs, each with a button that toggles the pair in the CoinListStore list. It also
 * offers a Filter that searches, by symbol, the full pair list from CoinMarketCache. A click flips
 * the bean's add flag, swaps the button icon and calls removeSymbol or addSymbol together, so
 * icon, bean and store change as one. Filter results do not change the adapter's own data; they go
 * only to filterListener, which must be set before filtering for the matches to be used.
 */
package com.garvarex.exchange.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.coin.CoinMapBean;

import app.market.coin.CoinListStore;
import app.market.coin.CoinMarketCache;

import java.util.ArrayList;
import java.util.List;

public class CoinMapAdapter extends BaseQuickAdapter implements Filterable {
    public static final String TAG = CoinMapAdapter.class.getSimpleName();

    public CoinMapAdapter(@Nullable List data) {
        super(R.layout.item_coinmap, data);
        new ArrayList<String>();
    }

    public CoinFilter filter = null;
    public OnFilterResultListener filterListener = null;

    /**
     * When true, every row hides the add button; its click listener is still attached.
     */
    public boolean hideAddButton = false;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CoinMapBean data = (CoinMapBean) item;

        if (data != null) {
            String[] strArr = data.getName().split("/");

            helper.setText(R.id.tv_coin_name, strArr[0]);
            helper.setText(R.id.tv_buy_coin, "/" + strArr[1]);

            // Visibility and icon are both set on every bind, since a recycled button would
            // otherwise keep the previous pair's state.
            helper.getView(R.id.iv_add).setVisibility(hideAddButton ? View.GONE : View.VISIBLE);
            if (data.isAdd()) {
                ((ImageButton) helper.getView(R.id.iv_add)).setImageResource(R.mipmap.btn_opt_remove);
            } else {
                ((ImageButton) helper.getView(R.id.iv_add)).setImageResource(R.mipmap.btn_opt_add);
            }

            // Each bind replaces the button's listener, so a click acts on the bean bound last to
            // this row.
            helper.getView(R.id.iv_add)
                    .setOnClickListener(v -> onAddClick(helper, data, v));
        }
    }

    /**
     * The bean's current flag decides the direction. An added pair gets the add icon, its flag set
     * to false and removeSymbol. Any other pair gets the remove icon, its flag set to true and
     * addSymbol.
     */
    public static void onAddClick(
            BaseViewHolder helper,
            CoinMapBean data,
            View v) {
        helper.getLayoutPosition();
        data.isAdd();

        if (data.isAdd()) {
            ((ImageButton) helper.getView(R.id.iv_add)).setImageResource(R.mipmap.btn_opt_add);
            data.setAdd(false);

            CoinListStore.instance.removeSymbol(data.getSymbol(), true);
        } else {
            ((ImageButton) helper.getView(R.id.iv_add)).setImageResource(R.mipmap.btn_opt_remove);
            data.setAdd(true);

            CoinListStore.instance.addSymbol(data.getSymbol(), true);
        }


    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Filter
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    @Override
    public Filter getFilter() {
        // Built once, on first request, over the list getAllCoinMaps returns at that moment.
        if (filter == null) {
            filter = new CoinFilter(CoinMarketCache.lookup.getAllCoinMaps());
        }
        return filter;
    }

    public interface OnFilterResultListener {
        void onFilterResult(List<CoinMapBean> coins);
    }

    public class CoinFilter extends Filter {
        /**
         * The initializer runs first and the constructor then overwrites coins, so the field ends
         * up holding the list that getFilter passed in.
         */
        public List<CoinMapBean> coins = CoinMarketCache.lookup.getAllCoinMaps();

        public CoinFilter(List<CoinMapBean> coins) {
            this.coins = coins;
        }


        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns the whole list unchanged. Otherwise the query is
            // trimmed and lower-cased, and each symbol is lower-cased before the substring test,
            // so "btc " matches a symbol such as "BTCUSDT".
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.values = coins;
                filterResults.count = coins.size();
            } else {
                List<CoinMapBean> filteredList = new ArrayList<>();
                for (CoinMapBean bean : coins) {
                    if (bean.getSymbol().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                        filteredList.add(bean);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }


            return filterResults;
        }


        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // With no listener the results are dropped, and nothing here changes the adapter's
            // displayed data.
            if (filterListener != null) {
                filterListener.onFilterResult((List<CoinMapBean>) filterResults.values);
            }
        }
    }
}
