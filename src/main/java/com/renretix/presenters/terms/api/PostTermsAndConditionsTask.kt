/*
 * Sends the acceptance through the provider's terms connection manager. execute stores the request
 * and callback in the inherited fields and posts the register model with a
 * ConnectionCallbackWrapper. That wrapper turns the service's answer into one of the two callback
 * methods. The connection manager's Disposable goes back to the caller.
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
 * Registers that the user accepts the country's terms and conditions.
 */
class PostTermsAndConditionsTask(connectionManagerProvider: ConnectionManagerProvider) :
    Task<PostTermsAndConditionsTask.RequestValues, PostTermsAndConditionsTask.Callback>() {

    /**
     * Fetched from the provider once, at construction, and shared by every execute of this task.
     */
    private val termsAndConditionsConnectionManager: TermsAndConditionsConnectionManager =
        connectionManagerProvider.termsAndConditionsConnectionManager

    override fun execute(requestValues: RequestValues, callback: Callback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        return termsAndConditionsConnectionManager.postTermsAndConditions(requestValues.model, onResult(callback))
    }

    private fun onResult(callback: Callback): ConnectionCallback<TermsAndConditionsModel> =
        object : ConnectionCallbackWrapper<TermsAndConditionsModel>(callback) {
            override fun serviceDidSuccess(result: TermsAndConditionsModel) {
                callback.onPostTermsAndConditionsSuccess(result)
            }

            // Only the fact of failure reaches the callback, not the ConnectionError.
            override fun serviceDidFail(connectionError: ConnectionError) {
                callback.onPostTermsAndConditionsFail()
            }
        }

    class RequestValues(val model: TermsAndConditionsRegisterModel) : Task.RequestValues()

    interface Callback : Task.TaskCallback, BaseErrorCallback {
        /**
         * Declared nullable, yet the success path passes the model the service returned, which is
         * non-null there.
         */
        fun onPostTermsAndConditionsSuccess(result: TermsAndConditionsModel?)

        fun onPostTermsAndConditionsFail()
    }
}
