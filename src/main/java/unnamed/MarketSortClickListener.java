/*
 * Handles clicks on three sortable column headers of a market list fragment: mode 0 is the name
 * column, 1 the price column and 2 the limit column. Each click moves that column's state field on
 * the fragment from 0 to 1, 1 to 2, and 2 back to 0. States 0 and 1 sort the fragment's allTicks
 * list in place with two comparator passes, copy it into displayTicks and change the header arrow.
 * State 2 refills displayTicks from the fragment's ticks list and resets the arrow. Every branch
 * ends by asking the fragment's adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.NewVersionDetailMarketFragment;

import app.common.CommonUtils;

import java.util.List;

/**
 * The mode field picks the column. Every branch casts target to NewVersionDetailMarketFragment, so
 * any other target type fails with ClassCastException on the first click.
 */
public final class MarketSortClickListener implements View.OnClickListener {
   public final Object target;
   /**
    * Column selector: 0 is name, 1 is price, 2 is limit. Any other value reaches the default
    * branch.
    */
   public final int mode;

   @Override
   public final void onClick(View view) {
      NewVersionDetailMarketFragment fragment;
      ImageView arrow;
      List allTicks;
      // Each case first calls resetSortArrows with its own column index, then reads and advances
      // only that column's state field. The other columns' state fields are not touched here.
      switch(this.mode) {
      case 0:
         ((NewVersionDetailMarketFragment)this.target).resetSortArrows(0);
         fragment = (NewVersionDetailMarketFragment)this.target;
         // Going from state 0 to 1 sorts with comparator modes 0 then 1 and shows the descending
         // icon. Three clicks on the name header go 0 to 1 (descending icon), 1 to 2 (ascending
         // icon), then 2 to 0 (default icon, display rebuilt from ticks).
         if(fragment.nameSortState == 0) {
            allTicks = fragment.allTicks;
            // Sorting is skipped for empty or one-element lists, whose order cannot change.
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new QuotesTickComparator2<>(0));
            }

            // The same list gets two passes, so the second comparator decides the final order. The
            // first pass only survives as a tie-break among elements the second sees as equal, and
            // only if CommonUtils.sort keeps equal elements in their existing order.
            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new QuotesTickComparator2<>(1));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).nameSortState = 1;
            // The header icon is looked up from the fragment's view cache. If it is not found, the
            // state still changes and only the icon update is skipped.
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_name_up);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_descending);
            }
         } else if(fragment.nameSortState == 1) {
            // Going from state 1 to 2 uses comparator modes 3 then 2 and switches the icon to
            // ascending.
            allTicks = fragment.allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new QuotesTickComparator2<>(3));
            }

            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new QuotesTickComparator2<>(2));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).nameSortState = 2;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_name_up);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_ascending);
            }
         } else if(fragment.nameSortState == 2) {
            // Going from state 2 to 0 does no sorting. It rebuilds displayTicks from ticks, so
            // allTicks keeps whatever order the last sort left.
            fragment.displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).ticks);
            ((NewVersionDetailMarketFragment)this.target).nameSortState = 0;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_name_up);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_default);
            }
         }

         ((NewVersionDetailMarketFragment)this.target).getAdapter().notifyDataSetChanged();
         // The adapter refresh above runs for any state value. For a value outside 0 to 2, only
         // the resetSortArrows call and this refresh happen.
         return;
      case 1:
         ((NewVersionDetailMarketFragment)this.target).resetSortArrows(1);
         fragment = (NewVersionDetailMarketFragment)this.target;
         // The price column runs the same three-state cycle on priceSortState, using
         // PriceTickComparator with the same mode pairs: 0 then 1, and 3 then 2.
         if(fragment.priceSortState == 0) {
            allTicks = fragment.allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new PriceTickComparator<>(0));
            }

            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new PriceTickComparator<>(1));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).priceSortState = 1;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_price);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_descending);
            }
         } else if(fragment.priceSortState == 1) {
            allTicks = fragment.allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new PriceTickComparator<>(3));
            }

            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new PriceTickComparator<>(2));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).priceSortState = 2;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_price);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_ascending);
            }
         } else if(fragment.priceSortState == 2) {
            // The price display returns to the ticks order, and priceSortState returns to 0.
            fragment.displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).ticks);
            ((NewVersionDetailMarketFragment)this.target).priceSortState = 0;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_price);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_default);
            }
         }

         ((NewVersionDetailMarketFragment)this.target).getAdapter().notifyDataSetChanged();
         return;
      case 2:
         ((NewVersionDetailMarketFragment)this.target).resetSortArrows(2);
         fragment = (NewVersionDetailMarketFragment)this.target;
         // The limit column runs the same cycle on limitSortState, using TickRoseComparator, whose
         // modes compare each tick's getRose or getType.
         if(fragment.limitSortState == 0) {
            allTicks = fragment.allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new TickRoseComparator<>(0));
            }

            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new TickRoseComparator<>(1));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).limitSortState = 1;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_limit);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_descending);
            }
         } else if(fragment.limitSortState == 1) {
            allTicks = fragment.allTicks;
            if(allTicks.size() > 1) {
               // Mode 3 swaps the getRose arguments used by mode 0, and mode 2 then compares
               // getType.
               CommonUtils.sort(allTicks, new TickRoseComparator<>(3));
            }

            allTicks = ((NewVersionDetailMarketFragment)this.target).allTicks;
            if(allTicks.size() > 1) {
               CommonUtils.sort(allTicks, new TickRoseComparator<>(2));
            }

            ((NewVersionDetailMarketFragment)this.target).setFirstTick(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).allTicks);
            ((NewVersionDetailMarketFragment)this.target).limitSortState = 2;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_limit);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_ascending);
            }
         } else if(fragment.limitSortState == 2) {
            fragment.displayTicks.clear();
            ((NewVersionDetailMarketFragment)this.target).displayTicks.addAll(((NewVersionDetailMarketFragment)this.target).ticks);
            ((NewVersionDetailMarketFragment)this.target).limitSortState = 0;
            arrow = (ImageView)((NewVersionDetailMarketFragment)this.target).getCachedView(R.id.iv_new_limit);
            if(arrow != null) {
               arrow.setImageResource(R.mipmap.ic_sort_default);
            }
         }

         ((NewVersionDetailMarketFragment)this.target).getAdapter().notifyDataSetChanged();
         return;
      default:
         // An unknown mode reaches throw null, which raises NullPointerException.
         throw null;
      }
   }

   /**
    * The constructor stores the column selector and the fragment. Nothing is checked until a click
    * casts target.
    */
   public MarketSortClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
