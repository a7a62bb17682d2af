/*
 * Binds the mRecyclerView list of a dialog to a NewDialogAdapter built from items and spanCount,
 * laid out by a LinearLayoutManager. It hands each item tap to listener together with the whole
 * items list. A new adapter is created on every bind.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.new_version.adapter.NewDialogAdapter;
import com.timmy.tdialog.base.BindViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class NewDialogListBinder implements e.u.a.b.a {
   public final ArrayList items;
   public final int spanCount;
   public final Context context;
   public final ExchangeDialogs.OnListSelectListener listener;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      // spanCount reaches only the adapter; the layout manager is always a single vertical
      // LinearLayoutManager.
      final NewDialogAdapter adapter = new NewDialogAdapter(this.items, this.spanCount);
      RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.mRecyclerView);
      // A missing mRecyclerView skips the layout manager, adapter and fixed-size steps.
      if(recyclerView != null) recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

      if(recyclerView != null) recyclerView.setAdapter(adapter);

      adapter.bindToRecyclerView(recyclerView);
      if(recyclerView != null) recyclerView.setHasFixedSize(true);

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
            // The listener gets the same items list the adapter shows plus the tapped position, so
            // it can index items itself.
            NewDialogListBinder.this.listener.onItemSelected(NewDialogListBinder.this.items, position);
         }
      });
   }

   public NewDialogListBinder(ArrayList items, int spanCount, Context context, ExchangeDialogs.OnListSelectListener listener) {
      super();
      this.items = items;
      this.spanCount = spanCount;
      this.context = context;
      this.listener = listener;
   }
}
