/*
 * Resolves the two navigation checks through the module's Koin definitions, with the flag manager
 * replaced by an in-memory fake and the location repository replaced by a reflective proxy that
 * answers the country code. Tests set answers per flag and switch countryCode between calls. Both
 * fakes read this state at call time, so a check resolved once sees every change. The asked list
 * records which flags the checks actually consult.
 */
package com.renretix.location_flows

import com.renretix.location_flows.businesslogic.handlers.CheckNavigationNewFlow
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationToNewAddressForm
import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlow
import com.renretix.location_flows.businesslogic.usecases.IsCountryInWhiteListsOfNewFlow
import com.renretix.location_flows.businesslogic.usecases.fwf.GetCurrentVariation
import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_flows.di.CheckIfVariationIsForNewFlowDefinition
import com.renretix.location_flows.di.CheckNavigationNewFlowDefinition
import com.renretix.location_flows.di.CheckNavigationToNewAddressFormDefinition
import com.renretix.location_flows.di.GetCurrentVariationDefinition
import com.renretix.location_flows.di.GetExperimentValueForCountryDefinition
import com.renretix.location_flows.di.GetResultFeatureDefinition
import com.renretix.location_flows.di.IsCountryInWhiteListsOfNewFlowDefinition
import com.renretix.location_flows.di.IsSouthAmericanCountryDefinition
import com.renretix.location_flows.di.LocationFwfRepositoryDefinition
import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSource
import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSourceImpl
import com.renretix.location_flows.services.fwf.GetExperimentValueForCountry
import com.renretix.location_flows.services.fwf.IsSouthAmericanCountry
import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.fwf.LocationFwfManager
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.lang.reflect.Proxy

/**
 * Which location flow the user gets, from the flags and the country, through the part's own
 * definitions: the new address form needs its flag, then a whitelisted country or the
 * Centroamerica experiment; the new search flow follows the experiment of the country's region.
 */
class LocationFlowNavigationTest {

    /**
     * Country code the proxy answers; tests change it between checks, and each getCountryCode call
     * returns its current value.
     */
    private var countryCode: String? = "ar"
    /**
     * Answers per flag, replaced by later calls to answer for the same flag.
     */
    private val answers = mutableMapOf<LocationFwfFlags, FwfResult>()
    /**
     * Every flag getResultFeature was asked for, in order with repeats; only the form test reads
     * it, through distinct.
     */
    private val asked = mutableListOf<LocationFwfFlags>()

    private val fwfManager = object : LocationFwfManager {
        override suspend fun getResultFeature(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult {
            asked += flag
            // A flag with no answer falls back to a disabled result named after the flag, with no
            // variation.
            return answers[flag] ?: FwfResult(flag.value, false)
        }

        // True only for a flag answered as enabled; a missing answer gives false.
        override suspend fun requestFeature(flag: LocationFwfFlags, forceRequest: Boolean) = answers[flag]?.isEnabled == true
    }

    /**
     * Proxy: getCountryCode returns the current countryCode, and every other repository method
     * returns null.
     */
    private val locationData = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ -> if (method.name == "getCountryCode") countryCode else null } as LocationDataRepository

    /**
     * Started lazily on first use in a test, after setUp has stopped any earlier Koin; each test
     * instance starts its own.
     */
    private val koin by lazy {
        startKoin {
            modules(module {
                single<LocationDataRepository> { locationData }
                single<LocationFwfManager> { fwfManager }
                // A single local data source, shared by every LocationFwfRepository the factories
                // build in one graph.
                single<LocationFwfLocalDataSource> { LocationFwfLocalDataSourceImpl() }
                // The module's real definitions as factories, so each get builds a new chain over
                // the same fakes.
                factory<LocationFwfRepository>(definition = LocationFwfRepositoryDefinition)
                factory<GetResultFeature>(definition = GetResultFeatureDefinition)
                factory<GetCurrentVariation>(definition = GetCurrentVariationDefinition)
                factory<CheckIfVariationIsForNewFlow>(definition = CheckIfVariationIsForNewFlowDefinition)
                factory<IsCountryInWhiteListsOfNewFlow>(definition = IsCountryInWhiteListsOfNewFlowDefinition)
                factory<IsSouthAmericanCountry>(definition = IsSouthAmericanCountryDefinition)
                factory<GetExperimentValueForCountry>(definition = GetExperimentValueForCountryDefinition)
                factory<CheckNavigationNewFlow>(definition = CheckNavigationNewFlowDefinition)
                factory<CheckNavigationToNewAddressForm>(definition = CheckNavigationToNewAddressFormDefinition)
            })
        }.koin
    }

