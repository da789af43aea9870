/*
 * Checks, with plain calls, the validators and formatters the forms use on typed input.
 * WebValidator covers email, password and name fields. DocumentValidateStrategy maps a country
 * code to its company-number validator, and InputUtils groups card digits by brand. No screen is
 * built; every assertion calls one of these objects directly.
 */
package com.renretix.utils

import com.renretix.R
import com.renretix.baseui.utils.InputUtils
import com.renretix.utils.documentvalidate.DocumentValidateBolivia
import com.renretix.utils.documentvalidate.DocumentValidateColombia
import com.renretix.utils.documentvalidate.DocumentValidateDefault
import com.renretix.utils.documentvalidate.DocumentValidateEcuador
import com.renretix.utils.documentvalidate.DocumentValidateRepublicaDominicana
import com.renretix.utils.documentvalidate.DocumentValidateStrategy
import com.renretix.utils.documentvalidate.validator.CompanyDocumentValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the login, registration, billing and card forms check what the user types with. */
@RunWith(RobolectricTestRunner::class)
class PlatformFormRulesTest {

    @Test
    fun loginAndRegistrationFields() {
        // An address with spaces around it is still accepted.
        assertTrue(WebValidator.isValidEmail(" ana@example.com "))
        assertFalse(WebValidator.isValidEmail("ana@"))
        // "secret" (six characters) passes and "short" (five characters) fails, so the length
        // limit lies between the two.
        assertTrue(WebValidator.isValidPassword("secret"))
        assertFalse(WebValidator.isValidPassword("short"))
        // Accented letters and a space are allowed in names, while digits make the name invalid.
        assertTrue(WebValidator.isValidNameOrLastname("María José"))
        assertFalse(WebValidator.isValidNameOrLastname("R2D2"))
    }

    @Test
    fun billingCompanyNumberFollowsTheSelectedCountry() {
        val validator = CompanyDocumentValidator()
        val bolivia = DocumentValidateBolivia()
        val colombia = DocumentValidateColombia(validator)
        val default = DocumentValidateDefault(validator)
        // The Colombian and default validators share one CompanyDocumentValidator. The strategy is
        // given each country's instance, so getStrategy can be checked with assertSame.
        val strategy = DocumentValidateStrategy(DocumentValidateEcuador(), colombia, DocumentValidateRepublicaDominicana(), bolivia, default)

        // "BO" in capitals and "co" in lower case both resolve, so case does not matter. "ar" has
        // no rule of its own and falls back to the default.
        assertSame(bolivia, strategy.getStrategy("BO"))
        assertSame(colombia, strategy.getStrategy("co"))
        assertSame(default, strategy.getStrategy("ar"))
        // Bolivia's number must be all digits, so a single letter makes it fail.
        assertTrue(bolivia.validate("1234567"))
        assertFalse(bolivia.validate("12345A7"))
        assertEquals(R.string.billing_companynumber_validate_error_bo, bolivia.getErrorValidationCompanyNumber())
        // Colombia accepts digits with a dash and refuses a dotted number, which the default
        // validator accepts.
        assertTrue(colombia.validate("900123456-7"))
        assertFalse(colombia.validate("900.123.456"))
        assertTrue(default.validate("900.123.456"))
        // The Dominican validator is reached only through the strategy, by its code. A leading
        // letter makes its check fail.
        val dominicana = strategy.getStrategy("do")
        assertTrue(dominicana.validate("101000007"))
        assertFalse(dominicana.validate("A00000007"))
    }

    @Test
    fun cardNumberIsGroupedAsItsBrandPrintsIt() {
        // American Express digits are grouped 4-6-5 and Visa digits 4-4-4-4. The Visa input's dash
        // and space are dropped before grouping, and trim removes any spaces left at the ends.
        assertEquals("3782 822463 10005", InputUtils.defaultCreditCardFormat("378282246310005", "AMERICAN_EXPRESS").trim())
        assertEquals("4111 1111 1111 1111", InputUtils.defaultCreditCardFormat("4111-1111 11111111", "VISA").trim())
    }
}
