package app.otc.asset.callback;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.SnackbarUtil;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCRechargeFragment.AddressCallback;

/**
 * Shows string resource R.string.image_save_failed with a false flag in the fragment's v_container.
 * SaveQrCodeClickListener makes the same call when saving fails.
 */
public final class RechargeTipClickListener implements View.OnClickListener {
    public final AddressCallback fragment;

    public RechargeTipClickListener(AddressCallback callback) {
        fragment = callback;
    }

    @Override
    public final void onClick(View view) {
        SnackbarUtil.show((CoordinatorLayout) this.fragment.this$0.findCachedViewById(R.id.v_container),
                this.fragment.this$0.getString(R.string.image_save_failed), false);
    }
}
