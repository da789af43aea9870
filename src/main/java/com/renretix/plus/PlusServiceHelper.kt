/*
 * Wraps PlusRepository requests for posting, listing, fetching and deleting plus subscriptions,
 * and forwards each result to an optional listener. Each public method calls executing(true) on
 * its listener, then hands the repository success, error and onFinished lambdas; onFinished
 * reports executing(false). The plan and subscription fetches also write into the shared Session:
 * the results on success, an empty list on error. Listeners are nullable vars read only when a
 * callback fires, so one set after a request starts still gets its callbacks, and an unset one
 * drops them without error.
 */
package com.renretix.plus

import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.Session
import com.renretix.models.models.plus.PlusPlan
import com.renretix.models.models.plus.SubscriptionRequest
import com.renretix.models.models.plus.SubscriptionResult
import com.renretix.models.results.PlusSubscriptionResult
import com.renretix.models.results.UnsubscribePlusResult
import com.renretix.servicecore.repositories.PlusRepository

/**
 * Keeps one listener slot per operation, so two overlapping calls of the same operation report to
 * the same listener.
 */
class PlusServiceHelper(private val plusRepository: PlusRepository, private val session: Session) {
    var subscriptionListener: SubscriptionListener? = null
    var plansListener: PlansListener? = null
    var getSubscriptionListener: GetSubscriptionListener? = null
    var unsubscribeListener: UnsubscribeListener? = null

    fun postSubscription(subscriptionRequest: SubscriptionRequest) {
        subscriptionListener?.executing(true)

        plusRepository.postSubscription(subscriptionRequest,
                success = { subscriptionSaved ->
                    subscriptionListener?.success(subscriptionSaved)
                },
                error = { e: Throwable, c: ConnectionError, isTimeOutOrNetwork ->
                    subscriptionListener?.error(e, c)
                },
                onFinished = {
                    subscriptionListener?.executing(false)
                })
    }

    fun getPlusPlans(countryId: Long) {
        plansListener?.executing(true)
        // On error, session.plusPlans is replaced by an empty list, so plans stored by an earlier
        // success do not remain. PlansListener.error receives only the throwable, not the
        // ConnectionError.
        plusRepository.getPlansByCountry(countryId, success = {
            session.plusPlans = it
            plansListener?.success(it)
        }, error = { throwable, connectionError, isTimeOutOrNetwork ->
            session.plusPlans = listOf()
            plansListener?.error(throwable)
        }, onFinished = {
            plansListener?.executing(false)
        })
    }

    fun getSubscription(userId: Long, countryId: Long, validation: Boolean) {
        getSubscriptionListener?.executing(true)
        // Only the subscriptions list of the result goes into the session; the listener gets the
        // whole SubscriptionResult.
        plusRepository.getSubscriptions(userId, countryId, validation, success = {
            session.plusSubscriptions = it.subscriptions
            getSubscriptionListener?.success(it)
        },
                error = { throwable, connectionError, isTimeOutOrNetwork ->
                    session.plusSubscriptions = listOf()
                    getSubscriptionListener?.error(throwable, connectionError)
                },
                onFinished = {
                    getSubscriptionListener?.executing(false)
                })
    }

    fun deleteSubscription(userId: Long, planId: Int) {
        unsubscribeListener?.executing(true)
        // session.plusSubscriptions is not changed here, so it still holds the deleted plan until
        // getSubscription runs again.
        plusRepository.deleteSubscription(userId, planId, success = {
            unsubscribeListener?.success(it)
        }, error = { throwable, connectionError, isTimeOutOrNetwork ->
            unsubscribeListener?.error(throwable, connectionError)
        }, onFinished = {
            unsubscribeListener?.executing(false)
        })
    }

    /**
     * Each listener's executing receives true when a request starts and false from the
     * repository's onFinished callback.
     */
    interface SubscriptionListener {
        fun success(result: PlusSubscriptionResult)
        fun error(e: Throwable, c: ConnectionError)
        fun executing(isExecuting: Boolean)
    }

    interface PlansListener {
        fun success(result: List<PlusPlan>)
        fun error(e: Throwable)
        fun executing(isExecuting: Boolean)
    }

    interface GetSubscriptionListener {
        fun success(result: SubscriptionResult)
        fun error(e: Throwable, c: ConnectionError)
        fun executing(isExecuting: Boolean)
    }

    interface UnsubscribeListener {
        fun success(result: UnsubscribePlusResult)
        fun error(e: Throwable, c: ConnectionError)
        fun executing(isExecuting: Boolean)
    }
}