    @Before
    fun setUp() {
        stopKoin()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Stores a result named by flag.value with the given state and variation, replacing any
     * earlier answer for that flag.
     */
    private fun answer(flag: LocationFwfFlags, enabled: Boolean, variation: String? = null) {
        answers[flag] = FwfResult(flag.value, enabled, variation)
    }

    /**
     * Resolves a new form check for each call and blocks until it answers.
     */
    private fun canUseNewForm() = runBlocking { koin.get<CheckNavigationToNewAddressForm>().canNavigateToNewForm() }

    @Test
    fun theNewAddressFormNeedsItsFlagThenAWhitelistedCountryOrTheCentroamericaVariation() {
        // With the flag off there is no new form.
        answer(LocationFwfFlags.NEW_ADDRESS_FORM_NAVIGATION_FEATURE_FLAG, enabled = false)
        assertEquals(false, canUseNewForm())

        // With the flag on and "ar", the form is allowed, and the distinct list shows that only
        // the form flag was consulted, no experiment flag.
        answer(LocationFwfFlags.NEW_ADDRESS_FORM_NAVIGATION_FEATURE_FLAG, enabled = true)
        assertEquals(true, canUseNewForm())
        assertEquals(listOf(LocationFwfFlags.NEW_ADDRESS_FORM_NAVIGATION_FEATURE_FLAG), asked.distinct())

        // With "cr" the answer follows the Centroamerica flag's variation: Control refuses the
        // form and Variation2 allows it.
        countryCode = "cr"
        answer(LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA, enabled = true, variation = "Control")
        assertEquals(false, canUseNewForm())
        answer(LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA, enabled = true, variation = "Variation2")
        assertEquals(true, canUseNewForm())
    }

    @Test
    fun theNewSearchFlowFollowsTheExperimentOfTheCountrysRegion() {
        // Resolved once and reused; the later changes to countryCode and answers still reach it,
        // because the fakes read them at call time.
        val check = koin.get<CheckNavigationNewFlow>()

        // With "ni" and only the Sudamerica flag answered, disabled with Control, the new flow is
        // allowed; the Centroamerica flag is unanswered, so it reads as disabled.
        countryCode = "ni"
        answer(LocationFwfFlags.LOCATION_FLOW_SUDAMERICA, enabled = false, variation = "Control")
        assertEquals(true, runBlocking { check.canNavigateWithNewFlow() })
        answer(LocationFwfFlags.LOCATION_FLOW_SUDAMERICA, enabled = true, variation = "Variation1")
        // Its result is not checked; it only runs before the Variation2 query, which then answers
        // true with Variation1 on the Sudamerica flag.
        runBlocking { check.canNavigateWithNewFlow() }
        assertEquals(true, runBlocking { check.isEnabledToNavigateWithVariation2() })

        countryCode = "cr"
        // With "cr", Variation1 on the Centroamerica flag allows the new flow but not Variation2;
        // Control then refuses the new flow.
        answer(LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA, enabled = true, variation = "Variation1")
        assertEquals(true, runBlocking { check.canNavigateWithNewFlow() })
        assertEquals(false, runBlocking { check.isEnabledToNavigateWithVariation2() })
        answer(LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA, enabled = true, variation = "Control")
        assertEquals(false, runBlocking { check.canNavigateWithNewFlow() })
    }
}
