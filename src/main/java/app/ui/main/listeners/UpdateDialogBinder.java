/*
 * Fills the update dialog when TDialog binds its views. holder.d receives tv_tip_title with the
 * activity title and the update title joined by a dash, e.g. "App-New release", and tv_update_tips
 * with the content. layout_close is hidden or shown by the force flag.
 */
package app.ui.main.listeners;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.timmy.tdialog.base.BindViewHolder;

import app.tdialog.ViewBinder;

import org.jetbrains.annotations.Nullable;

public final class UpdateDialogBinder implements ViewBinder {

    public final MainActivity activity;
    public final AppUpdateBean bean;

    public UpdateDialogBinder(MainActivity activity, AppUpdateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void bindView(@Nullable BindViewHolder holder) {
        holder.d(
                R.id.tv_tip_title,
                activity.getTitle().toString() + "-" + bean.getTitle()
        );

        holder.d(
                R.id.tv_update_tips,
                bean.getContent()
        );

        // a forced update cannot be closed
        if (bean.getForce() == 1) {
            View view = holder.getView(R.id.layout_close);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        // Any force value other than 1, such as 0 or 2, makes layout_close visible.
        View view2 = holder.getView(R.id.layout_close);
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
    }
}
