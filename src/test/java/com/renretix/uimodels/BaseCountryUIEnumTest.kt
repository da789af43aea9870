/*
 * Checks CountryUIEnum's lookups by lowercase two-letter code: the enum constant, the flag
 * drawable, the address placeholder text and the search texts. Unknown codes give null from
 * getByCode and 0 from getResource, while the search texts map several codes onto shared
 * resources.
 */
package com.renretix.uimodels

import com.renretix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A country's flag and search texts, from its short name, with the defaults for other countries. */
@RunWith(RobolectricTestRunner::class)
class BaseCountryUIEnumTest {

    @Test
    fun flagAndPromptOfACountryCode() {
        // Codes are matched in lowercase; "xx" matches no constant, so getByCode gives null.
        assertEquals(CountryUIEnum.DOMINICANA, CountryUIEnum.getByCode("do"))
        assertNull(CountryUIEnum.getByCode("xx"))
        assertEquals(R.drawable.ic_flag_uy, CountryUIEnum.getResource("uy"))
        // An unknown code gives the resource id 0, not an exception.
        assertEquals(0, CountryUIEnum.getResource("xx"))
        val context = RuntimeEnvironment.getApplication()
        // Reads the resolved string through the Robolectric application, so this checks the
        // resource's actual text, not just its id.
        assertEquals("¿Dónde estás en Uruguay?", context.getString(CountryUIEnum.URUGUAY.placeholderStrRes))
    }

    @Test
    fun searchTextsFallBackToTheDefault() {
        // "sv" maps to the _pa variant and "uy" to the plain one; likewise "cr" below gets the _pa
        // hint, so the suffix of a resource's name does not match the code that uses it.
        assertEquals(R.string.drawer_find_by_address_pa, CountryUIEnum.getSearchViewText("sv"))
        assertEquals(R.string.drawer_find_by_address, CountryUIEnum.getSearchViewText("uy"))
        assertEquals(R.string.search_area_hint_ve, CountryUIEnum.getSelectorZoneHint("ve"))
        assertEquals(R.string.search_area_hint_pa, CountryUIEnum.getSelectorZoneHint("cr"))
    }
}
