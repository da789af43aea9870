/*
 * Exercises the search actions that SearchModuleDI registers, over an in-memory Room database and
 * a session whose user id is 7. setUp starts Koin with the database repository, the session and an
 * empty named handler list, and then initialises the module. Last, it overrides Clock with one
 * whose time rises by one millisecond on each call. The test resolves the actions from the
 * container and checks what GetRecentSearches returns for the business type selected last.
 */
package com.renretix.search

import androidx.room.Room
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.session.interfaces.SessionDataRepository
import com.renretix.search.di.SearchModuleDI
import com.renretix.search.suggestions.domain.actions.GetRecentSearches
import com.renretix.search.suggestions.domain.actions.SaveSearch
import com.renretix.search.suggestions.domain.actions.SelectBusinessType
import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.infrastructure.Clock
import com.renretix.servicecore.internal.dao.AppDatabase
import com.renretix.servicecore.repositories.RecentlySearchRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The recent searches SearchModuleDI wires: what the user searched is kept per user and business
 * type in the app database, most recent first, and searching a text again moves it up instead of
 * storing it twice.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRecentSearchesTest {

    /**
     * The millisecond the test clock hands out next. It is incremented after each read, so
     * successive now() calls return 1000, 1001, 1002 and so on.
     */
    private var now = 1_000L
    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets Room run on the test thread, where runBlocking executes the
        // actions.
        database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val session = object : SessionDataRepository {
            override fun getUserId(): Long? = 7L
        }
        com.renretix.di.startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single { RecentlySearchRepository(database) }
                single<SessionDataRepository> { session }
            })
        }
        SearchModuleDI.init(app)
        // override = true lets this Clock replace one already defined, so these strictly rising
        // times decide which search counts as most recent.
        loadKoinModules(module(override = true) { factory<Clock> { object : Clock { override fun now() = Date(now++) } } })
    }

    @After
    fun tearDown() {
        // The in-memory database is closed before the containers that hold its repository are
        // stopped.
        database.close()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = PeyaKoinJavaComponent.get(T::class.java)

    @Test
    fun searchesAreKeptPerBusinessTypeMostRecentFirstAndOnce() = runBlocking {
        // Under restaurants, pizza, sushi and then pizza again are saved, so pizza must come back
        // once and ahead of sushi. Under groceries only milk is saved.
        get<SelectBusinessType>()("restaurants")
        get<SaveSearch>()("pizza")
        get<SaveSearch>()("sushi")
        get<SaveSearch>()("pizza")
        get<SelectBusinessType>()("groceries")
        get<SaveSearch>()("milk")

        assertEquals(listOf(RecentSearch("milk")), get<GetRecentSearches>()())
        get<SelectBusinessType>()("restaurants")
        assertEquals(listOf(RecentSearch("pizza"), RecentSearch("sushi")), get<GetRecentSearches>()())
    }
}
