/*
 * Turns a help-center request into one HelpCenterApi call and wraps its outcome as a Response,
 * with thrown errors turned into Failed through the ServiceErrorManager.
 */
package com.renretix.helpcenter.services.repositories

import com.renretix.helpcenter.services.apiclient.HelpCenterApi
import com.renretix.helpcenter.utils.Constants
import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response
import com.renretix.servicecore.erros.ServiceErrorManager
import kotlin.coroutines.cancellation.CancellationException

class HelpCenterDataSourceImpl(
    private val helpCenterApi: HelpCenterApi,
    private val serviceErrorManager: ServiceErrorManager
) : HelpCenterDataSource {

    /**
     * A failed call comes back as Failed with the processed error; an answer with no body is null.
     */
    override suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult>? =
        try {
            // Every request field passes one-to-one except appVersion, which gets
            // Constants.APP_VERSION_TAG put in front of it.
            helpCenterApi.getHelpCenterUrl(
                brand = request.brand,
                userId = request.userId,
                userToken = request.userToken,
                timeZone = request.timeZone,
                appVersion = Constants.APP_VERSION_TAG + request.appVersion,
                orderId = request.orderId,
                email = request.email,
                country = request.country,
                language = request.language,
                verificationToken = request.verificationToken,
                name = request.name,
                guest = request.guest,
                deviceId = request.deviceId
            )?.let { Response.Success(it) }
        } catch (exception: CancellationException) {
            // Cancellation must go back up unchanged so the calling coroutine stops; caught by the
            // next clause it would become a Failed response.
            throw exception
        } catch (exception: Throwable) {
            // Any other throwable, errors as well as exceptions, ends here and is not rethrown.
            Response.Failed(serviceErrorManager.process(exception))
        }
}
