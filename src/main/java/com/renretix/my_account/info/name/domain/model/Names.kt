/*
 * The names a user edits: the nickname may be null, first and last names may not.
 */
package com.renretix.my_account.info.name.domain.model

data class Names(val firstName: String, val lastName: String, val nickName: String?)
