/*
 * Sends a new withdrawal address, together with the verification code entered in the dialog. It
 * ensures the shared ApiManager exists, sends the chain id, symbol, coin code, name, remark, memo,
 * trust flag and code, then reports the result. Errors arrive through showErrorMessage and appear
 * in a snackbar. Success shows a snackbar and closes the host activity. The dialog is dismissed as
 * soon as the request starts.
 */
package app.asset.address;

public final class SubmitAddressCallback implements app.verify.dialog.ExchangeDialogs.OnInputListener {
    public SubmitAddressCallback(com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment fragment, String chainId, String coinCode, String remark) {
        this.fragment = fragment;
        this.chainId = chainId;
        this.coinCode = coinCode;
        this.remark = remark;
    }
    
    @Override()
    public void onInput(@org.jetbrains.annotations.Nullable()
    java.lang.String name, @org.jetbrains.annotations.Nullable()
    java.lang.String verificationCode, @org.jetbrains.annotations.Nullable()
    java.lang.String memo) {
        // Create the shared API client on first use
        if (app.api.ApiManager.instance == null) {
            // Double-checked locking: the second null test, made under the class lock, keeps the
            // instance single when two threads arrive together.
            synchronized (app.api.ApiManager.class) {
                if (app.api.ApiManager.instance == null) {
                    app.api.ApiManager.instance = new app.api.ApiManager(null);
                }
            }
        }
        app.api.ApiManager apiManager = app.api.ApiManager.instance;
        // A null client here throws a NullPointerException before any request is made.
        if (apiManager == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // A null name, memo or verification code is sent as an empty string, and the trust flag as
        // "1" or "0".
        apiManager.addWalletAddress(chainId, this.fragment.symbol, coinCode, name == null ? "" : name, remark, memo == null ? "" : memo, this.fragment.trustAddress ? "1" : "0", verificationCode == null ? "" : verificationCode)
                .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new app.network.gson.BaseObserver<java.lang.Object>() {
            @java.lang.Override()
            public void showErrorMessage(@org.jetbrains.annotations.Nullable()
            java.lang.String message) {
                // The message goes through handleErrorCode with code -1 before the snackbar, so
                // the base error handling also runs for it.
                handleErrorCode(-1, message);
                android.view.Window window = com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment.getFragmentActivity(SubmitAddressCallback.this.fragment).getWindow();
                app.leverage.SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, message, false);
            }
            
            @java.lang.Override()
            public void onSuccess(@org.jetbrains.annotations.Nullable()
            java.lang.Object result) {
                android.view.Window window = com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment.getFragmentActivity(SubmitAddressCallback.this.fragment).getWindow();
                app.leverage.SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, SubmitAddressCallback.this.fragment.getString(com.garvarex.exchange.R.string.add_withdraw_address_success_for_verified_yet), true);
                SubmitAddressCallback.this.fragment.getHostActivity().finish();
            }
        });
        // This runs right after subscribing, so the dialog closes before the reply; the outcome
        // appears on the host window.
        androidx.fragment.app.DialogFragment dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment fragment;
    public final String chainId;
    public final String coinCode;
    public final String remark;
}
