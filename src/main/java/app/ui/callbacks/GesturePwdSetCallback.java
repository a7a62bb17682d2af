/*
 * Completes the verification dialog that guards turning gesture-password login on or off in the
 * safety settings screen. The first, third and fourth submitted strings are sent as the mobile
 * verification code, the Google auth code and the password. They go into a signed request made
 * through ApiManager's MainApi, and the result is observed on the Android main thread. The
 * enableGesture flag set at construction picks the endpoint: confirmSetGesture when enabling and
 * disableGesturePwd when disabling. The gesture switch then follows the result: it is on after a
 * successful enable or a failed disable and off otherwise, and a successful disable also clears
 * the stored gesture password.
 */
package app.ui.callbacks;

import android.view.Window;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity;
import com.garvarex.exchange.ui.new_ui.SafetySettingActivity;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.network.gson.BaseObserver;
import app.net.config.MainApi;
import app.verify.dialog.ExchangeDialogs;
import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import p2.a.a.a.a.AndroidSchedulers;
import p2.a.a.h.Schedulers;

import org.jetbrains.annotations.Nullable;

import java.util.TreeMap;

import r2.j.b.Intrinsics;

public final class GesturePwdSetCallback implements ExchangeDialogs.OnQuadStringCallback {
    public final SafetySettingActivity activity;
    /**
     * True to enable gesture login, false to disable it. It is fixed by whoever builds the
     * callback and is never changed.
     */
    public final boolean enableGesture;

    public GesturePwdSetCallback(SafetySettingActivity safetySettingActivity, boolean z) {
        this.activity = safetySettingActivity;
        this.enableGesture = z;
    }

