/*
 * Holds a list row and wires it according to the constructor used. The first constructor sets up a
 * header component with no click handling. The second sets up a content component whose clicks go
 * to an OnRestaurantListItemClicked. The third sets up a content component whose clicks go to an
 * onMenuClicked. Each constructor calls initializeComponents on its component with the row view.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.activities.callbacks.onMenuClicked;

public class ParentInfoCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Only the field matching the constructor used is set, and no constructor here assigns
     * restaurantFooter.
     */
    public IComponent restaurantHeader;
    public IComponent restaurantContent;
    public IComponent restaurantFooter;

    private OnRestaurantListItemClicked listener;

    public ParentInfoCardViewHolder(View view, IComponent _component) {
        super(view);
        restaurantHeader = _component;
        restaurantHeader.initializeComponents(view);
    }

    public ParentInfoCardViewHolder(View view, IComponent content, OnRestaurantListItemClicked listener) {
        super(view);
        restaurantContent = content;
        this.listener = listener;
        restaurantContent.initializeComponents(view);
        view.setOnClickListener(this);
    }

    public ParentInfoCardViewHolder(View view, IComponent content, onMenuClicked listener) {
        super(view);
        restaurantContent = content;
        restaurantContent.initializeComponents(view);
        view.setOnClickListener(v -> notifyMenuClicked(listener, v));
    }

    private void notifyMenuClicked(onMenuClicked listener, View v) {
        if (listener != null) {
            // getItemId returns RecyclerView.NO_ID unless the adapter has stable ids.
            listener.recyclerViewListClicked(getItemId());
        }
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The position is read at click time, so it can be RecyclerView.NO_POSITION while the
            // adapter is mid-update.
            this.listener.onItemClicked(v, getAdapterPosition(), "infocard");
        }
    }
}
