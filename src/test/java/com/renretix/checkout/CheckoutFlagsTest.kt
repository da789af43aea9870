/*
 * Checks that CheckoutFwfManagerImpl asks its FwfExecutor for a feature once, keeps the answer in
 * its CheckoutFwfRepository and answers later checks from it, and that a false precondition skips
 * the executor. The executor is a java.lang.reflect.Proxy that logs each getFeature key into asked
 * and answers at once through the call's last argument.
 */
package com.renretix.checkout

import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.checkout.services.repositories.CheckoutFwfDataSourceImpl
import com.renretix.checkout.services.repositories.CheckoutFwfManagerImpl
import com.renretix.checkout.services.repositories.CheckoutFwfRepository
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The checkout's flags: a flag is asked for once per checkout and then answered from what was
 * kept; a flag whose precondition does not hold is not asked for at all.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlagsTest {

    private val asked = mutableListOf<String>()

    /**
     * Every FwfExecutor call returns null; only getFeature is handled. It calls the last argument
     * synchronously, so answers are filled before supportCheckAndExecute returns, and the result
     * is true only for the webview feature.
     */
    @Suppress("UNCHECKED_CAST")
    private val fwfExecutor = Proxy.newProxyInstance(
        FwfExecutor::class.java.classLoader, arrayOf(FwfExecutor::class.java)
    ) { _, method, args ->
        if (method.name == "getFeature") {
            val feature = args[0] as String
            asked += feature
            (args.last() as (FwfResult) -> Unit)(FwfResult(feature, feature == CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW.feature))
        }
        null
    } as FwfExecutor

    private val manager = CheckoutFwfManagerImpl(CheckoutFwfRepository(CheckoutFwfDataSourceImpl()), fwfExecutor)

    @Test
    fun aFlagIsAskedForOnceAndThenAnsweredFromWhatWasKept() {
        val answers = mutableListOf<Boolean?>()
        manager.supportCheckAndExecute(true, CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW) { answers += it }
        manager.supportCheckAndExecute(true, CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW) { answers += it }
        manager.supportCheckAndExecute(true, CheckoutFwfFeatures.AND_CHECKOUT_DYNAMIC_BILLING) { answers += it }

        // Trace: webview is asked and answers true; the second webview check is answered from what
        // was kept; dynamic billing is asked and answers false, so asked holds two keys.
        assertEquals(listOf(true, true, false), answers)
        assertEquals(
            listOf(CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW.feature, CheckoutFwfFeatures.AND_CHECKOUT_DYNAMIC_BILLING.feature),
            asked
        )
        assertEquals(true, manager.isSupportFlagEnabled(CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW))
    }

    @Test
    fun aFlagWhosePreconditionFailsIsNotAskedFor() {
        // Starts as true, so assertNull passes only if the callback ran and was given null.
        var answer: Boolean? = true
        manager.supportCheckAndExecute(false, CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW) { answer = it }

        assertNull(answer)
        assertEquals(emptyList<String>(), asked)
    }
}