    public void onSubmitCallback(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4) {
        // The confirm dialog closes before any request is sent, so it is gone while the request is
        // in flight and also after a failure.
        DialogFragment dialogFragment = this.activity.confirmDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        if (this.enableGesture) {
            // The shared ApiManager is created lazily with double-checked locking. The outer check
            // avoids taking the lock once the instance exists, and the inner check stops two
            // threads that both saw null from each creating one.
            if (ApiManager.instance == null) {
                synchronized (ApiManager.class) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = new ApiManager(null);
                    }
                }
            }
            ApiManager instance = ApiManager.instance;
            if (instance == null) {
                Intrinsics.l();
                throw null;
            }
            // Null inputs are sent as empty strings, so all three keys are always present in the
            // request.
            if (str4 == null) {
                str4 = "";
            }
            if (str == null) {
                str = "";
            }
            if (str3 == null) {
                str3 = "";
            }
            // getBaseParams supplies a key-sorted TreeMap, and all three fields are put into it
            // before SignatureUtil.sign runs on that map; toRequestBody then turns the same map
            // into the request body.
            TreeMap<String, String> params = instance.getBaseParams(false);
            params.put("password", str4);
            params.put("mobile_verification_code", str);
            params.put("google_auth_code", str3);
            MainApi mainApi = instance.mainApi;
            SignatureUtil.sign(params);
            // The observer callbacks below change views, so results are delivered on the Android
            // main thread through observeOn.
            mainApi.confirmSetGesture(instance.toRequestBody(params)).subscribeOn(Schedulers.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void handleErrorCode(int code, @Nullable String message) {
                    // A failed enable shows the server message and forces the switch off, because
                    // gesture login was not turned on.
                    super.handleErrorCode(code, message);
                    SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                    Window window = GesturePwdSetCallback.this.activity.getWindow();
                    snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, message, false);
                    Switch switch_gesture_pwd = (Switch) GesturePwdSetCallback.this.activity.findCachedViewById(R.id.switch_gesture_pwd);
                    Intrinsics.b(switch_gesture_pwd, "switch_gesture_pwd");
                    switch_gesture_pwd.setChecked(false);
                    SafetySettingActivity safetySettingActivity = GesturePwdSetCallback.this.activity;
                    Switch switch_gesture_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_gesture_pwd);
                    Intrinsics.b(switch_gesture_pwd2, "switch_gesture_pwd");
                    safetySettingActivity.updateSwitch(switch_gesture_pwd2, false);
                }

                @Override
                public void onSuccess(Object obj) {
                    // The body is expected to be a JsonObject. A null body, a missing "token"
                    // field or a null string all lead to an empty token being passed on.
                    JsonObject jsonObject = (JsonObject) obj;
                    GesturesPasswordActivity.Navigator navigator = GesturesPasswordActivity.navigator;
                    SafetySettingActivity safetySettingActivity = GesturePwdSetCallback.this.activity;
                    JsonElement element;
                    String token;
                    if (jsonObject == null || (element = jsonObject.get("token")) == null
                            || (token = element.getAsString()) == null) {
                        token = "";
                    }
                    // Opens the gesture-password screen with the token from the response, then
                    // marks the switch on.
                    GesturesPasswordActivity.Navigator.start(navigator, safetySettingActivity, 0, token, false, false, 0, 56);
                    Switch switch_gesture_pwd = (Switch) GesturePwdSetCallback.this.activity.findCachedViewById(R.id.switch_gesture_pwd);
                    Intrinsics.b(switch_gesture_pwd, "switch_gesture_pwd");
                    switch_gesture_pwd.setChecked(true);
                    SafetySettingActivity safetySettingActivity2 = GesturePwdSetCallback.this.activity;
                    Switch switch_gesture_pwd2 = (Switch) safetySettingActivity2.findCachedViewById(R.id.switch_gesture_pwd);
                    Intrinsics.b(switch_gesture_pwd2, "switch_gesture_pwd");
                    safetySettingActivity2.updateSwitch(switch_gesture_pwd2, true);
                }
            });
            return;
        }
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager instance2 = ApiManager.instance;
        if (instance2 == null) {
            Intrinsics.l();
            throw null;
        }
        if (str4 == null) {
            str4 = "";
        }
        if (str == null) {
            str = "";
        }
        if (str3 == null) {
            str3 = "";
        }
        TreeMap<String, String> params2 = instance2.getBaseParams(false);
        params2.put("password", str4);
        params2.put("mobile_verification_code", str);
        params2.put("google_auth_code", str3);
        MainApi mainApi2 = instance2.mainApi;
        SignatureUtil.sign(params2);
        // Disabling sends the same signed parameters to disableGesturePwd, with the same
        // threading.
        mainApi2.disableGesturePwd(instance2.toRequestBody(params2)).subscribeOn(Schedulers.b).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
            @Override
            public void handleErrorCode(int code, @Nullable String message) {
                // A failed disable leaves gesture login in place, so the switch is put back on.
                super.handleErrorCode(code, message);
                SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                Window window = GesturePwdSetCallback.this.activity.getWindow();
                snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, message, false);
                Switch switch_gesture_pwd = (Switch) GesturePwdSetCallback.this.activity.findCachedViewById(R.id.switch_gesture_pwd);
                Intrinsics.b(switch_gesture_pwd, "switch_gesture_pwd");
                switch_gesture_pwd.setChecked(true);
                SafetySettingActivity safetySettingActivity = GesturePwdSetCallback.this.activity;
                Switch switch_gesture_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_gesture_pwd);
                Intrinsics.b(switch_gesture_pwd2, "switch_gesture_pwd");
                safetySettingActivity.updateSwitch(switch_gesture_pwd2, true);
            }

            @Override
            public void onSuccess(@Nullable Object obj) {
                Switch switch_gesture_pwd = (Switch) GesturePwdSetCallback.this.activity.findCachedViewById(R.id.switch_gesture_pwd);
                Intrinsics.b(switch_gesture_pwd, "switch_gesture_pwd");
                switch_gesture_pwd.setChecked(false);
                SafetySettingActivity safetySettingActivity = GesturePwdSetCallback.this.activity;
                Switch switch_gesture_pwd2 = (Switch) safetySettingActivity.findCachedViewById(R.id.switch_gesture_pwd);
                Intrinsics.b(switch_gesture_pwd2, "switch_gesture_pwd");
                safetySettingActivity.updateSwitch(switch_gesture_pwd2, false);
                // The gesture password is cleared both in LoginManager and in its cached
                // UserInfoData, and the user info is stored back, so reads from either place see
                // none. GestureSwitchListener depends on getGesturePwd being empty here to skip a
                // second disable request.
                LoginManager.getInstance().setGesturePwd("");
                LoginManager loginManager = LoginManager.getInstance();
                Intrinsics.b(loginManager, "LoginManager.getInstance()");
                UserInfoData userInfo = loginManager.getUserInfo();
                userInfo.setGesturePwd("");
                LoginManager.getInstance().setUserInfo(userInfo);
            }
        });
    }
}
