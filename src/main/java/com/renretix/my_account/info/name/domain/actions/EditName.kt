package com.renretix.my_account.info.name.domain.actions

import com.renretix.my_account.info.name.domain.model.Names
import com.renretix.my_account.info.name.domain.service.EditNameService

/**
 * Sends the new names trimmed; a blank first or last name is refused before anything is sent.
 */
class EditName(private val editNameService: EditNameService) {
    suspend operator fun invoke(names: Names): Names {
        val trimmed = Names(names.firstName.trim(), names.lastName.trim(), names.nickName?.trim()?.ifEmpty { null })
        require(trimmed.firstName.isNotEmpty() && trimmed.lastName.isNotEmpty()) { "First and last name are needed" }
        editNameService.edit(trimmed)
        return trimmed
    }
}
