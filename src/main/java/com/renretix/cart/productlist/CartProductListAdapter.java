/*
 * Binds a list of cart product UI models into cart rows, handing shared settings (currency symbol,
 * click listener, age and prescription flags) to each view holder when it is created, and the
 * discount and edit-mode flags when each row is bound. init must run before any row is created,
 * because onCreateViewHolder copies those settings into the holder at that moment. Deleting a row
 * is a two-step handshake: deleteItem stores the position and listener and starts the holder's
 * slide animation, and onAnimationEnd then notifies the removal and fires the listener. The
 * edit-mode switches and deselectAllItems rebind every row.
 */
package com.renretix.cart.productlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.baseui.transitions.AnimRecyclerDeleteItem;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.baseui.utils.ui.LayoutInflaterHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;

import java.util.List;

import javax.inject.Inject;

public class CartProductListAdapter extends RecyclerView.Adapter<CartProductViewHolder> implements AnimRecyclerDeleteItem.AnimationEndListener {

    private final LayoutInflaterHelper layoutInflaterHelper = PeyaKoinJavaComponent.get(LayoutInflaterHelper.class);
    private final FontsUtil fontsUtil = PeyaKoinJavaComponent.get(FontsUtil.class);
    /**
     * Stays null until init or itemsDeleted runs; getItemCount reports 0 in that case. The
     * caller's list is kept by reference.
     */
    private List<CartProductUiModel> items;
    /**
     * Holds the row whose delete animation is running; it is reset to -1 once the animation ends.
     */
    private int positionToDelete;
    private boolean isEditModeEnabled;
    private String currencySymbol;
    private boolean isDiscountEnabled;
    private CartProductClickListener cartProductClickListener;
    private ItemDeletedListener itemDeletedListener;
    private boolean showAgeProductNotAllowed;
    private boolean showPrescriptionProductNeeded;

    @Inject
    public CartProductListAdapter() {
    }

    /**
     * Replaces the whole list and rebinds every row instead of animating individual changes.
     */
    public void itemsDeleted(List<CartProductUiModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only one delete is tracked at a time, so a second call before the animation ends overwrites
     * the stored position and listener. Passing this to the holder makes the adapter the
     * animation's end callback.
     */
    public void deleteItem(int position, CartProductViewHolder holder, ItemDeletedListener itemDeletedListener) {
        positionToDelete = position;
        this.itemDeletedListener = itemDeletedListener;
        holder.onDelete(this);
    }

    public void init(@NonNull final List<CartProductUiModel> items, final boolean isDiscountEnabled, @NonNull final String currencySymbol, @NonNull final CartProductClickListener cartProductClickListener, final boolean showAgeProductNotAllowed,final boolean showPrescriptionProductNeeded) {
        this.items = items;
        this.isDiscountEnabled = isDiscountEnabled;
        this.currencySymbol = currencySymbol;
        this.cartProductClickListener = cartProductClickListener;
        this.showAgeProductNotAllowed = showAgeProductNotAllowed;
        this.showPrescriptionProductNeeded = showPrescriptionProductNeeded;
    }

    @Override
    public void onAnimationEnd() {
        // The items list is not changed here, so it must already lack the removed entry before the
        // animation finishes.
        notifyItemRemoved(positionToDelete);
        positionToDelete = -1;
        if (itemDeletedListener != null) {
            itemDeletedListener.onItemDeleted();
            // Cleared so that each deleteItem call fires its listener at most once.
            itemDeletedListener = null;
        }
    }

    @NonNull
    @Override
    public CartProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflaterHelper.inflate(R.layout.cart_row, parent, false);
        // The holder keeps these values for its whole life, so a later init does not reach holders
        // that were already created.
        return new CartProductViewHolder(v, fontsUtil, currencySymbol, cartProductClickListener,showAgeProductNotAllowed, showPrescriptionProductNeeded);
    }

    @Override
    public void onBindViewHolder(@NonNull CartProductViewHolder holder, int position) {
        // For example, with 3 items only position 2 is treated as last.
        boolean isLastItem = position == items.size() - 1;
        holder.bindView(items.get(position), isDiscountEnabled, isEditModeEnabled, isLastItem);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Changes no state here; the rebind reapplies each model's own isSelected value to its
     * checkbox.
     */
    public void deselectAllItems() {
        notifyDataSetChanged();
    }

    public void enableEditMode() {
        isEditModeEnabled = true;
        notifyDataSetChanged();
    }

    public void disableEditMode() {
        isEditModeEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Called after a deleted row's slide animation has finished and the removal has been notified.
     */
    public interface ItemDeletedListener {
        void onItemDeleted();
    }
}
