/*
 * Fills a dialog's title and message text views with two strings given at construction.
 */
package e.a.a.dialog;

import com.garvarex.exchange.R;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class DialogTextBinder implements e.u.a.b.a {
    public final String message;
    public final String title;

    @Override
    public final void a(@Nullable BindViewHolder bindViewHolder) {
        bindViewHolder.d(R.id.tv_dialog_title, this.title);
        bindViewHolder.d(R.id.tv_dialog_message, this.message);
    }

    /**
     * The first argument is the title and the second is the message, the reverse of the field
     * order.
     */
    public DialogTextBinder(String str, String str2) {
        this.title = str;
        this.message = str2;
    }
}
