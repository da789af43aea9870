/*
 * Saves edited names through the HTTP client, mapping the domain fields onto the request body.
 */
package com.renretix.my_account.info.name.infrastrucure.services

import com.renretix.my_account.info.name.domain.model.Names
import com.renretix.my_account.info.name.domain.service.EditNameService

class ApiEditNameService(private val editNameClient: EditNameClient) : EditNameService {
    override suspend fun edit(names: Names) {
        // firstName goes out as the request's name field and nickName as nickname.
        editNameClient.editName(EditNameRequest(names.firstName, names.lastName, names.nickName))
    }
}
