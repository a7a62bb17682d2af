/*
 * Holds no state. The one helper passes the tag to AppUtils.loadUserInfo and returns its result
 * unchanged.
 */
package app.outlined;

import com.garvarex.exchange.bean.UserInfoData;

import app.util2.AppUtils;

/**
 * Small helpers split out of the screens; here the current user's cached info.
 */
public final class Outlined {

    private Outlined() {
    }

    /** LoginManager's cached user info, null when none; tag names the checked expression. */
    public static UserInfoData currentUserInfo(String tag) {
        return AppUtils.loadUserInfo(tag);
    }
}
