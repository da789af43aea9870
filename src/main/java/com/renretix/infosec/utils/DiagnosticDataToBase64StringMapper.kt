package com.renretix.infosec.utils

/**
 * Packs the diagnostics' results into a short Base64 string: the format [version] in the first
 * byte, then one bit a result (1 when it detected root), in the order the diagnostics ran.
 */
internal class DiagnosticDataToBase64StringMapper(private val version: Int) {

    fun encodeDiagnosticsToBase64String(results: List<InfosecImpl.DiagnosticResult>): String {
        val versionBits = Integer.toBinaryString(version).padStart(VERSION_BITS, '0')
        val resultBits = results.joinToString("") { if (it.rootDetected) "1" else "0" }
        return Base2StringRepresentationToBase64Coder()
            .encodeBytesToBase64((versionBits + resultBits).toCharArray())
    }

    companion object {
        const val v1 = 1
        private const val VERSION_BITS = 8
    }
}
