/*
 * Handles clicks on the OTC asset fragment's views, with the int kind chosen at construction. Kind
 * 0 opens trade history. Kind 1 flips the fragment's hideLittleAssets flag, stores it in the
 * shared SymbolsCache singleton, refills the fund, OTC and deposit display lists from one of two
 * source sets, refreshes each adapter and binds fresh result listeners built on the fragment. Kind
 * 2 opens an order list that depends on the fragment's assetType string. All state lives in the
 * fragment's fields, which this listener reads and mutates directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.market.coin.SymbolsCache;
import app.otc.asset.callback.AssetListListener;
import app.otc.asset.callback.BibaoListListener;
import app.otc.asset.callback.FundListListener;
import com.garvarex.exchange.otc.activity.OTCOrdersActivity;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.treaty.HistoryTradingActivity;
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter;
import com.garvarex.exchange.ui.new_ui.OrderManagerActivity;
import r2.j.b.Intrinsics;

public final class OtcAssetClickListener implements View.OnClickListener  {
    // Selects which view of the fragment this listener handles
    public final int kind;
    /**
     * Cast to OTCAssetFragment in each branch; any other type fails with a ClassCastException on
     * click.
     */
    public final Object fragment;

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                OTCAssetFragment fragment = (OTCAssetFragment) this.fragment;
                // getContext returns null once the fragment is detached; that path ends in an
                // exception rather than starting the history screen.
                Context it = fragment.getContext();
                if (it == null) {
                    Intrinsics.l();
                    throw null;
                }
                Intrinsics.b(it, "context!!");
                Intrinsics.f(it, "context");
                it.startActivity(new Intent(it, (Class<?>) HistoryTradingActivity.class));
                return;
            }
            case 1: {
                // Toggle hiding of small assets, store the setting and refill the lists
                OTCAssetFragment fragment = (OTCAssetFragment) this.fragment;
                fragment.hideLittleAssets = !fragment.hideLittleAssets;
                // The cache singleton is created on first use, so this toggle works even if
                // nothing has built the cache yet; the flag is then written into it.
                if (SymbolsCache.instance == null) {
                    SymbolsCache.instance = new SymbolsCache(null);
                }
                SymbolsCache cache = SymbolsCache.instance;
                if (cache != null) {
                    cache.setHideLittleAssets(fragment.hideLittleAssets);
                    // With hiding now on, the display lists are refilled from fundCoins, coinMaps
                    // and depositCoins. With hiding off, they are refilled from filteredFundCoins,
                    // allCoinMaps and filteredDepositCoins. Each display list is cleared and
                    // refilled in place, so the list object itself never changes.
                    if (fragment.hideLittleAssets) {
                        fragment.allFundCoins.clear();
                        fragment.allFundCoins.addAll(fragment.fundCoins);
                        RecyclerView.Adapter fundAdapter = fragment.fundAdapter;
                        if (fundAdapter != null) {
                            // notifyDataSetChanged makes the adapter redraw every row from the
                            // refilled list. An adapter that is still null, for example before the
                            // list is set up, is skipped.
                            fundAdapter.notifyDataSetChanged();
                        }
                        fragment.otcCoins.clear();
                        fragment.otcCoins.addAll(fragment.coinMaps);
                        RecyclerView.Adapter assetAdapter = fragment.assetAdapter;
                        if (assetAdapter != null) {
                            assetAdapter.notifyDataSetChanged();
                        }
                        fragment.allDepositCoins.clear();
                        fragment.allDepositCoins.addAll(fragment.depositCoins);
                        RecyclerView.Adapter bibaoAdapter = fragment.bibaoAdapter;
                        if (bibaoAdapter != null) {
                            bibaoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        fragment.allFundCoins.clear();
                        fragment.allFundCoins.addAll(fragment.filteredFundCoins);
                        RecyclerView.Adapter fundAdapter = fragment.fundAdapter;
                        if (fundAdapter != null) {
                            fundAdapter.notifyDataSetChanged();
                        }
                        fragment.otcCoins.clear();
                        fragment.otcCoins.addAll(fragment.allCoinMaps);
                        RecyclerView.Adapter assetAdapter = fragment.assetAdapter;
                        if (assetAdapter != null) {
                            assetAdapter.notifyDataSetChanged();
                        }
                        fragment.allDepositCoins.clear();
                        fragment.allDepositCoins.addAll(fragment.filteredDepositCoins);
                        RecyclerView.Adapter bibaoAdapter = fragment.bibaoAdapter;
                        if (bibaoAdapter != null) {
                            bibaoAdapter.notifyDataSetChanged();
                        }
                    }
                    // After the refill, each non-null adapter gets a new listener that wraps the
                    // same fragment, so result callbacks keep reaching this fragment after every
                    // toggle.
                    OTCFundAdapter fundAdapter = fragment.fundAdapter;
                    if (fundAdapter != null) {
                        fundAdapter.setListener(new FundListListener(fragment));
                    }
                    OTCAssetAdapter assetAdapter = fragment.assetAdapter;
                    if (assetAdapter != null) {
                        assetAdapter.setResultListener(new AssetListListener(fragment));
                    }
                    AssetBibaoAdapter bibaoAdapter = fragment.bibaoAdapter;
                    if (bibaoAdapter != null) {
                        BibaoListListener listener = new BibaoListListener(fragment);
                        Intrinsics.f(listener, "listener");
                        // The deposit adapter's listener is assigned straight to its public field;
                        // the fund and asset adapters use setters instead.
                        bibaoAdapter.resultListener = listener;
                        return;
                    }
                    return;
                }
                // Reached only if the singleton is still null after the lazy creation above, and
                // it ends in an exception.
                Intrinsics.l();
                throw null;
            }
            case 2: {
                OTCAssetFragment fragment = (OTCAssetFragment) this.fragment;
                String str2 = fragment.assetType;
                if (str2 != null) {
                    // The hash is compared first and equals then confirms the match. Only "fabi"
                    // and "bibi" open a screen; for "bibao" the equals result is discarded, and a
                    // null or unknown assetType does nothing.
                    int hashCode = str2.hashCode();
                    if (hashCode != 3023566) {
                        if (hashCode != 3135042) {
                            if (hashCode == 93730409) {
                                str2.equals("bibao");
                            }
                        } else if (str2.equals("fabi")) {
                            // Uses the host activity as the context; a detached fragment with no
                            // activity ends in an exception.
                            Context it = fragment.getActivity();
                            if (it == null) {
                                Intrinsics.l();
                                throw null;
                            }
                            Intrinsics.b(it, "activity!!");
                            Intrinsics.f(it, "context");
                            it.startActivity(new Intent(it, (Class<?>) OTCOrdersActivity.class));
                        }
                    } else if (str2.equals("bibi")) {
                        // The order manager gets a "symbol" extra holding an empty string and is
                        // started from the fragment rather than from the activity.
                        Intent intent = new Intent(fragment.getActivity(), (Class<?>) OrderManagerActivity.class);
                        intent.putExtra("symbol", "");
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            default: {
                // Throwing null raises a NullPointerException for any kind other than 0, 1 or 2.
                throw null;
            }
        }
    }

    public OtcAssetClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
