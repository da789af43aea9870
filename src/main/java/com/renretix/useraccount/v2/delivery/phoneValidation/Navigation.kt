package com.renretix.useraccount.v2.delivery.phoneValidation

/**
 * What the phone validation view model asks its screens to do; [code] travels in the
 * NavigationEvent.
 */
enum class Navigation(val code: Int) {
    SEND_MSG_SUCCESS(1),
    RESEND_MSG_SUCCESS(2),
    SEND_MSG_ERROR_INVALID(3),
    SEND_MSG_ERROR_GENERIC(4),
    CODE_RESET(5),
    CODE_ERROR_409(6),
    CODE_ERROR_412(7),
    CODE_ERROR_500(8),
    GENERIC_ERROR(9),
    ON_LOGIN_SUCCESS(10),
    ON_NON_ASSOCIATED_USER(11),
    ON_LOAD_COUNTRIES_FAILED(12),
    OPEN_USER_COUNTRY_SELECTION(13),
    PHONE_MOBILE_COUNTRY_SELECTION(14),
    OMIT(15)
}
