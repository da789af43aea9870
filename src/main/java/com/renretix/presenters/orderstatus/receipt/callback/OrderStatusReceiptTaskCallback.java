package com.renretix.presenters.orderstatus.receipt.callback;

import com.renretix.models.models.orderstatus.OrderStatusReceipt;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;

/**
 * Who asked for an order's receipt: the receipt, or the failure with the task to retry.
 */
public interface OrderStatusReceiptTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onReceiptSuccess(OrderStatusReceipt responseValue);

    void onError(ErrorDialogConfiguration error, Retriable retriableCommand);

    void onPreRetry();
}
