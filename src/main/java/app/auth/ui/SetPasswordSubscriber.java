/*
 * Observer that ends the password-setting flow when it receives an emitted value. It disposes the
 * subscription stored on SetPasswordActivity, then finishes that activity and every activity held
 * in ActivityStack. It then opens RegisterActivity and shows a prompt to log in again. onSubscribe
 * must run before onNext so the activity holds the disposable. Errors and completion are ignored.
 */
package app.auth.ui;

import android.app.Activity;
import android.view.Window;

import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.activity.login.SetPasswordActivity;

import org.jetbrains.annotations.NotNull;

import app.leverage.SnackbarHelper;
import app.market.coin.ActivityStack;
import com.garvarex.exchange.R;

public final class SetPasswordSubscriber implements p2.a.a.b.u {

    public final SetPasswordActivity activity;

    public SetPasswordSubscriber(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NotNull Throwable th) {
        r2.j.b.g.f(th, "e");
    }

    @Override
    public void onNext(Object obj) {
        ((Number) obj).longValue();
        p2.a.a.c.b disposable = this.activity.disposable;
        if (disposable != null) {
            // dispose is called only while the disposable reports that it is not yet disposed.
            Boolean isDisposed = disposable.isDisposed();
            if (isDisposed != null) {
                boolean booleanValue = isDisposed.booleanValue();
                if (!booleanValue) {
                    p2.a.a.c.b disposable2 = this.activity.disposable;
                    if (disposable2 != null) {
                        disposable2.dispose();
                    }
                }
            } else {
                r2.j.b.g.l();
                throw null;
            }
        }
        this.activity.finish();
        // closes every activity still kept on the stack
        if (!ActivityStack.activities.isEmpty()) {
            // The list is cleared only after the loop has finished every activity in it, so it is
            // not changed while being iterated.
            for (Activity it : ActivityStack.activities) {
                it.finish();
            }
            ActivityStack.activities.clear();
        }
        // The finishing activity serves as the context for RegisterActivity.start, and its window
        // still anchors the snackbar below.
        RegisterActivity.start(this.activity);
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.password_set_login_again), false);
    }

    @Override
    public void onSubscribe(@NotNull p2.a.a.c.b disposable) {
        r2.j.b.g.f(disposable, "d");
        // Stored on the activity so that onNext can dispose the subscription.
        this.activity.disposable = disposable;
    }
}
