/*
 * Passes three strings, fixed at construction and unchanged, to the holder for mTvTitle,
 * mTvMessage and mBtnOK, in that order, on every bind; nothing is read from resources here.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class TitleMessageBinder implements e.u.a.b.a {
   public final String titleText;
   public final String messageText;
   public final String confirmText;

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      holder.d(R.id.mTvTitle, this.titleText);
      holder.d(R.id.mTvMessage, this.messageText);
      holder.d(R.id.mBtnOK, this.confirmText);
   }

   public TitleMessageBinder(String titleText, String messageText, String confirmText) {
      super();
      this.titleText = titleText;
      this.messageText = messageText;
      this.confirmText = confirmText;
   }
}
