/*
 * Defines one file-private message string for a missing request body.
 */
package com.renretix.baseui.views.webview.exception

/**
 * The private modifier limits this constant to this file.
 */
private const val BODY_EXCEPTION_MESSAGE = "No body was obtained in the request"
