/*
 * Fetches the exit-poll options for a country and forwards them to the confirmation presenter.
 * execute saves the request and callback in RetriableTask's inherited fields, calls
 * invokeGetExitPool on the confirmation connection manager with the country id, and keeps the
 * Disposable. The callback built by onGetInvokeExitPool turns a success into
 * onGetConfirmationPollOptions and any failure into a NETWORK_ERROR dialog that carries this task
 * as the Retriable. disposableDestroy does nothing if execute never ran.
 */
package com.renretix.presenters.orderstatus.confirmation;

import com.renretix.models.results.GetConfirmationPollOptionsResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusConfirmationTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.orderstatus.confirmation.OrderStatusConfirmationConnectionManager;

import io.reactivex.disposables.Disposable;

public class OrderStatusConfirmationTask extends RetriableTask<OrderStatusConfirmationTask.RequestValue, OrderStatusConfirmationTaskCallback> {

    private OrderStatusConfirmationConnectionManager orderStatusConfirmationConnectionManager;

    /**
     * Replaced on each execute, so disposableDestroy cancels only the latest request.
     */
    private Disposable disposable;

    public OrderStatusConfirmationTask(ConnectionManagerProvider connectionManagers) {
        this.orderStatusConfirmationConnectionManager = connectionManagers.getConfirmationManager();

    }

    public void disposableDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public ConnectionCallback<GetConfirmationPollOptionsResult> onGetInvokeExitPool(final OrderStatusConfirmationTaskCallback presenterCallback) {
        // presenterCallback is also passed to the ConnectionCallbackWrapper constructor. Only the
        // success and failure handlers are overridden here.
        return new ConnectionCallbackWrapper<GetConfirmationPollOptionsResult>(presenterCallback) {

            @Override
            public void serviceDidSuccess(final GetConfirmationPollOptionsResult getConfirmationPollOptionsResult) {
                // The result is wrapped in a ResponseValue and unwrapped at once, so the presenter
                // receives the same GetConfirmationPollOptionsResult object.
                ResponseValue responseValue = new ResponseValue(getConfirmationPollOptionsResult);
                presenterCallback.onGetConfirmationPollOptions(responseValue.getPollOptionsResult());
            }

            @Override
            public void serviceDidFail(final ConnectionError errorResponse) {
                // The ConnectionError is not forwarded, so every failure shows the generic network
                // error.
                presenterCallback.onError(ErrorDialogConfiguration.NETWORK_ERROR, OrderStatusConfirmationTask.this);
            }

        };
    }

    @Override
    public Disposable execute(RequestValue requestValues, OrderStatusConfirmationTaskCallback taskCallback) {
        // The request and callback are stored in inherited fields before the call starts.
        this.requestValues = requestValues;
        callback = taskCallback;
        // The presenter builds the request from a primitive long, so on that path the boxed
        // country id is never null.
        disposable = orderStatusConfirmationConnectionManager.invokeGetExitPool(requestValues.getCountryId(), onGetInvokeExitPool(taskCallback));
        return disposable;
    }


    /**
     * A private holder used only to pass the result through to the callback.
     */
    private static class ResponseValue extends Task.ResponseValue {
        GetConfirmationPollOptionsResult pollOptionsResult;

        public ResponseValue(GetConfirmationPollOptionsResult pollOptionsResult) {
            this.pollOptionsResult = pollOptionsResult;
        }

        public GetConfirmationPollOptionsResult getPollOptionsResult() {
            return pollOptionsResult;
        }

        public void setPollOptionsResult(GetConfirmationPollOptionsResult pollOptionsResult) {
            this.pollOptionsResult = pollOptionsResult;
        }
    }

    /**
     * Carries a boxed country id. The setter allows the id to change after construction, and
     * execute reads it when the call is made.
     */
    public static class RequestValue extends Task.RequestValues {
        private Long countryId;

        public RequestValue(Long countryId) {
            this.countryId = countryId;
        }

        public Long getCountryId() {
            return countryId;
        }

        public void setCountryId(Long countryId) {
            this.countryId = countryId;
        }
    }
}
