package app.tdialog;

import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Binds a TDialog's views: implementers write bindView, and the dialog reaches it through the
 * bind listener it is given (setOnBindViewListener / TController.onBindViewListener).
 */
public interface ViewBinder extends OnBindViewListener {
}
