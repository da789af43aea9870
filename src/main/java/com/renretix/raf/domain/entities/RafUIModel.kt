/*
 * Pairs an Advocate with a button string resource ID and an origin string.
 */
package com.renretix.raf.domain.entities

data class RafUIModel(
    val advocate: Advocate,
    val buttonTitleResId: Int,
    val origin: String
)
