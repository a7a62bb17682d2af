// Stand-in for TDialog's TListDialog (library not served): only what this app calls.
package com.timmy.tdialog.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.TBaseAdapter;

/**
 * A TDialog whose layout shows {@code d.getAdapter()} in a list (the layout's RecyclerView, or one
 * added to its root when it has none) laid out in {@code d.orientation}; row clicks go to
 * {@code d.getAdapterItemClickListener()} with this dialog.
 */
public class TListDialog extends TDialog {

    @Override
    protected void bindView(View view) {
        TBaseAdapter<?> adapter = d.getAdapter();
        if (adapter != null) {
            RecyclerView list = findRecyclerView(view);
            if (list == null && view instanceof ViewGroup) {
                list = new RecyclerView(view.getContext());
                ((ViewGroup) view).addView(list, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            adapter.setTDialog(this);
            adapter.setOnAdapterItemClickListener(d.getAdapterItemClickListener());
            if (list != null) {
                list.setLayoutManager(new LinearLayoutManager(view.getContext(), d.orientation, false));
                list.setAdapter(adapter);
            }
        }
        super.bindView(view);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
