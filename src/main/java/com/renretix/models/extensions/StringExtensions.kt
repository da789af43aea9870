/*
 * String extension helpers for casing (root or default locale), null and empty fallbacks,
 * whitespace cleanup, accent removal, joining and a '#'-mask formatter. The String.Companion
 * constants at the end give the literals that the other helpers share, such as empty() for null
 * defaults and numberSign() as the mask marker. No function keeps state, so they can be called in
 * any order.
 */
package com.renretix.models.extensions

import java.text.Normalizer
import java.util.Locale

fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        // Uppercases only the first character and lowercases the rest, so "hELLO" becomes "Hello".
        this.substring(0, 1).toUpperRoot() + this.substring(1).toLowerRoot()
    } else this
}

fun String?.firstChar(): String {
    // Null gives an empty string; otherwise the first character as a string.
    return this?.substring(0, 1) ?: String.empty()
}

fun String.capitalizeFirstOnly(): String {
    // Gives the same result as capitalize when the string is not empty.
    return this.substring(0, 1).toUpperRoot() + this.substring(1).toLowerRoot()
}

// Copies the literal characters of [format] up to its first '#', which takes the matching
// character of this string when it is a non-zero digit; zeros are dropped from the result.
fun String.formatString(format: String): String {
    var j = 0
    val convertedString = CharArray(format.length + 1)

    var i = 0
    while (i < format.length) {
        val actualChar: Char = format.toCharArray()[i]
        // Once this string runs out, the source character reads as '0', so a later '#' writes
        // nothing.
        val formatterChar: Char = if (j < this.length) {
            this.toCharArray()[j]
        } else {
            '0'
        }
        if (actualChar != String.numberSign()[0]) {
            convertedString[i] = actualChar
        } else {
            if (formatterChar != '0') {
                if (formatterChar.isDigit()) {
                    convertedString[i] = formatterChar
                }
            }
            break
        }
        // The source index moves only when a format character equals the current source character,
        // so matching literals use up source characters.
        if (formatterChar == actualChar) {
            j++
        }
        i++
    }
    return String(convertedString).replace("\u0000", "").replace("0", "")
}

fun String.capitalizeAllText(): String {
    var res = ""
    // Splits on each single whitespace character, so "a  b" yields an empty middle word and comes
    // back as "A  B", with the spacing kept.
    for (word in this.split(Regex("\\s"))) {
        res += word.capitalize() + " "
    }
    return res.trim()
}

fun String.toUpperRoot(): String {
    return this.uppercase(Locale.ROOT)
}

fun String.toUpperDefault(): String {
    return this.uppercase(Locale.getDefault())
}

fun String.toLowerRoot(): String {
    return this.lowercase(Locale.ROOT)
}

fun String.toLowerDefault(): String {
    return this.lowercase(Locale.getDefault())
}

fun String?.equalsIgnoreCase(other: String?): Boolean {
    return this.equals(other, ignoreCase = true)
}

fun String.Companion.appendStrings(splittingChar: String?, stringsToAppend: Array<String?>?): String {
    var st = splittingChar
    if (st == null) {
        st = String.commaSpace()
    }
    val buffer = StringBuilder()
    stringsToAppend?.forEachIndexed { index, string ->
        if (!string.isNullOrEmpty()) {
            buffer.append(string)
            // The separator is left out only after the last array index, so ["a", null] gives "a,
            // ".
            if (index != stringsToAppend.size - 1) {
                buffer.append(st)
            }
        }
    }
    return buffer.toString()
}

@SuppressWarnings("kotlin:S109")
fun String.removeSpaces(): String {
    return this.replace(" ", "")
}

@SuppressWarnings("kotlin:S109")
fun String.normalizerFormatter(): String {
    // Replaces only the lowercase accented letters listed; uppercase accented letters are kept.
    var normalized = this.replace("à", "a")
    normalized = normalized.replace("á", "a")
    normalized = normalized.replace("ã", "a")

    normalized = normalized.replace("é", "e")
    normalized = normalized.replace("è", "e")
    normalized = normalized.replace("ê", "e")

    normalized = normalized.replace("í", "i")
    normalized = normalized.replace("ì", "i")

    normalized = normalized.replace("ó", "o")
    normalized = normalized.replace("ò", "o")
    normalized = normalized.replace("õ", "o")


    normalized = normalized.replace("ú", "u")
    normalized = normalized.replace("ù", "u")
    normalized = normalized.replace("ü", "u")

    normalized = normalized.replace("ç", "c")
    normalized = normalized.replace("ñ", "n")
    return normalized

}

@SuppressWarnings("kotlin:S109")
fun String.removeMultipleSpaces(): String {
    val trimmedString: String = this.trim()
    // Collapses runs of spaces only; tabs and newlines inside the text stay.
    return Regex(" +").replace(trimmedString, String.space())
}

@SuppressWarnings("kotlin:S109")
fun String.stripAccents(): String {
    // NFKD splits accented letters into a base letter plus combining marks, which the regex then
    // strips; "é" becomes "e".
    val normalizedString = Normalizer.normalize(this, Normalizer.Form.NFKD)
    return "[\\p{InCombiningDiacriticalMarks}]".toRegex().replace(normalizedString, "")
}

fun String?.orEmpty(): String {
    return this ?: String.empty()
}

fun String?.orNoSet(): String {
    // Null or empty gives "(not set)"; blank strings are returned unchanged.
    return valueOrDefault().ifEmpty { "(not set)" }
}

/**
 * "0.00" or "00" give false, since only the exact trimmed forms "0" and "0.0" count.
 */
fun String?.isPointNullEmptyZero(): Boolean =
    this == null ||
        this.isEmpty() ||
        this.trim() == "0" ||
        this.trim() == "0.0"

fun String?.valueOrDefault(default: String = String.empty()): String {
    return this ?: default
}

fun String.Companion.empty(): String = String()

fun String.Companion.newLine(): String = "\n"

fun String.Companion.space(): String = " "

fun String.Companion.numberSign(): String = "#"

fun String.Companion.comma(): String = ","

fun String.Companion.commaSpace(): String = ", "
