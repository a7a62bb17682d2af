/*
 * Handles the balance answer for the OTC transfer fragment. It clears the amount field, then shows
 * the exchange and deposit balances, each followed by the fragment's coin name. It also keeps the
 * exchange balance as a number in exchangeNormalValue. Errors only show the server message in a
 * toast.
 */
package app.otc.asset.callback;

import android.widget.TextView;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import app.util2.AppUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.DepositTransherBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCTransferFragment;
import com.garvarex.exchange.widget.ClearEditText;

import org.jetbrains.annotations.Nullable;

public final class TransferInfoCallback extends BaseObserver {
    public final OTCTransferFragment fragment;

    public TransferInfoCallback(OTCTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int i, @Nullable String message) {
        super.handleErrorCode(i, message);
        CommonUtils.showToast(MalFinanceApp.app, message);
    }

    @Override
    public void onSuccess(Object t) {
        DepositTransherBean bean = (DepositTransherBean) t;
        // The amount field is cleared on every success, even when the body is null.
        ClearEditText editText = (ClearEditText) fragment._$_findCachedViewById(R.id.fragment_otc_transfer_edittext);
        if (editText != null) {
            editText.setText("");
        }
        if (bean != null) {
            OTCTransferFragment fragment = this.fragment;
            String str = CommonUtils.showSNormal(bean.getExchangeBalance());
            // The value is parsed from the formatted string rather than the raw balance, so it
            // equals the figure the user is shown.
            fragment.exchangeNormalValue = Double.parseDouble(str);
            TextView tv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_transfer_first_content);
                String str2 = fragment.coinName;

            // The first line's text starts from the formatted exchange balance; appendAndShow then
            // gets it together with coinName and the target view.
            StringBuilder sb = AppUtils.newEmptyBuilder(tv, "fragment_otc_transfer_first_content")
                    .append(CommonUtils.showSNormal(Double.valueOf(bean.getExchangeBalance())).toString());

            AppUtils.appendAndShow(sb, str2, tv);
            // The same steps repeat for the second line, using the deposit balance.
            tv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_transfer_second_content);
            str2 = fragment.coinName;
            sb = AppUtils.newEmptyBuilder(tv, "fragment_otc_transfer_second_content")
                    .append(CommonUtils.showSNormal(Double.valueOf(bean.getDepositBalance())).toString());

            AppUtils.appendAndShow(sb, str2, tv);
        }
    }

}
