/*
 * Receives the filter choices from the screening popup and writes them into the contract bill
 * activity. It then hides the popup and reloads. The setters run before loadBills, so the reload
 * reads the new kinds and dates.
 */
package app.main.core.ui.page.asset;

import android.text.TextUtils;
import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.NewVersionContractBillActivity;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the contract bill filter: the chosen kinds (all five when none is chosen) and the date
 * range, then hides the filter and reloads the bills.
 */
public final class ContractBillFilterListener implements ScreeningPopupWindowView.ContractBillListener {
    private static final String ALL_KINDS = "TRANSFER,CLOSING_INCOME,CONTRACT_FEE,BLAST_POSITION,CAPITAL_FEE";
    public final NewVersionContractBillActivity activity;

    public ContractBillFilterListener(NewVersionContractBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String transfer, String closingIncome, String contractFee, String blastPosition,
                          String capitalFee, String begin, String end) {
        List<String> kinds = new ArrayList<>();
        // Kinds keep this fixed order and empty ones are dropped. For example, if only transfer is
        // "TRANSFER" and capitalFee is "CAPITAL_FEE", the result is "TRANSFER,CAPITAL_FEE".
        for (String kind : new String[]{transfer, closingIncome, contractFee, blastPosition, capitalFee}) {
            if (!TextUtils.isEmpty(kind)) {
                kinds.add(kind);
            }
        }
        activity.setBillTypes(kinds.isEmpty() ? ALL_KINDS : TextUtils.join(",", kinds));
        // A missing date becomes empty text, so the activity never receives null.
        activity.setStartTime(begin == null ? "" : begin);
        activity.setEndTime(end == null ? "" : end);
        View popup = activity.findViewById(R.id.spw_layout);
        // The popup view may be absent from the layout, so it is hidden only when found.
        if (popup != null) {
            popup.setVisibility(View.GONE);
        }
        activity.loadBills();
    }
}
