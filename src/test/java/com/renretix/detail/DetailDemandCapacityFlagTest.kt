/*
 * Checks that shop-detail flags cost one executor request and are then answered from what the data
 * source or manager kept. CountingExecutor implements only the builder-based getFeatures pair.
 * Each call counts a request, runs the caller's builder block to learn which features were asked
 * for, and answers each one synchronously. Every other FwfExecutor method throws, so a code path
 * that used one would fail the test. Because the answers arrive before getFeatures returns, each
 * assertion can follow its call directly.
 */
package com.renretix.detail

import com.renretix.detail.businesslogic.datasource.impl.DemandCapacityDataSourceImp
import com.renretix.detail.businesslogic.manager.GenericFwfManagerImp
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.models.fwf.FwfResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The shop detail's feature flags are asked once and then answered from what was kept: the
 * delivery capacity check of the groceries detail and the generic flag cache.
 */
class DetailDemandCapacityFlagTest {

    /** Answers every flag of a batch with the state set for it (off when not set), counting requests. */
    private class CountingExecutor(private val states: Map<String, Boolean>) : FwfExecutor {
        /**
         * Counts calls to getFeatures, including ones arriving through the two-argument overload;
         * forceRequest does not change the count.
         */
        var requests = 0

        override fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
            requests++
            val builder = MultiFwfBuilder()
            // The caller's block fills this fresh builder with the features it wants, keyed by
            // name.
            builder.onBuild(builder)
            // A feature with no entry in states is answered false; for example, "other_flag" would
            // come back false if it were ever requested.
            builder.features.forEach { (name, feature) -> feature.onResponse(FwfResult(name, states[name] ?: false)) }
        }

        override fun getFeatures(onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) = getFeatures(null, onBuild)
        /**
         * error() throws IllegalStateException, so any unexpected executor path fails the test
         * loudly.
         */
        override fun getFeature(feature: String, onResponse: (fwf: FwfResult) -> Unit) = error("not used")
        override fun getFeature(feature: String, defaultValue: Boolean, onResponse: (fwf: FwfResult) -> Unit) = error("not used")
        override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, onResponse: (fwf: FwfResult) -> Unit) =
            error("not used")
        override fun getFeature(
            feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean?, onResponse: (fwf: FwfResult) -> Unit
        ) = error("not used")
        override fun getListFeatures(featureKey: List<FwfFeature>, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) =
            error("not used")
        override fun getListFeatures(
            featureKey: List<FwfFeature>, forceRequest: Boolean?, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit
        ) = error("not used")
    }

    @Test
    fun capacityFlagIsFetchedOnceThenAnsweredFromTheKeptValue() {
        val executor = CountingExecutor(mapOf(ShopDetailFlags.SHOP_DETAILS_CONTROL_CAPACITY.flagName to true))
        val dataSource = DemandCapacityDataSourceImp(executor)
        val answers = mutableListOf<Boolean>()

        // The second call must be served from the kept value: two true answers, yet requests stays
        // at 1.
        dataSource.getCapacityFlag { answers += it }
        dataSource.getCapacityFlag { answers += it }

        assertEquals(listOf(true, true), answers)
        assertEquals(1, executor.requests)
    }

    @Test
    fun genericFlagsAreCachedUntilRefreshedOrCleaned() = runBlocking {
        val flag = ShopDetailFlags.SHOP_DETAILS_CONTROL_CAPACITY.flagName
        val executor = CountingExecutor(mapOf(flag to true))
        val manager = GenericFwfManagerImp(executor)

        // With a second argument of false, the first read requests (count 1) and the repeat is
        // served from the cache (still 1).
        assertEquals(true, manager.getFlagValue(flag, false))
        assertEquals(true, manager.getFlagValue(flag, false))
        assertEquals(1, executor.requests)

        // Passing true forces a fresh request, so the count goes from 1 to 2.
        manager.getFlagValue(flag, true)
        assertEquals(2, executor.requests)

        // A result handed in is kept under its flag's name and read back without a request.
        manager.addFlagResult(FwfResult("other_flag", true))
        // The executor would answer other_flag with false, so reading true while requests stays at
        // 2 shows the value came from addFlagResult.
        assertEquals(true, manager.getFlagValue("other_flag", false))
        assertEquals(2, executor.requests)
    }
}
