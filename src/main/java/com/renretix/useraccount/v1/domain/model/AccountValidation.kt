package com.renretix.useraccount.v1.domain.model

/** A way the account can be validated. */
enum class ValidationMethod { PHONE, EMAIL }

/** How much validation an action asks for. */
enum class ValidationLevel { PHONE, EMAIL }

/**
 * The validations the account has [performed] and those it can still do.
 */
data class AccountValidationStatus(
    val performed: List<ValidationMethod>,
    val available: List<ValidationMethod>
)

/** There is no logged user to validate. */
class UnauthorizedException : Exception()
