/*
 * Coin picker list with a name search. Each row shows the coin's icon, its name and a check mark
 * if selected. The Filter matches names case-insensitively against the constructor's list.
 * publishResults stores the matches in the coins field, passes them to filterListener and asks the
 * adapter to redraw. An empty query yields allCoins, which is that same constructor list.
 */
package com.garvarex.exchange.ui.adapter;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.coin.CoinBean;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCoinAdapter extends BaseQuickAdapter implements Filterable {
    public List<CoinBean> coins;
    public List<CoinBean> allCoins;

    /**
     * coins and allCoins start as the same list reference; the int argument is not read.
     */
    public SelectCoinAdapter(@Nullable List<CoinBean> data, int s) {
        super(R.layout.item_select_coin, data);
        this.coins = data;
        this.allCoins = data;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CoinBean coin = (CoinBean) item;

        if (coin != null) {
            String name = coin.getName();
            String icon = coin.getIcon();

            CommonUtils.loadImage(mContext, coin.getIcon(), (ImageView) helper.getView(R.id.iv_currency));
            helper.setText(R.id.tv_coin_name, coin.getName());

            // Visibility is set on every bind, so a recycled row shows the check mark only for a
            // selected coin.
            helper.setVisible(R.id.iv_check, coin.isSelected());
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Filter
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public CoinFilter filter = null;
    public OnFilterResultListener filterListener = null;
    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter keeps the list the coins field held at the first call. Later
            // reassignments of coins, including filtered results, do not reach it, so every search
            // runs over that first list.
            filter = new CoinFilter(this.coins);
        }
        return filter;
    }

    public interface OnFilterResultListener {
        void onFilterResult(List<CoinBean> orders);
    }

    public class CoinFilter extends Filter {
        public List<CoinBean> coins = new ArrayList<CoinBean>();

        public CoinFilter(List<CoinBean> coins) {
            this.coins = coins;
        }


        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // With a query, "bit " matches a coin named "Bitcoin", because the query is trimmed
            // and both sides are lower-cased.
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.values = allCoins;
                filterResults.count = allCoins.size();
            } else {
                List<CoinBean> filteredList = new ArrayList<>();
                for (CoinBean coin : coins) {
                    if (coin.getName().toLowerCase().contains(charSequence
                            .toString().trim().toLowerCase())) {
                        filteredList.add(coin);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }


            return filterResults;
        }


        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // 过滤后的数据
            List<CoinBean> filteredList = (List<CoinBean>) filterResults.values;

            SelectCoinAdapter.this.coins = filteredList;
            // The listener receives the same list just stored in coins: the matches, or allCoins
            // itself for an empty query.
            if (filterListener != null) {
                filterListener.onFilterResult(filteredList);
            }

            SelectCoinAdapter.this.coins.size();

            notifyDataSetChanged();
            SelectCoinAdapter.this.notifyItemRangeChanged(0, SelectCoinAdapter.this.coins.size());


        }
    }
}
