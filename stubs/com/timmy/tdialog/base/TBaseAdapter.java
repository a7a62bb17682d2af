// Stand-in for TDialog's TBaseAdapter (library not served): only what this app calls.
package com.timmy.tdialog.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timmy.tdialog.TDialog;

import java.util.List;

/**
 * The list adapter of a TListDialog: each row inflates the given layout and is bound by
 * {@link #onBind} (by default the item's text goes into the row's first TextView); a row click
 * goes to the item click listener with the dialog.
 */
public class TBaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    /** Row click listener. */
    public interface a<T> {
        void a(BindViewHolder holder, int position, T item, TDialog tDialog);
    }

    private final int layoutRes;
    private final List<T> datas;
    private a<T> itemClickListener;
    private TDialog dialog;

    public TBaseAdapter(@LayoutRes int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        this.datas = datas;
    }

    public List<T> getData() {
        return datas;
    }

    @SuppressWarnings("unchecked")
    public void setOnAdapterItemClickListener(a<?> listener) {
        this.itemClickListener = (a<T>) listener;
    }

    public void setTDialog(TDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * This stub gives onBind a default body that writes the item's text into the row's first
     * TextView, unlike TDialog, where onBind is abstract and each adapter subclass binds its own
     * row.
     */
    protected void onBind(BindViewHolder holder, int position, T item) {
        TextView text = findTextView(holder.bindView);
        if (text != null) {
            text.setText(item == null ? "" : String.valueOf(item));
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BindViewHolder holder, int position) {
        onBind(holder, position, datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.a(holder, pos, datas.get(pos), dialog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
