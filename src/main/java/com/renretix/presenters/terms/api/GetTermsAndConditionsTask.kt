/*
 * Runs the terms lookup through the provider's terms connection manager. execute stores the
 * request and callback in the inherited fields, then passes the country id with a
 * ConnectionCallbackWrapper that maps success and failure to the two callback methods. The
 * Disposable comes from the connection manager.
 */
package com.renretix.presenters.terms.api

import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.presenters.BaseErrorCallback
import com.renretix.presenters.base.Task
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionCallbackWrapper
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import io.reactivex.disposables.Disposable

/**
 * Asks whether the user accepted the latest terms and conditions of the country.
 */
class GetTermsAndConditionsTask(connectionManagerProvider: ConnectionManagerProvider) :
    Task<GetTermsAndConditionsTask.RequestValues, GetTermsAndConditionsTask.Callback>() {

    /**
     * Taken from the provider once, when the task is built, and reused by every execute.
     */
    private val termsAndConditionsConnectionManager: TermsAndConditionsConnectionManager =
        connectionManagerProvider.termsAndConditionsConnectionManager

    override fun execute(requestValues: RequestValues, callback: Callback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        return termsAndConditionsConnectionManager.getTermsAndConditions(requestValues.countryId, onResult(callback))
    }

    private fun onResult(callback: Callback): ConnectionCallback<TermsAndConditionsModel> =
        object : ConnectionCallbackWrapper<TermsAndConditionsModel>(callback) {
            override fun serviceDidSuccess(result: TermsAndConditionsModel) {
                callback.onGetTermsAndConditionsSuccess(result)
            }

            // The connection error is dropped; the callback learns only that the lookup failed.
            override fun serviceDidFail(connectionError: ConnectionError) {
                callback.onGetTermsAndConditionsFail()
            }
        }

    class RequestValues(val countryId: Long) : Task.RequestValues()

    interface Callback : Task.TaskCallback, BaseErrorCallback {
        /**
         * The result is declared nullable, though the success path always hands over a non-null
         * model.
         */
        fun onGetTermsAndConditionsSuccess(result: TermsAndConditionsModel?)

        fun onGetTermsAndConditionsFail()
    }
}
