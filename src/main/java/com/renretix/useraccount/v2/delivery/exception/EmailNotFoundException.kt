package com.renretix.useraccount.v2.delivery.exception

/**
 * A step that needs the e-mail the user typed was reached before one was stored.
 */
class EmailNotFoundException : IllegalStateException()
