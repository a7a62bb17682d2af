/*
 * Receives the image-token response for the real-name upload screen. Both paths hide the progress
 * dialog. An error shows its message in a snackbar, and a success stores the token bean and, if an
 * image load was waiting, resumes it.
 */
package app.account.security;

public final class ImageTokenCallback extends app.network.gson.BaseObserver {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity activity;
    /**
     * This token is handed to loadImage once the image token arrives.
     */
    public final java.lang.String token;

    public ImageTokenCallback(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity activity, java.lang.String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void handleErrorCode(int code, @org.jetbrains.annotations.Nullable java.lang.String message) {
        // The base error handling runs first, then the progress dialog is hidden and the server
        // message is shown. A null message goes to showSnackbar unchanged.
        super.handleErrorCode(code, message);
        this.activity.dismissProgressDialog();
        app.leverage.SnackbarHelper snackbarHelper = app.leverage.SnackbarHelper.instance;
        android.view.View view = null;
        android.view.Window window2 = this.activity.getWindow();
        if (window2 != null) {
            view = window2.getDecorView();
        }
        snackbarHelper.showSnackbar(view, message, false);
    }

    @Override
    public void onSuccess(java.lang.Object result) {
        com.garvarex.exchange.new_version.bean.ImageTokenBean bean = (com.garvarex.exchange.new_version.bean.ImageTokenBean) result;
        this.activity.dismissProgressDialog();
        // A null result only hides the progress dialog. imageToken and the waiting flag keep their
        // previous values.
        if (bean != null) {
            this.activity.imageToken = bean;
            // The flag is cleared before loadImage runs, so a later response cannot start the same
            // load again.
            if (this.activity.waitingForToken) {
                this.activity.waitingForToken = false;
                this.activity.loadImage(this.token);
            }
        }
    }
}
