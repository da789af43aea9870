package com.renretix.models.utils

import java.text.Normalizer

/**
 * Turns a name into plain text for file names (card and payment images): accents dropped,
 * surrounding spaces trimmed; null is empty.
 */
object TextNormalizer {

    private val DIACRITICS = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    @JvmStatic
    fun formatText(text: String?): String =
        Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(DIACRITICS, "").trim()
}
