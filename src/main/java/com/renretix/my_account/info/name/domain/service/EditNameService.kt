/*
 * Stores the user's edited names; EditName calls it only with trimmed, non-blank names.
 */
package com.renretix.my_account.info.name.domain.service

import com.renretix.my_account.info.name.domain.model.Names

interface EditNameService {
    suspend fun edit(names: Names)
}
