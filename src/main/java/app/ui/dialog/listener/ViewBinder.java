package app.ui.dialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/** Binds a TDialog's views in bind(); the dialog calls it once its layout is created. */
public interface ViewBinder extends e.u.a.b.a {
    void bind(BindViewHolder holder);

    @Override
    default void a(BindViewHolder holder) {
        bind(holder);
    }
}
