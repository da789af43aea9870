/*
 * Fetches the current user's account validation status over the network and maps the response's
 * name lists to ValidationMethod values. The no-argument validate reads the user id and calls
 * AccountValidationClient with it. It then converts the response through convertFromDto, which
 * feeds each name to addToList. The level-taking validate returns an error Single without any
 * request.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import android.util.Log
import com.renretix.commons.properties.UserProperties
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.domain.model.AccountValidationService
import com.renretix.useraccount.v1.domain.model.AccountValidationStatus
import com.renretix.useraccount.v1.domain.model.UnauthorizedException
import com.renretix.useraccount.v1.domain.model.ValidationLevel
import com.renretix.useraccount.v1.domain.model.ValidationMethod
import com.renretix.useraccount.v1.infrastructure.apiClients.AccountValidationClient
import com.renretix.useraccount.v1.infrastructure.model.UserValidationStatusResponse
import io.reactivex.Single
import java.util.Locale

class NetworkAccountValidator (
    private val apiClient: ApiClient,
    private val userProperties: UserProperties
) : AccountValidationService {

    // Unknown validation methods are logged and skipped.
    private fun addToList(validationList: MutableList<ValidationMethod>, validation: String) {
        try {
            // Names are upper-cased with the root locale before the enum lookup. valueOf throws
            // IllegalArgumentException for any name that still has no match.
            validationList.add(ValidationMethod.valueOf(validation.uppercase(Locale.ROOT)))
        } catch (e: IllegalArgumentException) {
            // The exception is logged under the tag "NetworkAccountValidator" and swallowed, so
            // one bad name never fails the whole Single.
            Log.e(NetworkAccountValidator::class.simpleName, e.toString())
        }
    }

    override fun validate(): Single<AccountValidationStatus> {
        // With no stored user id, the Single fails at once with UnauthorizedException and no
        // client is created.
        val userId = userProperties.userId() ?: return Single.error(UnauthorizedException())
        return apiClient.create(AccountValidationClient::class, AccountValidationClient::getValidationStatus)
            .getValidationStatus(userId)
            .map {
                // map only touches successful responses; a request error reaches the subscriber
                // unchanged.
                convertFromDto(it)
            }
    }

    override fun validate(level: ValidationLevel): Single<AccountValidationStatus> =
        Single.error(Throwable("Not implemented"))

    private fun convertFromDto(dto: UserValidationStatusResponse): AccountValidationStatus {
        val performedList = mutableListOf<ValidationMethod>()
        val availableList = mutableListOf<ValidationMethod>()
        // The two lists are filtered separately and keep response order, and duplicates stay. For
        // example, "email" is looked up as "EMAIL", and a name with no matching constant is
        // dropped from its own list only.
        dto.performed.forEach { addToList(performedList, it) }
        dto.available.forEach { addToList(availableList, it) }

        // Either list can be empty if the response list is empty or holds no known names.
        return AccountValidationStatus(performed = performedList, available = availableList)
    }
}
