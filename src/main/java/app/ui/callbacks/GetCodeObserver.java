/*
 * Observes the send-code request started from ComGetCodeView and starts the view's countdown once
 * the request completes. A failure never starts the countdown. It shows a degraded-network message
 * only when the device reports no network connection, and any other failure is dropped without a
 * message. onNext and onSubscribe only check their arguments, so neither the payload nor the
 * Disposable is kept.
 */
package app.ui.callbacks;

import android.content.Context;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.ComGetCodeView;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.Observer;
import p2.a.a.c.Disposable;

import r2.j.b.Intrinsics;

import app.common.CommonUtils;

public final class GetCodeObserver implements Observer<Object> {
    public final Context context;
    public final ComGetCodeView view;

    public GetCodeObserver(ComGetCodeView comGetCodeView, Context context2) {
        this.view = comGetCodeView;
        this.context = context2;
    }

    public void onComplete() {
        // Under the Observer contract a stream ends with either onComplete or onError, never both,
        // so the countdown starts only after a successful send.
        ComGetCodeView.startCountdown(this.view, this.context);
    }

    public void onError(@NotNull Throwable e) {
        Intrinsics.f(e, "e");
        if (!CommonUtils.isNetworkConnected(MalFinanceApp.getAppContext())) {
            CommonUtils.showMessage(MalFinanceApp.getAppContext().getString(R.string.exchange_error_netDegrade));
        }
    }

    public void onNext(@NotNull Object obj) {
        Intrinsics.f(obj, "o");
    }

    public void onSubscribe(@NotNull Disposable disposable) {
        Intrinsics.f(disposable, "d");
    }
}
