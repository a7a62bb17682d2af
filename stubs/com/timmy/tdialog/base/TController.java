// Stand-in for TDialog's TController (library not served): only what this app calls.
package com.timmy.tdialog.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/** Everything a TDialog shows and how: layout, window size and place, clickable ids, listeners. */
public class TController {

    public FragmentManager fragmentManager;
    public int layoutRes;
    public int width;
    public int height;
    public float dimAmount = 0.2f;
    public int gravity = Gravity.CENTER;
    public String tag = "TDialog";
    public int[] ids;
    public boolean isCancelableOutside = true;
    public e.u.a.b.b onViewClickListener;
    public e.u.a.b.a onBindViewListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public int dialogAnimationRes;
    public View dialogView;
    /** Orientation of a TListDialog's list. */
    public int orientation = LinearLayoutManager.VERTICAL;

    private TBaseAdapter<?> adapter;
    private TBaseAdapter.a<?> adapterItemClickListener;

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public View getDialogView() {
        return dialogView;
    }

    public TBaseAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TBaseAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public TBaseAdapter.a<?> getAdapterItemClickListener() {
        return adapterItemClickListener;
    }

    public void setAdapterItemClickListener(TBaseAdapter.a<?> listener) {
        this.adapterItemClickListener = listener;
    }

    /** Dialog parameters gathered before a dialog exists; {@link #a(TController)} copies them in. */
    public static class b<T> {
        /** fragment manager */
        public FragmentManager a;
        /** layout resource */
        public int b;
        /** width in pixels (applied when positive) */
        public int c;
        /** dim amount */
        public float e = 0.2f;
        /** gravity */
        public int f = Gravity.CENTER;
        /** ids whose clicks go to j */
        public int[] h;
        /** cancelable by touching outside */
        public boolean i = true;
        /** click listener */
        public e.u.a.b.b j;
        /** bind listener */
        public e.u.a.b.a k;
        /** list adapter (TListDialog) */
        public TBaseAdapter<?> m;
        /** list item click listener (TListDialog) */
        public TBaseAdapter.a<?> n;

        public void a(TController controller) {
            controller.fragmentManager = a;
            if (b > 0) {
                controller.layoutRes = b;
            }
            if (c > 0) {
                controller.width = c;
            }
            controller.dimAmount = e;
            controller.gravity = f;
            controller.ids = h;
            controller.isCancelableOutside = i;
            controller.onViewClickListener = j;
            controller.onBindViewListener = k;
            if (m != null) {
                controller.adapter = m;
            }
            if (n != null) {
                controller.adapterItemClickListener = n;
            }
        }
    }
}
