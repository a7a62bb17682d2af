/*
 * Forwards a checkbox change to the callback of the FilterCheckboxBinder given as owner, and uses
 * index to choose which of its three option methods gets isChecked.
 */
package app.verify.dialog;

import android.widget.CompoundButton;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final int index;
   /**
    * Typed as Object but cast to FilterCheckboxBinder on every change, so any other owner throws
    * ClassCastException.
    */
   public final Object owner;

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // index 0: hide small currency, 1: digital currency, 2: fiat currency
      switch(this.index){
         case 0:
            ((FilterCheckboxBinder)this.owner).callback.onFirstOption(isChecked);
            return;
         case 1:
            ((FilterCheckboxBinder)this.owner).callback.onSecondOption(isChecked);
            return;
         case 2:
            ((FilterCheckboxBinder)this.owner).callback.onThirdOption(isChecked);
            return;
         // An index outside 0 to 2 reaches throw null, which throws NullPointerException.
         default:
            throw null;
      }
   }

   public FilterCheckedListener(int index, Object owner) {
      super();
      this.index = index;
      this.owner = owner;
   }
}
