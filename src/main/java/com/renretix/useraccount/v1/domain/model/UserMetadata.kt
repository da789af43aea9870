/*
 * Holds a user's email and platform, plus a user id that is set after construction.
 */
package com.renretix.useraccount.v1.domain.model

data class UserMetadata(
    var email: String,
    var platform: String,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts at 0.
     */
    var userId: Long = 0
}
