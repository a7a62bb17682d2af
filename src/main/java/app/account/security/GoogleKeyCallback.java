/*
 * Fills the Google validation screen from a server reply carrying googleImg and googleKey. The
 * Gson JsonObject is re-parsed as an org.json JSONObject. Only when googleImg is present,
 * non-empty and passes the h.c check against "," is googleKey stored in the activity and shown in
 * tv_google_code. Errors show the server message in a snackbar.
 */
package app.account.security;

import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.GoogleValidationActivity;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import r2.n.h;

public final class GoogleKeyCallback extends BaseObserver {
  public final GoogleValidationActivity activity;

  public GoogleKeyCallback(GoogleValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
  }

  @Override
  public void onSuccess(Object obj) {
    try {
      // The cast assumes the reply is a JsonObject; any other type throws ClassCastException,
      // which the catch below rethrows.
      JsonObject jsonObject = (JsonObject) obj;
      String tag = activity.tag;
      String jsonText = String.valueOf(jsonObject);
      JSONObject json = new JSONObject(String.valueOf(jsonObject));
      if (json.has("googleImg")) {
        String googleImg = json.get("googleImg").toString();
        if (!TextUtils.isEmpty(googleImg) && h.c(googleImg, ",", false, 2)) {
          List<?> parts = h.w(googleImg, new String[] { "," }, false, 0, 6);
          String imageData = (String) parts.get(1);
          String currentTag = activity.tag;
          // json.get throws JSONException when googleKey is missing even though googleImg was
          // present, and the catch rethrows that exception without wrapping it.
          String googleKey = json.get("googleKey").toString();
          activity.googleKey = googleKey;
          TextView googleCodeView = (TextView) activity.getCachedView(R.id.tv_google_code);
          if (googleCodeView != null) {
            googleCodeView.setText(activity.googleKey);
          }
        }
      }
    } catch (Throwable th) {
      // sneakyThrow rethrows the original exception, checked or not, unchanged; its return type
      // only lets this line read as a throw statement.
      throw sneakyThrow(th);
    }
  }

  /** Rethrows the given exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
