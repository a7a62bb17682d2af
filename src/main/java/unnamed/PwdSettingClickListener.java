/*
 * Handles two clicks on a PwdSettingView. caseId 0 toggles password visibility and then notifies
 * the view's text listener, caseId 1 only notifies it, and any other value throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PwdSettingView;

import app.common.CommonUtils;

public final class PwdSettingClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        if (i != 0) {
            if (i == 1) {
                // The listener is read again after this check and tested once more, so a null
                // listener makes the click a no-op.
                if (((PwdSettingView) this.target).getOnTextListener() != null) {
                    PwdSettingView.OnTextListener onTextListener = ((PwdSettingView) this.target).getOnTextListener();
                    if (onTextListener != null) {
                        onTextListener.onChanged();
                    }
                }
            } else {
                throw null;
            }
        } else {
            // Toggle password visibility
            PwdSettingView pwdSettingView = (PwdSettingView) this.target;
            // The assignment inside the call flips isShowPwd first, so setPasswordVisible receives
            // the new value together with the iv_image view and the et_pwd field.
            CommonUtils.setPasswordVisible(pwdSettingView.isShowPwd = !pwdSettingView.isShowPwd, (ImageView) pwdSettingView._$_findCachedViewById(R.id.iv_image), (CustomizeEditText) ((PwdSettingView) this.target)._$_findCachedViewById(R.id.et_pwd));
            if (((PwdSettingView) this.target).getOnTextListener() != null) {
                PwdSettingView.OnTextListener onTextListener2 = ((PwdSettingView) this.target).getOnTextListener();
                if (onTextListener2 != null) {
                    onTextListener2.onChanged();
                }
            }
        }
    }

    public PwdSettingClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
