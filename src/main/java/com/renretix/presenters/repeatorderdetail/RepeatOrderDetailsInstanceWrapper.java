/*
 * Reads and writes the screen's state through one Bundle. saveData puts all four values into it
 * and returns the wrapper for chaining, and restoreData copies them back into fields. The getters
 * read only those fields, so they return null or false until restoreData runs.
 */
package com.renretix.presenters.repeatorderdetail;

import android.os.Bundle;

import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.Shop;

/**
 * The repeat-order screen's state in a Bundle (its arguments, or the saved state): the order, or
 * only its shop's id, the shop once fetched, and whether it was opened from the home's widget.
 */
public class RepeatOrderDetailsInstanceWrapper {

    private static final String EXTRA_ORDER = "extra_order";
    private static final String EXTRA_SHOP_ID = "extra_shop_id";
    private static final String EXTRA_SHOP = "extra_shop";
    private static final String EXTRA_FROM_WIDGET = "from_widget";

    private final Bundle bundle;
    private RepeatableOrder order;
    private Long shopId;
    private Shop shop;
    private boolean fromWidget;

    public RepeatOrderDetailsInstanceWrapper(Bundle bundle) {
        // A null Bundle becomes an empty one, so restoreData then yields nulls and false instead
        // of failing.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public void restoreData() {
        order = (RepeatableOrder) bundle.getSerializable(EXTRA_ORDER);
        shopId = (Long) bundle.getSerializable(EXTRA_SHOP_ID);
        shop = (Shop) bundle.getSerializable(EXTRA_SHOP);
        // A missing flag reads as false, as when the Bundle never had it saved.
        fromWidget = bundle.getBoolean(EXTRA_FROM_WIDGET, false);
    }

    public RepeatOrderDetailsInstanceWrapper saveData(RepeatableOrder order, Long shopId, Shop shop, boolean fromWidget) {
        bundle.putSerializable(EXTRA_ORDER, order);
        bundle.putSerializable(EXTRA_SHOP_ID, shopId);
        bundle.putSerializable(EXTRA_SHOP, shop);
        bundle.putBoolean(EXTRA_FROM_WIDGET, fromWidget);
        return this;
    }

    public RepeatableOrder getOrder() {
        return order;
    }

    public Long getShopId() {
        return shopId;
    }

    public Shop getShop() {
        return shop;
    }

    public boolean getFromWidget() {
        return fromWidget;
    }
}
