package app.verify.dialog;

import android.app.Activity;
import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * Click handler for the withdraw-address picker dialog. Any view id not listed in the switch is
 * ignored.
 */
public final class WithdrawAddressClickListener implements e.u.a.b.b {
   public final Function1<String, kotlin.Unit> callback;
   public final Activity activity;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      ExchangeDialogs.Companion builder;
      Activity activity;
      String title;
      String description;
      switch(view.getId()) {
      // The first three ids only open a message dialog over this one. They never invoke the
      // callback and never dismiss this dialog.
      case 2131231368:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(2131689875);
         description = this.activity.getString(2131690032);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      case 2131231386:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(2131690011);
         description = this.activity.getString(2131690034);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      case 2131231396:
         builder = ExchangeDialogs.Companion;
         activity = this.activity;
         title = activity.getString(2131690136);
         description = this.activity.getString(2131690033);
         builder.showMessageDialog(activity, title, description, true, null);
         break;
      // These three ids pass a fixed key to the callback and only then dismiss, so the callback
      // runs while the dialog is still showing.
      case 2131231968:
         this.callback.invoke("email");
         dialog.dismiss();
         break;
      case 2131231979:
         this.callback.invoke("userid");
         dialog.dismiss();
         break;
      case 2131231984:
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
