/*
 * Lets the user change the area on the real-name form by opening the area selection screen when
 * the field's select action is tapped. Text passes through unchanged.
 */
package app.account.security;

public final class SelectAreaCallback implements com.garvarex.exchange.new_version.view.PwdSettingView.OnSettingListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public SelectAreaCallback(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeChanged(int type) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onTextChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        // The text is returned as typed with no filtering.
        return text;
    }

    @Override
    public void onSelectClicked() {
        // The Intent carries no extras, and nothing here reads a result back.
        this.activity.startActivity(new android.content.Intent(this.activity, com.garvarex.exchange.ui.activity.SelectAreaActivity.class));
    }
}
