/*
 * A shared dialog-view click handler that dismisses the dialog only when the clicked view's id is
 * closeIv; clicks on any other view do nothing.
 */
package app.otc.dialog;

import android.view.View;

import com.garvarex.exchange.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class DialogCloseListener implements e.u.a.b.b {
    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    @Override
    public final void a(BindViewHolder holder, View view, TDialog dialog) {
        if (view.getId() == R.id.closeIv) {
            dialog.dismiss();
        }
    }

}
