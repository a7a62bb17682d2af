/*
 * Handles the first of two complaint requests. On success it reads complainId from the response
 * and shows the submitted snackbar. It then sends appealOtcOrder with the activity's orderId and
 * that id, and ComplaintResultCallback handles the reply. The appeal is therefore only sent after
 * the submit has succeeded. On an error code only a snackbar with the server message is shown.
 */
package app.otc.trading;

import android.view.Window;

import app.api.ApiManager;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import com.garvarex.exchange.R;

public final class ComplaintSubmitCallback extends BaseObserver {

   public final NewComplaintActivity activity;
   public ComplaintSubmitCallback(NewComplaintActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object jsonObjectResult) {
      try {
         JsonElement json = (JsonObject) jsonObjectResult;
         if (json != null) {
            json.toString();
         }

         // The Gson object is reparsed as org.json text. A null result becomes the text "null",
         // which JSONObject rejects with a JSONException, as getString does when complainId is
         // absent.
         JSONObject jsonObjectResult2 = new JSONObject(String.valueOf(json));
         String complainId = jsonObjectResult2.getString("complainId");

         Window window = activity.getWindow();
         SnackbarHelper.INSTANCE.showSnackbar(window != null ?
                window.getDecorView() : null, activity.getString(R.string.complaint_submitted), true);
         String orderId = activity.orderId;
         // Creates the shared ApiManager on first use. The second null check inside the lock stops
         // a thread that waited on the lock from creating another instance.
         if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
               if (ApiManager.instance == null) {
                  ApiManager.instance = new ApiManager(null);
               }
            }
         }
         ApiManager apiManager = ApiManager.instance;
         // The reply is observed on the Android main thread, where ComplaintResultCallback starts
         // activities and finishes this one.
         apiManager.appealOtcOrder(orderId,complainId).subscribeOn(p2.a.a.h.a.b).
                 observeOn(AndroidSchedulers.mainThread()).subscribe(new ComplaintResultCallback(activity));
      }catch (JSONException t){
         // A JSONException leaves onSuccess unwrapped through sneakyThrow, even though the method
         // declares no checked exceptions.
         throw sneakyThrow(t);
      }

   }

   // Rethrows the checked exception unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original checked exception is thrown as is; the
      // declared return type only lets callers write throw.
      throw (T) thrown;
   }

   @Override
   public void handleErrorCode(int code, @Nullable String msg) {
      // Only a snackbar with msg is shown; the activity stays open and nothing is retried.
      super.handleErrorCode(code, msg);
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
