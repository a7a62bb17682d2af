/*
 * Keeps the asset lists of an asset fragment in step with a search box, one tab at a time, chosen
 * by the fragment's assetType. When the text is cleared, it refills the displayed list for that
 * tab from one of two backing lists, chosen by hideLittleAssets, and refreshes the matching
 * adapter. When there is text, it hands the text to that adapter's Filter. The filter results come
 * back through the result listeners in this package, which write into the same displayed lists
 * (allDepositCoins, otcCoins, allFundCoins) that this watcher restores.
 */
package app.otc.asset.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter;

import org.jetbrains.annotations.Nullable;

public final class AssetSearchWatcher implements TextWatcher {
    /**
     * Only read here for assetType, hideLittleAssets and the adapters, and written through its
     * public lists; the watcher holds no state of its own.
     */
    public final OTCAssetFragment fragment;

    public AssetSearchWatcher(OTCAssetFragment oTCAssetFragment) {
        this.fragment = oTCAssetFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Only charSequence matters; the start, before and count offsets are ignored.
     * TextUtils.isEmpty treats null and a zero-length text alike, so both restore the full list.
     */
    @Override // android.text.TextWatcher
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        AssetBibaoAdapter assetBibaoAdapter;
        Filter filter;
        if (TextUtils.isEmpty(charSequence)) {
            String type = this.fragment.assetType;
            if (type != null) {
                // Hash codes of "bibi", "fabi" and "bibao"
                int hashCode = type.hashCode();
                // The hash picks a branch and equals then confirms it, because different strings
                // can share a hash. A null assetType, or any other value, leaves the lists and
                // adapters untouched.
                if (hashCode != 3023566) {
                    if (hashCode != 3135042) {
                        if (hashCode == 93730409 && type.equals("bibao")) {
                            // Example: on the "bibao" tab with hideLittleAssets true, clearing the
                            // box makes allDepositCoins a copy of depositCoins; with it false, a
                            // copy of filteredDepositCoins.
                            if (this.fragment.hideLittleAssets) {
                                this.fragment.allDepositCoins.clear();
                                OTCAssetFragment oTCAssetFragment = this.fragment;
                                oTCAssetFragment.allDepositCoins.addAll(oTCAssetFragment.depositCoins);
                                // The whole list was replaced, so a full data-set refresh is used.
                                // If the adapter is not yet set, the list still changes but
                                // nothing is redrawn.
                                RecyclerView.Adapter bibaoAdapter = this.fragment.bibaoAdapter;
                                if (bibaoAdapter != null) {
                                    bibaoAdapter.notifyDataSetChanged();
                                }
                            } else {
                                this.fragment.allDepositCoins.clear();
                                OTCAssetFragment oTCAssetFragment2 = this.fragment;
                                oTCAssetFragment2.allDepositCoins.addAll(oTCAssetFragment2.filteredDepositCoins);
                                RecyclerView.Adapter bibaoAdapter2 = this.fragment.bibaoAdapter;
                                if (bibaoAdapter2 != null) {
                                    bibaoAdapter2.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (type.equals("fabi")) {
                        // Same restore pattern for "fabi": otcCoins is refilled from coinMaps when
                        // hideLittleAssets is true, otherwise from allCoinMaps, and assetAdapter
                        // is refreshed.
                        if (this.fragment.hideLittleAssets) {
                            this.fragment.otcCoins.clear();
                            OTCAssetFragment oTCAssetFragment3 = this.fragment;
                            oTCAssetFragment3.otcCoins.addAll(oTCAssetFragment3.coinMaps);
                            RecyclerView.Adapter assetAdapter = this.fragment.assetAdapter;
                            if (assetAdapter != null) {
                                assetAdapter.notifyDataSetChanged();
                            }
                        } else {
                            this.fragment.otcCoins.clear();
                            OTCAssetFragment oTCAssetFragment4 = this.fragment;
                            oTCAssetFragment4.otcCoins.addAll(oTCAssetFragment4.allCoinMaps);
                            RecyclerView.Adapter assetAdapter2 = this.fragment.assetAdapter;
                            if (assetAdapter2 != null) {
                                assetAdapter2.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (type.equals("bibi")) {
                    // For "bibi", allFundCoins is refilled from fundCoins or filteredFundCoins and
                    // fundAdapter is refreshed.
                    if (this.fragment.hideLittleAssets) {
                        this.fragment.allFundCoins.clear();
                        OTCAssetFragment oTCAssetFragment5 = this.fragment;
                        oTCAssetFragment5.allFundCoins.addAll(oTCAssetFragment5.fundCoins);
                        RecyclerView.Adapter fundAdapter = this.fragment.fundAdapter;
                        if (fundAdapter != null) {
                            fundAdapter.notifyDataSetChanged();
                        }
                    } else {
                        this.fragment.allFundCoins.clear();
                        OTCAssetFragment oTCAssetFragment6 = this.fragment;
                        oTCAssetFragment6.allFundCoins.addAll(oTCAssetFragment6.filteredFundCoins);
                        RecyclerView.Adapter fundAdapter2 = this.fragment.fundAdapter;
                        if (fundAdapter2 != null) {
                            fundAdapter2.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            // With text present, no list is changed here. Android's Filter.filter runs the
            // filtering off the UI thread and publishes afterwards, so the new list arrives later
            // through the adapter's result listener.
            String type2 = this.fragment.assetType;
            if (type2 != null) {
                int hashCode2 = type2.hashCode();
                if (hashCode2 != 3023566) {
                    if (hashCode2 != 3135042) {
                        // The && chain stops at the first failed test, so a missing adapter or a
                        // null Filter means no filtering happens for this keystroke.
                        if (hashCode2 == 93730409 && type2.equals("bibao") && (assetBibaoAdapter = this.fragment.bibaoAdapter) != null && (filter = assetBibaoAdapter.getFilter()) != null) {
                            filter.filter(charSequence);
                        }
                    } else if (type2.equals("fabi")) {
                        OTCAssetAdapter assetAdapter3 = this.fragment.assetAdapter;
                        if (assetAdapter3 != null) {
                            Filter filter2 = assetAdapter3.getFilter();
                            if (filter2 != null) {
                                filter2.filter(charSequence);
                            }
                        }
                    }
                } else if (type2.equals("bibi")) {
                    OTCFundAdapter fundAdapter3 = this.fragment.fundAdapter;
                    if (fundAdapter3 != null) {
                        Filter filter3 = fundAdapter3.getFilter();
                        if (filter3 != null) {
                            filter3.filter(charSequence);
                        }
                    }
                }
            }
        }
    }
}
