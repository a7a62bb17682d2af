/*
 * Fills the update dialog's views from the activity and the AppUpdateBean, and decides whether
 * tvLeft2 is shown. AboutUpdateCallback installs it as the dialog controller's onBindViewListener.
 */
package app.ui.callbacks;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.AboutActivity;
import com.timmy.tdialog.base.BindViewHolder;

import e.u.a.b.a;

import org.jetbrains.annotations.Nullable;

/**
 * 检查更新，显示内容
 * */
public final class UpdateDialogBinder implements a {
    public final AboutActivity activity;
    public final AppUpdateBean bean;
    public UpdateDialogBinder(final AboutActivity activity, final AppUpdateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void a(@Nullable final BindViewHolder viewHolder) {
        viewHolder.d(R.id.tvTitle, activity.getTitle());
        viewHolder.d(R.id.tvMsg, bean.getContent());
        // A force value of 1 hides tvLeft2, the button UpdateDialogClickListener treats as cancel;
        // any other value shows it. The null checks skip the change when the layout has no
        // tvLeft2.
        if (bean.getForce() == 1) { // 强制更新
            final View viewByViewId = viewHolder.getView(R.id.tvLeft2);
            if (viewByViewId != null) {
                viewByViewId.setVisibility(View.GONE);
            }
        } else { // 非强制更新
            final View viewByViewId = viewHolder.getView(R.id.tvLeft2);
            if (viewByViewId != null) {
                viewByViewId.setVisibility(View.VISIBLE);
            }
        }
    }
}
