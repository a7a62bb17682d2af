/*
 * Drives one tab of the asset screen, choosing its behaviour from the tab tag in its arguments.
 * initData reads the tab arguments and three saved display switches. initView wires the action
 * buttons, search box and filter dialog, hides what the tab does not use, and on the spot and P2P
 * tabs observes the LiveData that feeds both the coin list and the total. filterAndSortAssets
 * rebuilds a displayed list from the full one using those switches, and updateBalanceView redraws
 * the total from whichever account object the tab uses. The public fields are state shared with
 * the listener and observer classes the fragment passes itself to.
 */
package com.garvarex.exchange.new_version.activity.asset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.base.LazyLoadBaseFragment;
import com.garvarex.exchange.bean.OTCAssetBean;
import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean;
import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.activity.RechargeActivity;
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter;
import com.garvarex.exchange.otc.adapter.OTCFundAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import app.asset.address.AccountFundObserver;
import app.asset.address.AssetCoinMapObserver;
import app.asset.address.AssetDisplayDialogClick;
import app.asset.address.AssetItemClickListener;
import app.asset.address.AssetSearchWatcher;
import app.asset.address.FundListUpdater;
import app.asset.address.OtcAssetListCallback;
import app.contract.bean.ContractAccountInfoBean;
import app.market.coin.CoinMarketCache;
import app.market.coin.SymbolsCache;
import app.util.MmkvStore;
import unnamed.AssetDetailClickListener;

/**
 * One account page of the asset overview (tab tag "bibi" = spot, "fabi" = P2P, "contract"):
 * the account total, the deposit / withdraw / transfer / records actions, a search box, the
 * display filters and the coin list. The parent NewVersionMyAssetFragment posts the account data
 * into accountLiveData (spot) and assetLiveData (P2P) and the contract summary into balanceBean.
 */
public class NewVersionAssetOptimizeDetailFragment extends LazyLoadBaseFragment {

    /**
     * Set from the "tab_title", "tab_tag" and "tab_position" arguments in initData; tabTag selects
     * every tab-specific branch below.
     */
    public String tabTitle;
    public String tabTag;
    public int tabPosition;

    /**
     * Observed only on the spot tab and only while the view lives (getViewLifecycleOwner).
     */
    public final MutableLiveData<AccountInfo> accountLiveData = new MutableLiveData<>();
    /**
     * Observed only on the P2P ("fabi") tab.
     */
    public final MutableLiveData<OTCAssetBean> assetLiveData = new MutableLiveData<>();

    /** Spot account: every coin, and the coins shown after filtering and search. */
    public final ArrayList<AccountFundCoinMapBean> fundCoinMaps = new ArrayList<>();
    /**
     * Rebuilt from fundCoinMaps by filterAndSortAssets and shown by the spot adapter.
     */
    public final ArrayList<AccountFundCoinMapBean> displayedFundCoinMaps = new ArrayList<>();
    /** P2P account: every coin, and the coins shown. */
    public final ArrayList<OTCAssetBean.CoinMap> coinMaps = new ArrayList<>();
    public final ArrayList<OTCAssetBean.CoinMap> displayedCoinMaps = new ArrayList<>();

    /**
     * Built in initView for the spot tab and in setupOtcAssetList for P2P; otherwise null, which
     * every refresh checks first.
     */
    public OTCFundAdapter otcFundAdapter;
    public OTCAssetAdapter otcAssetAdapter;
    /**
     * setupOtcAssetList clears it before its view check, so it turns false even when no list gets
     * built.
     */
    public boolean firstLoad = true;

    /**
     * Loaded from MmkvStore in initData; by default nothing is hidden and both digital and fiat
     * coins show.
     */
    public boolean hideLittleAssets;
    public boolean showDigitalAssets = true;
    public boolean showFiatAssets = true;

    public DialogFragment dialog;
    public ArrayList<String> classificationTitles = new ArrayList<>();
    public ArrayList<String> contractOptions = new ArrayList<>();
    public ContractAccountInfoBean contractAccountInfo;
    /**
     * The contract tab's total shows its margin and quoteSymbol.
     */
    public ContractAccountInfoBean balanceBean;

    /**
     * Latest values seen by the observers, kept so updateBalanceView can redraw without new data.
     */
    private AccountInfo accountInfo;
    private OTCAssetBean assetBean;

    /** The context of the given fragment (the static form its click listeners call). */
    public static Context requireContext(NewVersionAssetOptimizeDetailFragment fragment) {
        // Delegates to the instance method, which throws IllegalStateException when the fragment
        // is not attached.
        return fragment.requireContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_version_asset_optimize_detail;
    }

