/*
 * Checks three enum lookups from strings, covering letter case, unknown values and null input.
 */
package com.renretix.model

import com.renretix.model.utils.CountryEnum
import com.renretix.models.enums.IdentityCardBehaviour
import com.renretix.models.enums.VersioningEnums.VersionMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The lookups from backend names to the app's enums, with their fallbacks. */
class BaseEnumsTest {

    @Test
    fun countryOfShortNameInAnyCaseAndNullForUnknown() {
        // Lower case "uy" and upper case "DO" both resolve, so the match ignores case.
        assertEquals(CountryEnum.URUGUAY, CountryEnum.getEnum("uy"))
        assertEquals(CountryEnum.REPUBLICA_DOMINICANA, CountryEnum.getEnum("DO"))
        // An unknown code and null both give null, not a default country.
        assertNull(CountryEnum.getEnum("xx"))
        assertNull(CountryEnum.getEnum(null))
    }

    @Test
    fun identityCardBehaviourFallsBackToNoAndOrdersByStrictness() {
        assertEquals(IdentityCardBehaviour.MANDATORY, IdentityCardBehaviour.getEnum("MANDATORY"))
        // Null falls back to NO instead of returning null.
        assertEquals(IdentityCardBehaviour.NO, IdentityCardBehaviour.getEnum(null))
        // The numeric value grows with strictness, so MANDATORY compares above OPTIONAL.
        assertTrue(IdentityCardBehaviour.MANDATORY.value > IdentityCardBehaviour.OPTIONAL.value)
    }

    @Test
    fun versionMessageTypeOfValue() {
        assertEquals(VersionMessageType.REINITIALIZE, VersionMessageType.fromValue("reinitialize"))
        // An unrecognised value falls back to MESSAGE rather than failing.
        assertEquals(VersionMessageType.MESSAGE, VersionMessageType.fromValue("other"))
    }
}
