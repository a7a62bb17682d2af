/*
 * Turns clicks on the OTC account fragment's views into navigation, with the int kind given at
 * construction choosing the branch for one view. Most branches first run a LoginManager check and
 * open their screen only when that check returns true. The profile-center, register and notice
 * branches open their screens without any check. The payment-method branch also needs the cached
 * user info to be at auth level exactly 1, and any kind outside 0 to 9 throws when clicked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.coin.LoginManager;
import app.common.CommonUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.login.RegisterActivity;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.otc.activity.BlackListActivity;
import com.garvarex.exchange.otc.activity.MyAssetActivity;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.otc.fragment.OTCAccountFragment;
import com.garvarex.exchange.ui.new_ui.MailActivity;
import com.garvarex.exchange.ui.new_ui.NoticeActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;
import r2.j.b.Intrinsics;

public final class OtcAccountClickListener implements View.OnClickListener  {
    // Selects which view of the fragment this listener handles
    public final int kind;
    /**
     * Held as Object and cast to OTCAccountFragment in every branch, so passing any other type
     * fails with a ClassCastException at click time rather than at construction.
     */
    public final Object fragment;

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                // The fragment overload of the login check is used here with true; the safety
                // settings screen opens only on a true result, and a false result just returns.
                if (LoginManager.checkLoginForFragment((OTCAccountFragment) this.fragment, true)) {
                    ((OTCAccountFragment) this.fragment).startActivity(new Intent(((OTCAccountFragment) this.fragment).getActivity(), SafetySettingActivity.class));
                    return;
                }
                return;
            }
            case 1: {
                // The result of the check is not read, so this view's click does nothing beyond
                // what the login check itself does.
                LoginManager.checkLoginForFragment((OTCAccountFragment) this.fragment, true);
                return;
            }
            case 2: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch fails instead of building an intent with a null context.
                FragmentActivity requireActivity = ((OTCAccountFragment) this.fragment).requireActivity();
                Intrinsics.b(requireActivity, "requireActivity()");
                Intrinsics.f(requireActivity, "context");
                Intent intent = new Intent();
                intent.setClass(requireActivity, (Class<?>) PersonalCenterActivity.class);
                requireActivity.startActivity(intent);
                return;
            }
            case 3: {
                FragmentActivity requireActivity2 = ((OTCAccountFragment) this.fragment).requireActivity();
                Intrinsics.b(requireActivity2, "requireActivity()");
                // The register screen opens with no login check, so it is reachable while logged
                // out.
                RegisterActivity.start(requireActivity2);
                return;
            }
            case 4: {
                // getContext can be null when the fragment is detached; the context-based check
                // receives it as is, and the asset screen then uses requireContext.
                if (LoginManager.checkLogin(((OTCAccountFragment) this.fragment).getContext(), true)) {
                    MyAssetActivity.Companion companion = MyAssetActivity.companion;
                    Context requireContext = ((OTCAccountFragment) this.fragment).requireContext();
                    Intrinsics.b(requireContext, "requireContext()");
                    // The companion is passed in explicitly, along with the context and the two
                    // int arguments of the defaults helper.
                    MyAssetActivity.Companion.startWithDefaults(companion, requireContext, 0, 2);
                    return;
                }
                return;
            }
            case 5: {
                if (LoginManager.checkLogin(((OTCAccountFragment) this.fragment).getContext(), true)) {
                    Context context = ((OTCAccountFragment) this.fragment).requireContext();
                    Intrinsics.b(context, "requireContext()");
                    BlackListActivity.start(context);
                    return;
                }
                return;
            }
            case 6: {
                if (LoginManager.checkLogin(((OTCAccountFragment) this.fragment).getContext(), true)) {
                    LoginManager loginManager = LoginManager.getInstance();
                    Intrinsics.b(loginManager, "LoginManager.getInstance()");
                    UserInfoData data = loginManager.getUserInfoData();
                    // The screen opens only at auth level 1. A null user info or any other level
                    // falls through to the toast, so level 2, for example, shows the need_auth_lv2
                    // text and opens nothing.
                    if (data != null && data.getAuthLevel() == 1) {
                        Context context2 = ((OTCAccountFragment) this.fragment).requireContext();
                        Intrinsics.b(context2, "requireContext()");
                        PaymentMethodActivity.start(context2);
                        return;
                    }
                    CommonUtils.showToast(((OTCAccountFragment) this.fragment).getContext(), ((OTCAccountFragment) this.fragment).getString(R.string.need_auth_lv2));
                    return;
                }
                return;
            }
            case 7: {
                if (LoginManager.checkLogin(((OTCAccountFragment) this.fragment).getContext(), true)) {
                    ((OTCAccountFragment) this.fragment).startActivity(new Intent(((OTCAccountFragment) this.fragment).getActivity(), PersonalInfoActivity.class));
                    return;
                }
                return;
            }
            case 8: {
                if (LoginManager.checkLogin(((OTCAccountFragment) this.fragment).getContext(), true)) {
                    ((OTCAccountFragment) this.fragment).startActivity(new Intent(((OTCAccountFragment) this.fragment).getActivity(), MailActivity.class));
                    return;
                }
                return;
            }
            case 9: {
                ((OTCAccountFragment) this.fragment).startActivity(new Intent(((OTCAccountFragment) this.fragment).getActivity(), NoticeActivity.class));
                return;
            }
            default: {
                // Throwing null raises a NullPointerException, so an unmapped kind fails on its
                // first click.
                throw null;
            }
        }
    }

    /**
     * kind must be one of the cases 0 to 9 above, and the constructor does not check it.
     */
    public OtcAccountClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
