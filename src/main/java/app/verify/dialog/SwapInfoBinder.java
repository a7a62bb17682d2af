/*
 * Writes three labels of a swap dialog from constructor values: a title formatted from the two
 * currency codes, a reference price line and a total line built from unitName and toCurrency.
 */
package app.verify.dialog;

import android.content.Context;

import com.timmy.tdialog.base.BindViewHolder;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;
import com.garvarex.exchange.R;

public final class SwapInfoBinder implements e.u.a.b.a {
   public final Context context;
   public final String fromCurrency;
   public final String toCurrency;
   public final double rate;
   public final String unitName;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      String format = this.context.getString(R.string.swap_title_format);
      Object[] args = new Object[]{this.fromCurrency, this.toCurrency};
      // swap_title_format receives fromCurrency as its first argument and toCurrency as its
      // second. Passing a copy of args gives it the same two values.
      String title = String.format(format, Arrays.copyOf(args, args.length));
      holder.d(R.id.mTvType, title);
      StringBuilder builder = new StringBuilder();
      builder.append(this.context.getString(R.string.reference_price));
      builder.append(": ");
      // The double is appended with Java's default conversion. A rate of 0.5 shows as 0.5, while a
      // rate of 0.00001 shows as 1.0E-5, because values below 0.001 use exponent notation.
      builder.append(this.rate);
      holder.d(R.id.mTvReferencePrice, builder);
      builder = new StringBuilder();
      builder.append(this.context.getString(R.string.swap_total_label));
      builder.append(": ");
      builder.append(this.unitName);
      builder.append(" ");
      builder.append(this.toCurrency);
      holder.d(R.id.mTvTotal, builder);
   }

   public SwapInfoBinder(Context context, String fromCurrency, String toCurrency, double rate, String unitName) {
      this.context = context;
      this.fromCurrency = fromCurrency;
      this.toCurrency = toCurrency;
      this.rate = rate;
      this.unitName = unitName;
   }
}
