package com.renretix.useraccount.v1.domain.model

/**
 * The user registering or logging in; the ids are filled in once the service answers.
 */
class User(val name: String, val lastName: String) {
    var id: Long? = null
    var hash: String? = null
    var avatar: String? = null
    var email: String? = null
    var isNew: Boolean = false
}
