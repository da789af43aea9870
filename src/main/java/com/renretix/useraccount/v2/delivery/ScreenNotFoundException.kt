package com.renretix.useraccount.v2.delivery

/**
 * The IRL screen was opened without a known screen to show.
 */
class ScreenNotFoundException : IllegalStateException()
