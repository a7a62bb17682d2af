// Stand-in for TDialog's minified click listener (OnViewClickListener form; library not served): only what this app calls.
package e.u.a.b;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/** Receives clicks on the view ids the dialog was given. */
public interface b {
    void a(BindViewHolder holder, View view, TDialog dialog);
}
