/*
 * Answers find with a base URL, or null when there is none.
 */
package com.renretix.legal

interface MWebBaseUrlProvider {
    fun find(): String?
}
