/*
 * Takes the nickname typed into the edit dialog, sends it to the server and closes the dialog. It
 * builds a parameter map, signs it and posts it with updateNickname. The reply is delivered on the
 * main thread to a NickNameCallback that carries the same text.
 */
package app.ui.main.listeners;

import androidx.fragment.app.DialogFragment;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.MainApi;
import app.verify.dialog.ExchangeDialogs.OnStringListener;
import com.garvarex.exchange.ui.new_ui.main.PersonalInfoActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public final class NickNameEditListener implements OnStringListener {

    public final PersonalInfoActivity activity;

    public NickNameEditListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NotNull String content) {
        PersonalInfoActivity activity = this.activity;
        // Creates the shared ApiManager on first use. The check is repeated inside the lock, so a
        // thread that waited there does not replace an instance made in the meantime.
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager manager = ApiManager.instance;
        TreeMap<String, String> params = manager.createParams(false);
        params.put("nickname", content);
        MainApi mainApi = manager.mainApi;
        // sign runs after every parameter is in the map, so it sees the nickname too.
        SignatureUtil.sign(params);
        mainApi.updateNickname(manager.buildBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NickNameCallback(activity, content));

        // The dialog is dismissed right after the request is subscribed, without waiting for the
        // reply; success or failure is then shown by NickNameCallback.
        DialogFragment dialogFragment3 = this.activity.dialog;
        if (dialogFragment3 != null) {
            dialogFragment3.dismiss();
        }
    }
}
