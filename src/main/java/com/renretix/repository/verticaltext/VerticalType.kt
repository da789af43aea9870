package com.renretix.repository.verticaltext

/**
 * The article or determiner VerticalTextManager puts before a vertical's name ("the", "this",
 * "these", "to", "other"), capitalised or lowercase.
 */
enum class VerticalType {
    THE,
    THE_LOWERCASE,
    THIS,
    THIS_LOWERCASE,
    THESE,
    TO,
    OTHER
}
