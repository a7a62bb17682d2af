/*
 * Shows a selected or unselected state on mImgStatus and mTvName. Selected gives the
 * checkbox_selected icon and color_2FBD85 text; unselected gives the checkbox_unselect icon and
 * color_999 text.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class ToggleStatusBinder implements e.u.a.b.a {
   public final boolean selected;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      if(!this.selected) {
         View view = holder.getView(R.id.mImgStatus);
         // Each view is checked for null on its own, so a layout without one of the ids still gets
         // the other.
         if(view != null) ((ImageView)view).setImageResource(R.mipmap.header_markets_checkbox_unselect);

         view = holder.getView(R.id.mTvName);
         // Colors are resolved against the context from MalFinanceApp.getAppContext, not the
         // context of the holder's views.
         if(view != null) ((TextView)view).setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_999));
      } else {
         View view = holder.getView(R.id.mImgStatus);
         if(view != null) ((ImageView)view).setImageResource(R.mipmap.header_markets_checkbox_selected);

         view = holder.getView(R.id.mTvName);
         if(view != null) ((TextView)view).setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_2FBD85));
      }

   }

   public ToggleStatusBinder(boolean selected) {
      super();
      this.selected = selected;
   }
}
