/*
 * Handles four clicks on the safety settings screen, chosen by the construction index. Indexes 0
 * and 3 open NewVerifyActivity with modes 1 and 2. Indexes 1 and 2 open BindMobileOrEmailActivity
 * with modes 0 and 1 and the tag VALIDATION_BIND. Any other index throws.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SafetySettingClickListener implements View.OnClickListener {
    // Selects the action run by onClick.
    public final int caseIndex;
    /**
     * Must be a SafetySettingActivity, since every case casts it.
     */
    public final Object activity;
    public SafetySettingClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.activity = obj;
    }
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                NewVerifyActivity.launch((SafetySettingActivity)this.activity, 1);
                return;
            case 1:
                BindMobileOrEmailActivity.launch((SafetySettingActivity)this.activity, 0, "VALIDATION_BIND");
                return;
            case 2:
                // Unlike the other cases, this launches from the activity's context field. When
                // that field is null, Intrinsics.m is called with the field name instead, and
                // nothing is launched.
                SafetySettingActivity safetySettingActivity = (SafetySettingActivity)this.activity;
                Context context = safetySettingActivity.context;
                if (context == null) {
                    Intrinsics.m("context");
                } else {
                    BindMobileOrEmailActivity.launch(context, 1, "VALIDATION_BIND");
                }
                return;
            case 3:
                NewVerifyActivity.launch((SafetySettingActivity)this.activity, 2);
                return;
            default:
                throw null;
        }
    }

}
