package com.renretix.baseui.deprecated.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of a PagedAdapter, showing one item.
 */
public abstract class PagedViewHolder<T> extends RecyclerView.ViewHolder {

    public PagedViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindView(T data);
}
