/*
 * A base list adapter: subclasses supply each row's title, an optional subtitle and the tap
 * action. setItems replaces the whole list and redraws it. Each row is inflated from item_text and
 * bound by position from mItems.
 */
package org.branerix.leamonax.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.branerix.leamonax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title and an optional second line; a tap calls onClick with the row's item.
 */
public abstract class TextAdapter<T> extends RecyclerView.Adapter<TextAdapter.Holder> {

    /**
     * Starts empty so getItemCount works before setItems. setItems keeps the caller's list itself,
     * so later changes to that list show only after a notify call.
     */
    private List<T> mItems = new ArrayList<>();

    protected abstract String getTitle(T item);

    /**
     * Returning null hides the row's second line.
     */
    protected String getSubtitle(T item) {
        return null;
    }

    protected abstract void onClick(T item);

    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final T item = mItems.get(position);
        holder.title.setText(getTitle(item));
        String subtitle = getSubtitle(item);
        holder.subtitle.setText(subtitle);
        // The text is set even when null, so a recycled row does not keep the previous subtitle.
        holder.subtitle.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        // The listener captures the item bound here, so a tap reports the item that was shown,
        // even if the list changes before the next bind.
        holder.itemView.setOnClickListener(v -> TextAdapter.this.onClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subtitle = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
