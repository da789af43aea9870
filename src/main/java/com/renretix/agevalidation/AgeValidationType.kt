package com.renretix.agevalidation

/**
 * How a country checks the buyer's age: by asking the date of birth or by a yes/no answer. The
 * name is what the country's age restriction sends.
 */
enum class AgeValidationType {
    DATE_OF_BIRTH,
    BINARY
}
