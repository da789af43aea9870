/*
 * Turns terms-and-conditions reads and writes into network calls. Each private helper asks the
 * shared ConnectionManager for a fresh TermsAndConditionsInterface client and returns its
 * Observable without executing it. The public methods pass that Observable, with the caller's
 * ConnectionCallback, to executeService. They hand back the resulting Disposable, which the caller
 * can use to cancel the request.
 */
package com.renretix.presenters.terms.api

import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class TermsAndConditionsConnectionManager(
    val termsAndConditionsConnectionManager: ConnectionManager<TermsAndConditionsModel,
            TermsAndConditionsInterface>
) {

    private fun getTermsAndConditionsObservable(countryId: Long): Observable<TermsAndConditionsModel> {
        val client: TermsAndConditionsInterface = termsAndConditionsConnectionManager.createRequest(TermsAndConditionsInterface::class.java)
        return client.getTermsAndConditions(countryId)
    }

    private fun postTermsAndConditionsObservable(model: TermsAndConditionsRegisterModel):
            Observable<TermsAndConditionsModel> {
        val client: TermsAndConditionsInterface = termsAndConditionsConnectionManager.createRequest(TermsAndConditionsInterface::class.java)
        return client.postTermsAndConditions(model)
    }

    /**
     * Fetches the terms for one country id; the model or error reaches callback, not the return
     * value.
     */
    fun getTermsAndConditions(countryId: Long, callback: ConnectionCallback<TermsAndConditionsModel>): Disposable {
        val observable = getTermsAndConditionsObservable(countryId)
        return termsAndConditionsConnectionManager.executeService(observable, callback)
    }

    /**
     * Sends the registration body and delivers the server's resulting model to callback.
     */
    fun postTermsAndConditions(termsAndConditionsRegisterModel: TermsAndConditionsRegisterModel,
                               callback: ConnectionCallback<TermsAndConditionsModel>): Disposable {
        val observable = postTermsAndConditionsObservable(termsAndConditionsRegisterModel)
        return termsAndConditionsConnectionManager.executeService(observable, callback)
    }
}
