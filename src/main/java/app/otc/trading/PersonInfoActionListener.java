/*
 * Handles taps in the personal-center title bar of NewVersionPersonInfoActivity; only the
 * blacklist action does anything. The cached identity in userInfo picks the flow: 1 opens a
 * confirm dialog to remove otherUid from the blacklist, 2 opens one to add it, and a null user, a
 * null identity or any other value does nothing. Confirming sends the matching request through
 * ApiManager and observes it on the main thread. PersonInfoBlacklistRemoveCallback or
 * MerchantHomeCallback then updates the title and the cached identity, so the next tap offers the
 * opposite action.
 */
package app.otc.trading;

import android.app.Activity;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfo4OTC;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.OtcApi;
import app.verify.dialog.ExchangeDialogs;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

public final class PersonInfoActionListener implements PersonalCenterView.PersonalCenterListener {
    public final NewVersionPersonInfoActivity activity;

    public PersonInfoActionListener(NewVersionPersonInfoActivity newVersionPersonInfoActivity) {
        this.activity = newVersionPersonInfoActivity;
    }

    /**
     * Message, chat and share taps have no effect on this screen.
     */
    @Override
    public void onMessageClick() {
    }

    @Override
    public void onChatClick() {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onBlacklistClick() {
        Integer identity;
        UserInfo4OTC userInfo = this.activity.userInfo;
        if (userInfo != null) {
            identity = userInfo.getIdentity();
        } else {
            identity = null;
        }
        // Identity 1 goes straight to the remove dialog below; every other case falls into this
        // branch.
        if (identity == null || identity.intValue() != 1) {
            // Only identity 2 gets the add dialog; null or any other identity returns without
            // showing anything.
            if (identity != null && identity.intValue() == 2) {
                ExchangeDialogs.DialogBuilder builder = ExchangeDialogs.defaultBuilder;
                Activity newVersionPersonInfoActivity = this.activity;
                String string = newVersionPersonInfoActivity.getString(R.string.common_tip_addToBlackList);
                ExchangeDialogs.OnConfirmListener ocl = new ExchangeDialogs.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        NewVersionPersonInfoActivity personInfoActivity = PersonInfoActionListener.this.activity;
                        String otherUid = personInfoActivity.otherUid;
                        // The singleton is created on first use with double-checked locking, the
                        // same as in the other request paths.
                        if (ApiManager.instance == null) {
                            synchronized (ApiManager.class) {
                                if (ApiManager.instance == null) {
                                    ApiManager.instance = new ApiManager(null);
                                }
                            }
                        }
                        ApiManager apiManager = ApiManager.instance;
                        // otherUid is passed as a string on this path, and the reply goes to
                        // MerchantHomeCallback.
                        apiManager.addBlackList(otherUid).subscribeOn(p2.a.a.h.a.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new MerchantHomeCallback(personInfoActivity));
                    }
                };
                String string2 = this.activity.getString(R.string.common_text_btnConfirm);
                String string3 = this.activity.getString(R.string.common_action_thinkAgain);
                // The arguments are the host activity, the message, the confirm listener, an empty
                // string, then the confirm and think-again button labels.
                builder.showConfirmDialog(newVersionPersonInfoActivity, string, ocl, "", string2, string3);
                return;
            }
            return;
        }
        ExchangeDialogs.DialogBuilder builder2 = ExchangeDialogs.defaultBuilder;
        Activity newVersionPersonInfoActivity2 = this.activity;
        String string4 = newVersionPersonInfoActivity2.getString(R.string.common_tip_removeBlackList);
        ExchangeDialogs.OnConfirmListener ocl2 = new ExchangeDialogs.OnConfirmListener() {
            @Override
            public void onConfirm() {
                NewVersionPersonInfoActivity personInfoActivity = PersonInfoActionListener.this.activity;
                String userId = personInfoActivity.otherUid;
                if (ApiManager.instance == null) {
                    synchronized (ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;
                // otherUid must be a decimal int; null or non-numeric text throws
                // NumberFormatException out of onConfirm. The round trip also normalises the
                // value, so "007" is sent as friendId "7".
                int parseInt = Integer.parseInt(userId);
                // createParams returns a TreeMap, so the parameters stay sorted by key.
                TreeMap<String, String> map = apiManager.createParams(false);
                map.put("friendId", String.valueOf(parseInt));
                OtcApi service = apiManager.service;
                // Signing runs after friendId is added and before toRequestBody builds the body,
                // so the signing step sees every parameter.
                SignatureUtil.sign(map);
                service.removeBlackList(apiManager.toRequestBody(map)).subscribeOn(p2.a.a.h.a.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new PersonInfoBlacklistRemoveCallback(personInfoActivity));
            }
        };
        String string5 = this.activity.getString(R.string.common_text_btnConfirm);
        String string6 = this.activity.getString(R.string.common_action_thinkAgain);
        builder2.showConfirmDialog(newVersionPersonInfoActivity2, string4, ocl2, "", string5, string6);
    }
}
