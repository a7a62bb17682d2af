/*
 * Handles row taps in a dialog list. Tapping the last row only dismisses the dialog; tapping any
 * other row reports its position to the PositionListener and then dismisses.
 */
package app.otc.dialog;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.base.TBaseAdapter;

import app.common.CommonUtils;

import java.util.List;

public final class DialogItemClickListener<T> implements TBaseAdapter.a<Object> {
    public final List<?> items;
    public final PositionListener callback;

    public DialogItemClickListener(List<? extends T> items, PositionListener callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void a(BindViewHolder holder, int position, Object item, TDialog tDialog) {
        // The last item only closes the dialog
        if (position == CommonUtils.getLastIndex(items)) {
            tDialog.dismiss();
        } else {
            // Positions pass through unchanged: with three items, taps on rows 0 and 1 reach the
            // callback, and a tap on row 2 just closes the dialog.
            callback.onSelect(position);
            tDialog.dismiss();
        }
    }
}
