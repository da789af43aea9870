/*
 * Converts strings of '0' and '1' characters to and from Android Base64 using default flags.
 * Encoding left-pads the bits to a multiple of eight and packs each group of eight into a byte.
 * Decoding writes each byte back as exactly eight bits. Callers must opt in to use the decoding
 * method.
 */
package com.renretix.infosec.utils

import android.util.Base64

class Base2StringRepresentationToBase64Coder {

    fun encodeBytesToBase64(value: CharArray): String {
        val bytes = Encoder().stringToByteArray(String(value))
        return Base64.encode(bytes, 0).toString(charset = Charsets.UTF_8)
    }

    /**
     * Decodes a Base64 value and returns its bytes as a string of '0' and '1' characters.
     */
    @RequiresOptInDiagnosticDecodingApi
    fun decodeBase64ToBinaryStringRepresentation(value: String): String {
        val bytes = Base64.decode(value, 0)
        return Decoder().byteArrayToBinaryString(bytes)
    }

    private class Encoder {

        fun stringToByteArray(value: String): ByteArray {
            // Example: "101" is padded to "00000101", giving byte 5. An empty string gives no
            // bytes. Any character other than 0 or 1 makes toInt throw.
            return (List((8 - value.length % 8) % 8) { "0" }.joinToString("") + value)
                .chunked(8)
                .map { it.toInt(2).toByte() }
                .toByteArray()
        }
    }

    private class Decoder {

        fun byteArrayToBinaryString(value: ByteArray): String =
            value.fold(StringBuilder()) { initBinaryString, byte ->
                val binaryString = Integer.toString(byte.toUnsignedInt(), 2)
                // Pads each byte's digits to eight, so byte 5 becomes "00000101".
                initBinaryString.append(List((8 - binaryString.length % 8) % 8){ '0' }.toCharArray()).append(binaryString)
            }.toString()

        /**
         * Maps negative bytes to 128 to 255, so byte -1 prints as "11111111" instead of a signed
         * value.
         */
        private fun Byte.toUnsignedInt() = toInt().let { if (it < 0) it + 256 else it }
    }

    @RequiresOptIn
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiresOptInDiagnosticDecodingApi
}
