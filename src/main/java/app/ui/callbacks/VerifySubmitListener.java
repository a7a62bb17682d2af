/*
 * Validates the verification form and submits it. A click is dropped when CommonUtils.canClick
 * refuses it. Otherwise the first name, last name and ID number are trimmed and checked in that
 * order, followed by the three uploaded file names, and the first gap stops the check with a
 * snackbar. When everything passes, the submit button is disabled and the request goes through the
 * shared ApiManager, whose callbacks run on the main thread. An error re-enables the button and
 * shows the server message; success shows a confirmation, sets the stored user's auth level to 0
 * and closes the screen.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.api.ApiManager;
import app.common.CommonUtils;
import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import app.util.SnackbarUtil;
import app.util2.AppUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.ui.new_ui.ComVerifyItemView;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;
import com.garvarex.exchange.widget.ClearEditText;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class VerifySubmitListener implements View.OnClickListener {
    public final VerifyActivity activity;

    public VerifySubmitListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!CommonUtils.canClick())
            return;
        String TAG = activity.TAG;
        String qRCodeFile = activity.firstFileName;
        String qRCodeFile2 = activity.secondFileName;
        String qRCodeFile3 = activity.thirdFileName;
        // Whitespace is trimmed first, so "  Ana " becomes "Ana" and a field of only spaces counts
        // as empty.
        String ckrealname = StringsKt.trim(String.valueOf(((ClearEditText) activity.findCachedViewById(R.id.et_firstName)).getText())).toString();
        if (TextUtils.isEmpty(ckrealname)) {
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.first_name_required), false);
            return;
        }
        String ckrealname_father = StringsKt.trim(String.valueOf(((ClearEditText) activity.findCachedViewById(R.id.et_lastname)).getText())).toString();
        if (TextUtils.isEmpty(ckrealname_father)) {
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.last_name_required), false);
            return;
        }
        String idCardNo = StringsKt.trim(String.valueOf(((ClearEditText) activity.findCachedViewById(R.id.et_input_idCard)).getText())).toString();
        if (TextUtils.isEmpty(idCardNo)) {
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.id_number_required), false);
            return;
        }
        // Each of the three credential photos must have been uploaded
        if (TextUtils.isEmpty(activity.firstFileName)) {
            // Besides the snackbar, the missing item's preview is reset to the sample image; the
            // two checks below do the same for their items.
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_front_required), false);
            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first)).leftIcon.setImageResource(R.mipmap.ic_sample);
            return;
        }
        if (TextUtils.isEmpty(activity.secondFileName)) {
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_back_required), false);
            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second)).leftIcon.setImageResource(R.mipmap.ic_sample);
            return;
        }
        if (TextUtils.isEmpty(activity.thirdFileName)) {
            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.upload_handheld_required), false);
            ((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third)).leftIcon.setImageResource(R.mipmap.ic_sample);
            return;
        }
        Button button = (Button) activity.findCachedViewById(R.id.btn_submit);
        // Disabled before the request to block duplicate submissions. Only the error callback
        // turns it back on, since success closes the activity.
        button.setEnabled(false);
        {
            // Double-checked lazy creation of the shared ApiManager under the class lock; the
            // second null test inside the lock stops two threads from both constructing one.
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager apiManager = ApiManager.instance;
            // The name goes out as one value built by AppUtils.concat from the first and last
            // names. It is sent with the country, credential type, ID number and the three file
            // names stored by VerifySubmitCallback.
            apiManager.submitVerify(activity.countryId, activity.credentialsType, idCardNo, AppUtils.concat(ckrealname, ckrealname_father), activity.firstFileName, activity.secondFileName, activity.thirdFileName)
                    .subscribeOn(Schedulers.b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void handleErrorCode(int code, @Nullable String msg) {
                            super.handleErrorCode(code, msg);
                            Button button2 = (Button) activity.findCachedViewById(R.id.btn_submit);
                            button2.setEnabled(true);
                            String TAG = activity.TAG;
                            // Shows the server-provided msg, which may be null, rather than a
                            // fixed string.
                            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), msg, true);
                        }

                        @Override
                        public void onSuccess(@Nullable Object data) {
                            SnackbarUtil.show((CoordinatorLayout) activity.findCachedViewById(R.id.v_container_verify), activity.getString(R.string.realname_submitted), true);
                            UserInfoData info = LoginManager.getInstance().getUserInfo();
                            // The object returned by getUserInfo is changed to auth level 0 and
                            // then set back, so the stored user reflects the submission before the
                            // screen closes.
                            info.setAuthLevel(0);
                            LoginManager.getInstance().setUserInfo(info);
                            activity.finish();
                        }
                    });
        }
    }
}
