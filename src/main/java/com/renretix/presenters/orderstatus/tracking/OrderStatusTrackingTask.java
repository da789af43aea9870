/*
 * Requests tracking data for one order from the server and passes the result to a caller-supplied
 * callback. execute stores the request and callback, then calls the tracking connection manager
 * with the order id, expanded flag, origin and instance. It also passes the wrapper built by
 * onGetInvokeOrderTracking, which maps failure to a network-error dialog and success to
 * onGetTracking. The returned Disposable is kept so disposableDestroy can cancel the outstanding
 * request.
 */
package com.renretix.presenters.orderstatus.tracking;

import com.renretix.models.tracking.OrderStatusTracking;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.orderstatus.tracking.callback.OrderStatusTrackingTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.orderstatus.tracking.OrderStatusTrackingConnectionManager;

import io.reactivex.disposables.Disposable;

public class OrderStatusTrackingTask extends RetriableTask<OrderStatusTrackingTask.RequestValue, OrderStatusTrackingTaskCallback> {
    /**
     * Holds the handle of the latest execute call; null until one is made.
     */
    private Disposable disposable;
    private OrderStatusTrackingConnectionManager orderStatusTrackingConnectionManager;

    public OrderStatusTrackingTask(ConnectionManagerProvider connectionManagerProvider) {
        // Fetched once at construction and reused by every execute.
        orderStatusTrackingConnectionManager = connectionManagerProvider.getOrderStatusTrackingManager();
    }

    public void disposableDestroy() {
        // Guarding against null allows cancelling before any request has started.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public ConnectionCallback<OrderStatusTracking> onGetInvokeOrderTracking(final OrderStatusTrackingTaskCallback callback) {
        return new ConnectionCallbackWrapper<OrderStatusTracking>(callback) {
            @Override
            public void serviceDidFail(ConnectionError connectionError) {
                // All failures collapse into NETWORK_ERROR whatever the ConnectionError says, and
                // this task is passed so the receiver gets the RetriableTask back.
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, OrderStatusTrackingTask.this);
            }

            @Override
            public void serviceDidSuccess(OrderStatusTracking orderStatusTracking) {
                // Wrapping and unwrapping leaves the value unchanged; the callback gets the exact
                // OrderStatusTracking instance the service returned.
                ResponseValue responseValue = new ResponseValue(orderStatusTracking);
                callback.onGetTracking(responseValue.getOrderStatusTracking());
            }
        };
    }

    @Override
    public Disposable execute(RequestValue requestValues, OrderStatusTrackingTaskCallback callback) {
        // Replaces the inherited request and callback fields with the current call's values.
        this.requestValues = requestValues;
        this.callback = callback;
        // Arguments follow the RequestValue fields in the order orderId, expanded, origin,
        // instance. The new Disposable replaces the earlier one, so only the most recent request
        // can be cancelled.
        disposable = orderStatusTrackingConnectionManager.invokeGetOrderTracking(requestValues.getOrderId(), requestValues.isExpanded(), requestValues.getOrigin(), requestValues.getInstance(), onGetInvokeOrderTracking(callback));
        return disposable;
    }

    private static class ResponseValue extends Task.ResponseValue {

        OrderStatusTracking orderStatusTracking;

        public ResponseValue(OrderStatusTracking orderStatusTracking) {
            this.orderStatusTracking = orderStatusTracking;
        }

        public OrderStatusTracking getOrderStatusTracking() {
            return orderStatusTracking;
        }

        public void setOrderStatusTracking(OrderStatusTracking orderStatusTracking) {
            this.orderStatusTracking = orderStatusTracking;
        }
    }

    /**
     * Carries the inputs of one tracking request; execute reads them but never modifies them.
     */
    public static class RequestValue extends Task.RequestValues {

        /**
         * Boxed, so a null id is forwarded unchanged to the connection manager.
         */
        private Long orderId;
        private boolean expanded;
        private String origin;
        /**
         * Passed through as is; nothing in this class gives the value any meaning.
         */
        private int instance;

        public RequestValue(Long orderId, boolean expanded, String origin, int instance) {
            this.orderId = orderId;
            this.expanded = expanded;
            this.origin = origin;
            this.instance = instance;
        }

        public int getInstance() {
            return instance;
        }

        public Long getOrderId() {
            return orderId;
        }

        public String getOrigin() {
            return origin;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setInstance(int instance) {
            this.instance = instance;
        }

        public void setOrderId(Long orderId) {
            this.orderId = orderId;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }
}
