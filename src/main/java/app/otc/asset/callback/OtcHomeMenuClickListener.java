/*
 * Maps taps on the menu items of the trading home page's popup to screens. Some entries first
 * require a login, and one also requires an auth level of 1. After a tap is handled without an
 * early return, the popup window is dismissed. A guard that fails returns before the dismiss, so
 * the popup stays open.
 */
package app.otc.asset.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.BlackListActivity;
import com.garvarex.exchange.otc.activity.OTCOrdersActivity;
import com.garvarex.exchange.otc.activity.OTCTransferActivity;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.otc.fragment.OTCHomePageFragment;

import app.market.coin.LoginGuard;
import app.common.CommonUtils;
import app.widget.PopupHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OtcHomeMenuClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OTCHomePageFragment fragment;

    public OtcHomeMenuClickListener(OTCHomePageFragment oTCHomePageFragment) {
        this.fragment = oTCHomePageFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Position map: 0 opens the transfer screen for USDT into "otc", 1 opens orders, 2 opens
        // payment methods, and 4 opens the blacklist. Position 3, or any other position, only
        // dismisses the popup.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 4) {
                        // The blacklist and payment-method entries need a login. Positions 0 and 1
                        // open without this check.
                        if (!LoginGuard.checkLogin(this.fragment, true)) {
                            return;
                        }
                        OTCHomePageFragment oTCHomePageFragment = this.fragment;
                        Context requireContext = oTCHomePageFragment.requireContext();
                        Intrinsics.b(requireContext, "requireContext()");
                        BlackListActivity.start(requireContext);
                    }
                } else {
                    if (!LoginGuard.checkLogin(this.fragment, true)) {
                        return;
                    }
                    UserInfoData userInfo = e.d.a.a.a.a0("LoginManager.getInstance()");
                    // Only an auth level of exactly 1 passes. A missing user or any other level
                    // gets the toast, and the popup stays open.
                    if (userInfo == null || userInfo.getAuthLevel() != 1) {
                        CommonUtils.showToast(MalFinanceApp.appContext, CommonUtils.getResString(R.string.otc_auth_nothing));
                        return;
                    }
                    OTCHomePageFragment oTCHomePageFragment2 = this.fragment;
                    Context requireContext2 = oTCHomePageFragment2.requireContext();
                    Intrinsics.b(requireContext2, "requireContext()");
                    PaymentMethodActivity.start(requireContext2);
                }
            } else {
                OTCHomePageFragment oTCHomePageFragment3 = this.fragment;
                Context requireContext3 = oTCHomePageFragment3.requireContext();
                Intrinsics.b(requireContext3, "requireContext()");
                Intrinsics.f(requireContext3, "context");
                requireContext3.startActivity(new Intent(requireContext3, OTCOrdersActivity.class));
            }
        } else {
            OTCHomePageFragment oTCHomePageFragment4 = this.fragment;
            Context requireContext4 = oTCHomePageFragment4.requireContext();
            Intrinsics.b(requireContext4, "requireContext()");
            OTCTransferActivity.start(requireContext4, "USDT", "otc");
        }
        // The popup is dismissed only when a popup holder and its window both exist.
        PopupHolder popupHolder = this.fragment.popupWindow;
        if (popupHolder != null) {
            PopupWindow window = popupHolder.window;
            if (window != null) {
                window.dismiss();
            }
        }
    }
}
