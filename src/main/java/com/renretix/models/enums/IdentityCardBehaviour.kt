package com.renretix.models.enums

/**
 * Whether an identity document is asked for at checkout. A higher value is stricter, so the
 * stricter of the country's and the shop's behaviour is taken.
 */
enum class IdentityCardBehaviour(val value: Int) {
    NO(0),
    OPTIONAL(1),
    MANDATORY(2);

    companion object {
        /**
         * The behaviour of the backend's name ("NO", "OPTIONAL", "MANDATORY", in any case); NO for
         * a missing or unknown one.
         */
        @JvmStatic
        fun getEnum(value: String?): IdentityCardBehaviour =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NO
    }
}
