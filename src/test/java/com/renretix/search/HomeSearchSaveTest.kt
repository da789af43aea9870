/*
 * Runs SelectBusinessType and SaveSearch directly against an in-memory current business type and a
 * recording repository, with no container. JUnit makes a fresh instance for each test, so every
 * test starts with no business type selected and nothing saved.
 */
package com.renretix.search

import com.renretix.search.suggestions.domain.actions.SaveSearch
import com.renretix.search.suggestions.domain.actions.SelectBusinessType
import com.renretix.search.suggestions.domain.exceptions.BusinessTypeNotFoundException
import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.domain.model.SavedQuery
import com.renretix.search.suggestions.domain.service.RecentSearchesRepository
import com.renretix.search.suggestions.infrastructure.InMemoryCurrentBusinessTypeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A search is saved under the business type the user picked, normalised; without one it is refused. */
class HomeSearchSaveTest {

    /**
     * Keeps every put in call order. findBy returns the searches whose business type equals the
     * one asked for.
     */
    private class Recorder : RecentSearchesRepository {
        val saved = mutableListOf<Pair<RecentSearch, BusinessType>>()
        override suspend fun findBy(businessType: BusinessType) = saved.filter { it.second == businessType }.map { it.first }
        override suspend fun put(recentSearch: RecentSearch, businessType: BusinessType) {
            saved += recentSearch to businessType
        }
    }

    private val current = InMemoryCurrentBusinessTypeRepository()
    private val recent = Recorder()

    @Test
    fun searchIsSavedUnderTheSelectedBusinessType() = runBlocking {
        // "  GROCERIES " must be stored trimmed and lower-cased, so the save below is filed under
        // BusinessType("groceries").
        SelectBusinessType(current)("  GROCERIES ")

        val saved = SaveSearch(recent, current)("milk")

        assertEquals(SavedQuery("milk", BusinessType("groceries")), saved)
        assertEquals(listOf(RecentSearch("milk")), recent.findBy(BusinessType("groceries")))
    }

    @Test
    fun searchWithoutBusinessTypeIsRefused() = runBlocking {
        // refused is true only if SaveSearch throws BusinessTypeNotFoundException; any other
        // exception fails the test.
        val refused = try {
            SaveSearch(recent, current)("milk")
            false
        } catch (e: BusinessTypeNotFoundException) {
            true
        }
        assertTrue(refused)
        assertTrue(recent.saved.isEmpty())
    }
}
