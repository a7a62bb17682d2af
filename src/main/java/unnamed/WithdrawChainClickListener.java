/*
 * Handles clicks on the chain-withdrawal fragment's views, with the int kind chosen at
 * construction. The branches open the coin picker, validate the form and move to the confirm
 * screen, explain or choose the chain network, open the address book for a result, fill in the
 * maximum amount, or start a QR scan. Everything reads the fragment's shared fields:
 * selectedNetwork for the limits, fee and chain; coinInfo for the balance; and address, addressId,
 * coinName and trustedAddress for the target. The submit branch checks its inputs in a fixed order
 * and stops at the first failure with a snackbar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.verify.dialog.ExchangeDialogs;
import app.common.CommonUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawConfirmActivity;
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment;
import com.garvarex.exchange.ui.activity.ScanningActivity;
import r2.j.b.Intrinsics;
import r2.n.StringsKt;

public final class WithdrawChainClickListener implements View.OnClickListener  {
    // Selects which view of the fragment this listener handles
    public final int kind;
    /**
     * Cast to WithDrawChainFragment in every branch, so any other type fails with a
     * ClassCastException on click.
     */
    public final Object fragment;

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                // The fragment itself is passed as the caller, together with the "withdraw" and
                // "from_page_withdraw_chain" tags for the picker.
                SelectCoinActivity.start(WithDrawChainFragment.getHostContext((WithDrawChainFragment) this.fragment), (WithDrawChainFragment) this.fragment, "withdraw", "from_page_withdraw_chain");
                return;
            }
            case 1: {
                LoginManager loginManager = LoginManager.getInstance();
                Intrinsics.b(loginManager, "LoginManager.getInstance()");
                // The user info is dereferenced without a null test, so a missing value throws a
                // NullPointerException before any check runs.
                UserInfoData data = loginManager.getUserInfoData();
                // Withdrawal needs Google or mobile verification turned on
                if (data.getGoogleStatus() == 1 || data.isOpenMobileCheck() == 1) {

                    EditText et_amount = (EditText) ((WithDrawChainFragment) this.fragment).findCachedView(R.id.et_amount);
                    // String.valueOf turns a missing view's null into the text "null", so the
                    // amount string is never null.
                    String amount = StringsKt.H(String.valueOf(et_amount != null ? et_amount.getText() : null)).toString();
                    // This parse only validates the input. Text that is not a number, such as ""
                    // or "abc", shows the same minimum-amount message as a too-small value and
                    // stops.
                    try {
                        Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        SnackbarHelper snackbarHelper0 = SnackbarHelper.instance;
                        Window window0 = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        snackbarHelper0.showSnackbar(window0 != null ? window0.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.min_amount ) + " " +((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMin(), false);
                        return;
                    }
                    // The checks run in the order minimum, balance, maximum, fee, address. With
                    // min 10, balance 50 and max 100, an amount of 5 gives the minimum message, 60
                    // gives the balance message, and 80 also stops at the balance check before the
                    // maximum is tested.
                    if (Double.parseDouble(amount) < ((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMin()) {
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Window window = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.min_amount ) + " " +((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMin(), false);
                        return;
                    }
                    // A balance string that does not parse throws an uncaught
                    // NumberFormatException here.
                    if (Double.parseDouble(amount) > Double.parseDouble(((WithDrawChainFragment) this.fragment).coinInfo.getNormalBalance())) {
                        SnackbarHelper snackbarHelper2 = SnackbarHelper.instance;
                        Window window2 = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        snackbarHelper2.showSnackbar(window2 != null ? window2.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.balance_not_enough), false);
                        return;
                    }
                    if (Double.parseDouble(amount) > ((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMax()) {
                        SnackbarHelper snackbarHelper3 = SnackbarHelper.instance;
                        Window window3 = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        View decorView = window3 != null ? window3.getDecorView() : null;
                        TextView tv_max_withdraw_amount = (TextView) ((WithDrawChainFragment) this.fragment).findCachedView(R.id.tv_max_withdraw_amount);
                        String maxWithdrawText = null;
                        if (tv_max_withdraw_amount != null) {
                            CharSequence maxText = tv_max_withdraw_amount.getText();
                            if (maxText != null) {
                                maxWithdrawText = maxText.toString();
                            }
                        }
                        // The message reuses whatever text the max-amount view shows, and passes
                        // null if that view is missing.
                        snackbarHelper3.showSnackbar(decorView, maxWithdrawText, false);
                        return;
                    } else if (((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawFee() == 0.0d) {
                        SnackbarHelper snackbarHelper4 = SnackbarHelper.instance;
                        Window window4 = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        snackbarHelper4.showSnackbar(window4 != null ? window4.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.fee_is_negative), false);
                        return;
                    } else if (TextUtils.isEmpty(((WithDrawChainFragment) this.fragment).address)) {
                        SnackbarHelper snackbarHelper5 = SnackbarHelper.instance;
                        Window window5 = ((WithDrawChainFragment) this.fragment).getAttachedActivity().getWindow();
                        snackbarHelper5.showSnackbar(window5 != null ? window5.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.empty_address), false);
                        return;
                    } else {
                        Context context = ((WithDrawChainFragment) this.fragment).getAttachedContext();
                        String chain = ((WithDrawChainFragment) this.fragment).selectedNetwork.getChain();
                        int i = ((WithDrawChainFragment) this.fragment).addressId;
                        // An addressId of 0 is sent as an empty string and any other id as its
                        // decimal text, so 17 becomes "17".
                        String addressId = i == 0 ? "" : String.valueOf(i);
                        WithDrawChainFragment withDrawChainFragment = (WithDrawChainFragment) this.fragment;
                        String addrContent = withDrawChainFragment.address;
                        String withDrawSymbol = withDrawChainFragment.coinName;
                        // The fee is sent as text from String.valueOf(double), so 0.5 becomes
                        // "0.5".
                        String withDrawFee = String.valueOf(withDrawChainFragment.selectedNetwork.getWithdrawFee());
                        // Whether the address is trusted comes straight from the fragment and is
                        // passed on as the addressStatus extra.
                        boolean addressStatus = ((WithDrawChainFragment) this.fragment).trustedAddress;
                        Intrinsics.f(context, "context");
                        Intrinsics.f(chain, "blockChainName");
                        Intrinsics.f(addressId, "addressId");
                        Intrinsics.f(addrContent, "addrContent");
                        Intrinsics.f(withDrawSymbol, "symbol");
                        Intrinsics.f(amount, "amount");
                        Intrinsics.f(withDrawFee, "fee");
                        Intent intent = new Intent();
                        intent.setClass(context, WithdrawConfirmActivity.class);
                        intent.putExtra("block_chain_name", chain);
                        intent.putExtra("addressId", addressId);
                        intent.putExtra("addrContent", addrContent);
                        intent.putExtra("symbol", withDrawSymbol);
                        intent.putExtra("amount", amount);
                        intent.putExtra("fee", withDrawFee);
                        intent.putExtra("addressStatus", addressStatus);
                        context.startActivity(intent);
                        ((WithDrawChainFragment) this.fragment).getAttachedActivity().finish();
                        return;
                    }
                }

                // Reached when neither the Google status nor the mobile check equals 1; the
                // two-factor message is shown and nothing is submitted.
                SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                Window window = WithDrawChainFragment.getHostActivity((WithDrawChainFragment) this.fragment).getWindow();
                snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, ((WithDrawChainFragment) this.fragment).getString(R.string.twofa_required),false);
                return;
            }
            case 2: {
                ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
                Activity hostActivity = WithDrawChainFragment.getHostActivity((WithDrawChainFragment) this.fragment);
                String string = ((WithDrawChainFragment) this.fragment).getString(R.string.what_is_network);
                Intrinsics.b(string, "getString(R.string.what_is_network)");
                String string2 = ((WithDrawChainFragment) this.fragment).getString(R.string.what_is_network_tip);
                Intrinsics.b(string2, "getString(R.string.what_is_network_tip)");
                // Shows the title and tip strings in a message dialog on the host activity,
                // through the defaults helper with its remaining arguments.
                ExchangeDialogs.DialogBuilder.showMessageDialogWithDefaults(dialogBuilder, hostActivity, string, string2, false, null, 24);
                return;
            }
            case 3: {
                ((WithDrawChainFragment) this.fragment).showSelectChainNetworkDialog(true);
                return;
            }
            case 4: {
                ((WithDrawChainFragment) this.fragment).selectedNetwork.getDisplayName();
                WithdrawChainAddressActivity instance = WithdrawChainAddressActivity.instance;
                Context context = ((WithDrawChainFragment) this.fragment).getAttachedContext();
                WithDrawChainFragment fragment = (WithDrawChainFragment) this.fragment;
                String chain = fragment.selectedNetwork.getChain();
                String displayName = ((WithDrawChainFragment) this.fragment).selectedNetwork.getDisplayName();
                String withDrawSymbol = ((WithDrawChainFragment) this.fragment).coinName;
                Intrinsics.f(context, "context");
                Intrinsics.f(fragment, "fragment");
                Intrinsics.f(chain, "blockChainName");
                Intrinsics.f(displayName, "chainDisplayName");
                Intrinsics.f(withDrawSymbol, "symbol");
                // The chain name, display name and coin symbol are passed so the address book can
                // show the entries that fit them.
                Intent intent2 = new Intent(context, (Class<?>) WithdrawChainAddressActivity.class);
                intent2.putExtra("block_chain_name", chain);
                intent2.putExtra("block_chain_display_name", displayName);
                intent2.putExtra("symbol", withDrawSymbol);
                // Started from the fragment, so the picked address comes back to the fragment's
                // onActivityResult under request code 2088.
                fragment.startActivityForResult(intent2, 2088);
                return;
            }
            case 5: {
                // Fill in the largest amount allowed: the balance, capped at the network's maximum
                String amount2 = String.valueOf(CommonUtils.toPrecision(Double.parseDouble(((WithDrawChainFragment) this.fragment).coinInfo.getNormalBalance()), ((WithDrawChainFragment) this.fragment).amountPrecision));
                // The balance is parsed again for the cap. With a balance of 500 and a max of 200,
                // for example, 200 is used; with a balance of 150, the balance is used.
                if (Double.parseDouble(((WithDrawChainFragment) this.fragment).coinInfo.getNormalBalance()) > ((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMax()) {
                    amount2 = String.valueOf(CommonUtils.toPrecision(((WithDrawChainFragment) this.fragment).selectedNetwork.getWithdrawMax(), ((WithDrawChainFragment) this.fragment).amountPrecision));
                }
                EditText et_amount3 = (EditText) ((WithDrawChainFragment) this.fragment).findCachedView(R.id.et_amount);
                if (et_amount3 != null) {
                    // The amount is shown through formatAmount. If the amount view is missing,
                    // nothing is set.
                    et_amount3.setText(CommonUtils.formatAmount(amount2));
                    return;
                }
                return;
            }
            case 6: {
                // Building the integrator for the support fragment sends the scan result to this
                // fragment's onActivityResult instead of to the activity's.
                IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment((WithDrawChainFragment) this.fragment);
                Intrinsics.b(intentIntegrator, "intentIntegrator");
                // ScanningActivity takes the place of the library's default capture screen; the
                // prompt text and beep apply to it.
                intentIntegrator.setCaptureActivity(ScanningActivity.class);
                intentIntegrator.setPrompt(((WithDrawChainFragment) this.fragment).getString(R.string.Please_scan_QR_code));
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.initiateScan();
                return;
            }
            default: {
                // Any kind outside 0 to 6 throws a NullPointerException when clicked.
                throw null;
            }
        }
    }

    public WithdrawChainClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
