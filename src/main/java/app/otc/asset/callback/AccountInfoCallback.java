/*
 * Takes the user-info answer for the OTC account fragment and writes the nickname and UID into its
 * header views. On an error, or when the nickname is empty, the name view shows the "nickname not
 * set" string. A null result leaves both views as they were. Every view lookup can give null, so
 * each write is guarded.
 */
package app.otc.asset.callback;

import android.text.TextUtils;
import android.widget.TextView;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import app.util2.AppUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCAccountFragment;

import org.jetbrains.annotations.Nullable;

public final class AccountInfoCallback extends BaseObserver {
    public final OTCAccountFragment fragment;

    public AccountInfoCallback(OTCAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String message) {
        super.handleErrorCode(errorCode, message);
        // On an error the name falls back to the placeholder, so the header does not keep old
        // text; the server message also goes to a toast.
        TextView nameTv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_account_user_name);
        if (nameTv != null) {
            nameTv.setText(CommonUtils.getString(R.string.nickname_not_set));
        }
        CommonUtils.showToast(MalFinanceApp.app, message);
    }

    @Override
    public void onSuccess(Object t) {
        UserInfoData it = (UserInfoData) t;
        if (it != null) {
            OTCAccountFragment fragment = this.fragment;

            // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
            // placeholder.
            if (TextUtils.isEmpty(it.getNickName())) {
                TextView nameTv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_account_user_name);
                if (nameTv != null) {
                    nameTv.setText(CommonUtils.getString(R.string.nickname_not_set));
                }
            } else {
                TextView nameTv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_account_user_name);
                if (nameTv != null) {
                    nameTv.setText(it.getNickName());
                }
            }
            TextView uidTv = (TextView) fragment._$_findCachedViewById(R.id.fragment_otc_account_user_id);
            if (uidTv != null) {
                StringBuilder sb = AppUtils.newBuilderString("UID: ");
                // The UID comes from the stored login info, not from the response object; for id
                // 1024 the label reads "UID: 1024", and with nothing stored StringBuilder appends
                // null as "UID: null".
                UserInfoData userInfo = AppUtils.loadUserInfo("LoginManager.getInstance()");
                sb.append(userInfo != null ? Integer.valueOf(userInfo.getId()) : null).toString();
                uidTv.setText(sb.toString());
            }
        }
    }

}
