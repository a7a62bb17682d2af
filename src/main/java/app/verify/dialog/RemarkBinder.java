/*
 * Fills a remark dialog's text views from six constructor values. Which title, button and cancel
 * texts it writes depends on useCustomHint and on whether each string is empty.
 */
package app.verify.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class RemarkBinder implements e.u.a.b.a {
   public final String title;
   public final boolean useCustomHint;
   public final String hint;
   public final Context context;
   public final String extraText;
   public final String footer;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      boolean titleEmpty = TextUtils.isEmpty(this.title);
      // A null or empty title skips both tv_title calls, so the layout's own state for that view
      // stays as it is.
      if(!titleEmpty) {
         holder.a(R.id.tv_title, true);
         holder.d(R.id.tv_title, this.title);
      }

      // With useCustomHint, the tv_cancel id gets false and no text. Otherwise tv_cancel first
      // gets the remark_prompt string, and a non-empty extraText then overwrites it.
      if(this.useCustomHint) {
         holder.a(R.id.tv_cancel, false);
         // A null or empty hint falls back to the remark_default_button string for tv_confirm_btn.
         if(!TextUtils.isEmpty(this.hint)) {
            holder.d(R.id.tv_confirm_btn, this.hint);
         } else {
            holder.d(R.id.tv_confirm_btn, this.context.getString(R.string.remark_default_button));
         }
      } else {
         holder.d(R.id.tv_cancel, this.context.getString(R.string.remark_prompt));
         if(this.extraText.length() > 0) {
            holder.d(R.id.tv_cancel, this.extraText);
         }

         if(!TextUtils.isEmpty(this.hint)) {
            holder.d(R.id.tv_confirm_btn, this.hint);
         } else {
            holder.d(R.id.tv_confirm_btn, this.context.getString(R.string.remark_default_button));
         }
      }

      holder.d(R.id.tv_content, this.footer);
   }

   public RemarkBinder(String title, boolean useCustomHint, String hint, Context context, String extraText, String footer) {
      this.title = title;
      this.useCustomHint = useCustomHint;
      this.hint = hint;
      this.context = context;
      this.extraText = extraText;
      this.footer = footer;
   }
}
