/*
 * Runs the address search through SearchManager as the module's own Koin definitions build it,
 * with only the edges replaced: reflective proxies stand in for the location and user-address
 * repositories, fixed answers for the recently-searched use cases, and an in-memory
 * AutoCompleteApiClient that records each query. Koin starts lazily on the first search of a test
 * and is stopped before and after each test. Every test therefore gets a fresh graph that reads
 * the current apiAnswer.
 */
package com.renretix.location_flows

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.businesslogic.managers.SearchManager
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQuery
import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQuery
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPredictionsUseCase
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteService
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearched
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddresses
import com.renretix.location_flows.di.AutoCompleteRepositoryDefinition
import com.renretix.location_flows.di.GetPredictionsFromAutocompleteServiceDefinition
import com.renretix.location_flows.di.GetPredictionsFromRecentlySearchedDefinition
import com.renretix.location_flows.di.GetPredictionsFromUserAddressesDefinition
import com.renretix.location_flows.di.GetPredictionsUseCaseDefinition
import com.renretix.location_flows.di.SearchManagerDefinition
import com.renretix.location_flows.di.SearchMyAddressByQueryDefinition
import com.renretix.location_flows.services.apiclient.AutoCompleteApiClient
import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSource
import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSourceImpl
import com.renretix.location_flows.services.dtos.PlaceResult
import com.renretix.location_flows.services.dtos.Prediction
import com.renretix.location_flows.services.repositories.AutoCompleteRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.response.Response
import com.renretix.models.errors.ServiceError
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
 * The address search, through the part's definitions: the user's saved addresses that match come
 * first, then the autocomplete service's suggestions for the selected country, asked only once
 * the text is longer than two characters; a failing service leaves the saved addresses.
 */
class LocationAddressSearchTest {

    /**
     * Every (query, countryId) pair the fake client got, in call order with repeats, so a test can
     * tell whether the service was asked at all and with which country.
     */
    private val askedApi = mutableListOf<Pair<String, Long>>()
    /**
     * What the fake client answers; a test assigns it before searching and the client reads it on
     * each call, so a change only affects later searches. It starts as a success with no
     * predictions.
     */
    private var apiAnswer: Response<List<Prediction>> = Response.Success(emptyList())

    /**
     * Saved address found for "ri" and "rivera": of its fields only the street contains those
     * letters, with the query in lower case and the street capitalised. It should come back with
     * id "11" and, as the first test checks, its alias as title.
     */
    private val home = Address().apply {
        id = 11L
        alias = "Home"
        street = "Rivera"
        setDoorNumber("1234")
        cityName = "Montevideo"
    }
    /**
     * Second saved address, without alias; only its street contains "colonia", so the failure test
     * expects it alone, as "12". None of its fields contains "ri", so the short search must leave
     * it out.
     */
    private val office = Address().apply {
        id = 12L
        street = "Colonia"
        setDoorNumber("880")
        cityName = "Montevideo"
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T in which every call, whatever its
     * arguments, returns answer(method name); any method the lambda does not name returns null. T
     * must be an interface, as Proxy only implements interfaces.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Fake service: logs each prediction query in askedApi and answers apiAnswer; place lookups
     * always answer a failure.
     */
    private val api = object : AutoCompleteApiClient {
        override suspend fun getPredictions(query: String, countryId: Long): Response<List<Prediction>> {
            askedApi += query to countryId
            return apiAnswer
        }

        override suspend fun getPlace(placeId: String): Response<PlaceResult> = Response.Failed(ServiceError())
    }

    /**
     * Started on first access, which is the first search of a test; JUnit makes a new instance per
     * test, so each test starts its own Koin after setUp has stopped any left running, since
     * startKoin refuses a second global start.
     */
    private val koin by lazy {
        startKoin {
            modules(module {
                // The country id 3 is what the service must receive, as the first test checks.
                single<LocationDataRepository> { answering { name -> if (name == "getCountryId") 3L else null } }
                single<UserAddressRepository> {
                    // Both saved addresses, home first; any other method of this repository
                    // answers null.
                    answering { name -> if (name == "getUserAddresses") Result.Success(listOf(home, office)) else null }
                }
                // Recently searched addresses are off and empty, so results come only from the
                // saved addresses and the service.
                single<RecentlySearchedAddressIsEnabled> {
                    object : RecentlySearchedAddressIsEnabled { override suspend fun invoke() = false }
                }
                single<RecentlySearchedByQuery> {
                    object : RecentlySearchedByQuery {
                        override suspend fun invoke(query: String) = emptyList<RecentlySearchedAddress>()
                    }
                }
                // One client instance for the graph, so every data source the factories below
                // build reaches the same askedApi.
                single<AutoCompleteApiClient> { api }
                factory<AutoCompleteRemoteDataSource> { AutoCompleteRemoteDataSourceImpl(get()) }
                // The module's real definitions; as factories, each SearchManager gets new
                // collaborators over the same fakes.
                factory<AutoCompleteRepository>(definition = AutoCompleteRepositoryDefinition)
                factory<GetPredictionsUseCase>(definition = GetPredictionsUseCaseDefinition)
                factory<SearchMyAddressByQuery>(definition = SearchMyAddressByQueryDefinition)
                factory<GetPredictionsFromUserAddresses>(definition = GetPredictionsFromUserAddressesDefinition)
                factory<GetPredictionsFromRecentlySearched>(definition = GetPredictionsFromRecentlySearchedDefinition)
                factory<GetPredictionsFromAutocompleteService>(definition = GetPredictionsFromAutocompleteServiceDefinition)
                factory<SearchManager>(definition = SearchManagerDefinition)
            })
        }.koin
    }

    /**
     * Stops any Koin left by another test class before this one lazily starts its own.
     */
    @Before
    fun setUp() {
        stopKoin()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Gets a new SearchManager for each search and blocks until execute returns its list.
     */
    private fun search(query: String) = runBlocking { koin.get<SearchManager>().execute(query) }

    @Test
    fun savedAddressesComeFirstAndTheServiceIsAskedFromThreeCharacters() {
        // Two characters: only Home's street matches, and askedApi must stay empty.
        val short = search("ri")
        assertEquals(listOf("Home"), short.map { it.title })
        assertEquals(emptyList<Pair<String, Long>>(), askedApi)

        // Set before the longer search, so only that search can see these predictions.
        apiAnswer = Response.Success(listOf(Prediction("Rivera 2020, Montevideo", "p-1"), Prediction("Rivera 3000, Pocitos", "p-2")))
        val found = search("rivera")

        // Asked exactly once, with the full text and country 3, which also shows that the "ri"
        // search never reached the service.
        assertEquals(listOf("rivera" to 3L), askedApi)
        // Saved-address ids come as text ("11"), ahead of the predictions' place ids, which keep
        // the service's order.
        assertEquals(listOf("11", "p-1", "p-2"), found.map { it.id })
        assertEquals(
            listOf(PredictionOrigin.FROM_MY_ADDRESSES, PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES, PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES),
            found.map { it.origin }
        )
        // A service row keeps the prediction's full description as its subtitle.
        assertEquals("Rivera 2020, Montevideo", found[1].subtitle)
    }

    @Test
    fun aFailingServiceLeavesTheSavedAddresses() {
        // The service fails; the search still returns the one saved address matching "colonia".
        apiAnswer = Response.Failed(ServiceError())

        assertEquals(listOf("12"), search("colonia").map { it.id })
    }
}
