/*
 * Fills the mRvCountry list of a dialog with countries through a FiatDepositCountryAdapter and
 * reports taps on its items to a PositionListener. The activity and the raw list go to the adapter
 * as they are, and each bind builds a new adapter.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.bean.CountryInfo;
import com.garvarex.exchange.fiat.adapter.FiatDepositCountryAdapter;
import com.timmy.tdialog.base.BindViewHolder;

import app.otc.dialog.PositionListener;

import java.util.List;

public final class FiatCountryListBinder implements e.u.a.b.a {
   public final Activity activity;
   public final List countries;
   public final PositionListener listener;

   @Override
   public final void a(BindViewHolder holder) {
      View view = holder.getView(R.id.mRvCountry);
      // The cast throws ClassCastException if mRvCountry is not a RecyclerView.
      RecyclerView mRvCountry = (RecyclerView)view;
      BaseQuickAdapter<CountryInfo, BaseViewHolder> adapter = new FiatDepositCountryAdapter(this.activity, this.countries);
      // The adapter is attached only through bindToRecyclerView; no separate setAdapter call is
      // made.
      adapter.bindToRecyclerView(mRvCountry);
      mRvCountry.setHasFixedSize(true);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
            // The position the adapter reports goes to onSelect unchanged; the country itself is
            // not looked up here.
            FiatCountryListBinder.this.listener.onSelect(position);
         }
      });
   }

   public FiatCountryListBinder(Activity activity, List countries, PositionListener listener) {
      super();
      this.activity = activity;
      this.countries = countries;
      this.listener = listener;
   }
}
