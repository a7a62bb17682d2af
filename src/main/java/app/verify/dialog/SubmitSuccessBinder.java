/*
 * Builds the success message from the stakingInfo_submit_success_desc format and count, and passes
 * it to the holder for mTvMessage.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.content.Context;

import com.timmy.tdialog.base.BindViewHolder;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public final class SubmitSuccessBinder implements e.u.a.b.a {
   public final Context context;
   public final int count;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      // Locale.US fixes number formatting, so with a %d placeholder a count of 3 yields the ASCII
      // digit 3 whatever the device locale is.
      Locale locale = Locale.US;
      r2.j.b.g.b(locale, "Locale.US");
      String format = this.context.getString(R.string.stakingInfo_submit_success_desc);
      r2.j.b.g.b(format, "context.getString(R.stri…info_submit_success_desc)");
      // Arrays.copyOf with length 1 yields a one-element array holding count, the only format
      // argument.
      String message = String.format(locale, format, Arrays.copyOf(new Object[]{Integer.valueOf(this.count)}, 1));
      r2.j.b.g.d(message, "java.lang.String.format(locale, format, *args)");
      holder.d(R.id.mTvMessage, message);
   }

   public SubmitSuccessBinder(Context context, int count) {
      super();
      this.context = context;
      this.count = count;
   }
}
