/*
 * Binds a CartProductViewHolder's card, five text views and check box from the row view at
 * construction, and clears them all in unbind. The binding keeps its target until unbind, which
 * can run only once.
 */
package com.renretix.cart.productlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;

/**
 * Binds the holder's views by id. Each one is required: a layout without it fails at bind time.
 */
public class CartProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private CartProductViewHolder target;

    @UiThread
    public CartProductViewHolder_ViewBinding(CartProductViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType also fails when the view is not of the given class; the quoted
        // field name only appears in that error's message.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardRowContainer, "field 'cardView'", CardView.class);
        target.textViewCartItemQuantity = Utils.findRequiredViewAsType(source, R.id.textViewCartItemQuantity, "field 'textViewCartItemQuantity'", TextView.class);
        target.textViewCartItemName = Utils.findRequiredViewAsType(source, R.id.textViewCartItemName, "field 'textViewCartItemName'", TextView.class);
        target.textViewCartItemDescription = Utils.findRequiredViewAsType(source, R.id.textViewCartItemDescription, "field 'textViewCartItemDescription'", TextView.class);
        target.textViewCartItemDiscount = Utils.findRequiredViewAsType(source, R.id.textViewCartItemDiscount, "field 'textViewCartItemDiscount'", TextView.class);
        target.textViewCartItemPrice = Utils.findRequiredViewAsType(source, R.id.textViewCartItemPrice, "field 'textViewCartItemPrice'", TextView.class);
        target.checkBoxCartItem = Utils.findRequiredViewAsType(source, R.id.checkBoxCartItem, "field 'checkBoxCartItem'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartProductViewHolder target = this.target;
        // A second unbind fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding drops its own reference to the holder first.
        this.target = null;

        // Nulling each field leaves the holder with no reference to the row's views.
        target.cardView = null;
        target.textViewCartItemQuantity = null;
        target.textViewCartItemName = null;
        target.textViewCartItemDescription = null;
        target.textViewCartItemDiscount = null;
        target.textViewCartItemPrice = null;
        target.checkBoxCartItem = null;
    }
}
