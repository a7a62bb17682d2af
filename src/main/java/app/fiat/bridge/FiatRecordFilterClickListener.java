/*
 * Shows the record-type filter popup, which the record activity holds, as a drop-down anchored
 * under the record type label.
 */
package app.fiat.bridge;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.FiatRecordActivity;

public final class FiatRecordFilterClickListener implements View.OnClickListener {
    public final FiatRecordActivity activity;

    @Override
    public final void onClick(View view) {
        PopupWindow popup = this.activity.adapter;
        // While the activity's popup field is null, clicks do nothing.
        if (popup != null) {
            popup.showAsDropDown((View) ((AppCompatTextView) this.activity.findCachedView(R.id.mTvRecordType)));
        }

    }

    public FiatRecordFilterClickListener(FiatRecordActivity activity) {
        this.activity = activity;
    }
}
