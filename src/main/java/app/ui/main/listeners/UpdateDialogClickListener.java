/*
 * Handles taps on the update dialog's two buttons. Closing dismisses the dialog and records the
 * offered build number under is_force_update in SymbolsCache's preferences. Going opens the
 * update's download URL in another app and dismisses only if one was found. Other view ids do
 * nothing.
 */
package app.ui.main.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.market.coin.SymbolsCache;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.AppUpdateBean;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import dialog.listener.DialogClickListener;

public final class UpdateDialogClickListener implements DialogClickListener {

    public final MainActivity activity;
    public final AppUpdateBean bean;

    public UpdateDialogClickListener(MainActivity activity, AppUpdateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.layout_close: {
                tDialog.dismiss();
                // SymbolsCache is created here, without a lock, when no instance exists yet.
                if (SymbolsCache.instance == null) {
                    SymbolsCache.instance = new SymbolsCache(null);
                }
                SymbolsCache instance = SymbolsCache.instance;
                int build = bean.getBuild();
                // Stores the build that was closed, e.g. 42, overwriting any earlier value; apply
                // saves asynchronously.
                instance.prefs.edit().putInt("is_force_update", build).apply();
                break;

            }
            case R.id.layout_go: {
                // Opens the download URL through ACTION_VIEW. If no app handles it, the dialog
                // stays open.
                Uri uri = Uri.parse(bean.getDownloadUrl());
                // Uri.parse throws on a null download URL before any activity is started.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    break;
                }
                tDialog.dismiss();
                break;
            }
            default:
                break;
        }

    }
}
