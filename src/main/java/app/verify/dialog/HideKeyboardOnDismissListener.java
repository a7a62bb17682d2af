/*
 * Each time a dialog it is set on is dismissed, passes the activity held since construction to
 * e.g.a.a.g.a; the DialogInterface is not used.
 */
package app.verify.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
   public final Activity activity;

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      e.g.a.a.g.a(activity);
   }

   public HideKeyboardOnDismissListener(Activity activity) {
      super();
      this.activity = activity;
   }
}
