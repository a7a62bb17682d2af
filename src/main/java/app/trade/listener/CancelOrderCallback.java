/*
 * Handles the result of cancelling the order at one list position in CVCTradeFragment. On success
 * it shows the cancel_success snackbar, removes that row from entrustAdapter and reloads the
 * entrust orders. On error it passes the message to handleErrorCode with -1 and shows it in a
 * snackbar.
 */
package app.trade.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class CancelOrderCallback extends BaseObserver<Object> {
    public final CVCTradeFragment fragment;

    /**
     * This is the entrustAdapter row index fixed at construction; by the time onSuccess runs it
     * may no longer point at the same row.
     */
    public final int position;

    public CancelOrderCallback(CVCTradeFragment cVCTradeFragment, int i) {
        this.fragment = cVCTradeFragment;
        this.position = i;
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = this.fragment.getActivity();
        // The snackbar is anchored to the activity's decor view, or to null when the fragment has
        // no activity or window.
        View decorView = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
        }
        Context context = this.fragment.getContext();
        snackbarHelper.showSnackbar(decorView, context != null ? context.getString(R.string.cancel_success) : null, true);
        // A stale position throws IndexOutOfBoundsException. It is printed and skipped so the
        // reload below still runs.
        try {
            this.fragment.entrustAdapter.remove(this.position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        CVCTradeFragment.reloadEntrustOrders(this.fragment);
    }


    @Override
    public void showErrorMessage(@Nullable String str) {
        handleErrorCode(-1, str);
        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
        Activity activity = this.fragment.getActivity();
        View decorView = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
        }
        // A null message is shown as an empty string.
        if (str == null) {
            str = "";
        }
        snackbarHelper.showSnackbar(decorView, str, false);
    }
}