    @Override
    public void initData() {
        // Without arguments, tabTag stays null, so no tab branch matches and only the shared views
        // are set up.
        Bundle args = getArguments();
        if (args != null) {
            tabTitle = args.getString("tab_title");
            tabTag = args.getString("tab_tag");
            tabPosition = args.getInt("tab_position", 0);
        }
        hideLittleAssets = MmkvStore.getBoolean("hide_little_assets", false);
        showDigitalAssets = MmkvStore.getBoolean("show_digital_assets", true);
        showFiatAssets = MmkvStore.getBoolean("show_fiat_assets", true);
    }

    @Override
    public void initView() {
        View root = requireView();
        RecyclerView list = root.findViewById(R.id.rv_fund_otc);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Indices 0 to 4 tell the shared listener which action was tapped: deposit, withdraw,
        // transfer, records, contract bill.
        root.findViewById(R.id.tv_deposit).setOnClickListener(new AssetDetailClickListener(0, this));
        root.findViewById(R.id.tv_withdraw).setOnClickListener(new AssetDetailClickListener(1, this));
        root.findViewById(R.id.tv_transfer).setOnClickListener(new AssetDetailClickListener(2, this));
        root.findViewById(R.id.tv_record).setOnClickListener(new AssetDetailClickListener(3, this));
        root.findViewById(R.id.tv_contract_bill).setOnClickListener(new AssetDetailClickListener(4, this));
        root.findViewById(R.id.iv_asset_display).setOnClickListener(new AssetDisplayDialogClick(this));
        ((EditText) root.findViewById(R.id.et_search)).addTextChangedListener(new AssetSearchWatcher(this));

        boolean spot = "bibi".equals(tabTag);
        boolean contract = "contract".equals(tabTag);
        // Deposit and withdraw belong to the spot account; the contract page shows its summary
        // and bill instead of a coin list.
        root.findViewById(R.id.tv_deposit).setVisibility(spot ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tv_withdraw).setVisibility(spot ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tv_contract_bill).setVisibility(contract ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.ll_search).setVisibility(contract ? View.GONE : View.VISIBLE);
        list.setVisibility(contract ? View.GONE : View.VISIBLE);

        if (spot) {
            otcFundAdapter = new OTCFundAdapter(displayedFundCoinMaps, fundCoinMaps); // a search looks through every coin
            otcFundAdapter.setListener(new FundListUpdater(this));
            otcFundAdapter.setOnItemClickListener(new AssetItemClickListener(this));
            list.setAdapter(otcFundAdapter);
            // LiveData delivers to its observers in registration order, so AccountFundObserver
            // handles each value before the total is redrawn.
            accountLiveData.observe(getViewLifecycleOwner(), new AccountFundObserver<>(this));
            accountLiveData.observe(getViewLifecycleOwner(), info -> {
                accountInfo = info;
                updateBalanceView();
            });
        } else if ("fabi".equals(tabTag)) {
            assetLiveData.observe(getViewLifecycleOwner(), new AssetCoinMapObserver<>(this));
            assetLiveData.observe(getViewLifecycleOwner(), bean -> {
                assetBean = bean;
                updateBalanceView();
            });
        }
        // Draws the placeholder total ("0" BTC) straight away; on the contract tab it uses
        // whatever balanceBean is already set.
        updateBalanceView();
    }

    /** The coin picker that the Deposit and Withdraw buttons open answers here: the picked coin's screen opens. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0x141 that finished with RESULT_OK and carry data are
        // handled.
        if (requestCode != 0x141 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String coin = data.getStringExtra("selected_coin");
        String page = data.getStringExtra("key_page_source");
        // The "key_page_source" extra tells which button opened the picker; any other value is
        // ignored.
        if ("from_page_home_wallet_deposit".equals(page)) {
            RechargeActivity.Companion.start(requireContext(), coin);
        } else if ("from_page_home_wallet_withdraw".equals(page)) {
            // The withdraw screen gets the coin's info from SymbolsCache rather than the bare
            // name.
            WithdrawActivity.start(requireContext(), SymbolsCache.getInstance().getFundCoinInfo(coin));
        }
    }

    /** Builds the P2P coin list the first time P2P data arrives. */
    public void setupOtcAssetList() {
        firstLoad = false;
        View root = getView();
        // With no view there is no list to attach to, and otcAssetAdapter stays null.
        if (root == null) {
            return;
        }
        // As on the spot tab, the adapter gets both the displayed and the full list.
        otcAssetAdapter = new OTCAssetAdapter(displayedCoinMaps, coinMaps);
        otcAssetAdapter.setResultListener(new OtcAssetListCallback(this));
        RecyclerView list = root.findViewById(R.id.rv_fund_otc);
        list.setAdapter(otcAssetAdapter);
    }

