/*
 * Handles the choice made in a list dialog on the real-name photo upload screen. Index 0 asks the
 * activity's image helper to open the album. Index 1 passes the camera permission name into a
 * subscription whose result goes to a PermissionResultListener for the same activity. For any
 * index, including values other than 0 and 1, the activity's dialog is dismissed afterwards if it
 * exists.
 */
package app.account.security;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationDownloadImgActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.verify.dialog.ExchangeDialogs;
import app.util.BankInfoHelper;
import r2.j.b.Intrinsics;

public final class ImageSourceSelectCallback implements ExchangeDialogs.OnListSelectListener {
  public final RealNameCertificationDownloadImgActivity activity;
  
  public ImageSourceSelectCallback(RealNameCertificationDownloadImgActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemSelected(@NotNull ArrayList<String> paramArrayList, int paramInt) {
    Intrinsics.f(paramArrayList, "data");
    if (paramInt == 0) {
      RealNameCertificationDownloadImgActivity activity = this.activity;
      String pageTitle = activity.pageTitle;
      BankInfoHelper bankInfoHelper = activity.imageHelper;
      // The helper may be null, and then choosing the album only closes the dialog.
      if (bankInfoHelper != null)
        bankInfoHelper.openAlbum(); 
    } else if (paramInt == 1) {
      RealNameCertificationDownloadImgActivity activity = this.activity;
      String pageTitle = activity.pageTitle;
      if (activity == null)
        throw null;
      new e.t.a.e_2(activity).a("android.permission.CAMERA").subscribe(new PermissionResultListener(activity)); 
    } 
    DialogFragment dialogFragment = this.activity.dialog;
    if (dialogFragment != null)
      dialogFragment.dismiss(); 
  }
}
