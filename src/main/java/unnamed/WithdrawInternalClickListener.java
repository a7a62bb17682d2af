/*
 * Handles the clicks of the internal withdraw screen. caseId chooses the action, and fragment is
 * always cast to WithDrawInternalFragment, whose fields supply coin, balance, limits and account
 * data. Case 0 opens coin selection, 2 shows a message dialog, 3 opens area selection, 4 opens the
 * address list for a result, and 5 fills the amount field with the largest allowed amount. Case 1
 * submits: it requires the Google status or the mobile check flag to equal 1, validates the
 * amount, resolves the account from identifierType, and then either asks for the gesture password
 * or shows the verification dialog. Any other caseId throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment;
import com.garvarex.exchange.ui.activity.SelectAreaActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import app.common.CommonUtils;
import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import app.trade.listener.WithdrawInternalCallback;
import app.verify.dialog.DismissOnCloseClick;
import app.verify.dialog.ExchangeDialogs;
import app.verify.dialog.VerifyCodeBinder2;

import java.util.Arrays;

public final class WithdrawInternalClickListener implements View.OnClickListener {
    // Selects which click action of the withdraw fragment this listener performs
    public final int caseId;
    /**
     * Cast to WithDrawInternalFragment in every branch, so it must be one or a ClassCastException
     * follows on click.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        if (i != 0) {
            // Stays null when the host window is missing, and the snackbar helper is then called
            // with a null view.
            View decorView = null;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                // The balance string must parse as a double, and it is rounded to
                                // coinPrecision before it is written into the field.
                                String amount = String.valueOf(CommonUtils.toPrecision(Double.parseDouble(((WithDrawInternalFragment) this.fragment).coinInfo.getNormalBalance()), ((WithDrawInternalFragment) this.fragment).coinPrecision));
                                // The amount is capped at the max transfer amount. With balance
                                // 12.3456, max 10 and precision 2, the balance exceeds 10, so the
                                // field is filled from 10 rounded to 2 places instead of from the
                                // balance.
                                if (Double.parseDouble(((WithDrawInternalFragment) this.fragment).coinInfo.getNormalBalance()) > ((WithDrawInternalFragment) this.fragment).withdrawBean.getMaxTransferAmount()) {
                                    amount = String.valueOf(CommonUtils.toPrecision(((WithDrawInternalFragment) this.fragment).withdrawBean.getMaxTransferAmount(), ((WithDrawInternalFragment) this.fragment).coinPrecision));
                                }
                                EditText editText = (EditText) ((WithDrawInternalFragment) this.fragment)._$_findCachedViewById(R.id.et_withdraw_internal_amount);
                                // If the amount view is not found, the click does nothing.
                                if (editText != null) {
                                    editText.setText(CommonUtils.formatAmount(amount));
                                    return;
                                }
                                return;
                            }
                            throw null;
                        }
                        // The address list receives the coin name and the identifier type. Request
                        // code 2088 is what brings its result back to this fragment's
                        // onActivityResult.
                        WithdrawInternalAddressListActivity addressListInstance = WithdrawInternalAddressListActivity.instance;
                        Context contextOf = WithDrawInternalFragment.contextOf((WithDrawInternalFragment) this.fragment);
                        WithDrawInternalFragment withdrawFragment = (WithDrawInternalFragment) this.fragment;
                        String coinName = withdrawFragment.coinName;
                        String identifierType = withdrawFragment.identifierType;
                        Intent intent = new Intent(contextOf, WithdrawInternalAddressListActivity.class);
                        intent.putExtra("symbol", coinName);
                        intent.putExtra("address_type", identifierType);
                        withdrawFragment.startActivityForResult(intent, 2088);
                        return;
                    }
                    ((WithDrawInternalFragment) this.fragment).startActivity(new Intent(WithDrawInternalFragment.activityOf((WithDrawInternalFragment) this.fragment), SelectAreaActivity.class));
                    return;
                }
                // Informational only: the dialog shows the internal address title and description
                // and changes no state.
                ExchangeDialogs.DialogBuilder.showMessageDialogWithDefaults$default(ExchangeDialogs.defaultBuilder, WithDrawInternalFragment.activityOf((WithDrawInternalFragment) this.fragment), ((WithDrawInternalFragment) this.fragment).getString(R.string.internal_withdraw_address), ((WithDrawInternalFragment) this.fragment).getString(R.string.internal_withdraw_address_desc), false, null, 24);
                return;
            }
            // The user info is read here without a null check, so it must already be loaded. The
            // gesture check further down accepts null instead.
            LoginManager loginManager = LoginManager.getInstance();
            r2.j.b.g.b(loginManager, "LoginManager.getInstance()");
            UserInfoData userInfo = loginManager.getUserInfo();
            // Submission goes on when either flag equals 1. With both off, the
            // security-verification snackbar at the end of this branch is shown instead.
            if (userInfo.getGoogleStatus() == 1 || userInfo.isOpenMobileCheck() == 1) {
                EditText editText2 = (EditText) ((WithDrawInternalFragment) this.fragment)._$_findCachedViewById(R.id.et_withdraw_internal_amount);
                String amountText = r2.n.h.H(String.valueOf(editText2 != null ? editText2.getText() : null)).toString();
                // An amount field that does not hold a number shows the minimum message. The
                // checks run in order: minimum, then balance, then
                // maximum. An amount above both the balance and the max therefore shows the
                // balance message. Amounts equal to a limit pass, because every comparison is
                // strict.
                double amountValue;
                try {
                    amountValue = Double.parseDouble(amountText);
                } catch (NumberFormatException e) {
                    amountValue = Double.NaN;
                }
                if (Double.isNaN(amountValue) || amountValue < ((WithDrawInternalFragment) this.fragment).withdrawBean.getMinTransferAmount()) {
                    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                    Window window = ((WithDrawInternalFragment) this.fragment).l().getWindow();
                    if (window != null) {
                        decorView = window.getDecorView();
                    }
                    snackbarHelper.showSnackbar(decorView, ((WithDrawInternalFragment) this.fragment).getString(R.string.withdraw_min_amount) + " " + ((WithDrawInternalFragment) this.fragment).withdrawBean.getMinTransferAmount(), false);
                    return;
                } else if (Double.parseDouble(amountText) > Double.parseDouble(((WithDrawInternalFragment) this.fragment).coinInfo.getNormalBalance())) {
                    SnackbarHelper snackbarHelper2 = SnackbarHelper.instance;
                    Window window2 = ((WithDrawInternalFragment) this.fragment).l().getWindow();
                    if (window2 != null) {
                        decorView = window2.getDecorView();
                    }
                    snackbarHelper2.showSnackbar(decorView, ((WithDrawInternalFragment) this.fragment).getString(R.string.withdraw_insufficient_balance), false);
                    return;
                } else if (Double.parseDouble(amountText) > ((WithDrawInternalFragment) this.fragment).withdrawBean.getMaxTransferAmount()) {
                    SnackbarHelper snackbarHelper3 = SnackbarHelper.instance;
                    Window window3 = ((WithDrawInternalFragment) this.fragment).l().getWindow();
                    if (window3 != null) {
                        decorView = window3.getDecorView();
                    }
                    String string = ((WithDrawInternalFragment) this.fragment).getString(R.string.maximum_transfer_amount_symbol);
                    r2.j.b.g.b(string, "getString(R.string.maximum_transfer_amount_symbol)");
                    // The maximum-amount resource is a format with two slots, filled with the max
                    // as a string and with the coin name.
                    String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(((WithDrawInternalFragment) this.fragment).withdrawBean.getMaxTransferAmount()), ((WithDrawInternalFragment) this.fragment).coinName}, 2));
                    r2.j.b.g.d(format, "java.lang.String.format(format, *args)");
                    snackbarHelper3.showSnackbar(decorView, format, false);
                    return;
                }
                String identifierType = ((WithDrawInternalFragment) this.fragment).identifierType;
                // String dispatch on identifierType. Each hash test only narrows the candidate,
                // and the equals check on that branch decides. A type other than email, userid or
                // mobile leaves account empty.
                int hashCode = identifierType.hashCode();
                String account = "";
                if (hashCode != -1068855134) {
                    if (hashCode != -836029914) {
                        if (hashCode == 96619420 && identifierType.equals("email")) {
                            account = ((WithDrawInternalFragment) this.fragment).accountEmail;
                        }
                    } else if (identifierType.equals("userid")) {
                        account = ((WithDrawInternalFragment) this.fragment).accountUserId;
                    }
                } else if (identifierType.equals("mobile")) {
                    account = ((WithDrawInternalFragment) this.fragment).accountMobile;
                }
                // TextUtils.isEmpty also treats a null account field as missing, so both null and
                // empty accounts show the address-required message.
                if (TextUtils.isEmpty(account)) {
                    SnackbarHelper snackbarHelper4 = SnackbarHelper.instance;
                    Window window4 = ((WithDrawInternalFragment) this.fragment).l().getWindow();
                    if (window4 != null) {
                        decorView = window4.getDecorView();
                    }
                    snackbarHelper4.showSnackbar(decorView, ((WithDrawInternalFragment) this.fragment).getString(R.string.address_required), false);
                    return;
                }
                WithDrawInternalFragment withdrawFragment = (WithDrawInternalFragment) this.fragment;
                if (withdrawFragment == null) {
                    throw null;
                }
                LoginManager currentLoginManager = LoginManager.getInstance();
                r2.j.b.g.b(currentLoginManager, "LoginManager.getInstance()");
                UserInfoData currentUserInfo = currentLoginManager.getUserInfo();
                CharSequence gesturePwd;
                // Missing user info or a missing gesture password counts as none set, so the flow
                // falls through to the verification dialog.
                if (currentUserInfo == null || (gesturePwd = currentUserInfo.getGesturePwd()) == null) {
                    gesturePwd = "";
                }
                if (gesturePwd.length() > 0) {
                    // A gesture password is set: verify it before withdrawing
                    GesturesPasswordActivity.Companion gestureCompanion = GesturesPasswordActivity.instance;
                    Context context = withdrawFragment.m();
                    Intent intent = new Intent(context, GesturesPasswordActivity.class);
                    // The result comes back to the fragment under request code 10011; the extras
                    // are fixed values for this flow.
                    intent.putExtra("SET_TYPE", 2);
                    intent.putExtra("SET_TOKEN", "");
                    intent.putExtra("SET_STATUS", true);
                    intent.putExtra("SET_LOGINANDSET", false);
                    withdrawFragment.startActivityForResult(intent, 10011);
                } else {
                    // Otherwise show the verification dialog at the bottom of the screen
                    Context context = withdrawFragment.m();
                    // The binder receives fresh user info, the context, and a callback built
                    // around this fragment.
                    WithdrawInternalCallback callback = new WithdrawInternalCallback(withdrawFragment);
                    LoginManager dialogLoginManager = LoginManager.getInstance();
                    r2.j.b.g.b(dialogLoginManager, "LoginManager.getInstance()");
                    UserInfoData dialogUserInfo = dialogLoginManager.getUserInfo();
                    // The context must be an AppCompatActivity, because its support fragment
                    // manager hosts the dialog; any other context throws ClassCastException.
                    FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    // The 1.0F factor keeps the full value and the int cast truncates it. A result
                    // of 0 or less leaves the controller's width as it was.
                    int width = (int) (BaseDialogFragment.l(context) * 1.0F);
                    VerifyCodeBinder2 binder = new VerifyCodeBinder2(dialogUserInfo, context, callback);
                    // Only the cancel view is registered for clicks, and DismissOnCloseClick
                    // handles it.
                    int[] clickIds = {R.id.tv_security_cancel};
                    DismissOnCloseClick clickListener = DismissOnCloseClick.instance;
                    TDialog dialog = new TDialog();
                    TController controller = dialog.d;
                    controller.fragmentManager = supportFragmentManager;
                    controller.layoutRes = R.layout.dialog_security_verify;
                    if (width > 0) {
                        controller.width = width;
                    }
                    controller.dimAmount = 0.8F;
                    controller.gravity = 80;
                    controller.tag = "TDialog";
                    controller.ids = clickIds;
                    controller.isCancelableOutside = false;
                    controller.onViewClickListener = clickListener;
                    controller.onBindViewListener = binder;
                    controller.onDismissListener = null;
                    controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation;
                    controller.onKeyListener = null;
                    // layoutRes was just set to a generated resource id, which is positive, so
                    // this passes. It throws only when neither a layout nor a view is present.
                    if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                        throw new IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!");
                    }
                    // Fallback: when the computed width was not positive and no height is set, the
                    // width becomes 600.
                    if (controller.width <= 0 && controller.height <= 0) {
                        controller.width = 600;
                    }
                    dialog.m();
                }
                return;
            }
            // Reached only when neither verification flag equals 1.
            SnackbarHelper snackbarHelper5 = SnackbarHelper.instance;
            Window window5 = WithDrawInternalFragment.activityOf((WithDrawInternalFragment) this.fragment).getWindow();
            if (window5 != null) {
                decorView = window5.getDecorView();
            }
            snackbarHelper5.showSnackbar(decorView, ((WithDrawInternalFragment) this.fragment).getString(R.string.security_verify_required), false);
            return;
        }
        // Case 0 opens the coin selector, passing the fragment together with the "withdraw" and
        // "from_page_withdraw_internal" strings.
        SelectCoinActivity.start(WithDrawInternalFragment.contextOf((WithDrawInternalFragment) this.fragment), (WithDrawInternalFragment) this.fragment, "withdraw", "from_page_withdraw_internal");
    }

    public WithdrawInternalClickListener(int i, Object obj) {
        this.caseId = i;
        this.fragment = obj;
    }
}
