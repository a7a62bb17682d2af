/*
 * Shared click handler for a dialog's views that closes the dialog only when the clicked view is
 * tv_dialog_ok; clicks on any other view are ignored.
 */
package e.a.a.dialog;

import android.view.View;

import com.garvarex.exchange.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import r2.j.b.g;

public final class DialogDismissClickListener implements e.u.a.b.b {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void a(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        g.b(view, "view");
        if (view.getId() == R.id.tv_dialog_ok) {
            tDialog.dismiss();
        }
    }
}
