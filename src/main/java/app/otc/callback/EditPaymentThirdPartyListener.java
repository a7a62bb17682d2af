/*
 * Drives the third-party payment type field. A tap builds a list of payment titles from the shared
 * OtcInfoCache and opens a list dialog with the current type preselected. A pick stores the type
 * in the activity and rewrites the field, the account title, the account hint and the account
 * text. Text filtering passes input through unchanged, and selection changes are ignored.
 */
package app.otc.callback;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.market.coin.OtcInfoCache;
import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 编辑支付方式——输入第三方支付类型
 */
public final class EditPaymentThirdPartyListener implements PwdSettingView.Listener {

    public final EditPaymentActivity activity;

    @Override
    public void onTypeClick() {
        ArrayList<String> strings = new ArrayList<>();
        // The cache is created on first use if no instance exists yet.
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = new OtcInfoCache(null);
        }
        OtcInfoCache cache = OtcInfoCache.instance;
        int selectedIndex = 0;
        int index = 0;

        // index counts every payment, including those whose title is null and is left out of the
        // list.
        for (Iterator<OTCInitInfoBean.ThirdPartyPayment> iterator = cache.getThirdPartyPayments().iterator(); iterator.hasNext(); ++index) {
            OTCInitInfoBean.ThirdPartyPayment payment = iterator.next();
            String title = payment.getTitle();
            if (title != null) {
                strings.add(title);
            }

            //记录当前已选类型的位置
            if (Objects.equals(((PwdSettingView) activity.findCachedViewById(R.id.pet_third_party_type)).getText(), payment.getTitle())) {
                // Example: with titles A, B and C and the field showing B, selectedIndex ends at
                // 1; with no match it stays 0, so the first entry is preselected.
                selectedIndex = index;
            }
        }
        activity.thirdPartyDialog = ExchangeDialogs.defaultBuilder.showListDialog(activity, strings, selectedIndex, new ExchangeDialogs.OnListSelectListener() {
            @Override
            public void onItemSelected(@NotNull ArrayList<String> data, int position) {
                // The dialog reference is read from the activity, since it is assigned only once
                // showListDialog returns.
                DialogFragment dialog = activity.thirdPartyDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                activity.thirdPartyType = data.get(position);
                ((PwdSettingView) activity.findCachedViewById(R.id.pet_third_party_type)).setEditText(activity.thirdPartyType);
                TextView titleView = (TextView) activity.findCachedViewById(R.id.tv_third_party_title);
                titleView.setText(activity.getString(R.string.third_party_account_title, activity.thirdPartyType));
                // The title and hint are formatted with the chosen type, and the account text is
                // cleared so an account typed under the earlier type is not kept.
                EditText accountView = (ClearEditText) activity.findCachedViewById(R.id.et_third_party_account);
                accountView.setHint(activity.getString(R.string.third_party_account_hint, activity.thirdPartyType));
                ((ClearEditText) activity.findCachedViewById(R.id.et_third_party_account)).setText("");
            }
        }, 0.7F);
    }

    @Override
    @NotNull
    public String filterText(@NotNull String text) {
        return text;
    }

    @Override
    public void onSelectionChanged(int newSelStart) {
    }

    public EditPaymentThirdPartyListener(EditPaymentActivity activity) {
        super();
        this.activity = activity;
    }


}
