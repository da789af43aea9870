/*
 * Drives the repeat-order cart step as a loop with the product screen. execute hands back the
 * first product that still needs configuring, and the caller configures it and passes the result
 * to setDetailInfo. The caller then calls execute again. configuredProducts is the state shared
 * across those calls, so one task instance has to serve the whole loop. All work is synchronous,
 * so every path returns an empty Disposable.
 */
package com.renretix.presenters.repeatorderdetail;

import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderCreateCartTaskCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Goes on to the cart with the order to repeat (the cart was started from the order): while some
 * product still has to be configured again, that product is handed back to be configured first;
 * a product configured on its screen replaces the order's one.
 */
public class RepeatOrderCreateCartTask extends Task<RepeatOrderCreateCartTask.RequestValues, RepeatOrderCreateCartTaskCallback> {

    /**
     * Ids of products already configured on their screen; only setDetailInfo fills it, and nothing
     * here ever clears it.
     */
    private final Set<Long> configuredProducts = new HashSet<>();

    @Override
    public Disposable execute(RequestValues requestValues, RepeatOrderCreateCartTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        final RepeatableOrder order = requestValues.getOrder();
        if (order == null) {
            callback.createCartError();
            return Disposables.empty();
        }
        // With a count of zero the details are not checked at all and the cart succeeds at once.
        // Example: details A and B both need configuring. The first execute hands back A, after
        // setDetailInfo with A's product the next hands back B, and the third succeeds.
        if (requestValues.getNeedsConfigured() > 0) {
            for (RepeatOrderDetail detail : order.getDetails()) {
                if (RepeatOrderCreateViewTask.needsConfiguration(detail) && !isConfigured(detail.getProduct())) {
                    callback.needConfigureSomeProduct(getProduct(detail));
                    return Disposables.empty();
                }
            }
        }
        callback.createCartSuccess(new ResponseValue());
        return Disposables.empty();
    }

    /**
     * The order's product as it was ordered: its quantity, the options chosen and its notes, to be
     * loaded again on its screen.
     */
    public MenuProduct getProduct(RepeatOrderDetail productDetail) {
        // Changes the detail's own product in place and returns that same object, not a copy.
        MenuProduct product = productDetail.getProduct();
        product.setCount(productDetail.getQuantity());
        final List<MenuProductOption> groups = productDetail.getOptionGroups() == null
                ? new ArrayList<>() : productDetail.getOptionGroups();
        for (MenuProductOption group : groups) {
            group.setSelectedAllOptions();
        }
        // The product gets a new list, but the groups in it are the detail's own objects.
        product.setOptions(new ArrayList<>(groups));
        product.setLoaded(false);
        product.setNotes(productDetail.getNotes());
        return product;
    }

    public void setDetailInfo(RepeatableOrder order, MenuProduct menuProduct) {
        if (order == null || menuProduct == null) {
            return;
        }
        for (RepeatOrderDetail detail : order.getDetails()) {
            // If either product has no id, nothing matches, so nothing is replaced or marked
            // configured.
            if (detail.getProduct() != null && sameProduct(detail.getProduct(), menuProduct)) {
                detail.setProduct(menuProduct);
                detail.setQuantity(menuProduct.getCount());
                detail.setOptionGroups(menuProduct.getOptions());
                detail.setNotes(menuProduct.getNotes());
                // Only the first matching detail is updated, yet the id then counts as configured
                // for every detail with that product.
                configuredProducts.add(menuProduct.getId());
                return;
            }
        }
    }

    private boolean isConfigured(MenuProduct product) {
        return product != null && configuredProducts.contains(product.getId());
    }

    private static boolean sameProduct(MenuProduct a, MenuProduct b) {
        return a.getId() != null && a.getId().equals(b.getId());
    }

    public static class RequestValues extends Task.RequestValues {
        private final int needsConfigured;
        private final RepeatableOrder order;

        public RequestValues(int needsConfigured, RepeatableOrder order) {
            this.needsConfigured = needsConfigured;
            this.order = order;
        }

        public int getNeedsConfigured() {
            return needsConfigured;
        }

        public RepeatableOrder getOrder() {
            return order;
        }
    }

    public static class ResponseValue extends Task.ResponseValue {
    }
}
