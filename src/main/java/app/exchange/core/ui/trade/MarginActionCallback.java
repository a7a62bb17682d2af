/*
 * Observes the margin request. On success it reloads the position list through the fragment, then
 * shows the success snackbar only while the fragment is attached, because getString needs an
 * attached fragment. An error shows the server's message without that check.
 */
package app.exchange.core.ui.trade;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.PositionFragment;

/**
 * Result of adding or reducing a position's margin: success reloads the positions and tells the
 * user; an error shows the server's message.
 */
public final class MarginActionCallback extends BaseObserver<Object> {
    public final PositionFragment fragment;

    public MarginActionCallback(PositionFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    private View decorView() {
        // Null when the fragment has no activity or the activity has no window; the snackbar
        // helper receives that null.
        Activity activity = fragment.getActivity();
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // The reload runs even when the fragment is detached; only the message is skipped.
        PositionFragment.refreshData(fragment);
        if (!fragment.isAdded()) {
            return;
        }
        SnackbarHelper.showSnackbar(decorView(), fragment.getString(R.string.api_11009), true);
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String errorMsg) {
        // errorMsg may be null and is passed to the snackbar unchanged.
        SnackbarHelper.showSnackbar(decorView(), errorMsg, false);
    }
}
