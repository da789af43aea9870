package com.renretix.shoplist.ui.presenter.callbacks;

import com.renretix.presenters.base.Task;
import com.renretix.shoplist.ui.presenter.tasks.GetOrdersTask;

/**
 * Who asked for the shop list's orders: the orders, or word to go on without them when the fetch
 * failed.
 */
public interface GetOrdersTaskCallback extends Task.TaskCallback {

    void onOrdersContinue();

    void onOrdersSuccess(GetOrdersTask.ResponseValue responseValue);
}
