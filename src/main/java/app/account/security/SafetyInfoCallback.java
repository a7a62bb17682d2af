/*
 * Fills NewVerifyActivity from the fetched user info. The reply is stored on activity.userInfo,
 * where GesturePwdCallback later reads and saves it. The activity's verifyType picks what the
 * screen shows: the title texts, the account row with its click handler, and the verification
 * switch with its background. Errors dismiss loading and show the server message in a snackbar.
 */
package app.account.security;

import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.NewVerifyActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.ui.new_ui.AccountItemView;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountItemClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * 获取用户信息cb
 * 按验证类型（0 谷歌、1 手机、2 邮箱）设置标题、账号项和开关状态
 */
public final class SafetyInfoCallback extends BaseObserver {
    /**
     * Screen being filled; its verifyType must be set before the reply arrives, since onSuccess
     * only reads it.
     */
    public final NewVerifyActivity activity;

    public SafetyInfoCallback(NewVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        super.handleErrorCode(code, message);
        // On failure no views and no userInfo change; the indicator is dismissed and the message
        // is shown.
        activity.dismissLoading();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = activity.getWindow();
        instance.showSnackbar(window != null ? window.getDecorView() : null, message, false);
    }

    @Override
    public void onSuccess(Object obj) {
        // A reply that is not UserInfoData throws ClassCastException here.
        UserInfoData userInfoData = (UserInfoData) obj;
        // A null reply does nothing at all, so the loading indicator stays visible.
        if (userInfoData != null) {
            NewVerifyActivity activity = this.activity;
            activity.dismissLoading();
            Intrinsics.checkParameterIsNotNull(userInfoData, "t");
            // Stored before the switch below reads activity.userInfo, so the switch reflects this
            // reply.
            activity.userInfo = userInfoData;
            // verifyType values outside 0 to 2 fall to default and change no views, though
            // userInfo is already stored and loading dismissed.
            switch (activity.verifyType) {
                case 0:
                    // The Google case shows the phone layout but hides the account row and sets no
                    // click handler.
                    RelativeLayout relativeLayout = (RelativeLayout) activity.getCachedView(R.id.rl_phone_layout);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    PersonalCenterView personalCenterView = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
                    if (personalCenterView != null) {
                        // In the Google case the title and the heading use different strings:
                        // safety_text_googleAuth for the title layout and safety_google_auth_title
                        // for the heading.
                        String string = activity.getString(R.string.safety_text_googleAuth);
                        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.safety_text_googleAuth)");
                        personalCenterView.setContentTitle(string);
                    }
                    TextView textView2 = (TextView) activity.getCachedView(R.id.tv_title_name);
                    if (textView2 != null) {
                        textView2.setText(activity.getString(R.string.safety_google_auth_title));
                    }
                    RelativeLayout accountItemView = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView != null) {
                        // GONE rather than INVISIBLE, so the row takes no space.
                        accountItemView.setVisibility(View.GONE);
                    }
                    Switch switchC = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
                    if (switchC != null) {
                        UserInfoData userInfoData2 = activity.userInfo;
                        // Checked unless googleStatus is exactly 0: status 0 gives unchecked, and
                        // 1 or 2 gives checked. The null branch cannot apply here, because
                        // userInfo was just set from a non-null reply.
                        switchC.setChecked(userInfoData2 == null || userInfoData2.getGoogleStatus() != 0);
                    }
                    // The same id is fetched again; each lookup is null-checked on its own, so a
                    // missing switch skips both the check state and the background.
                    Switch switchC2 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
                    if (switchC2 != null) {
                        boolean z2 = true;
                        UserInfoData userInfoData3 = activity.userInfo;
                        if (userInfoData3 != null && userInfoData3.getGoogleStatus() == 0) {
                            z2 = false;
                        }
                        // The background state mirrors the check state, using the same
                        // googleStatus rule.
                        activity.setViewBackgroundState(switchC2, z2);
                        return;
                    }
                    return;
                // The phone case uses the phone-auth text for both the toolbar title and the
                // heading.
                case 1:
                    RelativeLayout relativeLayout2 = (RelativeLayout) activity.getCachedView(R.id.rl_phone_layout);
                    if (relativeLayout2 != null) {
                        relativeLayout2.setVisibility(View.VISIBLE);
                    }
                    TextView textView3 = (TextView) activity.getCachedView(R.id.tv_title_name);
                    if (textView3 != null) {
                        textView3.setText(activity.getString(R.string.safety_text_phoneAuth));
                    }
                    PersonalCenterView personalCenterView2 = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
                    if (personalCenterView2 != null) {
                        String string2 = activity.getString(R.string.safety_text_phoneAuth);
                        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.safety_text_phoneAuth)");
                        personalCenterView2.setContentTitle(string2);
                    }
                    AccountItemView accountItemView2 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView2 != null) {
                        // The account row shows the bound mobile number from this reply, not from
                        // a stored copy.
                        accountItemView2.setTitle(userInfoData.getMobileNumber());
                    }
                    AccountItemView accountItemView3 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView3 != null) {
                        // The status text is always the bound text, whatever the number holds.
                        accountItemView3.setStatusText(activity.getString(R.string.status_bound));
                    }
                    RelativeLayout accountItemView4 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView4 != null) {
                        // The phone row registers AccountItemClickListener with 0, and the email
                        // row with 1.
                        accountItemView4.setOnClickListener(new AccountItemClickListener(0, activity));
                    }
                    Switch switchC3 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
                    if (switchC3 != null) {
                        // The switch follows isOpenMobileCheck: 0 leaves it off and any other
                        // value turns it on; the background uses the same test.
                        switchC3.setChecked(userInfoData.isOpenMobileCheck() != 0);
                    }
                    Switch switchC4 = (Switch) activity.getCachedView(R.id.switch_gesture_pwd);
                    if (switchC4 != null) {
                        activity.setViewBackgroundState(switchC4, userInfoData.isOpenMobileCheck() != 0);
                        return;
                    }
                    return;
                case 2:
                    // The email case hides the phone layout and never touches the switch, so the
                    // switch keeps its earlier check state.
                    RelativeLayout relativeLayout3 = (RelativeLayout) activity.getCachedView(R.id.rl_phone_layout);
                    if (relativeLayout3 != null) {
                        relativeLayout3.setVisibility(View.GONE);
                    }
                    PersonalCenterView personalCenterView3 = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
                    if (personalCenterView3 != null) {
                        String string3 = activity.getString(R.string.safety_text_mailAuth);
                        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.safety_text_mailAuth)");
                        personalCenterView3.setContentTitle(string3);
                    }
                    TextView textView4 = (TextView) activity.getCachedView(R.id.tv_title_name);
                    if (textView4 != null) {
                        textView4.setText(activity.getString(R.string.safety_text_mailAuth));
                    }
                    AccountItemView accountItemView5 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView5 != null) {
                        // The account row shows the email from this reply, together with the bound
                        // status text.
                        accountItemView5.setTitle(userInfoData.getEmail());
                    }
                    AccountItemView accountItemView6 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView6 != null) {
                        accountItemView6.setStatusText(activity.getString(R.string.status_bound));
                    }
                    RelativeLayout accountItemView7 = (AccountItemView) activity.getCachedView(R.id.aiv_account);
                    if (accountItemView7 != null) {
                        accountItemView7.setOnClickListener(new AccountItemClickListener(1, activity));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
