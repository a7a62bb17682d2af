/*
 * Opens a bottom list dialog from the OTC account fragment with two color-scheme entries, global
 * and China, taken from string resources. The row matching the value stored in CoinMarketCache is
 * preselected. Picking a row stores its index under "color_selected" and dismisses the dialog
 * through the fragment's bottomDialog field, which this handler fills with the dialog it shows.
 */
package app.otc.asset.callback;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.market.coin.CoinMarketCache;
import app.common.CommonUtils;
import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCAccountFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AccountColorClickListener implements View.OnClickListener {
    public final OTCAccountFragment fragment;

    public AccountColorClickListener(OTCAccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        OTCAccountFragment fragment = this.fragment;
        ExchangeDialogs.DialogBuilder dialog = ExchangeDialogs.defaultBuilder;

        Context context = fragment.requireContext();
        String[] items = new String[2];
        String globalText = this.fragment.requireContext().getString(R.string.customSetting_action_global);
        items[0] = globalText;
        String chinaText = this.fragment.requireContext().getString(R.string.customSetting_action_china);
        items[1] = chinaText;

        // The stored index lines up with the items array: 0 selects the global entry and 1 selects
        // the China entry.
        int selectedIndex = CoinMarketCache.CoinConfig.getInstance().getSelectedColor();

        fragment.bottomDialog = ExchangeDialogs.DialogBuilder.showListDialogWithDefaults(dialog, context,
                CommonUtils.arrayListOf(items), selectedIndex, new ExchangeDialogs.OnListSelectListener() {
                    @Override
                    public void onItemSelected(@NotNull ArrayList<String> data, int position) {
                        CoinMarketCache.CoinConfig.getInstance();
                        // position is the row index, so the saved value is 0 for global and 1 for
                        // China; anything reading "color_selected" depends on this order of items.
                        CoinMarketCache.config.putInt("color_selected", position);
                        // The field is read when a row is tapped, not captured earlier, because it
                        // is only assigned after showListDialogWithDefaults returns; by tap time
                        // it holds the shown dialog.
                        DialogFragment dialogFragment = AccountColorClickListener.this.fragment.bottomDialog;

                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                }, 0.0f, 16);
    }

}
