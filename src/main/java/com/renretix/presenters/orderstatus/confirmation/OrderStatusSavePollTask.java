/*
 * Sends the user's chosen poll option to the server and reports the outcome to a caller-supplied
 * callback. execute records the request and callback, then hands the connection manager a wrapped
 * ConnectionCallback built by onGetInvokeSendPool. That wrapper turns every failure into a
 * network-error dialog request and every success into onSendPollSuccess. The Disposable returned
 * by the connection manager is kept so disposableDestroy can cancel the pending call later.
 */
package com.renretix.presenters.orderstatus.confirmation;

import com.renretix.models.results.InsertPollResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusSavePollTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.orderstatus.confirmation.OrderStatusSendPollConnectionManager;

import io.reactivex.disposables.Disposable;

public class OrderStatusSavePollTask extends RetriableTask<OrderStatusSavePollTask.RequestValue, OrderStatusSavePollTaskCallback> {
    /**
     * Holds the handle from the most recent execute; it stays null until execute runs.
     */
    private Disposable disposable;
    private OrderStatusSendPollConnectionManager orderStatusSendPollConnectionManager;

    public OrderStatusSavePollTask(ConnectionManagerProvider connectionManagerProvider) {
        // Resolved once here, so every execute call goes through the same connection manager
        // instance.
        orderStatusSendPollConnectionManager = connectionManagerProvider.getSendPollConnectionManager();
    }

    public void disposableDestroy() {
        // The null check lets disposableDestroy run safely before any execute has happened.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public ConnectionCallback<InsertPollResult> onGetInvokeSendPool(final OrderStatusSavePollTaskCallback callback) {
        return new ConnectionCallbackWrapper<InsertPollResult>(callback) {

            @Override
            public void serviceDidFail(ConnectionError connectionError) {
                // The ConnectionError is not inspected, so every kind of failure produces the same
                // NETWORK_ERROR configuration; the task itself is passed along with it.
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, OrderStatusSavePollTask.this);
            }

            @Override
            public void serviceDidSuccess(InsertPollResult insertPollResult) {
                // The result is wrapped and immediately unwrapped, so the callback receives the
                // same InsertPollResult instance the service delivered.
                ResponseValue responseValue = new ResponseValue(insertPollResult);
                callback.onSendPollSuccess(responseValue.getPollResult());
            }
        };
    }

    @Override
    public Disposable execute(RequestValue requestValues, OrderStatusSavePollTaskCallback callback) {
        // Overwrites the inherited request and callback fields, so they always reflect the latest
        // call.
        this.requestValues = requestValues;
        this.callback = callback;
        // Each call replaces the stored Disposable; disposableDestroy only reaches the newest one.
        disposable = orderStatusSendPollConnectionManager.invokeSendtExitPoll(
                requestValues.getSelectedOption(),
                requestValues.getSelectedOptionPosition(),
                onGetInvokeSendPool(callback));
        return disposable;
    }

    private static class ResponseValue extends Task.ResponseValue {

        InsertPollResult pollResult;

        public ResponseValue(InsertPollResult insertPollResult) {
            this.pollResult = insertPollResult;
        }

        public InsertPollResult getPollResult() {
            return pollResult;
        }

        public void setPollResult(InsertPollResult pollResult) {
            this.pollResult = pollResult;
        }
    }

    /**
     * Input for one send: the option id and its position, both passed through unchanged to
     * invokeSendtExitPoll.
     */
    public static class RequestValue extends Task.RequestValues {

        /**
         * Boxed, so it may be null; execute forwards it as is.
         */
        private Long selectedOption;
        private int selectedOptionPosition;

        public RequestValue(Long selectedOption, int selectedOptionPosition) {
            this.selectedOption = selectedOption;
            this.selectedOptionPosition = selectedOptionPosition;
        }

        public Long getSelectedOption() {
            return selectedOption;
        }

        public int getSelectedOptionPosition() {
            return selectedOptionPosition;
        }

        public void setSelectedOption(Long selectedOption) {
            this.selectedOption = selectedOption;
        }

        public void setSelectedOptionPosition(int selectedOptionPosition) {
            this.selectedOptionPosition = selectedOptionPosition;
        }
    }
}
