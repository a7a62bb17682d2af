/*
 * Plain base type with one public mutable PopupWindow field, null until assigned.
 */
package app.widget;

import android.widget.PopupWindow;

/** Holds a popup window once it is built; callers dismiss it through {@link #window}. */
public class PopupHolder {
    public PopupWindow window;
}
