/*
 * Loads a restaurant's promotions through a connection manager taken from the Koin provider and
 * forwards the outcome to the attached view. start attaches the view. invokePizzaPizzaPromotions
 * shows progress, starts the request and registers its task with the scheduler. Success goes
 * through processResult, and failure cancels the progress dialog and shows an error dialog.
 * dropView clears scheduled tasks and detaches the view, so any later callback becomes a no-op
 * through the safe calls.
 */
package com.renretix.pizzapizzapromos

import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.models.Session
import com.renretix.presenters.BaseErrorCallback
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionCallbackWrapper
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.pizzapizzamanager.PizzaPizzaPromotionResult
import com.renretix.services.pizzapizzamanager.PromotionsPPConnectionManager

class PPizzaPromoPresenter(session: Session, taskScheduler: TaskScheduler) : BasePresenter(session, taskScheduler),
        PPizzaPromoContract.Presenter, BaseErrorCallback {

    private val connectionManager: PromotionsPPConnectionManager =
        PeyaKoinJavaComponent.inject<ConnectionManagerProvider>(ConnectionManagerProvider::class.java).value.promotionsPPConnectionManager
    private var view: PPizzaPromoContract.View? = null

    override fun dropView() {
        taskScheduler.clear()

        view = null
    }

    override fun invokePizzaPizzaPromotions(restoId: Long) {
        view?.showProgressDialog()
        // The presenter itself is passed as the BaseErrorCallback, whose processUnavailableError
        // is relayed to the view.
        val placeTask = connectionManager.getPromotions(restoId, object : ConnectionCallbackWrapper<PizzaPizzaPromotionResult>(this@PPizzaPromoPresenter) {
            override fun serviceDidFail(error: ConnectionError) {
                view?.cancelProgressDialog()
                view?.showErrorDialog()
            }

            override fun serviceDidSuccess(result: PizzaPizzaPromotionResult) {
                processResult(result)
            }
        })

        // The task is registered so that dropView's clear call can drop it.
        taskScheduler.add(placeTask)
    }

    /**
     * Each promotion is checked. "2x1" is shown only when dispatch is "both", "Happy Hour" is
     * shown for any dispatch, and every other name is ignored. For example, [2x1 with dispatch
     * "delivery", Happy Hour] only calls showHappyHour.
     */
    fun processResult(result: PizzaPizzaPromotionResult) {
        result.promotions.forEach {
            if (it.name == "2x1" && it.dispatch == "both") {
                view?.show2x1(it)
            } else if (it.name == "Happy Hour") {
                view?.showHappyHour(it)
            }
        }
        // The dialog is dismissed even when the list is empty or nothing matched.
        view?.cancelProgressDialog()
    }

    override fun processUnavailableError() {
        view?.processUnavailableError()
    }

    override fun start(view: PPizzaPromoContract.View) {
        this.view = view
    }
}
