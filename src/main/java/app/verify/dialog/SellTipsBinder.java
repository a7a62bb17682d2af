/*
 * Fills a tips dialog with one of two resource sets chosen by type. Type 2 uses the
 * wechat_sell_tip strings, and every other value uses the alipay_sell_tip strings, each with its
 * own pair of images and its own button string. Both branches use the same view ids.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class SellTipsBinder implements e.u.a.b.a {
   public final int type;
   public final Context context;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      TextView mTvDesc = (TextView)holder.getView(R.id.mTvDesc);
      // Any type other than 2, such as 0, 1 or -1, takes this branch.
      if (this.type != 2) {
         holder.c(R.id.mTvMainTitle, R.string.alipay_sell_tip_title);
         holder.b(R.id.mImgPreview, R.mipmap.pic_markets_transfer_send_live_first);
         holder.b(R.id.mImgSecondary, R.mipmap.pic_markets_trading_orders_confirmation);
         holder.c(R.id.mTvSecondaryTitle, R.string.alipay_sell_tip_second);
         holder.c(R.id.mTvContinue, R.string.exchanger_common_got_it);
         r2.j.b.g.b(mTvDesc, "mTvDesc");
         String desc = this.context.getString(R.string.alipay_sell_tip_desc);
         // Here the description is parsed as HTML: Html.fromHtml with flag 0,
         // FROM_HTML_MODE_LEGACY, from API 24, and the one-argument form below it.
         mTvDesc.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(desc, 0) : Html.fromHtml(desc));
      } else {
         holder.c(R.id.mTvMainTitle, R.string.wechat_sell_tip_title);
         holder.b(R.id.mImgPreview, R.mipmap.pic_markets_trading_orders_confirmation);
         holder.b(R.id.mImgSecondary, R.mipmap.pic_markets_transfer_send_live_second);
         holder.c(R.id.mTvSecondaryTitle, R.string.wechat_sell_tip_second);
         // In this branch mTvDesc goes through holder.c like the other fields, not through
         // Html.fromHtml.
         holder.c(R.id.mTvDesc, R.string.wechat_sell_tip_desc);
         holder.c(R.id.mTvContinue, R.string.exchanger_common_continue_to_sell);
      }

   }

   public SellTipsBinder(int type, Context context) {
      super();
      this.type = type;
      this.context = context;
   }
}
