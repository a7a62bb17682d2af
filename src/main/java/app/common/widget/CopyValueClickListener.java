/*
 * Copies one value, fixed at construction, to the system clipboard when clicked and confirms with
 * a toast.
 */
package app.common.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.common.CommonUtils;

/**
 * Copy action of a bank-deposit info row: puts the row's value on the clipboard and says so.
 */
public final class CopyValueClickListener implements View.OnClickListener {
    public final View itemView;
    public final String value;

    public CopyValueClickListener(View itemView, String value) {
        this.itemView = itemView;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // The context comes from itemView, not from the clicked view, so the result is the same
        // whatever view the listener is set on.
        Context context = this.itemView.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", this.value));
            // The toast uses the platform's own copy string, so it follows the device language.
            CommonUtils.showToast(context, context.getString(android.R.string.copy));
        }
    }
}
