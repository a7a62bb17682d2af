// Stand-in for TDialog's BindViewHolder (library not served): only what this app calls.
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/** Holds a dialog's root view (or a list row) and finds and sets its child views by id. */
public class BindViewHolder extends RecyclerView.ViewHolder {

    public View bindView;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(@NonNull View view) {
        super(view);
        this.bindView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** visible: View.VISIBLE, otherwise View.GONE. */
    public BindViewHolder a(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets an ImageView's image resource. */
    public BindViewHolder b(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Sets a TextView's text from a string resource. */
    public BindViewHolder c(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /** Sets a TextView's text. */
    public BindViewHolder d(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
