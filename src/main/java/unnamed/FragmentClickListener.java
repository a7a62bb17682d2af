/*
 * One listener class serves four header controls, told apart by the code fixed at construction,
 * and every case acts on the home page fragment it was built with. The buy and sell cases keep the
 * tab index and the child pages' filters in step: the index is set first, then read back for each
 * page.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.market.coin.LoginGuard;
import app.widget.popup.CustomPopupBuilder;

import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.otc.fragment.OTCCommodityInformationFragment;
import com.garvarex.exchange.otc.fragment.OTCHomePageFragment;

/**
 * Clicks of the OTC home page header. Codes: 0 the receiving-methods icon (after the login check),
 * 1 the options icon (opens the popup menu under it), 2 buy and 3 sell (restyle the tabs and
 * refilter every coin page for that side).
 */
public final class FragmentClickListener implements View.OnClickListener {
    private final int code;
    private final OTCHomePageFragment fragment;

    public FragmentClickListener(int code, OTCHomePageFragment fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                // When checkLogin returns false, no screen opens from here.
                if (LoginGuard.checkLogin(fragment, true)) {
                    PaymentMethodActivity.Companion.start(fragment.requireContext());
                }
                return;
            case 1:
                // The popup may not be built yet; while it is null the click does nothing.
                CustomPopupBuilder popup = fragment.popupWindow;
                if (popup != null) {
                    popup.showAsDropDown(view);
                }
                return;
            case 2:
            case 3:
                // Code 2 maps to tab index 0 and code 3 to index 1.
                boolean buy = code == 2;
                fragment.updateTabButtons(buy);
                fragment.setCurrentTabIndex(buy ? 0 : 1);
                // Every child page is cast to OTCCommodityInformationFragment, so a page of
                // another type makes the click throw ClassCastException; the last filter argument
                // is always empty here.
                for (Fragment page : fragment.getFragments()) {
                    ((OTCCommodityInformationFragment) page).updateFilter(fragment.getCurrentTabIndex(),
                            fragment.isBlockTrade(), fragment.getPayCoin(), fragment.getPayment(), "");
                }
                return;
            // Codes outside 0 to 3 do nothing.
            default:
        }
    }
}
