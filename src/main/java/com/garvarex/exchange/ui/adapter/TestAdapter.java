/*
 * RecyclerView adapter that reports zero items, so the RecyclerView creates and binds no holders
 * through it. Creation and binding are split out into createItemHolder and bindItem, which
 * onCreateViewHolder and onBindViewHolder call.
 */
package com.garvarex.exchange.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TestAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TestViewHolder holder = createItemHolder();

        return holder;
    }

    public @NonNull TestViewHolder createItemHolder() {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder passed in to be a TestViewHolder made by
        // createItemHolder.
        TestViewHolder vh = (TestViewHolder)holder;

        bindItem();
    }

    public void bindItem() {
        // item bind
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {

        protected TestViewHolder() {
            super(null);
        }
    }
}
