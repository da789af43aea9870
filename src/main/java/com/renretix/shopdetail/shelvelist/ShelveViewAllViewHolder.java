package com.renretix.shopdetail.shelvelist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.shopdetail.ViewallShelveCallback;

/**
 * The "view all" cell at the end of a shelf: it shows how many products the shelf holds, and a tap
 * opens the whole section through the callback.
 */
public class ShelveViewAllViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public ShelveViewAllViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindView(int itemsTotalQuantity, ViewallShelveCallback viewallShelveCallback) {
        TextView textViewAll = itemView.findViewById(R.id.textViewViewAllShelve);
        textViewAll.setText(context.getString(R.string.shelve_view_all, itemsTotalQuantity));
        // Each bind replaces the listener; with no callback the tap does nothing.
        itemView.setOnClickListener(view -> {
            if (viewallShelveCallback != null) {
                viewallShelveCallback.click();
            }
        });
    }
}
