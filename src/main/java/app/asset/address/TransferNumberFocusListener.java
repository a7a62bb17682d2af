/*
 * Recolors the underline below the transfer amount field as the field gains or loses focus:
 * colorPrimary while focused, color_999999 otherwise.
 */
package app.asset.address;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;

public final class TransferNumberFocusListener implements View.OnFocusChangeListener {

    public final NewVersionTransferActivity activity;

    public TransferNumberFocusListener(NewVersionTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The underline comes from the activity's view cache and may be null; if it is, nothing
        // changes.
        View viewById = activity.findCachedView(R.id.v_number_line);
        if (viewById != null) {
            viewById.setBackgroundResource(hasFocus ? R.color.colorPrimary : R.color.color_999999);
        }
    }
}
