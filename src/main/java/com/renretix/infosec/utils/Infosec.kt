package com.renretix.infosec.utils

import android.content.Context

/**
 * The device-integrity checks run at start: [initDiagnostics] starts them when the feature flag
 * allows, [getDiagnosticsResultBase64Representation] gives their encoded result (or the state
 * they are in).
 */
abstract class Infosec(protected val context: Context) {

    abstract fun getDiagnosticsResultBase64Representation(): String

    abstract fun initDiagnostics()
}
