/*
 * Handles the clicks of the OTC screening screen, with the action picked by the index given at
 * construction. Index 0 resets the filter form and the activity's filter fields to their defaults.
 * Index 1 returns the chosen keys to the caller and closes the screen. Indexes 2 to 4 open
 * OTCChangePaymentActivity with modes 0, 1 and 2. Any other index throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCChangePaymentActivity;
import com.garvarex.exchange.otc.activity.OTCScreeningActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtcScreeningClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // The reset clears the search text, then restores each label to its default
                // string: the payment method prompt, CNY and all regions.
                EditText editText = (EditText) ((OTCScreeningActivity) this.activity)
                        .findCachedViewById(R.id.activity_otc_screening_edittext);
                editText.setText("");
                TextView textView = (TextView) ((OTCScreeningActivity) this.activity)
                        .findCachedViewById(R.id.activity_otc_screening_pay_type);
                Intrinsics.b(textView, "activity_otc_screening_pay_type");
                textView.setText(((OTCScreeningActivity) this.activity).getString(R.string.otc_select_payment_method));
                TextView textView2 = (TextView) ((OTCScreeningActivity) this.activity)
                        .findCachedViewById(R.id.activity_otc_screening_currency_type);
                Intrinsics.b(textView2, "activity_otc_screening_currency_type");
                textView2.setText(((OTCScreeningActivity) this.activity).getString(R.string.otc_CNY));
                TextView textView3 = (TextView) ((OTCScreeningActivity) this.activity)
                        .findCachedViewById(R.id.activity_otc_screening_region_type);
                Intrinsics.b(textView3, "activity_otc_screening_region_type");
                textView3.setText(((OTCScreeningActivity) this.activity).getString(R.string.otc_region_all));
                ((OTCScreeningActivity) this.activity).payType = "";
                OTCScreeningActivity oTCScreeningActivity = (OTCScreeningActivity) this.activity;
                String string = oTCScreeningActivity.getString(R.string.otc_CNY);
                Intrinsics.b(string, "getString(R.string.otc_CNY)");
                oTCScreeningActivity.currencyType = string;
                ((OTCScreeningActivity) this.activity).regionType = "";
                ((OTCScreeningActivity) this.activity).currencyKey = "CNY";
                ((OTCScreeningActivity) this.activity).payTypeKey = "";
                ((OTCScreeningActivity) this.activity).regionKey = "";
                return;
            case 1:
                // The region key is sent under the extra name isBlockTrade, next to payCoin and
                // payment. Result code -1 equals Activity.RESULT_OK, so the caller sees a
                // successful result carrying these extras.
                Intent intent = new Intent();
                intent.putExtra("isBlockTrade", ((OTCScreeningActivity) this.activity).regionKey);
                intent.putExtra("payCoin", ((OTCScreeningActivity) this.activity).currencyKey);
                intent.putExtra("payment", ((OTCScreeningActivity) this.activity).payTypeKey);
                ((OTCScreeningActivity) this.activity).setResult(-1, intent);
                ((OTCScreeningActivity) this.activity).finish();
                return;
            case 2:
                // The second argument is the mode passed to OTCChangePaymentActivity: 0, 1 and 2
                // for indexes 2, 3 and 4. symbolOpen is passed through unchanged.
                OTCChangePaymentActivity.companion.start((OTCScreeningActivity) this.activity, 0,
                        ((OTCScreeningActivity) this.activity).symbolOpen);
                return;
            case 3:
                OTCChangePaymentActivity.companion.start((OTCScreeningActivity) this.activity, 1,
                        ((OTCScreeningActivity) this.activity).symbolOpen);
                return;
            case 4:
                OTCChangePaymentActivity.companion.start((OTCScreeningActivity) this.activity, 2,
                        ((OTCScreeningActivity) this.activity).symbolOpen);
                return;
            default:
                throw null;
        }
    }

    // Selects the action run by onClick.
    public final int caseIndex;
    /**
     * Must be an OTCScreeningActivity, since every case casts it.
     */
    public final Object activity;

    public OtcScreeningClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.activity = obj;
    }
}
