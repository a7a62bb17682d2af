/*
 * Orders QuotesData.Tick values for sorting, with mode choosing the key and direction. Elements
 * must be QuotesData.Tick, or the casts fail.
 */
package unnamed;

import com.garvarex.exchange.bean.QuotesData;

import app.common.CommonUtils;

import java.util.Comparator;

public final class TickRoseComparator<T> implements Comparator<T> {
   public final int mode;

   @Override
   public final int compare(T first, T second) {
      // Mode 3 passes the getRose values in swapped order, so it gives the reverse of mode 0.
      // Modes 1 and 2 both compare getType in the same argument order. Any other mode throws
      // NullPointerException.
      switch(this.mode) {
      case 0:
         return CommonUtils.compare(((QuotesData.Tick)first).getRose(), ((QuotesData.Tick)second).getRose());
      case 1:
         return CommonUtils.compare(((QuotesData.Tick)first).getType(), ((QuotesData.Tick)second).getType());
      case 2:
         return CommonUtils.compare(((QuotesData.Tick)first).getType(), ((QuotesData.Tick)second).getType());
      case 3:
         return CommonUtils.compare(((QuotesData.Tick)second).getRose(), ((QuotesData.Tick)first).getRose());
      default:
         throw null;
      }
   }

   public TickRoseComparator(int mode) {
      this.mode = mode;
   }
}
