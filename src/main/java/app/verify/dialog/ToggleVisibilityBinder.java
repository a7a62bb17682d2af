/*
 * Switches the internal withdraw method row between two view states depending on showDetails:
 * either the description, tag and arrow are shown, or the not-activated tag is shown.
 */
package app.verify.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class ToggleVisibilityBinder implements e.u.a.b.a {
   public final boolean showDetails;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      TextView titleView = (TextView)holder.getView(R.id.tv_withdraw_method_internal_desc);
      TextView detailView = (RTextView)holder.getView(R.id.tv_withdraw_method_internal_tag);
      TextView summaryView = (RTextView)holder.getView(R.id.tv_withdraw_method_internal_not_activated_tag);
      ImageView iconView = (ImageView)holder.getView(R.id.iv_withdraw_method_internal_arrow);
      // With showDetails, the description, tag and arrow are VISIBLE (0) and the not-activated tag
      // is GONE (8). Without it, the first two are GONE, the arrow is INVISIBLE (4) so it keeps
      // its space, and the not-activated tag is VISIBLE.
      if(this.showDetails) {
         // Each view is null-checked, so any of these ids that the layout lacks is simply skipped.
         if(titleView != null) {
            titleView.setVisibility(0);
         }

         if(detailView != null) {
            detailView.setVisibility(0);
         }

         if(iconView != null) {
            iconView.setVisibility(0);
         }

         if(summaryView != null) {
            summaryView.setVisibility(8);
         }
      } else {
         if(titleView != null) {
            titleView.setVisibility(8);
         }

         if(detailView != null) {
            detailView.setVisibility(8);
         }

         if(iconView != null) {
            iconView.setVisibility(4);
         }

         if(summaryView != null) {
            summaryView.setVisibility(0);
         }
      }

   }

   public ToggleVisibilityBinder(boolean showDetails) {
      this.showDetails = showDetails;
   }
}
