package app.tdialog;

import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * Receives clicks on a TDialog's registered view ids: implementers write onViewClick, and the dialog
 * reaches it through the click listener it is given (setOnViewClickListener /
 * TController.onViewClickListener).
 */
public interface DialogClickListener extends OnViewClickListener {
}
