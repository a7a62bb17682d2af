/*
 * Handles the response to removing one entry from the contract screen's list. On success it shows
 * a confirmation snackbar, drops the row at the stored position from the fragment's adapter and
 * refreshes the summary. On an error code it only shows the server message.
 */
package app.trade.listener;

import android.app.Activity;

import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.R;

public final class ContractRemoveCallback extends BaseObserver<Object> {
    public final ContractTradeFragment fragment;
    /**
     * Adapter index captured when the request was made. It must still point at the same row when
     * the response arrives, because it is used for removal without re-checking.
     */
    public final int position;


    public ContractRemoveCallback(ContractTradeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String errMsg) {
        Activity activity = fragment.getActivity();
        SnackbarHelper.INSTANCE.showSnackbar(activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null, errMsg, false);
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        Activity activity = fragment.getActivity();
        SnackbarHelper.INSTANCE.showSnackbar(activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null, fragment.getString(R.string.contract_remove_success), true);
        // The row leaves the adapter only after the server reports success, and the summary
        // refresh runs after that change.
        fragment.adapter.remove(position);
        ContractTradeFragment.refreshSummary(fragment);
    }
}
