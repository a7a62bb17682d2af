/*
 * On click, opens the symbol picker for FragmentNewOtcTradingDetail: a list dialog over symbolList
 * that is passed the current selectedSymbolIndex. A selection stores the chosen index and symbol,
 * shows the symbol in tv_choose_symbol, reloads data with loadData(true) and dismisses the dialog.
 * The dialog returned by showListDialog is kept in symbolDialog so the selection callback can
 * close it.
 */
package app.trade.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.FragmentNewOtcTradingDetail;
import r2.j.b.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SymbolPickerClickListener implements View.OnClickListener {
    public final FragmentNewOtcTradingDetail detailFragment;

    public SymbolPickerClickListener(FragmentNewOtcTradingDetail fragmentNewOtcTradingDetail) {
        this.detailFragment = fragmentNewOtcTradingDetail;
    }

    @Override
    public final void onClick(View view) {
        FragmentNewOtcTradingDetail fragmentNewOtcTradingDetail = this.detailFragment;
        ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
        Context requireContext = this.detailFragment.requireContext();
        Intrinsics.b(requireContext, "requireContext()");
        ArrayList<String> list = this.detailFragment.symbolList;
        int out = this.detailFragment.selectedSymbolIndex;
        ExchangeDialogs.OnListSelectListener listener = new ExchangeDialogs.OnListSelectListener() {
            @Override
            public void onItemSelected(@NotNull ArrayList<String> list, int i) {
                Intrinsics.f(list, "data");
                // The index is stored first, so the next click passes it to the dialog again.
                SymbolPickerClickListener.this.detailFragment.selectedSymbolIndex = i;
                FragmentNewOtcTradingDetail fragment = SymbolPickerClickListener.this.detailFragment;
                // The symbol is taken from the list given to the callback, not from the fragment's
                // symbolList field.
                Object obj = list.get(i);
                Intrinsics.b(obj, "data[selectItem]");
                fragment.selectedSymbol = (String) obj;
                TextView textView = (TextView) SymbolPickerClickListener.this.detailFragment.findCachedView(R.id.tv_choose_symbol);
                if (textView != null) {
                    textView.setText(SymbolPickerClickListener.this.detailFragment.selectedSymbol);
                }
                SymbolPickerClickListener.this.detailFragment.loadData(true);
                // symbolDialog is read when the selection arrives rather than captured in onClick;
                // a null value is skipped.
                DialogFragment dialog = SymbolPickerClickListener.this.detailFragment.symbolDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        // Each click replaces symbolDialog with the newly shown dialog.
        fragmentNewOtcTradingDetail.symbolDialog = ExchangeDialogs.DialogBuilder.showListDialog(dialogBuilder, requireContext, list, out, listener, 0.0f, 16);
    }
}
