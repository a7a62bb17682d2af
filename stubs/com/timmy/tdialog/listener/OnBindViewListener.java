// Stand-in for TDialog's OnBindViewListener (library not served): only what this app calls.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/** The named form of e.u.a.b.a: implementers write bindView, which the dialog reaches through a(). */
public interface OnBindViewListener extends e.u.a.b.a {
    void bindView(BindViewHolder viewHolder);

    @Override
    default void a(BindViewHolder holder) {
        bindView(holder);
    }
}
