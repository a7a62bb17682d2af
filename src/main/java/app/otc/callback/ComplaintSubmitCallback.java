/*
 * Handles the first step of filing a complaint. The response carries a complainId, which is paired
 * with the complaint screen's orderId and sent as an appeal request whose result goes to
 * ComplaintCallback. The two requests therefore run strictly in order, and the appeal starts only
 * after this success. Errors from the first request are only toasted.
 */
package app.otc.callback;

import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;

import app.api.ApiManager;
import app.network.gson.BaseObserver;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ComplaintSubmitCallback extends BaseObserver {
    public final OTCComplaintActivity activity;

    public ComplaintSubmitCallback(OTCComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JsonObject responseBody = (JsonObject) result;
            // The Gson tree is turned back into text and reparsed with org.json. A null result
            // becomes the text "null", which makes the JSONObject constructor throw JSONException.
            JSONObject jsonObj = new JSONObject(String.valueOf(responseBody != null ? responseBody.toString() : null));
            // getString throws JSONException when complainId is absent, so no appeal is sent
            // without it.
            String complainId = jsonObj.getString("complainId");

            OTCComplaintActivity activity = this.activity;
            String orderId = activity.orderId;
            r2.j.b.g.b(complainId, "complainId");

            r2.j.b.g.f(orderId, "sequence");
            r2.j.b.g.f(complainId, "complainId");

            // lazily create the shared API client
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;
            if (apiManager == null) {
                r2.j.b.g.l();
                throw null;
            }
            // The appeal callback receives the same activity, so it can finish the complaint
            // screen on success.
            apiManager.appealOtcOrder(orderId, complainId).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new ComplaintCallback(this.activity));
        } catch (JSONException e) {
            // JSONException is checked and onSuccess cannot declare it, so the exception itself
            // propagates instead of being wrapped.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) throwable;
    }
}
