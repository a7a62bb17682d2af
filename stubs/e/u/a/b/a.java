// Stand-in for TDialog's minified bind listener (OnBindViewListener form; library not served): only what this app calls.
package e.u.a.b;

import com.timmy.tdialog.base.BindViewHolder;

/** Binds the dialog's views once its layout is created. */
public interface a {
    void a(BindViewHolder holder);
}
