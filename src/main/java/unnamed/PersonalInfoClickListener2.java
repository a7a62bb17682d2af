/*
 * Handles two clicks on the personal info screen, chosen by kind: 0 opens the nickname dialog, and
 * 1 opens real-name certification only when the activity's cached user info has auth level 2 or 3.
 * The activity's userInfoData must already be set before kind 1 is clicked.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;
import r2.j.b.Intrinsics;

public final class PersonalInfoClickListener2 implements View.OnClickListener  {
    // Selects which view of the activity this listener handles
    public final int kind;
    /**
     * Cast to PersonalInfoActivity in every branch, so any other type fails on click.
     */
    public final Object activity;

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                PersonalInfoActivity.showNicknameDialog((PersonalInfoActivity) activity);
                return;
            }
            case 1: {
                PersonalInfoActivity instance = (PersonalInfoActivity) activity;
                UserInfoData userInfoData = instance.userInfoData;
                // A userInfoData that is still unset ends in an exception here instead of being
                // treated as unverified.
                if (userInfoData == null) {
                    Intrinsics.m("userInfoData");
                    throw null;
                }
                // The field is read again below for the level-3 test. At level 1, for example,
                // neither test matches and the click does nothing.
                if (userInfoData.getAuthLevel() == 2) {
                    RealNameCertificationActivity.launch((PersonalInfoActivity) activity);
                    return;
                }
                UserInfoData userInfoData2 = ((PersonalInfoActivity) activity).userInfoData;
                if (userInfoData2 != null) {
                    if (userInfoData2.getAuthLevel() == 3) {
                        RealNameCertificationActivity.launch((PersonalInfoActivity) activity);
                        return;
                    }
                    return;
                } else {
                    Intrinsics.m("userInfoData");
                    throw null;
                }
            }
            default: {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        }
    }

    public PersonalInfoClickListener2(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
