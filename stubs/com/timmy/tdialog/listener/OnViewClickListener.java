// Stand-in for TDialog's OnViewClickListener (library not served): only what this app calls.
package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/** The named form of e.u.a.b.b: implementers write onViewClick, which the dialog reaches through a(). */
public interface OnViewClickListener extends e.u.a.b.b {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);

    @Override
    default void a(BindViewHolder holder, View view, TDialog dialog) {
        onViewClick(holder, view, dialog);
    }
}
