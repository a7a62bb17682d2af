/*
 * Adapts e.u.a.b.b to a readable callback: its a method gets a default that forwards the same
 * three arguments to onClick, so an implementation only writes onClick.
 */
package dialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/** Receives clicks on a TDialog's registered view ids in onClick (holder, clicked view, dialog). */
public interface DialogClickListener extends e.u.a.b.b {
    void onClick(BindViewHolder holder, View view, TDialog dialog);

    @Override
    default void a(BindViewHolder holder, View view, TDialog dialog) {
        onClick(holder, view, dialog);
    }
}
