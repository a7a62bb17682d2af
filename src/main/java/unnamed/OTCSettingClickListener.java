/*
 * Handles two clicks on the OTC settings screen, picked by mode: 0 opens a centered dialog built
 * from the dialog_otc_setting layout, and 1 opens the language selection screen. Both cases cast
 * target to OTCSettingActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.new_version.activity.ToggleLanguageActivity;
import com.garvarex.exchange.otc.activity.OTCSettingActivity;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import app.otc.callback.OTCSettingDialogClickListener;
import com.garvarex.exchange.R;

public final class OTCSettingClickListener implements View.OnClickListener {
   public final Object target;
   public final int mode;

   @Override
   public final void onClick(View view) {
      TDialog dialog;
      switch(this.mode) {
      case 0:
         OTCSettingActivity activity = (OTCSettingActivity)this.target;
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         // The dialog width is 80 percent of what BaseDialogFragment.l returns for the activity,
         // truncated to int; for example, 1080 * 0.8 gives 864.
         int width = (int)(BaseDialogFragment.l(activity) * 0.8F);
         // Clicks on these two views inside the dialog are routed to the
         // OTCSettingDialogClickListener built next.
         int[] ids = new int[]{R.id.btn_confirm, R.id.btn_cancel};
         OTCSettingDialogClickListener clickListener = new OTCSettingDialogClickListener(activity);
         dialog = new TDialog();
         TController controller = dialog.d;
         controller.fragmentManager = fragmentManager;
         controller.layoutRes = R.layout.dialog_otc_setting;
         // A non-positive computed width is not stored, which leaves the controller's own width
         // value for the fallback check below.
         if(width > 0) {
            controller.width = width;
         }

         controller.dimAmount = 0.8F;
         // 17 is Android's Gravity.CENTER value.
         controller.gravity = 17;
         controller.tag = "TDialog";
         controller.ids = ids;
         controller.isCancelableOutside = true;
         controller.onViewClickListener = clickListener;
         controller.onBindViewListener = null;
         controller.onDismissListener = null;
         controller.dialogAnimationRes = 0;
         controller.onKeyListener = null;
         // This check throws only when the layout resource id is not positive and no dialog view
         // is set. With the layout assigned above, it passes for any positive resource id.
         if(controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
            throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
         }

         // If neither width nor height is positive, width falls back to 600.
         if(controller.width <= 0 && controller.height <= 0) {
            controller.width = 600;
         }

         dialog.m();
         return;
      case 1:
         Context context = (OTCSettingActivity)this.target;
         r2.j.b.g.f(context, "context");
         Intent intent = new Intent(context, ToggleLanguageActivity.class);
         context.startActivity(intent);
         return;
      default:
         // An unknown mode throws NullPointerException through throw null.
         throw null;
      }
   }

   public OTCSettingClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