    /**
     * Applies the display filters (small balances, digital / fiat coins) to the full list of this
     * page's account, sorts by BTC valuation (largest first) and refreshes the list.
     */
    public void filterAndSortAssets() {
        // Every tab other than "fabi", the contract tab included, filters the spot lists.
        if ("fabi".equals(tabTag)) {
            displayedCoinMaps.clear();
            for (OTCAssetBean.CoinMap coin : coinMaps) {
                // P2P coins are filtered only by the small-balance switch; the digital and fiat
                // switches apply to spot coins only.
                if (hideLittleAssets && isLittle(coin.getBtcValuation())) {
                    continue;
                }
                displayedCoinMaps.add(coin);
            }
            Collections.sort(displayedCoinMaps,
                    (a, b) -> toDecimal(b.getBtcValuation()).compareTo(toDecimal(a.getBtcValuation())));
            if (otcAssetAdapter != null) {
                otcAssetAdapter.notifyDataSetChanged();
            }
        } else {
            displayedFundCoinMaps.clear();
            for (AccountFundCoinMapBean coin : fundCoinMaps) {
                FundCoinInfoBean info = coin.getFundCoinMapBean();
                // isFiat() is an int flag: only 1 counts as fiat, and any other value as digital.
                boolean fiat = info.isFiat() == 1;
                // With both type switches off, every coin is skipped and the list is empty.
                if ((fiat && !showFiatAssets) || (!fiat && !showDigitalAssets)) {
                    continue;
                }
                // The small-balance test runs after the type test; 0.00005 BTC is hidden, while
                // 0.0001 stays.
                if (hideLittleAssets && isLittle(info.getAllBtcValuatin())) {
                    continue;
                }
                displayedFundCoinMaps.add(coin);
            }
            Collections.sort(displayedFundCoinMaps, (a, b) -> toDecimal(b.getFundCoinMapBean().getAllBtcValuatin())
                    .compareTo(toDecimal(a.getFundCoinMapBean().getAllBtcValuatin())));
            if (otcFundAdapter != null) {
                otcFundAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Shows this page's account total, or "*****" while balances are hidden. */
    public void updateBalanceView() {
        // Called from initView and from both observers; it returns quietly once the view is gone.
        View root = getView();
        if (root == null) {
            return;
        }
        TextView total = root.findViewById(R.id.tv_total_money);
        TextView unit = root.findViewById(R.id.tv_asset_unit);
        TextView fiatTotal = root.findViewById(R.id.tv_fiat_amount);
        // Defaults for a tab whose data has not arrived: "0" BTC with an empty fiat line.
        String amount = "0";
        String symbol = "BTC";
        String fiat = "";
        if ("bibi".equals(tabTag) && accountInfo != null) {
            amount = accountInfo.getTotalBalance();
            symbol = accountInfo.getTotalBalanceSymbol();
            // The fiat line is amount and symbol joined by a space, such as "1234.5 USD".
            fiat = accountInfo.getTotalFiatBalance() + " " + accountInfo.getTotalFiatBalanceSymbol();
        } else if ("fabi".equals(tabTag) && assetBean != null) {
            amount = assetBean.getTotalBalance();
            symbol = assetBean.getTotalBalanceSymbol();
            fiat = assetBean.getTotalFiatBalance() + " " + assetBean.getTotalFiatBalanceSymbol();
        } else if ("contract".equals(tabTag) && balanceBean != null) {
            // The contract tab shows its margin and leaves the fiat line empty; a null quoteSymbol
            // shows as empty text.
            amount = String.valueOf(balanceBean.margin);
            symbol = balanceBean.quoteSymbol == null ? "" : balanceBean.quoteSymbol;
        }
        // Masking covers both amounts, but the unit below is still shown.
        if (CoinMarketCache.Companion.getInstance().isShowAssetView()) {
            total.setText("*****");
            fiatTotal.setText("*****");
        } else {
            total.setText(amount);
            fiatTotal.setText(fiat);
        }
        unit.setText(symbol);
        // Whichever adapters are built are redrawn too, so the rows refresh along with the total.
        if (otcFundAdapter != null) {
            otcFundAdapter.notifyDataSetChanged();
        }
        if (otcAssetAdapter != null) {
            otcAssetAdapter.notifyDataSetChanged();
        }
    }

    // A coin counts as small below 0.0001 BTC.
    private static boolean isLittle(String btcValue) {
        // compareTo ignores scale, so "0.00010" equals the bound and is not small, while empty or
        // bad text counts as zero and is small.
        return toDecimal(btcValue).compareTo(new BigDecimal("0.0001")) < 0;
    }

    private static BigDecimal toDecimal(String value) {
        try {
            // Null, empty or unparsable text becomes zero, so such coins sort last and always
            // count as small.
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
