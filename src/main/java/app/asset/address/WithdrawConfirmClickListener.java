/*
 * Submits a withdrawal when the confirm button is pressed, picking one of three paths from the
 * trusted-address switch and the activity's addressTrusted flag. With the switch visible and the
 * address untrusted, a coin-network dialog gathers codes before withdraw$default is called. With
 * the switch visible and the address trusted, a verification dialog gathers codes and a password
 * before withdraw is called. With the switch hidden, withdraw$default is called at once with empty
 * codes. All three paths read the same activity fields, and on success they show a snackbar and
 * finish the activity.
 */
package app.asset.address;

import android.view.View;
import android.view.Window;
import android.widget.Switch;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.asset.WithdrawConfirmActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.api.ApiManager;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;

import org.jetbrains.annotations.Nullable;

public final class WithdrawConfirmClickListener implements CommonlyUsedButton.ButtonClickListener {

    /**
     * The confirm screen supplies every request value, and its dialog, window and finish() are
     * used by the callbacks below.
     */
    public final WithdrawConfirmActivity activity;


    public WithdrawConfirmClickListener(WithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitClick() {
        // The switch comes from the activity's view cache. If it is null or not visible, control
        // goes to the final else branch, which sends the request with no verification.
        Switch mSwitchTrustAdr = (Switch) activity.findCachedView(R.id.switch_trust_adr);

        if(mSwitchTrustAdr != null && mSwitchTrustAdr.getVisibility() == View.VISIBLE) {
            //是否为信任地址
            if (!activity.addressTrusted) {
                // Nothing is sent when the dialog opens; the request is built only inside its
                // callback, once the user has filled in the codes.
                activity.dialog = ExchangeDialogs.Companion.showCoinNetworkDialog(ExchangeDialogs.defaultBuilder,
                        activity, 13,
                        new ExchangeDialogs.OnQuadStringCallback () {
                            @Override
                            public void submitCallback(@Nullable  String gCode, @Nullable String vCode
                                    , @Nullable  String v2Code, @Nullable String pwd
                            ) {
                                // The ApiManager instance is built lazily under the class lock and
                                // checked again inside it. The null check that follows throws if
                                // it is still missing.
                                if (ApiManager.instance == null) {
                                    synchronized (ApiManager.class) {
                                        if (ApiManager.instance == null) {
                                            ApiManager.instance = new ApiManager(null);
                                        }
                                    }
                                }
                                ApiManager apiManager = ApiManager.instance;
                                if (apiManager == null) {
                                    throw new NullPointerException();
                                }
                                // This path requires gCode and v2Code, and a null for either
                                // throws NullPointerException. vCode and pwd are never read here.
                                if (gCode == null) {
                                    throw new NullPointerException();
                                }
                                // v2Code fills the slot that the trusted branch fills with pwd.
                                // The trust flag evaluates to "0" here unless addressTrusted
                                // changes while the dialog is open.
                                if (v2Code == null) {
                                    throw new NullPointerException();
                                }
                                // the last argument marks which parameters take their default values
                                ApiManager.withdraw$default(apiManager, activity.blockChainName, activity.addressId, activity.fee,
                                        gCode, v2Code, activity.receiptAmount, activity.symbol, activity.addressContent,
                                        activity.addressTrusted ? "1" : "0", null, "0", 512)
                                        .subscribeOn(p2.a.a.h.a.b)
                                        .observeOn(p2.a.a.a.a.a.b())
                                        .subscribe(new BaseObserver<Object>() {
                                            @Override
                                            public void onSuccess(@Nullable  Object o) {
                                                // The dialog is dismissed only after the server
                                                // accepts the request, so on failure it stays open.
                                                if (activity.dialog != null)
                                                        activity.dialog.dismiss();
                                                // As in the delete callbacks, a null window gives
                                                // the snackbar helper a null view.
                                                Window window = activity.getWindow();
                                                SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                                                        ,activity.getString(R.string.submit_success),true);
                                                e.g.a.a.g.a(activity);
                                                // Finishing comes last, after the success snackbar
                                                // has been posted against this activity's window.
                                                activity.finish();
                                            }

                                            @Override
                                            public void showErrorMessage(@Nullable String message) {
                                                // showErrorMessage receives only a message, so it
                                                // goes into handleErrorCode with -1 as the code
                                                // before being passed on with the app context.
                                                handleErrorCode(-1,message);
                                                e.l.a.l.j1(MalFinanceApp.appContext,message);
                                            }
                                        });
                            }
                        }, 0, false, 8);
            } else {
                // A trusted address uses the verification dialog instead, and its listener returns
                // gCode, vCode and pwd.
                activity.dialog = ExchangeDialogs.defaultBuilder.showVerificationDialog(
                        activity, -1, 13,
                        new ExchangeDialogs.OnInputListener() {
                            @Override
                            public void onInput(@Nullable  String gCode, @Nullable  String vCode
                                    , @Nullable  String pwd) {
                                if (ApiManager.instance == null) {
                                    synchronized (ApiManager.class) {
                                        if (ApiManager.instance == null) {
                                            ApiManager.instance = new ApiManager(null);
                                        }
                                    }
                                }
                                ApiManager apiManager = ApiManager.instance;
                                if (apiManager == null) {
                                    throw new NullPointerException();
                                }
                                // gCode and pwd must be non-null here, while a null vCode is
                                // turned into an empty string in the request.
                                if (gCode == null) {
                                    throw new NullPointerException();
                                }
                                if (pwd == null) {
                                    throw new NullPointerException();
                                }

                                // Unlike the other two paths, this calls withdraw with every
                                // argument given. The trust flag is therefore sent as "1", and
                                // vCode is included as its own argument.
                                apiManager.withdraw(activity.blockChainName,
                                        activity.addressId, activity.fee,
                                        gCode, pwd, activity.receiptAmount, activity.symbol,
                                        activity.addressContent,activity.addressTrusted ? "1" : "0",
                                        vCode != null ? vCode : "", "0")
                                        .subscribeOn(p2.a.a.h.a.b)
                                        .observeOn(p2.a.a.a.a.a.b())
                                        .subscribe(new BaseObserver<Object>() {
                                            @Override
                                            public void onSuccess(@Nullable  Object o) {
                                                if (activity.dialog != null)
                                                    activity.dialog.dismiss();
                                                Window window = activity.getWindow();
                                                SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                                                        ,activity.getString(R.string.submit_success),true);
                                                e.g.a.a.g.a(activity);
                                                // Both dialog paths end the same way: dismiss the
                                                // dialog, show the snackbar, then finish.
                                                activity.finish();
                                            }

                                            @Override
                                            public void showErrorMessage(@Nullable String message) {
                                                handleErrorCode(-1,message);
                                                e.l.a.l.j1(MalFinanceApp.appContext,message);
                                            }
                                        });
                            }
                        }, 17);

            }
        }else {
            // With the switch missing or hidden, no verification is gathered and the request is
            // sent at once with empty code strings.
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;
            if (apiManager == null) {
                throw new NullPointerException();
            }
            // the last argument marks which parameters take their default values
            ApiManager.withdraw$default(apiManager, activity.blockChainName, activity.addressId, activity.fee,
                    "","", activity.receiptAmount, activity.symbol, activity.addressContent, null, null, "0", 768)
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(@Nullable  Object o) {
                            // No dialog was opened on this path, so success only shows the
                            // snackbar and closes the screen.
                            Window window = activity.getWindow();
                            SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                                    ,activity.getString(R.string.submit_success),true);
                            e.g.a.a.g.a(activity);
                            activity.finish();
                        }
                        @Override
                        public void showErrorMessage(@Nullable String message) {
                            // Unlike the dialog paths, the error message is also shown as a
                            // snackbar on the activity window.
                            handleErrorCode(-1,message);
                            Window window = activity.getWindow();
                            SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null
                                    ,message,false);

                        }
                    });
        }
    }
}
