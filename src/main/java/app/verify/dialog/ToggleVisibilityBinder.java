package app.verify.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

/**
 * Switches the dialog between a detailed layout and a summary layout. Any view the holder cannot
 * find is skipped.
 */
public final class ToggleVisibilityBinder implements e.u.a.b.a {
   public final boolean showDetails;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      TextView titleView = (TextView)holder.getView(2131232681);
      TextView detailView = (RTextView)holder.getView(2131232683);
      TextView summaryView = (RTextView)holder.getView(2131232682);
      ImageView iconView = (ImageView)holder.getView(2131231458);
      // The visibility values are the Android View constants: 0 is VISIBLE, 4 is INVISIBLE and 8
      // is GONE.
      if(this.showDetails) {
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
            // The icon becomes INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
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
