/*
 * Popup builder whose public fields are set first and then read by create(). create() stores the
 * new window in the inherited field. dim() changes the host activity's window alpha on show and
 * restores it on dismiss.
 */
package app.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.widget.PopupHolder;

/**
 * Builds a popup window from a layout (or a given view) with the configured size; while it is
 * shown, the rest of the screen can be dimmed. Configure the public fields, then call create().
 */
public class CustomPopupBuilder extends PopupHolder {
    public Context context;
    public View contentView;
    public int layoutId;
    public boolean outsideTouchable;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Alpha (0..1) of the rest of the screen while the popup is shown. */
    public float dimAlpha;
    public int dimColor = Color.BLACK;
    public boolean dimEnabled;

    public PopupWindow create() {
        // A contentView set by the caller wins over layoutId. Inflating with a null parent drops
        // the layout root's layout_ attributes, leaving the size to width and height.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        // The last argument makes the popup focusable. Each create() builds a new window and
        // replaces the stored one.
        PopupWindow popup = new PopupWindow(contentView, width, height, true);
        popup.setOutsideTouchable(outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores full alpha on every kind of dismissal, so the host window is not left dimmed.
        popup.setOnDismissListener(() -> dim(false));
        window = popup;
        return popup;
    }

    public View getPopupView() {
        return contentView;
    }

    /** Shows the popup below the anchor, dimming the screen when dimEnabled. */
    public void showAsDropDown(View anchor) {
        // Builds the popup on the first show only; later shows reuse it with the field values from
        // that first build.
        if (window == null) {
            create();
        }
        dim(true);
        window.showAsDropDown(anchor);
    }

    private void dim(boolean on) {
        // Without dimEnabled, or when context is not an Activity (an application context, say),
        // both showing and dismissing leave the host window alone.
        if (!dimEnabled || !(context instanceof Activity)) {
            return;
        }
        Window host = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = host.getAttributes();
        // The area outside the popup is shown at dimAlpha (the host window's alpha) while it is up.
        params.alpha = on ? dimAlpha : 1f;
        host.setAttributes(params);
    }
}
