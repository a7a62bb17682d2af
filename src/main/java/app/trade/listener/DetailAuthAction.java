/*
 * Handles the confirm button of a dialog shown on the trading detail fragment. It checks the given
 * user info and sends the user to whichever setup step is still open. The checks run in a fixed
 * order, so a missing nickname wins over any auth level. Navigation uses the fragment's context,
 * and the fallback message uses its activity window.
 */
package app.trade.listener;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;

import app.leverage.SnackbarHelper;
import app.verify.dialog.ExchangeDialogs.OnConfirmListener;

public final class DetailAuthAction implements OnConfirmListener {
    /**
     * 认证账号信息：
     * 昵称为空时去设置昵称，认证等级为3时去实名认证，
     * 认证等级为1时去安全设置，其他情况提示
     */
    @Override
    public void onConfirm() {
        Context context;
        // The nickname is checked first, so a user with an empty nickname goes to the personal
        // info screen whatever their auth level is.
        if (userInfo.getNickName().length() == 0) {
            Context personalContext = null;
            personalContext = this.fragment.getContext();
            if (personalContext != null) {
                r2.j.b.g.b(personalContext, "context!!");
                PersonalInfoActivity.start((Context) personalContext);
            } else {
                r2.j.b.g.l();
            }
        } else if (userInfo.getAuthLevel() == 3) {
            context = this.fragment.getContext();
            if (context != null) {
                r2.j.b.g.b(context, "context!!");
                RealNameCertificationActivity.launch(context);
            } else {
                r2.j.b.g.l();
            }
        } else if (userInfo.getAuthLevel() != 1) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Activity activity = fragment.getActivity();
            Window window;
            // The snackbar gets a null view when the fragment has no activity or the activity has
            // no window.
            snackbarHelper.showSnackbar(activity != null && (window = activity.getWindow()) != null ? window.getDecorView() : null, this.fragment.getString(R.string.no_upload_identity), false);

        } else {
            context = this.fragment.getContext();
            if (context != null) {
                r2.j.b.g.b(context, "context!!");
                SafetySettingActivity.start(context);
            } else {
                r2.j.b.g.l();
            }
        }
    }
    
    public final FragmentNewOtcTradingDetail fragment;
    
    public final UserInfoData userInfo;
    
    public DetailAuthAction(FragmentNewOtcTradingDetail fragment, UserInfoData userInfo) {
        super();
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

}
