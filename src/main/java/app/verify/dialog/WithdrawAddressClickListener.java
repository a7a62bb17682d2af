/*
 * Reacts to taps in a dialog that offers three internal-transfer address types: email, user id and
 * mobile. The iv_ ids open a separate message dialog with the matching title and description
 * strings and leave this dialog open. The rl_ ids pass a fixed key to callback and dismiss the
 * dialog. Other ids are ignored.
 */
package app.verify.dialog;

import android.app.Activity;
import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import kotlin.jvm.functions.Function1;
import com.garvarex.exchange.R;

public final class WithdrawAddressClickListener implements e.u.a.b.b {
   /**
    * Receives the chosen key; its return value is not used.
    */
   public final Function1<String, kotlin.Unit> callback;
   public final Activity activity;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      ExchangeDialogs.Companion builder;
      Activity activity;
      String title;
      String description;
      switch(view.getId()) {
      // Each info case reads its strings from the stored activity and calls showMessageDialog with
      // true and null in the same way; only the string ids differ between cases.
      case R.id.iv_email_select_withdraw_internal_method:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(R.string.internal_transfer_email_title);
         description = this.activity.getString(R.string.internal_transfer_email_desc);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      case R.id.iv_id_select_withdraw_internal_method:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(R.string.internal_transfer_uid_title);
         description = this.activity.getString(R.string.internal_transfer_uid_desc);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      case R.id.iv_mobile_select_withdraw_internal_method:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(R.string.internal_transfer_mobile_title);
         description = this.activity.getString(R.string.internal_transfer_mobile_desc);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      case R.id.rl_email_select_withdraw_internal_method:
         // The callback runs before dismiss and receives exactly "email", "userid" or "mobile", so
         // receivers must match on these literal keys.
         this.callback.invoke("email");
         dialog.dismiss();
         break;
      case R.id.rl_id_select_withdraw_internal_method:
         this.callback.invoke("userid");
         dialog.dismiss();
         break;
      case R.id.rl_mobile_select_withdraw_internal_method:
         this.callback.invoke("mobile");
         dialog.dismiss();
         break;
      default:
         break;
      }

   }

   public WithdrawAddressClickListener(Function1<String, kotlin.Unit> callback, Activity activity) {
      this.callback = callback;
      this.activity = activity;
   }
}
