/*
 * Passes a title and a subtitle to the dialog's view holder under the titleTv and subtitleTv ids,
 * skipping any that is empty. Both strings must be non-null, because length() is called on them.
 */
package app.otc.dialog;

import com.garvarex.exchange.R;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class DialogTextConfigurator implements e.u.a.b.a {
    public final String title;
    public final String subtitle;

    public DialogTextConfigurator(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final void a(@Nullable BindViewHolder holder) {
        if (title.length() > 0) {
            holder.d(R.id.titleTv, title);
        }
        if (subtitle.length() > 0) {
            holder.d(R.id.subtitleTv, subtitle);
        }
    }

}
