/*
 * Observer with no logic of its own: both the error path and the success path go straight to one
 * TransferInfoCallback tied to the fragment.
 */
package base.app.core.otc.subscriber;

import app.network.gson.BaseObserver;
import app.otc.asset.callback.TransferInfoCallback;

import com.garvarex.exchange.otc.fragment.OTCTransferFragment;

/**
 * Result of a deposit-account transfer (OtcService.bibaoTransfer) on the transfer screen: the
 * same handling as a balance query (TransferInfoCallback), which clears the amount and shows both
 * balances returned.
 */
public final class BibaoTransferSubscriber extends BaseObserver<Object> {
    private final TransferInfoCallback display;

    public BibaoTransferSubscriber(OTCTransferFragment fragment) {
        // One callback per subscriber, created up front, so every result of this request reaches
        // the same fragment.
        this.display = new TransferInfoCallback(fragment);
    }

    @Override
    public void handleErrorCode(int code, String msg) {
        display.handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(Object result) {
        display.onSuccess(result);
    }
}
