/*
 * Builds SelectCoinActivity's coin picker from an account-info reply. The reply is cached in
 * SymbolsCache and its coins are appended to allCoins. From allCoins it derives the hot coins and
 * the list for the current coinType; that list is sorted, copied into historyCoins and bound to a
 * SelectCoinAdapter. It then wires row taps, search filtering, the search history, hot-coin chips
 * and the clear-history icon. An error dismisses the progress dialog and shows the message in a
 * snackbar.
 */
package app.click;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.adapter.SelectCoinAdapter;
import com.garvarex.exchange.widget.MySideBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import app.leverage.SnackbarHelper;
import app.market.coin.SymbolsCache;
import app.network.gson.BaseObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SelectCoinCallback extends BaseObserver {

    public SelectCoinCallback(SelectCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        this.activity.dismissProgressDialog();
        SnackbarHelper.instance.showSnackbar(this.activity.getWindow() != null ? this.activity.getWindow().getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(Object result) {
        AccountInfo info = (AccountInfo) result;
        // The progress dialog is dismissed before the null check, so a null reply still clears it
        // and builds nothing.
        this.activity.dismissProgressDialog();
        if (info != null) {
            // SymbolsCache is created on first use with a null argument. The following check calls
            // r2.j.b.g.l and throws null if the instance is still missing.
            if (SymbolsCache.instance == null) {
                SymbolsCache.instance = new SymbolsCache(null);
            }

            SymbolsCache cache = SymbolsCache.instance;
            if (cache == null) {
                r2.j.b.g.l();
                throw null;
            }
            cache.saveAccountInfo(info);
            SelectCoinActivity selectActivity = this.activity;
            LinkedHashMap allCoinMap = info.getAllCoinMap();
            // The map's values are appended in the LinkedHashMap's iteration order, which is the
            // order every later list starts from.
            selectActivity.allCoins.addAll(new ArrayList(allCoinMap.values()));

            // Hot coins; when withdrawing only those with a positive balance count
            ArrayList hotCoins = new ArrayList<>();
            for (FundCoinInfoBean bean : selectActivity.allCoins) {
                // In withdraw mode, a hot coin also needs a balance that e.l.a.l.u1 turns into a
                // number above 0.0. A hot-flagged coin with balance "0", or with a balance that
                // yields null, is left out. Other modes use the isHotCoin flag alone.
                boolean hot = false;
                if (r2.j.b.g.a(selectActivity.coinType, "withdraw")) {
                    Double balance = e.l.a.l.u1(bean.getNormalBalance());
                    if (balance != null && balance > 0.0 && bean.isHotCoin() == 1) {
                        hot = true;
                    }
                } else if (bean.isHotCoin() == 1) {
                    hot = true;
                }

                if (hot) {
                    hotCoins.add(bean);
                }
            }

            selectActivity.hotCoins.addAll(hotCoins);
            String coinType = selectActivity.coinType;
            // Withdraw lists coins that are open for withdrawal, not fiat and have a positive
            // balance. Recharge lists coins that are open for deposit and not fiat. Any other
            // coinType adds nothing to searchResults.
            switch (coinType) {
                case "withdraw":
                    for (FundCoinInfoBean bean : selectActivity.allCoins) {
                        if (bean.getWithdrawOpen() == 1 && bean.isFiat() == 0) {
                            Double balance = e.l.a.l.u1(bean.getNormalBalance());
                            if (balance != null && balance > 0.0) {
                                selectActivity.searchResults.add(bean);
                            }
                        }
                    }
                    break;
                case "recharge":
                    for (FundCoinInfoBean bean : selectActivity.allCoins) {
                        if (bean.getDepositOpen() == 1 && bean.isFiat() == 0) {
                            selectActivity.searchResults.add(bean);
                        }
                    }
                    break;
            }

            // SideBarLetterListener scrolls to the first matching row, which is the start of a
            // letter group only under the name sort. So withdraw mode, sorted by BTC valuation,
            // hides the bar. Other modes show the bar, sort by name and attach the listener.
            if (r2.j.b.g.a(selectActivity.coinType, "withdraw")) {
                View sideBar = (MySideBar) selectActivity.findCachedView(R.id.sb_coin);
                if (sideBar != null) {
                    sideBar.setVisibility(8);
                }
                List results = selectActivity.searchResults;
                if (results.size() > 1) {
                    e.l.a.l.l1(results, new CoinBtcValueComparator<>(selectActivity));
                }
            } else {
                View sideBar = (MySideBar) selectActivity.findCachedView(R.id.sb_coin);
                if (sideBar != null) {
                    sideBar.setVisibility(0);
                }
                List results = selectActivity.searchResults;
                if (results.size() > 1) {
                    e.l.a.l.l1(results, new CoinNameComparator<>());
                }

                MySideBar letterBar = (MySideBar) selectActivity.findCachedView(R.id.sb_coin);
                if (letterBar != null) {
                    letterBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(selectActivity));
                }
            }

            // historyCoins is replaced with the final sorted list, so CoinItemClickListener's row
            // positions index the same order the adapter displays.
            selectActivity.historyCoins.clear();
            selectActivity.historyCoins.addAll(selectActivity.searchResults);
            RecyclerView coinList = (RecyclerView) selectActivity.findCachedView(R.id.rv_coin);
            if (coinList != null) {
                coinList.setLayoutManager(new LinearLayoutManager(selectActivity));
            }
            SelectCoinAdapter adapter = new SelectCoinAdapter(selectActivity.searchResults, selectActivity.coinType);
            ArrayList<FundCoinInfoBean> data = selectActivity.searchResults;
            // filteredData is set to the same list object the adapter was built from, before the
            // first refresh.
            adapter.filteredData = data;
            adapter.notifyDataSetChanged();
            RecyclerView boundList = (RecyclerView) selectActivity.findCachedView(R.id.rv_coin);
            // Everything below, including the listeners, the history and the hot coins, is set up
            // only when rv_coin is found.
            if (boundList != null) {
                adapter.bindToRecyclerView(boundList);
                adapter.setEmptyView(R.layout.layout_list_empty);
                RecyclerView rvCoin = (RecyclerView) selectActivity.findCachedView(R.id.rv_coin);
                rvCoin.setAdapter(adapter);
                adapter.setOnItemClickListener(new CoinItemClickListener(selectActivity));
                // resultListener and the text watcher both hold this adapter instance, so
                // searching acts on the list bound here.
                adapter.resultListener = new SelectCoinListCallback(selectActivity, adapter);
                EditText searchEdit = (REditText) selectActivity.findCachedView(R.id.et_search);
                if (searchEdit != null) {
                    searchEdit.addTextChangedListener(new CoinSearchTextWatcher(adapter));
                }
                selectActivity.showSearchHistory(selectActivity.loadSearchHistory());
                // removeAllViews drops chips left from an earlier load before one chip per hot
                // coin is added. An empty hot list hides the whole hot section (GONE, 8).
                if (!selectActivity.hotCoins.isEmpty()) {
                    RelativeLayout hotLayout = (RelativeLayout) selectActivity.findCachedView(R.id.rl_hot_coin_search);
                    hotLayout.setVisibility(0);
                    ((FlexboxLayout) selectActivity.findCachedView(R.id.fbl_hot_coin_search)).removeAllViews();

                    for (FundCoinInfoBean bean : selectActivity.hotCoins) {
                        // Each chip is inflated with no parent and then added to the flexbox. Its
                        // text view, not the whole chip, gets the listener that selects this bean.
                        View itemView = LayoutInflater.from(selectActivity).inflate(R.layout.item_hot_coin_chip, null);
                        View hotView = itemView.findViewById(R.id.tv_name_search_coin_history_hot);
                        TextView hotText = (RTextView) hotView;
                        hotText.setText(bean.getCoinName());
                        ((FlexboxLayout) selectActivity.findCachedView(R.id.fbl_hot_coin_search)).addView(itemView);
                        hotText.setOnClickListener(new CoinSelectClickListener(bean, selectActivity));
                    }
                } else {
                    RelativeLayout hotLayout = (RelativeLayout) selectActivity.findCachedView(R.id.rl_hot_coin_search);
                    hotLayout.setVisibility(8);
                }

                ImageView deleteHistory = (ImageView) selectActivity.findCachedView(R.id.iv_delete_history_search);
                if (deleteHistory != null) {
                    deleteHistory.setOnClickListener(new ClearSearchHistoryListener(selectActivity));
                }
            }
        }
    }

    public final SelectCoinActivity activity;
}
