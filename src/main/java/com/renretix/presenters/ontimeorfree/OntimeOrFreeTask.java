/*
 * Fetches the on-time-or-free campaign for a country and city and reports the outcome to a
 * presenter callback. execute saves the request and callback in RetriableTask's inherited fields,
 * starts the request through the connection manager taken from the provider, and keeps the
 * returned Disposable. The callback built by onGetInvokeOntimeOrFree passes a successful
 * OntimeOrFree to onOnTimeOrFreeSuccess and turns any failure into a NETWORK_ERROR dialog.
 * disposableDestroy must only be called after execute, because only execute assigns the
 * disposable.
 */
package com.renretix.presenters.ontimeorfree;

import com.renretix.models.models.campaign.OntimeOrFree;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.terms.callback.OntimeOrFreeTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.ontimeorfree.OntimeOrFreeConnectionManager;

import io.reactivex.disposables.Disposable;

public class OntimeOrFreeTask extends RetriableTask<OntimeOrFreeTask.RequestValue, OntimeOrFreeTaskCallback> {

    private OntimeOrFreeConnectionManager ontimeOrFreeConnectionManager;

    /**
     * Holds the handle of the latest request only; every execute overwrites it, so
     * disposableDestroy cancels just the most recent call.
     */
    private Disposable disposable;

    public OntimeOrFreeTask(ConnectionManagerProvider connectionManagers) {
        this.ontimeOrFreeConnectionManager = connectionManagers.getOntimeOrFreeManager();
    }

    public void disposableDestroy() {
        disposable.dispose();
    }

    public ConnectionCallback<OntimeOrFree> onGetInvokeOntimeOrFree(OntimeOrFreeTaskCallback presenterCallback) {
        return new ConnectionCallbackWrapper<OntimeOrFree>(presenterCallback) {
            @Override
            public void serviceDidFail(ConnectionError errorResponse) {
                // The ConnectionError details are dropped, so every failure gets the same
                // NETWORK_ERROR configuration. This task is passed along as the Retriable.
                presenterCallback.onError(ErrorDialogConfiguration.NETWORK_ERROR, OntimeOrFreeTask.this);
            }

            @Override
            public void serviceDidSuccess(OntimeOrFree ontimeOrFree) {
                // The result is wrapped in a ResponseValue and unwrapped at once, so the presenter
                // receives the same OntimeOrFree object.
                ResponseValue responseValue = new ResponseValue(ontimeOrFree);
                presenterCallback.onOnTimeOrFreeSuccess(responseValue.getOntimeOrFree());
            }
        };
    }

    @Override
    public Disposable execute(RequestValue requestValues, OntimeOrFreeTaskCallback taskCallback) {
        // The request and callback are kept in fields inherited from RetriableTask before the
        // network call starts.
        this.requestValues = requestValues;
        callback = taskCallback;
        disposable = ontimeOrFreeConnectionManager.invokeGetOntimeOrFree(
                requestValues.countryId,
                requestValues.cityId,
                onGetInvokeOntimeOrFree(taskCallback));
        return disposable;
    }


    public static class ResponseValue extends Task.ResponseValue {

        OntimeOrFree ontimeOrFree;

        public ResponseValue(OntimeOrFree ontimeOrFree) {
            this.ontimeOrFree = ontimeOrFree;
        }

        public OntimeOrFree getOntimeOrFree() {
            return ontimeOrFree;
        }
    }

    /**
     * execute reads both ids directly because there are no getters. As primitives, they cannot be
     * null.
     */
    public static class RequestValue extends Task.RequestValues {

        private long countryId;
        private long cityId;

        public RequestValue(long countryId, long cityId) {
            this.countryId = countryId;
            this.cityId = cityId;
        }

    }
}
