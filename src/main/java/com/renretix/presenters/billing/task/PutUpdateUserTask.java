/*
 * Sends a user update to the server for the billing flow and maps the outcome onto
 * PutUpdateUserTaskCallback. execute stores the request values and callback on the task, then
 * calls the connection manager with the user, the current country id as text and a callback from
 * onUpdateUser. It returns the Disposable for the caller to manage. Success forwards the result to
 * onSuccessUpdateUser, while any failure reports a network error together with this task as the
 * Retriable.
 */
package com.renretix.presenters.billing.task;

import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.profile.User;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.usermanager.update.UpdateUserConnectionManager;

import io.reactivex.disposables.Disposable;

public class PutUpdateUserTask extends RetriableTask<PutUpdateUserTask.RequestValues, PutUpdateUserTaskCallback> {

    private UpdateUserConnectionManager updateUserConnectionManager;
    private LocationDataRepository locationDataRepository;

    public PutUpdateUserTask (final ConnectionManagerProvider cmp, final LocationDataRepository locDataRep) {
        // The update connection manager is taken from the provider once, at construction.
        updateUserConnectionManager = cmp.getUpdateUserConnectionManager();
        locationDataRepository = locDataRep;
    }

    public ConnectionCallback<RegisterUpdateUserResult> onUpdateUser (final PutUpdateUserTaskCallback taskCallback) {

        // The task callback is also passed to the wrapper's constructor, alongside the two
        // overrides below.
        return new ConnectionCallbackWrapper<RegisterUpdateUserResult>(taskCallback) {

            @Override
            public void serviceDidFail (final ConnectionError connectionError) {
                // The ConnectionError details are ignored: every failure becomes NETWORK_ERROR,
                // and this task is handed over as the Retriable for the error dialog.
                taskCallback.onError(ErrorDialogConfiguration.NETWORK_ERROR, PutUpdateUserTask.this);
            }

            @Override
            public void serviceDidSuccess (final RegisterUpdateUserResult registerUpdateUserResult) {
                taskCallback.onSuccessUpdateUser(registerUpdateUserResult);
            }
        };
    }

    //******************************************************************************************************************
    //METHODS
    //******************************************************************************************************************
    @Override
    public Disposable execute (final RequestValues requestValues, final PutUpdateUserTaskCallback taskCallback) {

        // Request values and callback are stored in fields inherited from RetriableTask before the
        // request starts.
        this.requestValues = requestValues;
        callback = taskCallback;

        // The country id is read at call time and sent as its decimal string, for example 3
        // becomes "3".
        return updateUserConnectionManager.invokeUpdateUser(requestValues.getUser(), String.valueOf(locationDataRepository.getCountryId()),
                onUpdateUser(taskCallback));
    }

    //******************************************************************************************************************
    //REQUESTVALUES
    //******************************************************************************************************************
    public static class RequestValues extends Task.RequestValues {

        /**
         * The user holds all the data this request carries; BillingPresenter fills only its id and
         * company fields.
         */
        private User user;

        //******************************************************************************************************************
        //CONSTRUCTORS
        //******************************************************************************************************************
        public RequestValues (final User user) {
            this.user = user;
        }

        //******************************************************************************************************************
        //GETTER
        //******************************************************************************************************************
        public User getUser () {
            return user;
        }
    }
}
