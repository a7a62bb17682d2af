/*
 * Opens other screens from an OrderManagerActivity and passes along its selectedSymbol. Type 0
 * starts OrderHistoryActivity with the symbol under "symbol". Type 1 starts SelectCoinMapActivity
 * for a result, with request code 1000 and the symbol under "curSymbol". A null selectedSymbol, or
 * a null context in type 1, ends in throw null after Intrinsics.m is called with the field name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvarex.exchange.ui.new_ui.OrderHistoryActivity;
import com.garvarex.exchange.ui.new_ui.OrderManagerActivity;
import com.garvarex.exchange.ui.new_ui.main.SelectCoinMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderManagerClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to OrderManagerActivity on every click.
     */
    public final Object activity;

    public OrderManagerClickListener(final int i, final Object obj) {
        this.type = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.type) {
            default: {
                throw null;
            }
            case 1: {
                // Type 1 builds its Intent from the activity's context field, whereas type 0 uses
                // the activity itself.
                final Context context = ((OrderManagerActivity)this.activity).context;
                if (context != null) {
                    final Intent intent = new Intent(context, SelectCoinMapActivity.class);
                    final String selectedSymbol = ((OrderManagerActivity)this.activity).selectedSymbol;
                    if (selectedSymbol != null) {
                        // The key here is "curSymbol", unlike "symbol" in type 0, so the two
                        // target screens receive the symbol under different keys.
                        intent.putExtra("curSymbol", selectedSymbol);
                        ((OrderManagerActivity)this.activity).startActivityForResult(intent, 1000);
                        return;
                    }
                    Intrinsics.m("selectedSymbol");
                    throw null;
                }
                Intrinsics.m("context");
                throw null;
            }
            case 0: {
                final OrderManagerActivity orderManagerActivity = (OrderManagerActivity)this.activity;
                final Intent intent = new Intent(orderManagerActivity, OrderHistoryActivity.class);
                final String selectedSymbol = ((OrderManagerActivity)this.activity).selectedSymbol;
                if (selectedSymbol != null) {
                    intent.putExtra("symbol", selectedSymbol);
                    orderManagerActivity.startActivity(intent);
                    return;
                }
                Intrinsics.m("selectedSymbol");
                throw null;
            }
        }
    }
}
