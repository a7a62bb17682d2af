/*
 * Lets the user pick a certificate type on the real-name certification screen from a two-item list
 * dialog. The choice updates the activity's certificateType and certificateStep, writes the label
 * into the type field and closes the dialog. Typing and type changes pass through untouched.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class CertificateTypePickerListener implements com.garvarex.exchange.new_version.view.PwdSettingView.OnSettingListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public CertificateTypePickerListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeChanged(int type) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onTextChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        return text;
    }

    @Override
    public void onSelectClicked() {
        // The labels are read from resources on every click. Their list order, ID card then
        // passport, defines the item indexes that the selection handler maps to steps.
        java.lang.String idCardLabel = this.activity.getString(R.string.idcard);
        java.lang.String passportLabel = this.activity.getString(R.string.passport);
        // The dialog is kept on activity.dialog so the handler can dismiss it later. The current
        // certificateType is passed in as the preselected item.
        this.activity.dialog = app.verify.dialog.ExchangeDialogs.Companion.showListDialogWithDefaults$default(app.verify.dialog.ExchangeDialogs.defaultBuilder, this.activity, app.lib.common.ExpandableUtils.arrayListOf(new java.lang.String[]{idCardLabel, passportLabel}), this.activity.certificateType, new app.verify.dialog.ExchangeDialogs.OnListSelectListener() {
            @Override
            public void onItemSelected(@org.jetbrains.annotations.NotNull java.util.ArrayList<java.lang.String> arrayCertificate, int item) {
                activity.certificateType = item;
                // Item 0 (ID card) sets step 1 and item 1 (passport) sets step 2. Any other index
                // would leave certificateStep at its previous value while certificateType still
                // changes.
                if (item != 0) {
                    if (item == 1) {
                        activity.certificateStep = 2;
                    }
                } else {
                    activity.certificateStep = 1;
                }
                // The field can be absent from the view cache. In that case only the activity
                // state changes and no label is shown.
                com.garvarex.exchange.new_version.view.PwdSettingView pwd_certificate_type_view = (com.garvarex.exchange.new_version.view.PwdSettingView) activity.getCachedView(R.id.pws_certificate_type_view);
                if (pwd_certificate_type_view != null) {
                    java.lang.Object obj = arrayCertificate.get(item);
                    pwd_certificate_type_view.setEditText((java.lang.String) obj);
                }
                // This reads activity.dialog again rather than a local copy, so whatever dialog
                // the activity holds at selection time is dismissed.
                androidx.fragment.app.DialogFragment dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 0.0f, 16);
    }
}
