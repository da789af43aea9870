package com.taltedex.perseus

import android.app.Application
import android.content.Context
import com.taltedex.perseus.di.DaggerPerseusAppComponent
import com.taltedex.perseus.di.PerseusAppComponent

/**
 * Entry point of the Perseus SDK: started once with the app's values, then gives the session and
 * install ids the app sends with its requests and events, and keeps and sends the app's events as
 * hits.
 */
object PerseusApp {

    /**
     * Minutes without activity after which a new session id is made.
     */
    @JvmStatic
    var sessionTimeoutDuration: Long = 30L

    private lateinit var component: PerseusAppComponent
    private var executePolicy: PerseusExecutePolicy = PerseusExecutePolicy.BATCH
    private var config: PerseusParamsConfig? = null

    @JvmStatic
    fun init(context: Context, executePolicy: PerseusExecutePolicy, config: PerseusParamsConfig) {
        component = DaggerPerseusAppComponent.builder()
            .application(context.applicationContext as Application)
            .build()
        this.executePolicy = executePolicy
        this.config = config
    }

    /**
     * Empty until [init] has run.
     */
    @JvmStatic
    fun getSessionId(): String =
        if (::component.isInitialized) component.getAppSessionProvider().getUserSessionId() else ""

    @JvmStatic
    fun getClientId(): String =
        if (::component.isInitialized) component.getClientIdProvider().getClientId() else ""

    /**
     * Keeps a tracked event as a hit, sent as the execute policy says; nothing before [init].
     */
    @JvmStatic
    fun trackHit(event: String, params: Map<String, Any?>) {
        if (::component.isInitialized) component.getPerseusSaveHitUseCase()(event, params, config, executePolicy)
    }

    /**
     * Sends the hits kept (the send work calls it); false when they could not be sent.
     */
    @JvmStatic
    fun sendHits(): Boolean = !::component.isInitialized || component.getPerseusSendHitUseCase()()

    @JvmStatic
    fun setCountryCode(countryCode: String) {
        config = config?.copy(countryCode = countryCode)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        config = config?.copy(userId = userId)
    }

    @JvmStatic
    fun setAdjustId(adjustId: String) {
        config = config?.copy(adjustId = adjustId)
    }
}
