/*
 * Shows or hides the badge on the personal center's mail item according to the unread-message
 * count in the server reply.
 */
package app.account.security;

import android.view.View;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.bean.ReadMessageCountBean;
import com.garvarex.exchange.ui.new_ui.AccountItemView;

public final class UnreadMessageCallback extends BaseObserver {
  public final PersonalCenterActivity activity;

  public UnreadMessageCallback(PersonalCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object obj) {
    ReadMessageCountBean readMessageCountBean = (ReadMessageCountBean) obj;
    // A null bean, or a count that CommonUtils.isNumeric rejects, leaves the badge as it was.
    if (readMessageCountBean != null
        && CommonUtils.isNumeric(readMessageCountBean.getNoReadMsgCount())) {
      // For example, a count of "3" makes the badge visible, and "0" hides it with GONE, which
      // also frees its layout space.
      if (Integer.parseInt(readMessageCountBean.getNoReadMsgCount()) > 0) {
        AccountItemView mailItem = (AccountItemView) activity.getCachedView(R.id.aiv_mail);
        if (mailItem != null) {
          mailItem.badgeView.setVisibility(View.VISIBLE);
        }
      } else {
        AccountItemView mailItem = (AccountItemView) activity.getCachedView(R.id.aiv_mail);
        if (mailItem != null) {
          mailItem.badgeView.setVisibility(View.GONE);
        }
      }
    }
  }
}
