package com.renretix.paymentui.utils

/**
 * Bank BIN ranges the card form treats apart from their brand's pattern: debit ranges added to a
 * brand (inclusion) and ranges taken out of it (exclusion), per country. The banks' range lists
 * did not come with the code; until they are filled in, each pattern matches no number, so
 * cards are told apart by their brand's pattern alone.
 */
object CardBinPattern {
    private const val NO_RANGE = "(?!)"

    object Inclusion {
        const val CARD_VISA_PATTERN_DEBIT_AR = NO_RANGE
        const val CARD_MASTER_PATTERN_DEBIT_AR = NO_RANGE
    }

    object Exclusion {
        const val CARD_VISA_PATTERN_CREDIT_AR = NO_RANGE
        const val CARD_VISA_PATTERN_CL = NO_RANGE
        const val CARD_MASTER_PATTERN_CREDIT_AR = NO_RANGE
        const val CARD_MASTER_PATTERN_CL = NO_RANGE
    }
}
