/*
 * Click listener on a FragmentNewOtcTradingDetail that shows one informational alert through
 * ExchangeDialogs.defaultBuilder, with the alert_content_otcRPdesc text and an alert_common_iknow
 * button. Both kinds build the same alert and differ only in the picker callback: kind 0 passes an
 * IdlePickerCallback and kind 1 a NullPickerCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.verify.dialog.ExchangeDialogs;
import app.trade.listener.IdlePickerCallback;
import app.trade.listener.NullPickerCallback;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import r2.j.b.Intrinsics;

public final class TradingDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TradingDetailClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
                // requireContext throws an IllegalStateException when the fragment is not
                // attached, so clicks must arrive while it is added.
                Context requireContext = ((FragmentNewOtcTradingDetail) this.target).requireContext();
                Intrinsics.b(requireContext, "requireContext()");
                String string = ((FragmentNewOtcTradingDetail) this.target).getString(R.string.alert_content_otcRPdesc);
                Intrinsics.b(string, "getString(R.string.alert_content_otcRPdesc)");
                IdlePickerCallback idlePickerCallback = new IdlePickerCallback();
                String string2 = ((FragmentNewOtcTradingDetail) this.target).getString(R.string.alert_common_iknow);
                Intrinsics.b(string2, "getString(R.string.alert_common_iknow)");
                // Arguments go as context, message, callback, an empty string, then the button
                // label; both kinds must keep this order.
                dialogBuilder.showAlert(requireContext, string, idlePickerCallback, "", string2);
                return;
            case 1:
                ExchangeDialogs.DialogBuilder dialogBuilder2 = ExchangeDialogs.defaultBuilder;
                Context requireContext2 = ((FragmentNewOtcTradingDetail) this.target).requireContext();
                Intrinsics.b(requireContext2, "requireContext()");
                String string3 = ((FragmentNewOtcTradingDetail) this.target).getString(R.string.alert_content_otcRPdesc);
                Intrinsics.b(string3, "getString(R.string.alert_content_otcRPdesc)");
                NullPickerCallback nullPickerCallback = new NullPickerCallback();
                String string4 = ((FragmentNewOtcTradingDetail) this.target).getString(R.string.alert_common_iknow);
                Intrinsics.b(string4, "getString(R.string.alert_common_iknow)");
                // Differs from kind 0 only in the callback object.
                dialogBuilder2.showAlert(requireContext2, string3, nullPickerCallback, "", string4);
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
