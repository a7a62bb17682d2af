/*
 * Validates and submits real-name verification when the button is pressed. The front, back and
 * handheld image paths held by the upload activity must all be non-empty; otherwise a snackbar is
 * shown and the method stops. After that it gets the ApiManager singleton and sends the stored
 * name, certificate type, ID number, nationality and the three paths, and RealNameSubmitObserver
 * receives the response.
 */
package app.account.security;

import android.view.Window;

import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.api.ApiManager;
import app.leverage.SnackbarHelper;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class RealNameSubmitButtonListener implements CommonlyUsedButton.OnClickCallback {
  public final RealNameCertificationDownloadImgActivity activity;
  
  public RealNameSubmitButtonListener(RealNameCertificationDownloadImgActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onButtonClick() {
    RealNameCertificationDownloadImgActivity activity = this.activity;
    // all three images are required before submitting
    if (activity.frontImagePath.length() == 0 || activity.backImagePath.length() == 0 || activity.handheldImagePath.length() == 0) {
      SnackbarHelper snackbarHelper = SnackbarHelper.instance;
      Window window = activity.getWindow();
      // The snackbar is anchored to the window's decor view, or to null when the activity has no
      // window.
      snackbarHelper.showSnackbar((window != null) ? window.getDecorView() : null, activity.getString(R.string.realname_upload_all_photos), false);
      return;
    } 
    // Creates the shared ApiManager lazily; the second null check inside the class lock stops a
    // second instance when two threads pass the first check together.
    if (ApiManager.instance == null)
      synchronized (ApiManager.class) {
        if (ApiManager.instance == null)
          ApiManager.instance = new ApiManager(null); 
      }  
    ApiManager apiManager = ApiManager.instance;
    if (apiManager != null) {
      activity = this.activity;
      apiManager.submitRealNameAuth(activity.realName, activity.certType, activity.idNumber, activity.nationality, activity.frontImagePath, activity.backImagePath, activity.handheldImagePath).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new RealNameSubmitObserver(this.activity));
      return;
    } 
    Intrinsics.l();
    throw null;
  }
}
