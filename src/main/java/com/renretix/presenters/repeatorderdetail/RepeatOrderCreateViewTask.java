/*
 * Builds the repeat-order screen's state in one synchronous pass over the order's details,
 * counting products to configure and summing the total. It then drives the callback in a fixed
 * order: notification, minimum note, button, total, and last createViewSuccess with the count and
 * total. needsConfiguration is static and package-visible, so the cart task judges products by the
 * same rule.
 */
package com.renretix.presenters.repeatorderdetail;

import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.shopping.RepeatOrderDetail;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.product.MenuProductOption;
import com.renretix.models.models.shopping.product.MenuProductOptionDetail;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderCreateViewTaskCallback;
import com.renretix.utils.DoubleHelper;

import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Works out what the order to repeat shows: how many of its products must be configured again
 * (an option the shop no longer repeats), the total of its products, the shop's minimum when the
 * total is below it, the warning (shop closed, no delivery to the address, nothing repeatable, or
 * products to configure) and the button.
 */
public class RepeatOrderCreateViewTask extends Task<RepeatOrderCreateViewTask.RequestValues, RepeatOrderCreateViewTaskCallback> {

    private final LocationDataRepository locationDataRepository;

    public RepeatOrderCreateViewTask(LocationDataRepository locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }

    @Override
    public Disposable execute(RequestValues requestValues, RepeatOrderCreateViewTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        final RepeatableOrder order = requestValues.getOrder();
        final Shop shop = order.getShop();
        final List<RepeatOrderDetail> details = order.getDetails();

        int needsConfigured = 0;
        double total = 0;
        for (RepeatOrderDetail detail : details) {
            if (needsConfiguration(detail)) {
                needsConfigured++;
            }
            total += detailTotal(detail);
        }

        // An order with no details can't be repeated at all; it then gets the menu button instead
        // of the confirm button.
        final boolean isNotRepeatable = details.isEmpty();
        final boolean availableForAddress = requestValues.isDeliveryOption();
        final boolean shopStatus = shop.acceptsNewOrders();
        // The notification also shows when only products need configuring. Its three flags then
        // read not-empty, available and open, and the count itself is not passed.
        if (isNotRepeatable || !availableForAddress || !shopStatus || needsConfigured > 0) {
            callback.shouldShowNotification(isNotRepeatable, availableForAddress, shopStatus);
        }

        final Double minimum = shop.getMinDeliveryAmount();
        // A total equal to the minimum shows no note. Example: a total of 8.0 against a minimum of
        // 12.0 shows the currency followed by the minimum, formatted with the pattern from
        // DoubleHelper. Locale.US keeps a dot as the decimal separator.
        if (minimum != null && total < minimum) {
            callback.shouldShowNote(locationDataRepository.getCurrency()
                    + String.format(Locale.US, DoubleHelper.getDecimalFormatString(minimum), minimum));
        }

        if (isNotRepeatable) {
            callback.showMenuButton();
        } else {
            // The confirm button receives the number of products still to configure, which may be
            // zero.
            callback.showConfirmButton(needsConfigured);
        }
        callback.showTotal(total);
        callback.createViewSuccess(new ResponseValue(needsConfigured, total));
        return Disposables.empty();
    }

    /**
     * A product must be configured again when one of its option groups, or a chosen option, can't
     * be repeated.
     */
    static boolean needsConfiguration(RepeatOrderDetail detail) {
        // No option groups means nothing to check, so the product is repeatable as it is.
        if (detail.getOptionGroups() == null) {
            return false;
        }
        for (MenuProductOption group : detail.getOptionGroups()) {
            // The first group or option that can't be repeated decides; the rest are not looked
            // at.
            if (!group.isRepeatable()) {
                return true;
            }
            for (MenuProductOptionDetail optionDetail : group.getDetails()) {
                if (!optionDetail.isRepeatable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private double detailTotal(RepeatOrderDetail detail) {
        // A detail without a product adds nothing, even if it has option groups.
        if (detail.getProduct() == null) {
            return 0;
        }
        double unit = detail.getProduct().getPrice();
        if (detail.getOptionGroups() != null) {
            for (MenuProductOption group : detail.getOptionGroups()) {
                for (MenuProductOptionDetail optionDetail : group.getDetails()) {
                    // Every option detail of every group adds its price to one unit. Example: a
                    // price of 10.0 with options 1.5 and 0.5 and a quantity of 2 gives (10.0 + 1.5
                    // + 0.5) × 2 = 24.0.
                    unit += optionDetail.getPrice();
                }
            }
        }
        return unit * detail.getQuantity();
    }

    public static class RequestValues extends Task.RequestValues {
        private final RepeatableOrder order;
        private final boolean deliveryOption;

        public RequestValues(RepeatableOrder order, boolean deliveryOption) {
            this.order = order;
            this.deliveryOption = deliveryOption;
        }

        public RepeatableOrder getOrder() {
            return order;
        }

        public boolean isDeliveryOption() {
            return deliveryOption;
        }
    }

    public static class ResponseValue extends Task.ResponseValue {
        private final int needsConfigured;
        private final double total;

        public ResponseValue(int needsConfigured, double total) {
            this.needsConfigured = needsConfigured;
            this.total = total;
        }

        public int getNeedsConfigured() {
            return needsConfigured;
        }

        public double getTotal() {
            return total;
        }
    }
}
