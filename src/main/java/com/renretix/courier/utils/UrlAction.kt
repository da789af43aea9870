package com.renretix.courier.utils

/**
 * What the form screen does with a page the web form goes to.
 */
enum class UrlAction {
    NOTIFY_ORDER_SUCCESS,
    CLOSE_FORM,
    CONTINUE
}
