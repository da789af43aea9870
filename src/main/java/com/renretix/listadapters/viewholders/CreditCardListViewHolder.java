package com.renretix.listadapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the saved cards' list: a card (CreditCardViewHolder) or the footer that adds one (AddCreditCardViewHolder).
 */
public abstract class CreditCardListViewHolder extends RecyclerView.ViewHolder {

    public CreditCardListViewHolder(View itemView) {
        super(itemView);
    }
}
