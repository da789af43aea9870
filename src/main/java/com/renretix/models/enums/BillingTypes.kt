package com.renretix.models.enums

/**
 * The billing data a country accepts; value is the name in the country's billingTypes list.
 */
enum class BillingTypes(val value: String) {
    FINAL_CONSUMER("FINAL_CONSUMER"),
    COMPANY_NAME_AND_NUMBER("COMPANY_NAME_AND_NUMBER")
}
