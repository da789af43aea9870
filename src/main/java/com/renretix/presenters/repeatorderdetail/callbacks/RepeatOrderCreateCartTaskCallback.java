package com.renretix.presenters.repeatorderdetail.callbacks;

import com.renretix.models.models.shopping.product.MenuProduct;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.repeatorderdetail.RepeatOrderCreateCartTask;

/**
 * Who asked to put the order's products in the cart: done, a product that must be configured
 * first, or the failure.
 */
public interface RepeatOrderCreateCartTaskCallback extends Task.TaskCallback {

    void createCartSuccess(RepeatOrderCreateCartTask.ResponseValue responseValue);

    void createCartError();

    void needConfigureSomeProduct(MenuProduct menuProduct);
}
