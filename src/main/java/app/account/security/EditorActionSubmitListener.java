/*
 * Submits the real-name form from the keyboard. It opens the image-upload step with the activity's
 * dialing code, name, ID number and certificate step, then closes the form.
 */
package app.account.security;

public final class EditorActionSubmitListener implements android.widget.TextView.OnEditorActionListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public EditorActionSubmitListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND. Any other action returns false so the default editor
        // handling still applies.
        if (actionId != 4) {
            return false;
        }
        com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity.start(this.activity, this.activity.dialingCode, this.activity.name, this.activity.idNumber, this.activity.certificateStep);
        // The activity finishes after the next screen starts, so back navigation skips this form.
        this.activity.finish();
        return true;
    }
}
