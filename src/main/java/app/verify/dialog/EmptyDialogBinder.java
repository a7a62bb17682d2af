/*
 * a ignores the holder, even a null one, so the single shared INSTANCE can serve any caller.
 */
package app.verify.dialog;

import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class EmptyDialogBinder implements e.u.a.b.a {
   public static final EmptyDialogBinder INSTANCE = new EmptyDialogBinder();

   @Override
   public final void a(@Nullable BindViewHolder holder) {
      // the layout needs no binding
   }
}
