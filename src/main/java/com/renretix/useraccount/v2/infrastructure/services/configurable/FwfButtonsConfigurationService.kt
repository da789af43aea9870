/*
 * Produces the buttons configuration as a Single by asking the feature executor for the IRL_V3
 * flag. The executor's callback records AB test participation with the tracker first, and then
 * emitConfigurationOrError turns the result's variation object into a configuration through the
 * parser.
 */
package com.renretix.useraccount.v2.infrastructure.services.configurable

import com.google.gson.JsonParseException
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import com.renretix.useraccount.v1.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.delivery.configuration.ButtonConfigurationParser
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import com.renretix.useraccount.v2.domain.service.configurable.ButtonsConfigurationService
import com.renretix.useraccount.v2.infrastructure.model.configurable.ButtonsConfigurationResponse
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Implementation of the [ButtonsConfigurationService] with FWF.
 *
 * @property fwfExecutor fwf api to retrieve features values.
 * @property configurationParser parse a response into a configuration.
 * @property tracker tracks the participation in the AB test.
 */
internal class FwfButtonsConfigurationService(
    private val fwfExecutor: FwfExecutor,
    private val configurationParser: ButtonConfigurationParser,
    private val tracker: Tracker
) : ButtonsConfigurationService {
    /**
     * Nothing is requested until subscription, and the Single settles only when the executor
     * invokes its callback.
     */
    override fun getConfig(): Single<ButtonsConfiguration> = Single.create { emitter ->
        fwfExecutor.getFeature(FeatureFlags.IRL_V3.value, false, true) { fwfResult ->
            tracker.trackAbTestParticipated(
                FeatureFlags.IRL_V3.value,
                fwfResult.isEnabled,
                fwfResult.variation
            )
            emitConfigurationOrError(emitter, fwfResult)
        }
    }

    private fun emitConfigurationOrError(
        emitter: SingleEmitter<ButtonsConfiguration>,
        fwfResult: FwfResult
    ) {
        try {
            // If the variation object is not a Map, as? gives null instead of throwing; the
            // generic cast is unchecked, so inner value types are not verified here.
            val response = ButtonsConfigurationResponse(fwfResult.variationObject as? Map<String, List<Map<String, Any>>?>)
            // A null parse result maps to the same InvalidButtonConfigurationException as a
            // JsonParseException, so subscribers see one error type for both cases.
            configurationParser.parse(response)?.let {
                emitter.onSuccess(it)
            } ?: run {
                emitter.onError(InvalidButtonConfigurationException())
            }
        } catch (e: JsonParseException) {
            emitter.onError(InvalidButtonConfigurationException())
        }
    }
}
