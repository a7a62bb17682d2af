/*
 * Handles the real-name form's button by opening the image-upload step with the entered values and
 * closing the form.
 */
package app.account.security;

public final class RealNameDownloadListener implements com.garvarex.exchange.new_version.view.CommonlyUsedButton.ButtonClickListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public RealNameDownloadListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity.start(this.activity, this.activity.dialingCode, this.activity.name, this.activity.idNumber, this.activity.certificateStep);
        // Finishing here keeps the form out of the back stack once the next screen starts.
        this.activity.finish();
    }
}
