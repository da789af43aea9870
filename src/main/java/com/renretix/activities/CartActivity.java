package com.renretix.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renretix.R;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.repository.models.CartItemData;
import com.renretix.di.java.PeyaKoinJavaComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * The legacy cart (NavigationUtils.gotoCartActivity / gotoCartActivityFromPayment, request code 38): the
 * cart's products with their quantities and amounts and the cart's total; continuing opens the checkout
 * (NavigationUtils.gotoCheckOutFromCart) and the cart closes with RESULT_OK once the checkout does.
 */
public class CartActivity extends BaseInitializedActivity {

    private static final int REQUEST_CHECKOUT_FROM_CART = 6;

    public static Intent getIntent(Context context, boolean isReorder, boolean comeFromShopShelveDetail) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("reorder", isReorder);
        intent.putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        findViewById(R.id.button_cart_continue).setOnClickListener(v ->
                getNavigationUtils().gotoCheckOutFromCart(this));
        PeyaKoinJavaComponent.get(CartManager.class).getCartInfo((cartInfo, cartCostInfo) -> {
            List<String> rows = new ArrayList<>();
            if (cartInfo != null) {
                for (CartItemData item : cartInfo.cartItemProducts()) {
                    rows.add(String.format(Locale.getDefault(), "%d x %s  %.2f",
                            item.getProductQuantity(), item.getName(), item.getProductAmount()));
                }
            }
            ((ListView) findViewById(R.id.list_cart_products))
                    .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            ((TextView) findViewById(R.id.text_cart_total)).setText(cartCostInfo == null ? ""
                    : String.format(Locale.getDefault(), "%.2f", cartCostInfo.cartTotal()));
            findViewById(R.id.button_cart_continue).setEnabled(cartInfo != null && cartInfo.cartHasProducts());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECKOUT_FROM_CART && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
