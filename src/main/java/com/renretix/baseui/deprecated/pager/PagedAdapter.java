package com.renretix.baseui.deprecated.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An older list adapter over PagedViewModel items. A view type its subclass does not make is the paging cell:
 * the layout getPagingCell names (none when 0), shown while the last cell's state is PAGING or ERROR.
 */
public abstract class PagedAdapter<VH extends PagedViewHolder<M>, M extends PagedViewModel> extends RecyclerView.Adapter<VH> {

    private PagedCellState lastCellState = PagedCellState.NONE;

    @LayoutRes
    public abstract int getPagingCell();

    public abstract M getItem(int position);

    public PagedCellState getLastCellState() {
        return lastCellState;
    }

    public void setLastCellState(PagedCellState lastCellState) {
        this.lastCellState = lastCellState;
        if (getItemCount() > 0) notifyItemChanged(getItemCount() - 1);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = getPagingCell() == 0
                ? new View(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(getPagingCell(), parent, false);
        return (VH) new PagingCellViewHolder(cell);
    }

    /**
     * The paging cell: visible only while the next page loads or failed to.
     */
    private class PagingCellViewHolder extends PagedViewHolder<M> {
        PagingCellViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(M data) {
            itemView.setVisibility(lastCellState == PagedCellState.NONE ? View.GONE : View.VISIBLE);
        }
    }
}
