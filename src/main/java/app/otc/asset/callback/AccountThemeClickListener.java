/*
 * Shows a bottom list with day and night theme entries for the OTC account fragment and applies
 * the chosen theme to the hosting activity through StatusBarUtils. The dialog is kept in the
 * fragment's confirmDialog field so that the selection handler can dismiss it after the theme is
 * applied.
 */
package app.otc.asset.callback;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.screen.statusbar.StatusBarUtils;
import app.common.CommonUtils;
import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCAccountFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AccountThemeClickListener implements View.OnClickListener {
    public final OTCAccountFragment fragment;

    public AccountThemeClickListener(OTCAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        OTCAccountFragment fragment = this.fragment;
        ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
        Context context = fragment.requireContext();
        String[] items = new String[2];
        String dayText = this.fragment.getString(R.string.customSetting_action_themeDay);
        items[0] = dayText;
        String nightText = this.fragment.getString(R.string.customSetting_action_themeNight);
        items[1] = nightText;

        // The preselected row is fixed at 0, so the day entry is highlighted whichever theme is
        // active.
        fragment.confirmDialog = ExchangeDialogs.DialogBuilder.showListDialogWithDefaults(
                dialogBuilder, context, CommonUtils.arrayListOf(items), 0,
                new ExchangeDialogs.OnListSelectListener() {
                    @Override
                    public void onItemSelected(@NotNull ArrayList<String> data, int position) {
                        Fragment fragment2 = fragment;

                        // Position 0 maps to the day theme and 1 to night, matching the items
                        // array; any other position changes nothing but still closes the dialog.
                        if (position != 0) {
                            if (position == 1) {
                                StatusBarUtils.setNightTheme(fragment2.getActivity());
                            }
                        } else {
                            StatusBarUtils.setDayTheme(fragment2.getActivity());
                        }

                        // The field is read at tap time because it is only assigned once
                        // showListDialogWithDefaults has returned the dialog.
                        DialogFragment dialogFragment = AccountThemeClickListener.this.fragment.confirmDialog;

                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                }, 0.0f, 16);
    }
}
