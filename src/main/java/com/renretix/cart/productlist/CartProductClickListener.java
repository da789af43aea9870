package com.renretix.cart.productlist;

/**
 * The cart screen behind the product rows: a row tapped (to modify the product), and a row's check
 * box changed in edit mode (to pick the products to delete).
 */
public interface CartProductClickListener {
    void onCartProductClicked(CartProductUiModel cartProduct);

    void onCartProductSelected(CartProductUiModel cartProduct, boolean isChecked);
}
