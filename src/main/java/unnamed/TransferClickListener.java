/*
 * Handles taps on the transfer screen of a NewVersionTransferActivity. Kind 0 reverses the
 * transfer direction: it flips the swapped flag, updates the direction arrows, exchanges the
 * source and destination texts and shows the balance for the new direction. Kind 3 passes the
 * current direction's balance to applyBalance and then writes the activity's formatted
 * availableAmount into the amount field. The balance depends on transferType and swapped, and
 * falls back to an empty string where the source value is missing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCGetCoinBean;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;

import app.contract.bean.ContractAccountInfoBean;
import app.market.coin.CoinMarketCache;
import app.common.CommonUtils;

public final class TransferClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TransferClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                NewVersionTransferActivity activity = (NewVersionTransferActivity)this.target;
                // The flag is flipped before anything else, so every branch below sees the new
                // direction.
                activity.swapped = !activity.swapped;
                // The up arrow shows when not swapped and the down arrow when swapped. Both are
                // hidden unless account switching is allowed and OTC is open.
                if (activity.canSwitchAccount && CoinMarketCache.Companion.isOtcOpen()) {
                    if (activity.swapped) {
                        ImageView arrowUp = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_up);
                        if (arrowUp != null) {
                            arrowUp.setVisibility(View.GONE);
                        }
                        ImageView arrowDown = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_down);
                        if (arrowDown != null) {
                            arrowDown.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ImageView arrowUp = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_up);
                        if (arrowUp != null) {
                            arrowUp.setVisibility(View.VISIBLE);
                        }
                        ImageView arrowDown = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_down);
                        if (arrowDown != null) {
                            arrowDown.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ImageView arrowUp = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_up);
                    if (arrowUp != null) {
                        arrowUp.setVisibility(View.GONE);
                    }
                    ImageView arrowDown = (ImageView)activity.findCachedView(R.id.iv_change_account_arr_down);
                    if (arrowDown != null) {
                        arrowDown.setVisibility(View.GONE);
                    }
                }
                // swap the texts of the source and destination accounts
                TextView beginView = (TextView)activity.findCachedView(R.id.tv_begin_content);
                // Both texts are read before either is written; writing first would copy the same
                // value into both views.
                String beginText = String.valueOf(beginView != null ? beginView.getText() : null);
                TextView endView = (TextView)activity.findCachedView(R.id.tv_end_content);
                String endText = String.valueOf(endView != null ? endView.getText() : null);
                TextView newBeginView = (TextView)activity.findCachedView(R.id.tv_begin_content);
                if (newBeginView != null) {
                    newBeginView.setText(endText);
                }
                TextView newEndView = (TextView)activity.findCachedView(R.id.tv_end_content);
                if (newEndView != null) {
                    newEndView.setText(beginText);
                }
                // Switching on a String raises NullPointerException when transferType is null.
                // Types other than the three listed show no balance.
                switch (activity.transferType) {
                    case "transfer_contract": {
                        ContractAccountInfoBean info = activity.contractAccountInfo;
                        // For a contract transfer, the swapped direction shows walletBalance
                        // (empty when missing). Otherwise it shows String.valueOf of
                        // canUseBalance.
                        if (activity.swapped) {
                            String balance = "";
                            if (info != null) {
                                String walletBalance = info.walletBalance;
                                if (walletBalance != null) {
                                    balance = walletBalance;
                                }
                            }
                            activity.showBalance(balance);
                            return;
                        }
                        activity.showBalance(String.valueOf(info != null ? info.canUseBalance : null));
                        return;
                    }
                    case "transfer_bibi":
                    case "transfer_otc": {
                        String balance = "";
                        OTCGetCoinBean coinInfo = activity.otcCoinInfo;
                        // bibi and otc transfers share one rule: the swapped direction uses
                        // getExNormal, the other direction uses getOtcNormal, and each falls back
                        // to empty.
                        if (activity.swapped) {
                            if (coinInfo != null) {
                                String exNormal = coinInfo.getExNormal();
                                if (exNormal != null) {
                                    balance = exNormal;
                                }
                            }
                        } else {
                            if (coinInfo != null) {
                                String otcNormal = coinInfo.getOtcNormal();
                                if (otcNormal != null) {
                                    balance = otcNormal;
                                }
                            }
                        }
                        activity.showBalance(balance);
                        return;
                    }
                }
                return;
            }
            case 1: {
                if (!((NewVersionTransferActivity)this.target).swapped) {
                    // only loads the companion, no further action
                    CoinMarketCache.Companion companion = CoinMarketCache.Companion;
                }
                return;
            }
            case 2: {
                if (((NewVersionTransferActivity)this.target).swapped) {
                    // only loads the companion, no further action
                    CoinMarketCache.Companion companion = CoinMarketCache.Companion;
                }
                return;
            }
            // Kind 3 falls out of the switch to the block below.
            case 3: 
        }
        NewVersionTransferActivity activity = (NewVersionTransferActivity)this.target;
        // Same balance choice as in kind 0, but the value goes to applyBalance instead of
        // showBalance.
        switch (activity.transferType) {
            case "transfer_contract": {
                ContractAccountInfoBean info = activity.contractAccountInfo;
                if (activity.swapped) {
                    String balance = "";
                    if (info != null) {
                        String walletBalance = info.walletBalance;
                        if (walletBalance != null) {
                            balance = walletBalance;
                        }
                    }
                    activity.applyBalance(balance);
                    break;
                }
                activity.applyBalance(String.valueOf(info != null ? info.canUseBalance : null));
                break;
            }
            case "transfer_bibi":
            case "transfer_otc": {
                String balance = "";
                OTCGetCoinBean coinInfo = activity.otcCoinInfo;
                if (activity.swapped) {
                    if (coinInfo != null) {
                        String exNormal = coinInfo.getExNormal();
                        if (exNormal != null) {
                            balance = exNormal;
                        }
                    }
                } else {
                    if (coinInfo != null) {
                        String otcNormal = coinInfo.getOtcNormal();
                        if (otcNormal != null) {
                            balance = otcNormal;
                        }
                    }
                }
                activity.applyBalance(balance);
                break;
            }
        }
        // availableAmount is read only after applyBalance has run, so the field shows whatever
        // value availableAmount holds at that point, formatted by CommonUtils.formatNumber.
        EditText numberText = (EditText)((NewVersionTransferActivity)this.target).findCachedView(R.id.et_number);
        if (numberText != null) {
            numberText.setText(CommonUtils.formatNumber(((NewVersionTransferActivity)this.target).availableAmount));
        }
    }
}
