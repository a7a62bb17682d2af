/*
 * Click handler that launches MyAssetActivity from the context of the OTCOrderStateActivity it
 * holds. OrderDetailCallback attaches it to the order screen's cancel button, so that button opens
 * the asset screen.
 */
package app.otc.callback;

import android.content.Context;
import android.view.View;

import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;

import app.util2.AppUtils;

public final class OpenAssetListener implements View.OnClickListener {
    public final OTCOrderStateActivity activity;

    public OpenAssetListener(final OTCOrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyAssetActivity.Companion companion = MyAssetActivity.companion;
        Context context = this.activity.getContext();
        AppUtils.startActivityClass(context, "context", context, MyAssetActivity.class);
    }
}
