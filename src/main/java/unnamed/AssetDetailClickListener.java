/*
 * Routes taps on an asset detail screen to one of five actions chosen by the integer given at
 * construction, each reading state from the NewVersionAssetOptimizeDetailFragment held in
 * fragment. Actions 0 and 1 scan fundCoinMaps for a coin whose deposit or withdraw flag equals 1
 * before opening coin selection. Action 2 opens a transfer screen chosen by the fragment's tabTag,
 * action 3 opens a cash-flow screen by tabTag, and action 4 opens the contract bill screen. When
 * no coin qualifies for withdraw or spot transfer, a snackbar is shown on the activity's decor
 * view instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.bean.coin.CoinBean;
import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean;
import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.garvarex.exchange.new_version.activity.asset.NewVersionContractBillActivity;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;

import java.util.Iterator;

import app.leverage.SnackbarHelper;
import app.market.coin.CoinMarketCache;
import app.market.coin.LoginManager;
import kotlin.jvm.internal.Intrinsics;
import com.garvarex.exchange.R;

public final class AssetDetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 through 4 are handled, and any other value makes
     * onClick throw a NullPointerException through throw null.
     */
    public final int action;
    /**
     * Held as Object and cast to NewVersionAssetOptimizeDetailFragment on every use, so a wrong
     * type fails with ClassCastException only when tapped, not at construction.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            View view2 = null;
            if (action != 1) {
                if (action != 2) {
                    // Action 3 picks the cash-flow type from tabTag: "fabi" opens it with
                    // "otc_transfer" and "bibi" with "deposit"; a null or any other tag does
                    // nothing.
                    if (action == 3) {
                        String str = ((NewVersionAssetOptimizeDetailFragment) this.fragment).tabTag;
                        if (str != null) {
                            int hashCode = str.hashCode();
                            // The hash comparison only narrows the candidates, and equals then
                            // confirms the exact tag, so a different string with the same hash is
                            // not taken for it.
                            if (hashCode != 3023566) {
                                if (hashCode == 3135042 && str.equals("fabi")) {
                                    CashFlow4Activity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), "otc_transfer");
                                }
                            } else if (str.equals("bibi")) {
                                CashFlow4Activity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), "deposit");
                            }
                        }
                        return;
                    } else if (action != 4) {
                        throw null;
                    } else {
                        // Action 4 uses getContext rather than requireContext, so a fragment that
                        // is no longer attached gets null and skips opening the bill screen
                        // instead of throwing.
                        Context context = ((NewVersionAssetOptimizeDetailFragment) this.fragment).getContext();
                        if (context != null) {
                            Intrinsics.checkParameterIsNotNull(context, "context");
                            context.startActivity(new Intent(context, NewVersionContractBillActivity.class));
                        }
                        return;
                    }
                } else {
                    // Action 2 opens a transfer whose kind follows tabTag: "contract" always
                    // starts with "BTC", and "fabi" uses the symbol of the first coinMaps entry
                    // but is skipped when coinMaps is empty.
                    String str2 = ((NewVersionAssetOptimizeDetailFragment) this.fragment).tabTag;
                    if (str2 != null) {
                        int hashCode2 = str2.hashCode();
                        if (hashCode2 != -566947566) {
                            if (hashCode2 != 3023566) {
                                if (hashCode2 == 3135042 && str2.equals("fabi") && ((NewVersionAssetOptimizeDetailFragment) this.fragment).coinMaps.size() > 0) {
                                    NewVersionTransferActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), "transfer_otc", ((NewVersionAssetOptimizeDetailFragment) this.fragment).coinMaps.get(0).getCoinSymbol());
                                }
                            } else if (str2.equals("bibi")) {
                                // Takes the first fund entry whose coin passes both OTC checks:
                                // the global isOtcOpen flag and the cached CoinBean's otcOpen
                                // equal to 1. Example: for entries A, B, C where A has no cached
                                // bean, B has otcOpen 0 and C has otcOpen 1, the transfer starts
                                // for C, and the return stops the scan so later entries are never
                                // checked.
                                Iterator<AccountFundCoinMapBean> it2 = ((NewVersionAssetOptimizeDetailFragment) this.fragment).fundCoinMaps.iterator();
                                while (it2.hasNext()) {
                                    AccountFundCoinMapBean next = it2.next();
                                    if (CoinMarketCache.lookup.isOtcOpen()) {
                                        CoinBean coinBean = null;
                                        CoinMarketCache.Companion instance = CoinMarketCache.INSTANCE;
                                        String coinName = next.getFundCoinMapBean().getCoinName();
                                        CoinBean findCoinBean = instance.findCoinBean(coinName);
                                        if (findCoinBean != null) {
                                            if (findCoinBean.getOtcOpen() == 1) {
                                                coinBean = findCoinBean;
                                            }
                                            if (coinBean != null) {
                                                NewVersionTransferActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), "transfer_bibi", next.getFundCoinMapBean().getCoinName());
                                                return;
                                            }
                                        } else {
                                            // A coin missing from CoinMarketCache is skipped
                                            // rather than treated as closed.
                                            continue;
                                        }
                                    } else {
                                        CoinMarketCache.Companion instance2 = CoinMarketCache.INSTANCE;
                                    }
                                }
                                // Reached when the list is empty or no entry qualifies, which
                                // includes every case where the global OTC flag is off.
                                SnackbarHelper instance3 = SnackbarHelper.instance;
                                // view2 stays null if the fragment has no activity or the activity
                                // has no window, and that null is passed on to showSnackbar.
                                Activity activity = ((NewVersionAssetOptimizeDetailFragment) this.fragment).getActivity();
                                if (activity != null) {
                                    Window window = activity.getWindow();
                                    if (window != null) {
                                        view2 = window.getDecorView();
                                    }
                                }
                                Context requireContext = NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment);
                                instance3.showSnackbar(view2, requireContext.getString(R.string.deposit_suspended), false);
                                return;
                            }
                        } else if (str2.equals("contract")) {
                            NewVersionTransferActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), "transfer_contract", "BTC");
                        }
                    }
                    return;
                }
            } else {
                // Action 1 stops at the first fund entry with withdrawOpen equal to 1;
                // verification is then checked once, so later entries never change the outcome.
                for (AccountFundCoinMapBean next2 : ((NewVersionAssetOptimizeDetailFragment) this.fragment).fundCoinMaps) {
                    if (next2.getFundCoinMapBean().getWithdrawOpen() == 1) {
                        LoginManager instance4 = LoginManager.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(instance4, "LoginManager.getInstance()");
                        UserInfoData userInfo = instance4.getUserInfo();
                        // Withdraw proceeds when either the Google status or the mobile check
                        // equals 1; otherwise the verify-required message is shown and coin
                        // selection is not opened.
                        if (userInfo.getGoogleStatus() == 1 || userInfo.isOpenMobileCheck() == 1) {
                            SelectCoinActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), (NewVersionAssetOptimizeDetailFragment) this.fragment, "withdraw", "from_page_home_wallet_withdraw");
                        } else {
                            SnackbarHelper instance5 = SnackbarHelper.instance;
                            Activity activity2 = ((NewVersionAssetOptimizeDetailFragment) this.fragment).getActivity();
                            if (activity2 != null) {
                                Window window2 = activity2.getWindow();
                                if (window2 != null) {
                                    view2 = window2.getDecorView();
                                }
                            }
                            instance5.showSnackbar(view2, ((NewVersionAssetOptimizeDetailFragment) this.fragment).getString(R.string.withdraw_verify_required), false);
                        }
                        return;
                    }
                }
                // No entry had withdrawOpen equal to 1, including an empty list, so the
                // withdraw-suspended message is shown.
                SnackbarHelper instance6 = SnackbarHelper.instance;
                Activity activity3 = ((NewVersionAssetOptimizeDetailFragment) this.fragment).getActivity();
                if (activity3 != null) {
                    Window window3 = activity3.getWindow();
                    if (window3 != null) {
                        view2 = window3.getDecorView();
                    }
                }
                instance6.showSnackbar(view2, ((NewVersionAssetOptimizeDetailFragment) this.fragment).getString(R.string.withdraw_suspended), false);
                return;
            }
        } else {
            // Action 0 opens deposit coin selection if any fund entry has depositOpen equal to 1;
            // unlike withdraw, finding none ends silently with no snackbar.
            Iterator<AccountFundCoinMapBean> it3 = ((NewVersionAssetOptimizeDetailFragment) this.fragment).fundCoinMaps.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                } else if (it3.next().getFundCoinMapBean().getDepositOpen() == 1) {
                    SelectCoinActivity.start(NewVersionAssetOptimizeDetailFragment.requireContext((NewVersionAssetOptimizeDetailFragment) this.fragment), (NewVersionAssetOptimizeDetailFragment) this.fragment, "recharge", "from_page_home_wallet_deposit");
                    return;
                }
            }
        }
    }

    /**
     * Stores the action code and the fragment without checking either; both fields are final, so a
     * listener is bound to one action for its whole life.
     */
    public AssetDetailClickListener(int i, Object obj) {
        this.action = i;
        this.fragment = obj;
    }
}
