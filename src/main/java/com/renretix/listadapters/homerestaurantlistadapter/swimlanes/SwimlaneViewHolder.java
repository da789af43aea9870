package com.renretix.listadapters.homerestaurantlistadapter.swimlanes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renretix.models.tracking.TrackingSwimlane;

/**
 * A card of a home swimlane (products, cuisines, partners, orders...): it shows the item at its
 * position and reports clicks with the swimlane they belong to.
 *
 * @param <T> the item the card shows
 */
public abstract class SwimlaneViewHolder<T> extends RecyclerView.ViewHolder {

    public SwimlaneViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(T item, int position, TrackingSwimlane swimlane);
}
