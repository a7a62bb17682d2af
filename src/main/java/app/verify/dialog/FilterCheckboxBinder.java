/*
 * Binds a three-checkbox filter dialog. It first sets each box from the flag passed in, then
 * attaches one FilterCheckedListener per box, with indexes 0, 1 and 2, which reports later changes
 * to callback. Those listeners reach callback through this binder as their owner.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class FilterCheckboxBinder implements e.u.a.b.a {
   public final boolean hideSmallCurrency;
   public final boolean displayDigitalCurrency;
   public final boolean displayFiatCurrency;
   public final ExchangeDialogs.Companion.OnOptionCheckListener callback;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      AppCompatCheckBox mCbHideSmallCurrency = (AppCompatCheckBox)holder.getView(R.id.mCbHideSmallCurrency);
      AppCompatCheckBox mCbDisplayDigitalCurrency = (AppCompatCheckBox)holder.getView(R.id.mCbDisplayDigitalCurrency);
      AppCompatCheckBox mCbDisplayFiatCurrency = (AppCompatCheckBox)holder.getView(R.id.mCbDisplayFiatCurrency);
      r2.j.b.g.b(mCbHideSmallCurrency, "mCbHideSmallCurrency");
      // The flags are applied before any listener is attached, so setting the initial states calls
      // none of the callback methods.
      mCbHideSmallCurrency.setChecked(this.hideSmallCurrency);
      r2.j.b.g.b(mCbDisplayDigitalCurrency, "mCbDisplayDigitalCurrency");
      mCbDisplayDigitalCurrency.setChecked(this.displayDigitalCurrency);
      r2.j.b.g.b(mCbDisplayFiatCurrency, "mCbDisplayFiatCurrency");
      mCbDisplayFiatCurrency.setChecked(this.displayFiatCurrency);
      // Each index must match its box: 0 calls onFirstOption, 1 onSecondOption and 2 onThirdOption
      // in FilterCheckedListener.
      mCbHideSmallCurrency.setOnCheckedChangeListener(new FilterCheckedListener(0, this));
      mCbDisplayDigitalCurrency.setOnCheckedChangeListener(new FilterCheckedListener(1, this));
      mCbDisplayFiatCurrency.setOnCheckedChangeListener(new FilterCheckedListener(2, this));
   }

   public FilterCheckboxBinder(boolean hideSmallCurrency, boolean displayDigitalCurrency, boolean displayFiatCurrency, ExchangeDialogs.Companion.OnOptionCheckListener callback) {
      super();
      this.hideSmallCurrency = hideSmallCurrency;
      this.displayDigitalCurrency = displayDigitalCurrency;
      this.displayFiatCurrency = displayFiatCurrency;
      this.callback = callback;
   }
}
