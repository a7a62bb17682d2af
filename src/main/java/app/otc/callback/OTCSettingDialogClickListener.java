/*
 * Dialog click handler on the setting screen. The cancel button only closes the dialog. The commit
 * button shows a progress dialog, sends the user-status request through the shared ApiManager and
 * closes the dialog. OTCSettingCallback handles the result and later dismisses the progress
 * dialog, so it must be shown before the request starts. Any other view id is ignored.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCSettingActivity;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.api.ApiManager;
import dialog.listener.DialogClickListener;

public final class OTCSettingDialogClickListener implements DialogClickListener {
    public final OTCSettingActivity activity;

    public OTCSettingDialogClickListener(OTCSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
        r2.j.b.g.b(view, "view");
        switch (view.getId()) {
            case R.id.btvCancel:
                tDialog.dismiss();
                break;
            case R.id.btvCommit:
                // The progress dialog stays up until OTCSettingCallback dismisses it on either
                // outcome.
                NewBaseActivity.showProgressDialog$default(activity, null, 1, null);
                // lazily create the shared API client
                if (ApiManager.instance == null) {
                    // The second null test inside the lock stops two threads from each creating a
                    // client.
                    synchronized (ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;
                // If the instance is still null, the method ends in throw null and nothing is
                // sent.
                if (apiManager == null) {
                    r2.j.b.g.l();
                    throw null;
                }
                apiManager.getUserStatus().subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new OTCSettingCallback(this.activity));
                // The dialog is closed right after the request starts, without waiting for its
                // result.
                tDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
