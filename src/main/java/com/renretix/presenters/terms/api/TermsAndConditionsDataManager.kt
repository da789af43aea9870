/*
 * Runs the get and post terms tasks for the currently selected country and funnels their outcomes
 * into one Callback. A public get or post call first stores its callback, then reads the selected
 * country from the injected LocationDataRepository. Without a country it fails at once; otherwise
 * it queues the task on taskScheduler with this object as the task's callback. Every task success,
 * failure or unavailable error is then forwarded to the stored callback as
 * onTermsAndConditionsSuccess or onTermsAndConditionsFail.
 */
package com.renretix.presenters.terms.api

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.presenters.base.Task
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import org.koin.core.inject

class TermsAndConditionsDataManager(val taskScheduler: TaskScheduler,
                                    val session: Session
) : GetTermsAndConditionsTask.Callback, PostTermsAndConditionsTask.Callback, PeyaKoinComponent {

    /**
     * Resolved lazily from Koin on first use, so the container must provide these before a request
     * is made.
     */
    private val postTermsAndConditionsTask: PostTermsAndConditionsTask by inject()
    private val getTermsAndConditionsTask: GetTermsAndConditionsTask by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * Overwritten by each public call, so only the latest caller hears results, including those of
     * an earlier task that is still running.
     */
    var callback: Callback? = null

    private fun getTermsAndConditionsRequestValues(country: Country): GetTermsAndConditionsTask.RequestValues =
            GetTermsAndConditionsTask.RequestValues(country.id)

    private fun invokeGetTermsAndConditions() {
        val country = locationDataRepository.selectedCountry
        if (country != null) {
            taskScheduler.add(getTermsAndConditionsTask.execute(getTermsAndConditionsRequestValues(country), this))
        } else {
            callback?.onTermsAndConditionsFail()
        }
    }

    private fun invokePostTermsAndConditions() {
        val country = locationDataRepository.selectedCountry
        if (country != null) {
            taskScheduler.add(postTermsAndConditionsTask.execute(postTermsAndConditionsRequestValues(country), this))
        } else {
            callback?.onTermsAndConditionsFail()
        }
    }

    /**
     * Only countryId is filled in; ip, device, infoApp and gps go out with their defaults from
     * TermsAndConditionsRegisterModel.
     */
    private fun postTermsAndConditionsRequestValues(country: Country): PostTermsAndConditionsTask.RequestValues {
        val model = TermsAndConditionsRegisterModel()
        model.countryId = country.id
        return PostTermsAndConditionsTask.RequestValues(model)
    }

    fun getTermsAndConditions(callback: Callback) {
        this.callback = callback
        invokeGetTermsAndConditions()
    }

    override fun onGetTermsAndConditionsFail() {
        callback?.onTermsAndConditionsFail()
    }

    override fun onGetTermsAndConditionsSuccess(result: TermsAndConditionsModel?) {
        callback?.onTermsAndConditionsSuccess(result)
    }

    override fun onPostTermsAndConditionsFail() {
        callback?.onTermsAndConditionsFail()
    }

    override fun onPostTermsAndConditionsSuccess(result: TermsAndConditionsModel?) {
        callback?.onTermsAndConditionsSuccess(result)
    }

    fun postTermsAndConditions(callback: Callback) {
        this.callback = callback
        invokePostTermsAndConditions()
    }

    override fun processUnavailableError() {
        callback?.onTermsAndConditionsFail()
    }

    /**
     * Success may carry a null model, so implementations must handle it.
     */
    interface Callback : Task.TaskCallback {
        fun onTermsAndConditionsFail()

        fun onTermsAndConditionsSuccess(
                result: TermsAndConditionsModel?
        )
    }
}
