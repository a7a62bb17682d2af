/*
 * Receives a pay ID from the server and shows or hides the internal-transfer row on the chain
 * withdrawal screen. A null ID hides the row. A non-null ID shows the row, writes the ID into the
 * account text and makes the row clickable through a WithdrawClickListener that holds this
 * callback and the ID. Nothing is touched once the host activity is finishing or destroyed.
 */
package app.trade.listener;

import android.view.View;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment;
import com.ruffian.library.widget.RRelativeLayout;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.util2.AppUtils;

public final class WithdrawChainCallback extends BaseObserver<Integer> {

    public final WithDrawChainFragment fragment;


    public WithdrawChainCallback(WithDrawChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String errMsg) {
        super.handleErrorCode(errCode, errMsg);
    }

    @Override
    public void onSuccess(Integer payId) {

        // getHostActivity and getAttachedActivity are dereferenced directly, so both must be
        // non-null when the response arrives. The early return keeps the code from touching views
        // of an activity that is going away.
        if (WithDrawChainFragment.getHostActivity(fragment).isFinishing() || fragment.getAttachedActivity().isDestroyed()) {
            return;
        }

        // On a null ID the row is only hidden. A click listener set by an earlier response stays
        // attached.
        if (payId == null) {
            RRelativeLayout rlInternalTransfer = (RRelativeLayout) fragment.findCachedView(R.id.rl_internal_transfer);
            if (rlInternalTransfer != null) {
                rlInternalTransfer.setVisibility(View.GONE);
            }
        } else {
            RRelativeLayout rlInternalTransfer = (RRelativeLayout) fragment.findCachedView(R.id.rl_internal_transfer);
            if (rlInternalTransfer != null) {
                rlInternalTransfer.setVisibility(View.VISIBLE);
            }
            TextView tvInternalTransferAccount = (TextView) fragment.findCachedView(R.id.tv_internal_transfer_account);
            if (tvInternalTransferAccount != null) {
                String string = fragment.getString(R.string.pay_id_account);
                // The ID is written as its int value into the pay-ID string, which takes one
                // argument.
                AppUtils.formatToView(new Object[]{String.valueOf(payId.intValue())}, 1, string, "java.lang.String.format(format, *args)", tvInternalTransferAccount);
            }
            RRelativeLayout rlClick = (RRelativeLayout) fragment.findCachedView(R.id.rl_internal_transfer);
            if (rlClick != null) {
                // The listener goes on the same row that was just shown, found again by the same
                // id. A later non-null response replaces it with a listener for the new ID.
                rlClick.setOnClickListener(new WithdrawClickListener(this, payId));
            }
        }
    }
}
