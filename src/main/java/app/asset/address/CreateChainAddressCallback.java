/*
 * Submits a new chain withdrawal address once the dialog reports its fields. It makes sure the
 * shared ApiManager exists, then sends the chain id, the fragment's symbol, coin code, name,
 * remark, memo and trust flag. On error it shows a snackbar; on success it shows a success
 * snackbar and closes the host activity. The input dialog is dismissed as soon as the request
 * starts, without waiting for the result.
 */
package app.asset.address;

import com.garvarex.exchange.R;

public final class CreateChainAddressCallback implements app.verify.dialog.ExchangeDialogs.OnQuadStringCallback {
    public CreateChainAddressCallback(com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment fragment, String chainId, String coinCode, String remark) {
        this.fragment = fragment;
        this.chainId = chainId;
        this.coinCode = coinCode;
        this.remark = remark;
    }
    
    @Override()
    public void onSubmitCallback(@org.jetbrains.annotations.Nullable()
    java.lang.String name, @org.jetbrains.annotations.Nullable()
    java.lang.String account, @org.jetbrains.annotations.Nullable()
    java.lang.String memo, @org.jetbrains.annotations.Nullable()
    java.lang.String verificationCode) {
        // Create the shared API client on first use
        if (app.api.ApiManager.instance == null) {
            // Double-checked locking: the second null test, made under the class lock, stops two
            // threads from each creating an instance.
            synchronized (app.api.ApiManager.class) {
                if (app.api.ApiManager.instance == null) {
                    app.api.ApiManager.instance = new app.api.ApiManager(null);
                }
            }
        }
        app.api.ApiManager apiManager = app.api.ApiManager.instance;
        // A null client here throws a NullPointerException instead of calling the API.
        if (apiManager == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Mask 128 leaves the last argument at its default value
        app.api.ApiManager.addWalletAddress$default(apiManager, chainId, this.fragment.symbol, coinCode, name == null ? "" : name, remark, memo == null ? "" : memo, this.fragment.trustAddress ? "1" : "0", null, 128)
                .subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new app.network.gson.BaseObserver<java.lang.Object>() {
            @java.lang.Override()
            public void handleErrorCode(int errorCode, @org.jetbrains.annotations.Nullable()
            java.lang.String errorMessage) {
                super.handleErrorCode(errorCode, errorMessage);
                // The snackbar is anchored to the decor view of the fragment's activity window, or
                // to null when that window is null.
                android.view.Window window = com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment.getFragmentActivity(CreateChainAddressCallback.this.fragment).getWindow();
                app.leverage.SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, errorMessage, false);
            }
            
            @java.lang.Override()
            public void onSuccess(@org.jetbrains.annotations.Nullable()
            java.lang.Object result) {
                android.view.Window window = com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment.getFragmentActivity(CreateChainAddressCallback.this.fragment).getWindow();
                app.leverage.SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, CreateChainAddressCallback.this.fragment.getString(R.string.address_add_success), true);
                // Finishing the host activity closes the add-address screen after the success
                // message.
                CreateChainAddressCallback.this.fragment.getHostActivity().finish();
            }
        });
        // This runs right after subscribing, so the dialog closes while the request is still
        // pending; its result later appears on the host window.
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
