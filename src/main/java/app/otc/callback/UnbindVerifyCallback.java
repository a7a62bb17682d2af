/*
 * Receives the codes entered in the verification dialog and sends a signed unbind request for one
 * payment record. It closes the dialog stored on the activity, shows a progress dialog, and builds
 * parameters from the record id, the SMS code and the Google code. It then signs the parameters
 * and posts them. PaymentMethodDeleteCallback then dismisses the progress dialog and reports the
 * result.
 */
package app.otc.callback;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.otc.activity.PaymentMethodActivity;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.verify.dialog.ExchangeDialogs;
import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.OtcApi;

import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public final class UnbindVerifyCallback implements ExchangeDialogs.OnQuadStringCallback {
    public final PaymentMethodActivity activity;
    public final String recordId;

    public UnbindVerifyCallback(PaymentMethodActivity activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void onSubmitCallback(@Nullable String tel, @Nullable String email, @Nullable String ga, @Nullable String emailCode) {
        DialogFragment dialogFragment = activity.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Null codes are sent as empty strings, so every request carries both keys.
        String smsAuthCode = tel != null ? tel : "";
        String googleCode = ga != null ? ga : "";
        NewBaseActivity.showProgressDialog$default(activity, null, 1, null);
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
        TreeMap<String, String> params = apiManager.createParams(false);
        params.put("id", this.recordId);
        params.put("smsAuthCode", smsAuthCode);
        params.put("googleCode", googleCode);
        OtcApi otcApi = apiManager.otcApi;
        // Signing happens after every entry has been added and before the map becomes the request
        // body.
        SignatureUtil.sign(params);
        // PaymentMethodDeleteCallback gets the same activity and uses it to dismiss the progress
        // dialog shown above.
        otcApi.unbindPayment(apiManager.toRequestBody(params)).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new PaymentMethodDeleteCallback(activity));
    }
}
