/*
 * Handles clicks on the update dialog's two buttons, tvLeft2 and tvRight2; any other view id is
 * ignored. AboutUpdateCallback registers it as the controller's onViewClickListener with exactly
 * those ids.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.AboutActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.market.coin.SymbolsCache;

import e.u.a.b.b;

/**
 * 检查更新，点击事件
 * */
public final class UpdateDialogClickListener implements b {
    public final AboutActivity activity;

    public final AppUpdateBean bean;
    public UpdateDialogClickListener(final AboutActivity activity, final AppUpdateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void a(final BindViewHolder bindViewHolder, final View view, final TDialog tDialog) {
        final int id = view.getId();
        if (id == R.id.tvLeft2) { // 取消
            tDialog.dismiss();
            // SymbolsCache.instance is created here if it is absent, so the preference write below
            // has an object to use.
            if (SymbolsCache.instance == null) {
                SymbolsCache.instance = new SymbolsCache(null);
            }

            final SymbolsCache cache = SymbolsCache.instance;
            if (cache == null) { throw new NullPointerException(); }
            final int value = bean.getBuild();
            // Records the declined build number under is_force_update. apply() updates memory at
            // once and writes to disk in the background.
            cache.prefs.edit().putInt("is_force_update", value).apply();
        } else if (id == R.id.tvRight2) { // 确定
            final String url = bean.getDownloadUrl();
            final Uri uri = Uri.parse(url);
            final Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
            try {
                activity.startActivity(viewIntent);
            } catch (android.content.ActivityNotFoundException e) {
                // When no app can handle the download link, the exception is swallowed and the
                // dialog stays open.
                return;
            }

            tDialog.dismiss();
        }

    }
}
