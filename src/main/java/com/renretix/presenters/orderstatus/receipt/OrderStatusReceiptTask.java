/*
 * Fetches one order's receipt off the main thread and reports it on the main thread. execute
 * stores the request and callback in the inherited fields, then builds the order service from the
 * connection provider and subscribes to its receipt call. The returned Disposable lets the caller
 * cancel the pending call. retry first tells the stored callback through onPreRetry, then hands
 * over to the base retry.
 */
package com.renretix.presenters.orderstatus.receipt;

import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.orderstatus.receipt.callback.OrderStatusReceiptTaskCallback;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.orderstatus.OrderStatusInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the order service for an order's receipt in the user's country. A failure reports
 * NETWORK_ERROR with this task, so a retry asks again with the same values.
 */
public class OrderStatusReceiptTask extends RetriableTask<OrderStatusReceiptTask.RequestValue, OrderStatusReceiptTaskCallback> {

    private final ConnectionManagerProvider connectionManagerProvider;

    public OrderStatusReceiptTask(final ConnectionManagerProvider connectionManagerProvider) {
        this.connectionManagerProvider = connectionManagerProvider;
    }

    @Override
    public void retry() {
        // The callback is set only by execute, so a retry before any execute skips onPreRetry.
        if (callback != null) {
            callback.onPreRetry();
        }
        super.retry();
    }

    @Override
    public Disposable execute(final RequestValue requestValues, final OrderStatusReceiptTaskCallback taskCallback) {
        this.requestValues = requestValues;
        callback = taskCallback;
        // The service is created anew on each execute. Any error, whatever its cause, is reported
        // as NETWORK_ERROR with this task as the Retriable.
        return connectionManagerProvider.createService(OrderStatusInterface.class)
                .getReceipt(requestValues.getOrderId(), requestValues.getCountryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskCallback::onReceiptSuccess,
                        throwable -> taskCallback.onError(ErrorDialogConfiguration.NETWORK_ERROR, OrderStatusReceiptTask.this));
    }

    public static class RequestValue extends Task.RequestValues {

        private final long orderId;
        /**
         * Nullable, unlike the order id, and passed to the service as it is.
         */
        private final Long countryId;

        public RequestValue(final long orderId, final Long countryId) {
            this.orderId = orderId;
            this.countryId = countryId;
        }

        public long getOrderId() {
            return orderId;
        }

        public Long getCountryId() {
            return countryId;
        }
    }
}
