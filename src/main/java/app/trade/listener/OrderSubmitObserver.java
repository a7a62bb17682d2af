/*
 * Reports the outcome of a submitted contract order on the fragment's screen. An error shows its
 * message in a snackbar; success clears the price input, shows the order-committed snackbar, then
 * resets the fragment's inputs and refreshes its order info.
 */
package app.trade.listener;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;

import org.jetbrains.annotations.Nullable;

public final class OrderSubmitObserver extends BaseObserver<Object> {
    public final ContractTradeFragment fragment;

    public OrderSubmitObserver(ContractTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        // With no activity or no window, the snackbar helper is given a null view.
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        SnackbarHelper.INSTANCE.showSnackbar(
                decorView,
                message,
                false);
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        EditText etPrice = (EditText) fragment.getCachedView(R.id.et_price);
        if (etPrice != null) {
            etPrice.setText("");
        }
        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        SnackbarHelper.INSTANCE.showSnackbar(
                decorView,
                fragment.getString(R.string.order_commit_success),
                true);

        // Inputs are reset and order info is refreshed with the fragment's current leverage only
        // after the success message has been shown.
        ContractTradeFragment.resetInputs(fragment);
        ContractTradeFragment.refreshOrderInfo(fragment, fragment.leverage, null, false, false, 14);
    }
}
