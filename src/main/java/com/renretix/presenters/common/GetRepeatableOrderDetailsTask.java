/*
 * Fetches a past order through the order service on an IO thread and reports on the main thread to
 * the callback. execute stores the request and callback on the task before subscribing, and passes
 * the task itself as the Retriable when the error dialog is needed. invokeRepeatableOrderById is
 * the entry point for an order without a shop. Failures go through onError, which sorts them by
 * HTTP status.
 */
package com.renretix.presenters.common;

import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.common.callback.GetRepeatableOrderDetailsTaskCallback;
import com.renretix.services.usermanager.GetOrderByIDInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Loads a past order to repeat by its id. An order the service doesn't know (404, or an answer
 * without it) sends the user to the order's shop instead; an unavailable service (503) is told as
 * such; any other failure is offered for retry.
 */
public class GetRepeatableOrderDetailsTask extends RetriableTask<GetRepeatableOrderDetailsTask.RequestValues, GetRepeatableOrderDetailsTaskCallback> {

    /**
     * The only statuses onError singles out; any other status, or a failure with no status at all,
     * becomes a network error.
     */
    private static final int NOT_FOUND = 404;
    private static final int UNAVAILABLE = 503;

    private final GetOrderByIDInterface getOrderByIDInterface;

    public GetRepeatableOrderDetailsTask(GetOrderByIDInterface getOrderByIDInterface) {
        this.getOrderByIDInterface = getOrderByIDInterface;
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final GetRepeatableOrderDetailsTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        return getOrderByIDInterface.getRepeatableOrderById(requestValues.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful answer with null orders is handled like a 404: the callback
                    // gets the shop id to fall back to, which is null when the call came from
                    // invokeRepeatableOrderById.
                    if (result.getOrders() == null) {
                        callback.onRepeatableOrderDetailsNotFound(requestValues.getShopId());
                    } else {
                        callback.onRepeatableOrderDetailsSuccess(new ResponseValue(result.getOrders()));
                    }
                }, error -> onError(error, requestValues, callback));
    }

    private void onError(Throwable error, RequestValues requestValues, GetRepeatableOrderDetailsTaskCallback callback) {
        // A failure that isn't an HttpException, such as an IOException from a lost connection,
        // gets code 0, matches neither case and falls through to the network error.
        int code = error instanceof HttpException ? ((HttpException) error).code() : 0;
        if (code == NOT_FOUND) {
            callback.onRepeatableOrderDetailsNotFound(requestValues.getShopId());
        } else if (code == UNAVAILABLE) {
            callback.processUnavailableError();
        } else {
            // The task passes itself as the Retriable that the error dialog is offered with.
            callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, this);
        }
    }

    /** The order opened without its shop (from a reminder). */
    public Disposable invokeRepeatableOrderById(Long orderId, GetRepeatableOrderDetailsTaskCallback callback) {
        // With shopId null, a not-found result hands null to onRepeatableOrderDetailsNotFound.
        return execute(new RequestValues(orderId, null), callback);
    }

    public static class RequestValues extends Task.RequestValues {

        /**
         * Only orderId is sent to the service; shopId is just echoed back to the not-found
         * callback.
         */
        private final Long orderId;
        private final Long shopId;

        public RequestValues(Long orderId, Long shopId) {
            this.orderId = orderId;
            this.shopId = shopId;
        }

        public Long getOrderId() {
            return orderId;
        }

        public Long getShopId() {
            return shopId;
        }
    }

    public static class ResponseValue extends Task.ResponseValue {

        private final RepeatableOrder repeatableOrder;

        public ResponseValue(RepeatableOrder repeatableOrder) {
            this.repeatableOrder = repeatableOrder;
        }

        public RepeatableOrder getRepeatableOrder() {
            return repeatableOrder;
        }
    }
}
